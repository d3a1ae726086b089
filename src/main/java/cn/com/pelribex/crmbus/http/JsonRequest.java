/*
 * Sends live requests by encrypting the JSON form of the payload with the register code and
 * posting it as a form to the given URL. The form has two fields: data holds the Base32 ciphertext
 * and systype holds the configured tag. The call is queued on the shared OkHttp client with a
 * JsonCallback that reports back through the captured handler. Setup errors go straight to the
 * listener on the calling thread before anything is sent.
 */
package cn.com.pelribex.crmbus.http;

import android.util.Log;

import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.log.CallbackHolder;

import com.google.gson.Gson;

import java.security.InvalidKeyException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * @description Json请求
 */
public class JsonRequest extends BaseHttpRequest {

    private final String logTag = "[http]JsonRequest";

    public JsonRequest() {
        super();
    }

    /**
     * @param showLoading 是否显示加载框
     */
    public JsonRequest(boolean showLoading) {
        super(showLoading);
    }

    /**
     * 发送请求
     */
    @Override
    public void execute(final String url, Object data, final ResponseListener listener, Class responseClass) {

        String dataJson = new Gson().toJson(data);
        Log.e(logTag, "data-->" + dataJson);
        if (CallbackHolder.getListener() != null) {
            CallbackHolder.getListener().log("[crm]url", url);
            CallbackHolder.getListener().log("[crm]request", dataJson);
        }

        FormBody.Builder builder = new FormBody.Builder();
        try {
            AesEncryptor aesEncryptor;
            try {
                // A new encryptor is built for each request, so a register code changed through
                // ApiConfig applies to the next call.
                aesEncryptor = new AesEncryptor(ApiConfig.getRegisterCode());
                String encryptData = aesEncryptor.encrypt(dataJson);

                builder.add("data", encryptData);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                // A key of the wrong length fails during cipher init. The failure is
                // non-retryable, so it goes straight to handleError with this text.
                listener.onFailure(false, "请检查注册码是否正确");
                return;
            }

            builder.add("systype", ApiConfig.getMctag());
            if (CallbackHolder.getListener() != null) {
                CallbackHolder.getListener().log("[crm]systype", ApiConfig.getMctag());
            }
            Log.e(logTag, "systype-->" + ApiConfig.getMctag());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request.Builder requestBuilder = new Request.Builder();
        try {
            // An empty or relative URL, such as UrlConfig builds from an empty base, makes OkHttp
            // throw IllegalArgumentException here.
            requestBuilder.url(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            //请求地址 配置错误
            listener.onFailure(false, "请检查云端地址是否配置错误");
            return;
        }

        Request request = requestBuilder.post(builder.build()).build();
        //获取OkHttp全局单例
        OkHttpClient client = OkHttpManager.getInstance().getClient();

        //回到UI线程 处理接口调用
        Call call = client.newCall(request);
        // responseClass decides which bean type Gson builds. Because the types are raw, nothing
        // checks it against the listener's type.
        call.enqueue(new JsonCallback(responseClass, handler, listener));
    }
}
