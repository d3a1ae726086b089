/*
 * An OkHttp callback that turns a raw response into a typed bean and reports the outcome to a
 * ResponseListener. It runs on OkHttp's worker thread, so every result is posted through the
 * Handler captured by the request and reaches the listener on that handler's thread. The body is
 * logged, checked for emptiness or a 404 page, passed through the decrypt hook and parsed with
 * Gson into responseType. It is then routed by its errorCode string to onSuccess, onFailure or
 * onServerError. Each path posts exactly one callback.
 */
package cn.com.pelribex.crmbus.http;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.log.CallbackHolder;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @description Json请求回调
 */
public class JsonCallback<T extends BaseResponseBean> implements Callback {

    private final String logTag = "[http]JsonCallback";

    private Handler handler;
    private ResponseListener<T> listener;

    public Class<T> responseType;

    public JsonCallback(Class<T> responseType, Handler handler, @NonNull ResponseListener<T> listener) {
        super();
        this.handler = handler;
        this.listener = listener;
        this.responseType = responseType;
    }

    /**
     * Transport errors such as connection failures and timeouts are reported as retryable with an
     * empty message. AbstractResponseListener replaces that empty message with its default retry
     * prompt.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (CallbackHolder.getListener() != null) {
            if (null == e) {
                CallbackHolder.getListener().log("[crm]response", "onFailure");
            } else {
                CallbackHolder.getListener().log("[crm]response", "onFailure " + e.getMessage());
            }
        }
        if (e != null) {
            e.printStackTrace();
        }
        //服务器网络异常，是否能够重试
        dispatchFailure(true, "");
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        try {
            // The body can only be read once, so the string is kept for both logging and parsing.
            String json = response.body().string();
            Log.e(logTag, "response json-->" + json);
            if (CallbackHolder.getListener() != null) {
                CallbackHolder.getListener().log("[crm]response", json);
            }

            // Stays true unless decrypt throws. It is checked after the if chain, so a failed
            // decrypt stops processing after its single failure report.
            boolean decrypted = true;

            if (TextUtils.isEmpty(json)) {
                dispatchFailure(false, "服务器无内容返回，请联系后台或请检查云端地址配置是否正确");
                return;
            } else if (json.startsWith("<html>") && json.contains("HTTP Status 404")) {

                // A 404 page from the web container is flagged retryable. Listeners built with
                // canRetry show this text in the retry dialog.
                dispatchFailure(true, "连接服务器失败（HTTP Status 404），是否重试？");
                return;
            } else {
                //解密
                try {
                    // The base decrypt returns the text unchanged, and subclasses can override it.
                    json = decrypt(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    decrypted = false;
                    dispatchFailure(false, "解密信息失败");
                }
            }

            if (!decrypted) return;

            //解析json
            final T responseBean = new Gson().fromJson(json, responseType);
            // A null bean, which Gson returns for the JSON literal null, throws here and is
            // reported by the catch block as a non-retryable failure.
            if ("200".equals(responseBean.getErrorCode())) { //交易成功
                dispatchSuccess(responseBean);
            } else { //交易失败
                // Listeners that opt into custom handling receive 402 as a success with a null
                // bean, so their handleSuccess must accept null.
                if (listener.handlesCustomErrors()) { //定制错误处理

                    if ("402".equals(responseBean.getErrorCode())) {

                        dispatchSuccess(null);

                    } else { //其他
                        String errorText = responseBean.getErrorText();
                        if (errorText != null) {
                            //CRM接口业务处理错误
                            dispatchFailure(false, errorText);
                        } else {
                            dispatchFailure(false, "接口调用失败 errorCode=" + responseBean.getErrorCode());
                        }
                    }

                } else { //统一错误处理
                    // Under unified handling, 400, 401 and 500 become plain failures carrying the
                    // server text, which may be null.
                    if ("400".equals(responseBean.getErrorCode())) {
                        dispatchFailure(false, responseBean.getErrorText());

                    } else if ("401".equals(responseBean.getErrorCode())) {
                        dispatchFailure(false, responseBean.getErrorText());

                    } else if ("500".equals(responseBean.getErrorCode())) {
                        dispatchFailure(false, responseBean.getErrorText());

                    } else if ("1115".equals(responseBean.getErrorCode())) {
                        // Only 1115 and 411 go to onServerError. They keep their code for the
                        // listener's handleServerError.
                        dispatchServerError(responseBean.getErrorCode(), responseBean.getErrorText());
                    } else if ("411".equals(responseBean.getErrorCode())) {
                        dispatchServerError(responseBean.getErrorCode(), responseBean.getErrorText());

                    } else {
                        String errorText = responseBean.getErrorText();
                        if (errorText != null) {
                            //CRM接口业务处理错误
                            dispatchFailure(false, errorText);
                        } else {
                            dispatchFailure(false, "接口调用失败 errorCode=" + responseBean.getErrorCode());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any read, parse or null error ends here. Appending "" turns a null exception message
            // into the text "null".
            Log.e(logTag, "response Exception-->" + e.getMessage());
            //服务器错误
            dispatchFailure(false, e.getMessage() + "");
        }
    }

    /**
     * 解密json
     */
    protected String decrypt(String json) throws Exception {
        return json;
    }


    /**
     * Each dispatcher captures its arguments as finals and posts them, so the listener never runs
     * on OkHttp's thread.
     */
    private void dispatchSuccess(final T responseBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(responseBean);
            }
        });
    }

    private void dispatchFailure(final boolean canRetry, final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(canRetry, errorMsg);
            }
        });
    }

    private void dispatchServerError(final String errorCode, final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onServerError(errorCode, errorMsg);
            }
        });
    }

}
