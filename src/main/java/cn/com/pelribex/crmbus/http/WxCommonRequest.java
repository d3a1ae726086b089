/*
 * Sends live requests like JsonRequest but without encryption. The payload's JSON goes as the
 * plain data form field with no systype field, and the same JsonCallback handles the response
 * through the captured handler.
 */
package cn.com.pelribex.crmbus.http;

import android.util.Log;

import cn.com.pelribex.crmbus.log.CallbackHolder;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * @description 通用请求
 */

public class WxCommonRequest extends BaseHttpRequest {

    private final String logTag = "[http]WXCommonRequest";

    public WxCommonRequest() {
        super();
    }

    /**
     * @param showLoading 是否显示加载框
     */
    public WxCommonRequest(boolean showLoading) {
        super(showLoading);
    }

    @Override
    protected void execute(String url, final Object data, final ResponseListener listener, Class responseType) {
        String dataJson = new Gson().toJson(data);
        Log.e(logTag, "data-->" + dataJson);
        if (CallbackHolder.getListener() != null) {
            CallbackHolder.getListener().log("[crm]url", url);
            CallbackHolder.getListener().log("[crm]request", dataJson);
        }
        FormBody.Builder builder = new FormBody.Builder();
        // Unlike JsonRequest, this request does not use ApiConfig's register code or tag.
        builder.add("data", dataJson);

        Request.Builder requestBuilder = new Request.Builder();
        try {
            // Any exception from URL parsing, not only IllegalArgumentException, is reported as a
            // non-retryable configuration failure on the calling thread.
            requestBuilder.url(url);
        } catch (Exception e) {
            e.printStackTrace();
            //请求地址 配置错误
            listener.onFailure(false, "请检查云端地址是否配置错误");
            return;
        }
        Request request = requestBuilder.post(builder.build()).build();
        //获取OkHttp全局单例
        OkHttpClient client = OkHttpManager.getInstance().getClient();

        //回到UI线程 处理接口调用
        client.newCall(request).enqueue(new JsonCallback(responseType, handler, listener));
    }


}
