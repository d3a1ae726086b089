/*
 * Extends the shared consume presenter so that each consume first fetches a serial number, stamps
 * it on the request and shows it on the view, then sends the request only if a ConsumeSession is
 * running and has no serial yet. The session's serial slot therefore lets one request through per
 * started session. ConsumeSession.create must have run before a serial arrives.
 */
package cn.com.pelribex.crm6.flow;

import cn.com.pelribex.crmbus.bean.request.ConsumeRequestBean;
import cn.com.pelribex.crmbus.ui.listener.ConsumeListener;
import cn.com.pelribex.crmbus.ui.listener.DataListener;

public class ConsumePresenter extends cn.com.pelribex.crmbus.presenter2.ConsumePresenter {
    public ConsumePresenter(ConsumeListener listener) {
        super(listener);
    }

    public void submitConsume(final ConsumeRequestBean request) {
        fetchSerialNo(new DataListener() {
            @Override
            public void onDataLoaded(String serialNo) {
                request.setBusinessNo(serialNo);
                request.setPaySerialNo(serialNo);

                ((ConsumeView) view).onSerialNoLoaded(serialNo);

                // first serial number of a running session triggers the consume request
                if (ConsumeSession.getInstance().isConsuming()
                        && ConsumeSession.getInstance().getSerialNo() == null) {
                    ConsumeSession.getInstance().setSerialNo(serialNo);
                    ConsumePresenter.this.consume(request);
                }
            }

            @Override
            public void onDataError(String error) {
                ((ConsumeView) view).onSerialNoError(error);
            }

            @Override
            public void onDataRetry() {
                // Retry starts the whole fetch again with the same request object.
                submitConsume(request);
            }
        });
    }
}
