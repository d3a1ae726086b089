/*
 * Drives the charge flow for a ChargeView: querying the shop's pay ways, a pre-charge, the commit
 * of a charge, and a barcode payment. The first three go through JsonRequest and scanPay goes
 * through RsaRequest. Each call builds its own request and listener, so the presenter keeps no
 * state beyond the view. Every method passes a success bean on whole, reduces server errors to the
 * same show…Error call with only the message, and sends retry to a matching on…Retry hook.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.request.CrmInforRequestBean;
import cn.com.pelribex.crmbus.bean.request.PreChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.RealChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.ScanCodeRequestBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.PreChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.RealChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.ScanCodeResponseBean;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.crypto.RsaRequest;
import cn.com.pelribex.crmbus.view.ChargeView;

import java.util.ArrayList;
import java.util.List;

public class PayPresenter {
    private ChargeView callback;

    public PayPresenter(ChargeView callback) {
        this.callback = callback;
    }

    /**
     * showAnim lets a caller run the query quietly; the listener's retry flag stays true either
     * way.
     */
    public void queryPayWays(boolean showAnim) {
        CrmInforRequestBean requestBean = new CrmInforRequestBean();
        List<String> searchTypes = new ArrayList<>();
        // Only one search type is requested; PayWayPresenter sends the same single-item list.
        searchTypes.add("PAYWAYLIST");
        requestBean.setSearchType(searchTypes);
        JsonRequest jsonRequest = new JsonRequest(showAnim);
        jsonRequest.send(UrlConfig.shopInfoUrl, requestBean, new AbstractResponseListener<CrmInforResponseBean>(true) {
            @Override
            public void handleSuccess(CrmInforResponseBean responseBean) {
                callback.onCrmInfoLoaded(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showPayWaysError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                // The server code is discarded here, as in every method of this class.
                callback.showPayWaysError(message);
            }

            @Override
            public void retry() {
                callback.onPayWaysRetry();
            }
        }, CrmInforResponseBean.class);
    }

    public void preCharge(PreChargeRequestBean requestBean) {
        // Always shows the loading animation and allows retry; unlike queryPayWays, there is no
        // quiet variant.
        JsonRequest jsonRequest = new JsonRequest(true);
        jsonRequest.send(UrlConfig.commonAddMoneyUrl, requestBean, new AbstractResponseListener<PreChargeResponseBean>(true) {
            @Override
            public void handleSuccess(PreChargeResponseBean responseBean) {
                callback.onPreChargeSuccess(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showPreChargeError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                callback.showPreChargeError(message);
            }

            @Override
            public void retry() {
                callback.onPreChargeRetry();
            }
        }, PreChargeResponseBean.class);
    }

    /**
     * Commits the charge.
     */
    public void realCharge(RealChargeRequestBean requestBean) {
        JsonRequest jsonRequest = new JsonRequest(true);
        // This goes to a different URL than preCharge. The two calls share no state here, so the
        // caller must carry any link between a pre-charge and its commit in the request bean.
        jsonRequest.send(UrlConfig.commonAddMoneyCommitUrl, requestBean, new AbstractResponseListener<RealChargeResponseBean>(true) {
            @Override
            public void handleSuccess(RealChargeResponseBean responseBean) {
                callback.onRealChargeSuccess(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showRealChargeError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                callback.showRealChargeError(message);
            }

            @Override
            public void retry() {
                callback.onRealChargeRetry();
            }
        }, RealChargeResponseBean.class);
    }

    /**
     * Barcode payment goes through the RSA request; its loading hook is reported as
     * onScanPayLoading.
     */
    public void scanPay(ScanCodeRequestBean requestBean) {
        // RsaRequest takes no animation flag; instead, the listener's showLoading below hands
        // loading to the view.
        RsaRequest request = new RsaRequest();
        request.send(UrlConfig.payBarCodeUrl, requestBean, new AbstractResponseListener<ScanCodeResponseBean>(true) {
            @Override
            public void handleSuccess(ScanCodeResponseBean responseBean) {
                callback.onScanCodeSuccess(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showScanPayError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                callback.showScanPayError(message);
            }

            @Override
            public void showLoading() {
                callback.onScanPayLoading();
            }

            // Like the other methods, the listener is built with true, so this retry hook is live;
            // what triggers it is decided in AbstractResponseListener.
            @Override
            public void retry() {
                callback.onScanPayRetry();
            }
        }, ScanCodeResponseBean.class);
    }
}
