/*
 * Polls the payment status of a barcode order over RsaRequest until the server reports a final
 * state or stop() is called. start stores the request and runs a first query at once. A pending
 * answer, or a failure the listener intercepts, queues another query through the Handler after
 * pollInterval. The request bean, the cancelled flag and the Handler's queue are shared across
 * queries, so stop() must be called to end the loop when the view goes away.
 */
package cn.com.pelribex.crmbus.presenter;

import android.os.Handler;
import android.os.Message;

import cn.com.pelribex.crmbus.bean.data.PayResultBean;
import cn.com.pelribex.crmbus.bean.request.ScanCodeStatusRequestBean;
import cn.com.pelribex.crmbus.bean.response.ScanCodeStatusResponseBean;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.crypto.RsaRequest;
import cn.com.pelribex.crmbus.view.ResultView;

public class ScanCodePollPresenter {
    /**
     * This one message code is used both to queue queries and to remove them, so the two must
     * match.
     */
    private final int what = 1;
    /**
     * Milliseconds, as passed to sendEmptyMessageDelayed: 2000 means a fresh query about two
     * seconds after each pending or intercepted answer.
     */
    private final int pollInterval = 2000;
    private ResultView callback;
    /**
     * The no-argument constructor binds the Handler to the looper of the thread that creates the
     * presenter, so that thread must have a looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            queryStatus();
        }
    };
    private ScanCodeStatusRequestBean request;
    private boolean cancelled;

    public ScanCodePollPresenter(ResultView callback) {
        this.callback = callback;
    }

    public void start(ScanCodeStatusRequestBean requestBean) {
        this.request = requestBean;
        // Resets the flag so that a presenter stopped earlier can be started again.
        cancelled = false;
        queryStatus();
    }

    private void queryStatus() {
        RsaRequest rsaRequest = new RsaRequest();
        AbstractResponseListener<ScanCodeStatusResponseBean> listener =
                new AbstractResponseListener<ScanCodeStatusResponseBean>(false) {
                    @Override
                    public void handleSuccess(ScanCodeStatusResponseBean responseBean) {
                        PayResultBean data = responseBean.getData();
                        String state = data.getTrade_state();
                        // A state other than 0, 1 or 2 reports nothing and schedules nothing, so
                        // polling ends without telling the view.
                        if ("0".equals(state)) {
                            callback.onResultSuccess();
                        } else if ("1".equals(state)) {
                            // still pending, poll again
                            scheduleQuery(pollInterval);
                        } else if ("2".equals(state)) {
                            callback.onResultCancelled();
                        }
                    }

                    @Override
                    public boolean interceptFailure() {
                        // Queues the next query and then returns true; what that return value
                        // skips is decided in AbstractResponseListener.
                        scheduleQuery(pollInterval);
                        return true;
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        callback.showResultError(errorMsg);
                    }

                    @Override
                    public void retry() {
                    }
                };
        rsaRequest.send(UrlConfig.payOrderQueryUrl, request, listener, ScanCodeStatusResponseBean.class);
    }

    /**
     * Schedules the next query unless stop() was called; stop() also removes a query already queued.
     */
    private void scheduleQuery(int interval) {
        if (!cancelled) {
            handler.sendEmptyMessageDelayed(what, interval);
        }
    }

    public void stop() {
        // The flag is set before messages are removed, so a response already in flight cannot
        // queue a new query after the stop.
        cancelled = true;
        handler.removeMessages(what);
    }
}
