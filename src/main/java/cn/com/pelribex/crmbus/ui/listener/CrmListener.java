/*
 * Callbacks for the recharge screen, grouped by step: merchant info and payment ways, pre-charge,
 * real charge and scan-code payment, each with a result, a message method and a retry.
 */
package cn.com.pelribex.crmbus.ui.listener;

import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.PreChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.RealChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.ScanCodeResponseBean;

/**
 * 充值界面回调
 */
public interface CrmListener {
    void onCrmInfo(CrmInforResponseBean response);

    void showMessage(String message);

    void onPayWaysRetry();

    void onPreCharge(PreChargeResponseBean response);

    void showError(String message);

    void onPreChargeRetry();

    void onRealCharge(RealChargeResponseBean response);

    void showStatus(String message);

    void onRealChargeRetry();

    void onScanCode(ScanCodeResponseBean response);

    void showPrompt(String message);

    /**
     * Scan payment alone also reports loading, paid and cancelled outcomes.
     */
    void onScanPayLoading();

    void onScanPayRetry();

    void showToast(String message);

    void onScanPaid();

    void onScanCancelled();
}
