/*
 * Posts a device serial bean as JSON to the cloud through the shared OkHttp client, and reports
 * the result through ResultListener. A malformed base URL fails at once on the caller's thread.
 * Every other outcome arrives later on OkHttp's callback thread.
 */
package cn.com.pelribex.shangmisn;

import cn.com.pelribex.crmbus.http.OkHttpManager;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.shangmisn.bean.SunMiBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 设备序列号上传：以 JSON 提交到云端的 InsertDeviceSn.htm，应答 errorCode 为 "200" 表示成功
 */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    public void insertSn(SunMiBean bean, final ResultListener listener) {
        Request request;
        try {
            request = new Request.Builder()
                    .url(UrlConfig.getBaseUrl() + "InsertDeviceSn.htm")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean)))
                    .build();
        } catch (IllegalArgumentException e) {
            // Runs on the caller's thread before any network call, because Request.Builder rejects
            // the URL with IllegalArgumentException.
            listener.onFailure("请检查云端地址是否配置错误");
            return;
        }
        OkHttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null".
                listener.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the text is kept for parsing and for
                // the replies.
                String body = response.body().string();
                try {
                    JsonObject answer = new Gson().fromJson(body, JsonObject.class);
                    // For example, {"errorCode":"200"} gives onSuccess with the whole body, and
                    // {"errorCode":"500","errorText":"x"} gives onFailure("x").
                    if ("200".equals(answer.get("errorCode").getAsString())) {
                        listener.onSuccess(body);
                    } else {
                        listener.onFailure(answer.get("errorText").getAsString());
                    }
                } catch (RuntimeException e) {
                    // An empty or non-JSON body, or a missing errorCode or errorText, ends here,
                    // and the raw body is passed on.
                    listener.onFailure(body);
                }
            }
        });
    }
}
