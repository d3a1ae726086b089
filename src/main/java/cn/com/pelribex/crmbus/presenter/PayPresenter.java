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
     * Asks only for the PAYWAYLIST section, so the other lists in the response may be null.
     */
    public void queryPayWays(boolean showAnim) {
        CrmInforRequestBean requestBean = new CrmInforRequestBean();
        List<String> searchTypes = new ArrayList<>();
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
                callback.showChargeError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                callback.showChargeError(message);
            }

            @Override
            public void retry() {
                callback.onChargeTimeout();
            }
        }, CrmInforResponseBean.class);
    }

    /**
     * First step of a charge. The view is expected to follow a success with realCharge.
     */
    public void preCharge(PreChargeRequestBean requestBean) {
        JsonRequest jsonRequest = new JsonRequest(true);
        jsonRequest.send(UrlConfig.commonAddMoneyUrl, requestBean, new AbstractResponseListener<PreChargeResponseBean>(true) {
            @Override
            public void handleSuccess(PreChargeResponseBean responseBean) {
                callback.onPreChargeSuccess(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showPayError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                callback.showPayError(message);
            }

            @Override
            public void retry() {
                callback.onChargeRetry();
            }
        }, PreChargeResponseBean.class);
    }

    /**
     * Commits the charge. Errors and retry are sent to the cancel callbacks, not the pay ones, so
     * the view treats a failed commit as a cancel.
     */
    public void realCharge(RealChargeRequestBean requestBean) {
        JsonRequest jsonRequest = new JsonRequest(true);
        jsonRequest.send(UrlConfig.commonAddMoneyCommitUrl, requestBean, new AbstractResponseListener<RealChargeResponseBean>(true) {
            @Override
            public void handleSuccess(RealChargeResponseBean responseBean) {
                callback.onRealChargeSuccess(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showCancelError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                callback.showCancelError(message);
            }

            @Override
            public void retry() {
                callback.onChargeCancel();
            }
        }, RealChargeResponseBean.class);
    }

    /**
     * Barcode payment goes through the RSA request. Its loading hook and retry are mapped to the
     * close and complete view callbacks.
     */
    public void scanPay(ScanCodeRequestBean requestBean) {
        RsaRequest request = new RsaRequest();
        request.send(UrlConfig.payBarCodeUrl, requestBean, new AbstractResponseListener<ScanCodeResponseBean>(true) {
            @Override
            public void handleSuccess(ScanCodeResponseBean responseBean) {
                callback.onScanCodeSuccess(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                callback.showCloseError(errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                callback.showCloseError(message);
            }

            @Override
            public void showLoading() {
                callback.onChargeClose();
            }

            @Override
            public void retry() {
                callback.onChargeComplete();
            }
        }, ScanCodeResponseBean.class);
    }
}
