/*
 * Sends a single-type PAYWAYLIST request to the shop info URL and maps the listener's outcomes
 * onto SimpleView calls. The request and listener are built fresh on each call, so repeated calls
 * may overlap, with no state shared between them.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.request.CrmInforRequestBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.view.SimpleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Same pay way query as PayPresenter, but it reports to a SimpleView: a success only signals that
 * the query answered.
 */
public class PayWayPresenter {
    private SimpleView callback;

    public PayWayPresenter(SimpleView callback) {
        this.callback = callback;
    }

    public void queryPayWays(boolean showAnim) {
        CrmInforRequestBean requestBean = new CrmInforRequestBean();
        List<String> searchTypes = new ArrayList<>();
        searchTypes.add("PAYWAYLIST");
        requestBean.setSearchType(searchTypes);
        JsonRequest jsonRequest = new JsonRequest(showAnim);
        jsonRequest.send(UrlConfig.shopInfoUrl, requestBean, new AbstractResponseListener<CrmInforResponseBean>(true) {
            @Override
            public void handleSuccess(CrmInforResponseBean responseBean) {
                // The response bean is discarded. A caller that needs the pay ways themselves must
                // use PayPresenter.
                callback.onLoadSuccess();
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showSimpleError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                // The server code is dropped; only the message reaches the view.
                callback.showSimpleError(message);
            }

            @Override
            public void retry() {
                callback.onLoadRetry();
            }

            // No other listener in these presenters overrides this. What returning true changes is
            // decided in AbstractResponseListener, so check there before altering it.
            @Override
            public boolean handlesCustomErrors() {
                return true;
            }

        }, CrmInforResponseBean.class);
    }
}
