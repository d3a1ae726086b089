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

    void showLoading();

    void onPreCharge(PreChargeResponseBean response);

    void showError(String message);

    void hideLoading();

    void onRealCharge(RealChargeResponseBean response);

    void showStatus(String message);

    void dismissDialog();

    void onScanCode(ScanCodeResponseBean response);

    void showPrompt(String message);

    void onBack();

    void onRetry();

    void showToast(String message);

    void onClose();

    void onReset();
}
