/*
 * Extends JsonCallback so that its decrypt step Base64-decodes and AES-decrypts response bodies
 * with the fixed key in AesCipher. It passes the plaintext to any registered log listener.
 */
package cn.com.pelribex.crmbus.crypto;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.http.JsonCallback;
import cn.com.pelribex.crmbus.http.ResponseListener;
import cn.com.pelribex.crmbus.log.CallbackHolder;

/**
 * @dw 加密请求回调
 */
public class SecretCallback<T extends BaseResponseBean> extends JsonCallback {

    private final String logTag = "[http]SecretCallback";

    public SecretCallback(Class responseClazz, Handler handler, @NonNull ResponseListener responseListener) {
        super(responseClazz, handler, responseListener);
    }

    /**
     * 解码返回JSON
     *
     * @param json json返回参数
     * @return 解密后的json
     * @throws Exception
     */
    @Override
    protected String decrypt(String json) throws Exception {
        // Any decoding or decryption exception is not caught here and propagates out of decrypt;
        // on success the decrypted text is returned unchanged.
        String decryptString = AesCipher.decryptString(json);

        Log.e(logTag, "parse json-->" + decryptString);

        if (CallbackHolder.getListener()!=null){
            CallbackHolder.getListener().log("[crm]response", decryptString);
        }

        return decryptString;
    }

}
