/*
 * Sends card consume requests and fetches serial numbers, reporting to a ConsumeView or to a
 * DataListener the caller supplies. consume fills in defaults on the caller's bean before sending,
 * so the bean is changed in place. fetchSerialNo stamps its request with buildTimestamp and passes
 * on only the serial string when it succeeds.
 */
package cn.com.pelribex.crmbus.presenter;

import android.text.TextUtils;

import cn.com.pelribex.crmbus.bean.request.ConsumeRequestBean;
import cn.com.pelribex.crmbus.bean.request.SerialRequestBean;
import cn.com.pelribex.crmbus.bean.response.ConsumeResponseBean;
import cn.com.pelribex.crmbus.bean.response.SerialResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.view.ConsumeView;
import cn.com.pelribex.crmbus.ui.listener.DataListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConsumePresenter {
    private ConsumeView callback;

    public ConsumePresenter(ConsumeView callback) {
        this.callback = callback;
    }

    public void consume(ConsumeRequestBean requestBean) {
        // Shortcut with the loading animation and retry both turned on.
        consume(requestBean, true, true);
    }

    public void consume(ConsumeRequestBean requestBean, boolean showAnim, boolean retry) {
        // Overwrites whatever the caller set: this path always sends 0 as the prepare flag.
        requestBean.setIsprepareFlg("0");
        // Only when no area type was given does the code default to type 4 with the merchant
        // number. A type the caller supplied keeps its own content, even if that content is empty.
        if (TextUtils.isEmpty(requestBean.getOperationeareaType())) {
            requestBean.setOperationeareaType("4");
            requestBean.setOperationeareaContent(ApiConfig.getMerchantNum());
        }
        // showAnim goes to the request and retry to the listener, so callers can run a consume
        // quietly or without the retry path.
        JsonRequest request = new JsonRequest(showAnim);
        AbstractResponseListener<ConsumeResponseBean> listener =
                new AbstractResponseListener<ConsumeResponseBean>(retry) {
            @Override
            public void handleSuccess(ConsumeResponseBean responseBean) {
                callback.onConsumeSuccess(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showConsumeError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                // Server errors drop the code and show only the message, so the view cannot tell
                // them apart from local failures.
                callback.showConsumeError(message);
            }

            @Override
            public void retry() {
                callback.onConsumeRetry();
            }
        };
        request.send(UrlConfig.cardConsumeUrl, requestBean, listener, ConsumeResponseBean.class);
    }

    public void fetchSerialNo(final DataListener listener) {
        SerialRequestBean requestBean = new SerialRequestBean();
        requestBean.setTimestamp(buildTimestamp());
        JsonRequest request = new JsonRequest(true);
        // handleServerError is not overridden here, so server errors take the default path in
        // AbstractResponseListener instead of reaching the DataListener.
        AbstractResponseListener<SerialResponseBean> responseListener =
                new AbstractResponseListener<SerialResponseBean>(true) {
                    @Override
                    public void handleSuccess(SerialResponseBean responseBean) {
                        // Only the serial number string is passed on; the rest of the response is
                        // dropped.
                        listener.onDataLoaded(responseBean.getSerialNo());
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        listener.onDataError(errorMsg);
                    }

                    @Override
                    public void retry() {
                        listener.onDataRetry();
                    }
                };
        request.send(UrlConfig.crmSerialNoUrl, requestBean, responseListener, SerialResponseBean.class);
    }

    public String buildTimestamp() {
        // Seconds and milliseconds. For example, 2024-05-06 14:30:07.123 gives YY20240506143007123.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // A new SimpleDateFormat is built on each call because that class is not thread-safe, so
        // it must not be shared across threads. The time comes from the device's default time
        // zone.
        return "YY" + format.format(new Date());
    }
}
