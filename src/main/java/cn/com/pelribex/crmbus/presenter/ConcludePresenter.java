/*
 * Builds and sends a request for the span from midnight today to the current moment, scoped to the
 * merchant number, and forwards the outcome to a ConcludeView. Both kinds of error reach
 * showConcludeError with only the message, and retry() calls onConcludeRetry. submitConclude
 * returns the bean it sent, so the caller can keep the exact times that were used.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.request.ConcludeRequestBean;
import cn.com.pelribex.crmbus.bean.response.ConcludeResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.view.ConcludeView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConcludePresenter {
    private ConcludeView callback;

    public ConcludePresenter(ConcludeView callback) {
        this.callback = callback;
    }

    public ConcludeRequestBean submitConclude() {
        ConcludeRequestBean requestBean = new ConcludeRequestBean();
        // Type 4 paired with the merchant number as content is the same default that
        // ConsumePresenter falls back to.
        requestBean.setOperationeareaType("4");
        requestBean.setOperationeareaContent(ApiConfig.getMerchantNum());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is formatted once so both ends come from one clock reading in the device's
        // default time zone. For example, a reading of 14:30:07 on some day gives that full value
        // as the end and the same day at 00:00:00 as the begin.
        String now = format.format(new Date());
        requestBean.setEndTime(now);
        // from the start of today until now
        requestBean.setBeginTime(now.split(" ")[0].concat(" 00:00:00"));
        // true turns on the loading animation, and the listener's true turns on retry, matching
        // the parameter names in ConsumePresenter.
        JsonRequest request = new JsonRequest(true);
        AbstractResponseListener<ConcludeResponseBean> listener =
                new AbstractResponseListener<ConcludeResponseBean>(true) {
                    @Override
                    public void handleSuccess(ConcludeResponseBean responseBean) {
                        callback.onConcludeSuccess(responseBean);
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        callback.showConcludeError(errorMsg);
                    }

                    @Override
                    public void handleServerError(String code, String message) {
                        callback.showConcludeError(message);
                    }

                    @Override
                    public void retry() {
                        callback.onConcludeRetry();
                    }
                };
        request.send(UrlConfig.endWordDataUrl, requestBean, listener, ConcludeResponseBean.class);
        // Returned right after send, before any answer has arrived.
        return requestBean;
    }
}
