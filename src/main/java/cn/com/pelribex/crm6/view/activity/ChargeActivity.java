/*
 * Recharge screen that plugs into the card-query flow of CrmReadCardActivity. createFragment
 * supplies the ChargeFragment, and the card-loaded, card-view and reset hooks all delegate to it.
 * Device payments go through a PayManager built for the current BillState device type, and scanned
 * payment codes are passed to the fragment. Activity results are offered to the PayManager first.
 */
package cn.com.pelribex.crm6.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.tcslpub.pay.PayManager;
import cn.com.pelribex.crmbus.config.CrmPrefs;

/**
 * 会员充值：查询会员卡后由 ChargeFragment 完成充值，设备支付经 PayManager，扫码支付经扫码界面
 */
public class ChargeActivity extends CrmReadCardActivity implements CashierView {
    /**
     * Set in createFragment. The other hooks use it and would fail with a NullPointerException if
     * they ran before it was set.
     */
    private ChargeFragment chargeFragment;
    private PayManager payManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrinter();
        // The device type is read once, when the screen is created.
        payManager = new PayManager(BillState.getState());
        payManager.init(this);
        setTitle(getString(R.string.crm_charge));

        // A card number passed from the sale screen starts a query for that card right away.
        String cardNo = getIntent().getStringExtra("charge_cardno");
        if (!TextUtils.isEmpty(cardNo)) {
            showQueryingState(cardNo);
        }
    }

    @Override
    protected CrmBaseFragment createFragment() {
        chargeFragment = new ChargeFragment();
        return chargeFragment;
    }

    @Override
    protected void onCardLoaded() {
        chargeFragment.refreshCardInfo();
    }

    @Override
    protected ViewGroup createCardInfoView() {
        return chargeFragment.getDetailGroup();
    }

    @Override
    protected void resetCardView() {
        chargeFragment.resetForm();
    }

    @Override
    protected String getEventName(int resId) {
        // View ids that are not listed map to "Unknown".
        String event = "Unknown";
        switch (resId) {
            case R.id.crm_charge_scan_card:
                event = "mob_crm_charge_scan";
                break;
            case R.id.crm_charge_read_card:
                event = "mob_crm_charge_read";
                break;
            case R.id.crm_charge_search:
                event = "mob_crm_charge_search";
                break;
            case R.id.crm_cardinfor_delete:
                event = "mob_crm_charge_delete";
                break;
        }
        return event;
    }

    @Override
    public PayManager getPayManager() {
        return payManager;
    }

    /**
     * 设备支付，金额单位为元，订单号为预充值流水号
     */
    public void startCardPay(float amount, String orderId) {
        // The merchant number from CrmPrefs is passed with every payment.
        payManager.pay(amount, orderId, CrmPrefs.getMerchantNum());
    }

    /**
     * 扫描顾客的付款码
     */
    public void openScanner() {
        launchScannerForCode();
    }

    @Override
    protected void onBarcodeResult(String code) {
        chargeFragment.onBarCodeScanned(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The payment apps answer first; everything else goes to the base handling.
        if (!payManager.onActivityResult(requestCode, resultCode, data)) {
            // Runs only when the PayManager returns false for this request.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
