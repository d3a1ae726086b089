/*
 * Sends a request whose JSON body is AES-encrypted into the form field "data" and whose tcslKey
 * header carries a timestamped key encrypted with a fixed RSA public key, then enqueues the call
 * on the shared OkHttp client. The steps run in order: serialize and log, encrypt the body,
 * validate the URL, build the header, then post asynchronously, with SecretCallback decrypting the
 * reply.
 */
package cn.com.pelribex.crmbus.crypto;

import android.util.Log;

import cn.com.pelribex.crmbus.http.BaseHttpRequest;
import cn.com.pelribex.crmbus.http.OkHttpManager;
import cn.com.pelribex.crmbus.http.ResponseListener;
import cn.com.pelribex.crmbus.log.CallbackHolder;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * @dw Rsa加密请求
 */
public class RsaRequest extends BaseHttpRequest {

    private final String logTag = "[http]RsaRequest";

    /**
     * 请求接口
     *
     * @param url          请求接口
     * @param obj          请求参数
     * @param listener     请求监听器
     * @param respondClass 接收参数
     */
    @Override
    protected void execute(String url, Object obj, ResponseListener listener, Class respondClass) {
        //请求参数
        String data = new Gson().toJson(obj);
        Log.e(logTag, "data-->" + data);

        // The plaintext request is passed to the log listener before encryption, and only when a
        // listener is registered.
        if (CallbackHolder.getListener() != null) {
            CallbackHolder.getListener().log("[crm]url", url);
            CallbackHolder.getListener().log("[crm]request", data);
        }

        FormBody.Builder builder = new FormBody.Builder();
        try {
            try {
                data = AesCipher.encryptString(data);
            } catch (Exception e) {
                e.printStackTrace();
                // An encryption failure is reported through the listener, and the method returns
                // before any request is built or sent.
                listener.onFailure(false, "请检查注册码是否正确");
                return;
            }
            builder.add("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request.Builder requestBuilder = new Request.Builder();
        try {
            // OkHttp rejects a malformed URL with IllegalArgumentException, which is turned here
            // into a failure callback instead of a crash.
            requestBuilder.url(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            listener.onFailure(false, "请检查云端地址是否配置错误");
            return;
        }

        // The current time in milliseconds is appended after an underscore, so the header value
        // differs for each request.
        String key = "ezBGRjFDNDU3LUZCMUMtNA==_" + System.currentTimeMillis();
        try {
            byte[] rsa = RsaEncryptor.encryptRsa(key.getBytes(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOSPtAb+I1qFyYJupADUyVvcGLFM12FK1OnJPzOgthkejVao+olC6U5ORWxEFe5+BjFQx62LZ6YIpMSlDljr/CepQFQymCjvA7HTN8H6tDokJPkQET9iEpoKQmcs0zGsV/kJ87RXBw8dJnpI3f0HEWxHq2fjo1gCKJ/US7eeTUEwIDAQAB");
            key = Base64Codec.encodeBase64(rsa);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = requestBuilder.header("tcslKey", key).post(builder.build()).build();
        OkHttpManager.getInstance().getClient()
                .newCall(request)
                .enqueue(new SecretCallback<>(respondClass, handler, listener));
    }

}
