/*
 * Serves the charge screen. Pay-way queries, pre-charges, real charges and scan payments go to a
 * PayPresenter. The start and stop of scan-status polling go to a ScanCodePollPresenter. Both
 * helpers are given this object, and each ChargeView or ResultView callback is passed to the
 * CrmListener method tied to it.
 */
package cn.com.pelribex.crmbus.presenter2;

import cn.com.pelribex.crmbus.bean.data.PaywayBean;
import cn.com.pelribex.crmbus.bean.request.PreChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.RealChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.ScanCodeRequestBean;
import cn.com.pelribex.crmbus.bean.request.ScanCodeStatusRequestBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.PreChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.RealChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.ScanCodeResponseBean;
import cn.com.pelribex.crmbus.presenter.PayPresenter;
import cn.com.pelribex.crmbus.presenter.ScanCodePollPresenter;
import cn.com.pelribex.crmbus.view.ChargeView;
import cn.com.pelribex.crmbus.view.ResultView;
import cn.com.pelribex.crmbus.ui.listener.CrmListener;

import java.util.List;

/**
 * Implements two view interfaces so that both helpers can report to one object.
 */
public class PaymentPresenter implements ChargeView, ResultView {


    private CrmListener view;
    private PayPresenter chargeHelper;
    private ScanCodePollPresenter statusHelper;

    public PaymentPresenter(CrmListener view) {
        this.view = view;
        chargeHelper = new PayPresenter(this);
        statusHelper = new ScanCodePollPresenter(this);
    }

    /**
     * The flag is passed through to the helper as it is.
     */
    public void queryPayWays(boolean showLoading) {
        chargeHelper.queryPayWays(showLoading);
    }

    public void preCharge(PreChargeRequestBean preChargeRequestBean) {
        chargeHelper.preCharge(preChargeRequestBean);
    }

    @Override
    public void onCrmInfoLoaded(CrmInforResponseBean crmInforResponseBean) {
        view.onCrmInfo(crmInforResponseBean);
    }

    @Override
    public void showPayWaysError(String message) {
        view.showMessage(message);
    }

    @Override
    public void onPayWaysRetry() {
        view.onPayWaysRetry();
    }

    @Override
    public void onPreChargeSuccess(PreChargeResponseBean preChargeResponseBean) {
        view.onPreCharge(preChargeResponseBean);
    }

    @Override
    public void showPreChargeError(String message) {
        view.showError(message);
    }

    @Override
    public void onPreChargeRetry() {
        view.onPreChargeRetry();
    }

    @Override
    public void onRealChargeSuccess(RealChargeResponseBean realChargeResponseBean) {
        view.onRealCharge(realChargeResponseBean);
    }

    /**
     * Errors are routed to different listener methods: real-charge errors to showStatus,
     * pre-charge errors to showError, scan-pay errors to showPrompt, result errors to showToast.
     */
    @Override
    public void showRealChargeError(String message) {
        view.showStatus(message);
    }

    @Override
    public void onRealChargeRetry() {
        view.onRealChargeRetry();
    }

    public void realCharge(RealChargeRequestBean realChargeRequestBean) {
        chargeHelper.realCharge(realChargeRequestBean);
    }

    /**
     * Returns the same list object, with no filtering.
     */
    public List<PaywayBean> processPayways(List<PaywayBean> payways) {
        return payways;
    }

    /**
     * The scan request goes to the charge helper, not to the status poller.
     */
    public void scanCode(ScanCodeRequestBean scanCodeRequestBean) {
        chargeHelper.scanPay(scanCodeRequestBean);
    }

    @Override
    public void onScanCodeSuccess(ScanCodeResponseBean scanCodeResponseBean) {
        view.onScanCode(scanCodeResponseBean);
    }

    @Override
    public void showScanPayError(String message) {
        view.showPrompt(message);
    }

    @Override
    public void onScanPayLoading() {
        view.onScanPayLoading();
    }

    @Override
    public void onScanPayRetry() {
        view.onScanPayRetry();
    }

    /**
     * Polling is started and stopped on the same poller instance, so a stop affects whatever query
     * was last started.
     */
    public void queryScanStatus(ScanCodeStatusRequestBean scanCodeStatusRequestBean) {
        statusHelper.start(scanCodeStatusRequestBean);
    }

    public void stopScanPolling() {
        statusHelper.stop();
    }

    @Override
    public void showResultError(String message) {
        view.showToast(message);
    }

    @Override
    public void onResultSuccess() {
        view.onScanPaid();
    }

    @Override
    public void onResultCancelled() {
        view.onScanCancelled();
    }

}
