/*
 * Takes a charge amount and a payway for the card that the host CashierView has loaded, then runs
 * a two-step charge through PaymentPresenter, which answers through the CrmListener callbacks
 * below. submitCharge sends a pre-charge, and onPreCharge hands its serial number to handlePayway.
 * handlePayway finishes in one of three ways: through the host's pay manager, through a bar-code
 * scan that leads to scanCode and a status query, or by sending the real charge at once.
 * onRealCharge completes the shared printBean, then prints it or goes straight to the result
 * options. The request beans and printBean are fields shared by every step, and resetRequests
 * rebuilds them for each new card.
 */
package cn.com.pelribex.crm6.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.tcslpub.pay.PayListener;
import cn.com.pelribex.crm6.utils.DateUtils;
import cn.com.pelribex.crm6.utils.MaskUtils;
import cn.com.pelribex.crm6.utils.NumericInputHelper;
import cn.com.pelribex.crm6.utils.SessionManager;
import cn.com.pelribex.crm6.utils.Validator;
import cn.com.pelribex.crm6.view.PrintDialog;
import cn.com.pelribex.crm6.view.pubview.DialogHelper;
import cn.com.pelribex.crm6.view.pubview.PayWaitDialog;
import cn.com.pelribex.crm6.view.pubview.PaywayNameAdapter;
import cn.com.pelribex.crm6.view.pubview.SimpleDialog;
import cn.com.pelribex.crmbus.bean.data.PaywayBean;
import cn.com.pelribex.crmbus.bean.request.PreChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.RealChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.ScanCodeRequestBean;
import cn.com.pelribex.crmbus.bean.request.ScanCodeStatusRequestBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.PreChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.RealChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.ScanCodeResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import cn.com.pelribex.crmbus.presenter2.PaymentPresenter;
import cn.com.pelribex.crmbus.ui.listener.CrmListener;

import java.util.List;

/**
 * The payment steps run through presenter callbacks rather than return values, so state moves
 * between them only through the fields below.
 */
public class ChargeFragment extends CrmBaseFragment implements View.OnClickListener, CrmListener {

    /**
     * Created in initRequests, before the first payway query, because every later request goes
     * through it.
     */
    private PaymentPresenter chargePresenter;

    private TextView chargeTypeView;
    private TextView doneButton;
    private EditText fundsEdit;
    private SimpleDialog confirmDialog;
    private ViewGroup detailGroup;

    /**
     * Stays null until a payway is tapped, and resetRequests clears it again. submitCharge refuses
     * to send while it is null, and handlePayway picks its branch from this payway's dict id.
     */
    private PaywayBean selectedPayway;
    private PrintDialog printDialog;
    private PayWaitDialog payWaitDialog;

    private CrmInforResponseBean crmInfo;
    /**
     * Set when the payway row is tapped before any usable crm info has arrived. onCrmInfo then
     * opens the dialog and clears the flag, so a single tap opens the dialog only once.
     */
    private boolean paywayListPending;
    private PaywayNameAdapter paywayAdapter;
    private com.flyco.dialog.d.a_2 payDialog;

    /**
     * Filled in two places, the payway in the dialog callback and the card, amount and area in
     * submitCharge. It is read again later for the scan money and the gift-money calculation.
     */
    private PreChargeRequestBean preChargeRequest;
    private PreChargeResponseBean preChargeResponse;
    /**
     * Carries the pre-charge serial number and, depending on the branch, a pay id and a state
     * before it is sent. onRealChargeRetry resends it as it stands.
     */
    private RealChargeRequestBean realChargeRequest;

    /**
     * Created only once, in initRequests. resetRequests leaves it alone, and onBarCodeScanned
     * overwrites its fields for each scan.
     */
    private ScanCodeRequestBean scanCodeRequest;
    private ScanCodeStatusRequestBean scanCodeStatusRequest;

    /**
     * Collects receipt data across the whole flow: terminal and merchant on creation, the card and
     * operator in refreshCardInfo, then payway, amount, serial, date, balance and gift money.
     */
    private ChargePrintBean printBean;
    /**
     * Assigned in onResume, so refreshCardInfo, submitCharge and the payment callbacks depend on
     * the fragment having been resumed.
     */
    private CashierView host;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge;
    }

    @Override
    protected void initViews(View view) {
        fundsEdit = (EditText) view.findViewById(R.id.crm_charge_funds);
        chargeTypeView = (TextView) view.findViewById(R.id.crm_charge_type);
        doneButton = (TextView) view.findViewById(R.id.crm_btn_done);
        doneButton.setOnClickListener(this);

        detailGroup = (ViewGroup) view.findViewById(R.id.crm_charge_detail_group);

        NumericInputHelper.setDecimalInput(fundsEdit);
        // This sends the first payway query as soon as the views exist. Later taps query again,
        // passing true instead of false.
        initRequests();

        view.findViewById(R.id.crm_charge_type_group).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // The host is cast before super.onResume runs, so it is already set for anything that base
        // method triggers.
        host = (CashierView) getActivity();
        super.onResume();
    }

    public void refreshCardInfo() {
        if (host.getCardDetail() != null) {
            // New request and print beans are built only when a card is present, which also clears
            // the entered amount and the chosen payway.
            resetRequests();
        }
        // These run after the optional reset so that the new print bean gets the card number, the
        // fully masked holder name and the shop code as operator.
        printBean.setCardNo(host.getCardDetail().getCardNo());
        printBean.setCustomName(MaskUtils.maskAll(host.getCardDetail().getName()));
        printBean.setOperator(AuthSession.getInstance().getShopCode());
    }


    /**
     * Leaves the presenter and the scan request beans in place. Everything tied to one charge is
     * rebuilt, and the amount field and the payway label are cleared.
     */
    private void resetRequests() {
        initPrintBean();
        preChargeRequest = new PreChargeRequestBean();
        realChargeRequest = new RealChargeRequestBean();
        fundsEdit.setText("");
        selectedPayway = null;
        chargeTypeView.setText("");
    }

    private void initPrintBean() {
        printBean = new ChargePrintBean();
        printBean.setTerminalNo(ApiConfig.getDeviceSn());
        printBean.setMcName(ApiConfig.getHeziPermission());
    }

    private void initRequests() {
        initPrintBean();
        preChargeRequest = new PreChargeRequestBean();
        realChargeRequest = new RealChargeRequestBean();
        scanCodeRequest = new ScanCodeRequestBean();
        scanCodeStatusRequest = new ScanCodeStatusRequestBean();
        chargePresenter = new PaymentPresenter(this);
        chargePresenter.queryPayWays(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crm_btn_done:
                submitCharge();
                break;
            case R.id.crm_charge_type_group:
                onPaywayClick();
                break;

        }
    }

    private void onPaywayClick() {
        // A list that is null or empty is handled like missing crm info: the fragment queries
        // again instead of opening an empty dialog.
        if (crmInfo == null || crmInfo.getShopPayWayList() == null || crmInfo.getShopPayWayList().size() == 0) {
            // the payway list is shown once the crm info has arrived
            paywayListPending = true;
            chargePresenter.queryPayWays(true);
        }
        else {
            showPaywayDialog();
        }
    }

    private void showPaywayDialog() {

        // The dialog is built only once; later taps reuse it.
        if (payDialog == null) {
            if (crmInfo.getShopPayWayList() != null && crmInfo.getShopPayWayList().size() > 0) {
                // The adapter shows the list that processPayways returns. The tap callback below
                // takes the payway by position from the crm info's shop payway list.
                List<PaywayBean> list = chargePresenter.processPayways(crmInfo.getShopPayWayList());
                paywayAdapter = new PaywayNameAdapter(list);
                payDialog = new com.flyco.dialog.d.a_2(activity, paywayAdapter);
                payDialog.a(new com.flyco.dialog.b.a_2() {
                    @Override
                    public void a(AdapterView<?> parent, View itemView, int position, long id) {
                        // The chosen payway is written in three places: the label, the receipt's
                        // charge type and the pre-charge request's payway id.
                        selectedPayway = crmInfo.getShopPayWayList().get(position);
                        chargeTypeView.setText(selectedPayway.getDicName());
                        printBean.setChargeType(selectedPayway.getDicName());
                        preChargeRequest.setPayWay(selectedPayway.getDictId());
                        payDialog.dismiss();
                    }
                });
                payDialog.a(false);
                payDialog.a(R.style.myDialogAnim);
            }
        }
        payDialog.show();
    }

    public void submitCharge() {
        // The order matters here: a missing card is reported first, then a missing payway, and
        // only after both pass is the amount read and validated.
        if (host.getCardDetail() == null) {
            activity.showDialog(getString(R.string.crm_card_null), null);
            return;
        }
        if (selectedPayway == null) {
            activity.showToastLong(getString(R.string.crm_error_payway_null));
            return;
        }

        if (host.getCardDetail() == null) {
            Log.e(ChargeActivity.class.getName(), "cardNo is null");
            return;
        }

        if (TextUtils.isEmpty(host.getCardDetail().getCardNo())) {
            Log.e(ChargeActivity.class.getName(), "cardNo is null");
            return;
        }

        preChargeRequest.setCardNo(host.getCardDetail().getCardNo());

        String money = fundsEdit.getText().toString();
        // checkMoney returns null for an acceptable amount. Otherwise the returned hint is shown
        // and nothing is sent.
        String errorHint = Validator.checkMoney(getActivity(), money);
        if (errorHint != null) {
            activity.showDialog(errorHint, null);
            return;
        }

        // Money and true money both get the typed text. For example, typing 100 sends money 100
        // and true money 100, and the receipt also shows 100.
        preChargeRequest.setMoney(money);
        preChargeRequest.setTrueMoney(money);
        printBean.setChargeMoney(money);
        // The area type is the fixed code "4", and the area content is the merchant number from
        // ApiConfig.
        preChargeRequest.setRechargeareaType("4");
        preChargeRequest.setRechargeareaContent(ApiConfig.getMerchantNum());
        // The presenter answers through onPreCharge, showError or onPreChargeRetry.
        chargePresenter.preCharge(preChargeRequest);
    }

    @Override
    public void onCrmInfo(CrmInforResponseBean crmInforBean) {
        // Every crm info response replaces the cached one, and showPaywayDialog reads it.
        crmInfo = crmInforBean;
        if (paywayListPending) {
            showPaywayDialog();
            paywayListPending = false;
        }
    }

    @Override
    public void showMessage(String message) {
        activity.showToastLong(message);
    }

    @Override
    public void onPayWaysRetry() {
        chargePresenter.queryPayWays(true);
    }

    @Override
    public void onPreCharge(PreChargeResponseBean bean) {
        preChargeResponse = bean;
        // The pre-charge serial number becomes the receipt's serial number before the payway
        // branch runs.
        printBean.setSerialNo(bean.getSerino());
        handlePayway(bean);
    }

    @Override
    public void showError(String message) {
        // A null or whitespace-only message, such as "  ", is replaced by the generic charge-error
        // string.
        message = message == null || TextUtils.isEmpty(message.trim()) ? getString(R.string.crm_error_charge) : message;
        activity.showDialog(message, null);
    }

    @Override
    public void onPreChargeRetry() {
        // The retry sends the pre-charge request again with the current request bean.
        chargePresenter.preCharge(preChargeRequest);
    }

    @Override
    public void onRealCharge(RealChargeResponseBean bean) {
        // At this point the charge has succeeded, so the receipt gets the current time and the new
        // balance from the response.
        printBean.setDate(DateUtils.getCurrentTime());
        printBean.setLeftMoney(bean.getLeftMoney());
        try {
            // Gift money is the operation money minus the amount actually paid. For example, 120
            // and 100 give "20.0". If either value cannot be parsed, gift money is left unset and
            // the flow carries on.
            printBean.setGiftMoney(String.valueOf(Double.parseDouble(bean.getOperationMoney())
                    - Double.parseDouble(preChargeRequest.getTrueMoney())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A print dialog appears only when the bill state is known and charge printing is enabled.
        // Otherwise the result options show directly.
        if (BillState.isKnownState() && AppSettings.isPrintEnableCharge()) {
            showPrintDialog();
        } else {
            showChargeResult();
        }
    }

    private void showPrintDialog() {
        // The dialog is built once. Cancel, skip and error all lead to showChargeResult, and
        // onPrint prints the same bean again.
        if (printDialog == null) {
            printDialog = new PrintDialog(getActivity()) {
                @Override
                protected int getCopies() {
                    return AppSettings.getPrintChargeNumber();
                }

                @Override
                protected void onPrint() {
                    host.getPrintHelper().printCharge(printBean, printDialog);
                }

                @Override
                protected void onCancel() {
                    showChargeResult();
                }

                @Override
                protected void onSkip() {
                    showChargeResult();
                }

                @Override
                protected void onError() {
                    showChargeResult();
                }
            };
        }
        // Printing starts right away with the existing dialog, so the first copy needs no tap.
        host.getPrintHelper().printCharge(printBean, printDialog);
    }

    private void showChargeResult() {
        // Simple mode shows a single success dialog, and confirming it closes the activity after a
        // delay.
        if (SessionManager.getInstance().isSimpleMode()) {
            activity.showDialog(getString(R.string.crm_charge_success), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.dismissDialog();
                    activity.finishDelayed();
                }
            });
        }
        else {
            String message = getString(R.string.crm_charge_success) + getString(R.string.crm_option_select);
            String[] options = new String[]{getString(R.string.crm_option_to_consume), getString(R.string.crm_option_return)};
            confirmDialog = DialogHelper.showOptions(activity, message, options, new SimpleDialog.OptionListener() {
                @Override
                public void onOptionSelected(int which) {
                    // Option 0 opens ConsumeActivity with the card number under "consume_cardno",
                    // which ConsumeActivity reads to query that card. Without consume permission,
                    // a notice appears and the options dialog stays open.
                    if (which == 0) {
                        if (AuthSession.getInstance().isConsumeEnabled()) {
                            Intent intent = new Intent().setClass(activity, ConsumeActivity.class);
                            intent.putExtra("consume_cardno", host.getCardDetail().getCardNo());
                            activity.startActivity(intent);
                            confirmDialog.dismiss();
                            activity.finishDelayed();
                        } else {
                            activity.showDialog(getString(R.string.crm_auth_no), null);
                        }
                    } else if (which == 1) {
                        confirmDialog.dismiss();
                        activity.finishDelayed();
                    }
                }
            });
        }
    }

    @Override
    public void showStatus(String message) {
        activity.showDialog(message, null);
    }

    @Override
    public void onRealChargeRetry() {
        // The retry submits the real charge with the request as it stands.
        chargePresenter.realCharge(realChargeRequest);
    }

    private void handlePayway(PreChargeResponseBean bean) {
        preChargeResponse = bean;
        String payWayId = selectedPayway.getDictId();
        // The serial number is set first because all three branches depend on it: as the real
        // charge's serial, and in two of them as the pay id.
        realChargeRequest.setSerialNo(bean.getSerino());
        // Card payment needs both the BillState check and the payway code "10405".
        if (BillState.canPayByCard() && "10405".equals(payWayId)) {
            // paid through the device's payment module
            host.getPayManager().setListener(new PayListener() {
                @Override
                public void onSuccess(String signData, String epayNo) {
                    // An empty electronic payment number makes the pre-charge serial number the
                    // pay id. Otherwise that payment number is used.
                    if (TextUtils.isEmpty(epayNo)) {
                        realChargeRequest.setPayId(realChargeRequest.getSerialNo());
                    }
                    else {
                        realChargeRequest.setPayId(epayNo);
                    }
                    realChargeRequest.setState("0");
                    chargePresenter.realCharge(realChargeRequest);
                }

                @Override
                public void onError(String error) {
                    // On error the state is set to "1" and the error is shown, but no real charge
                    // is sent.
                    realChargeRequest.setState("1");
                    dismissPayWait();
                    activity.showDialog(error, null);
                }

                @Override
                public void onFailure() {
                    dismissPayWait();
                    activity.showDialog(getString(R.string.crm_readcard_not_support), null);
                }
            });

            ((ChargeActivity)getActivity()).startCardPay(Float.parseFloat(preChargeRequest.getTrueMoney()), bean.getSerino());
        }
        else if ("10420".equals(payWayId) || "10425".equals(payWayId)) {
            // scan-code payments continue once a bar code has been scanned
            realChargeRequest.setPayId(bean.getSerino());
            ((ChargeActivity)getActivity()).openScanner();
        }
        else {
            // For every other payway code the real charge is sent at once with state "0".
            realChargeRequest.setPayId(bean.getSerino());
            realChargeRequest.setState("0");
            chargePresenter.realCharge(realChargeRequest);
        }
    }

    public void resetForm() {
        resetRequests();
    }

    public void onBarCodeScanned(String code) {
        // The payway code picks the pay type id: "10425" gives 8 and "10420" gives 6. Any other
        // code keeps the value from the previous scan.
        if (preChargeRequest.getPayWay().equals("10425")) {
            scanCodeRequest.setPaytypeid(8);
        }
        else if (preChargeRequest.getPayWay().equals("10420")) {
            scanCodeRequest.setPaytypeid(6);
        }

        scanCodeRequest.setBarCode(code);
        // The order and store come from the pre-charge response, so this needs onPreCharge to have
        // run first. The money is the pre-charge amount parsed as a double, with no discount.
        scanCodeRequest.setOrderid(preChargeResponse.getSerino());
        scanCodeRequest.setMoney(Double.parseDouble(preChargeRequest.getMoney()));
        scanCodeRequest.setDismoney(0.0);
        scanCodeRequest.setStoreid(preChargeResponse.getMcId());
        // The first send goes through the retry handler, so a first attempt and a retry both show
        // the wait dialog and send the same request.
        onScanPayRetry();
    }

    @Override
    public void onScanCode(ScanCodeResponseBean bean) {
        // A new status request is built from the order id and pay type id of the scan just sent,
        // with the pay type converted to text, and the status query is then sent.
        ScanCodeStatusRequestBean statusRequest = new ScanCodeStatusRequestBean();
        statusRequest.setOrderid(scanCodeRequest.getOrderid());
        statusRequest.setPaytypeid(String.valueOf(scanCodeRequest.getPaytypeid()));
        statusRequest.setStoreid(preChargeResponse.getMcId());
        chargePresenter.queryScanStatus(statusRequest);
    }

    @Override
    public void showPrompt(String prompt) {
        // Each terminal prompt closes the wait dialog before showing its message, so the two
        // dialogs never stay open together.
        dismissPayWait();
        activity.showDialog(prompt, null);
    }

    @Override
    public void onScanPayLoading() {
        dismissPayWait();
    }

    @Override
    public void onScanPayRetry() {
        showPayWait();
        chargePresenter.scanCode(scanCodeRequest);
    }

    @Override
    public void onScanPaid() {
        dismissPayWait();
        // A paid scan finishes the charge with state "0".
        realChargeRequest.setState("0");
        chargePresenter.realCharge(realChargeRequest);
    }


    @Override
    public void showToast(String msg) {
        dismissPayWait();
        activity.showDialog(msg, null);
    }

    @Override
    public void onScanCancelled() {
        dismissPayWait();
        // Shows a fixed message once the presenter reports the scan payment as cancelled.
        activity.showDialog("用户已撤销支付", null);
    }

    private void dismissPayWait() {
        // Closes the dialog only if it exists and is visible, so it can be called from any
        // callback even when no wait is in progress.
        if (payWaitDialog != null && payWaitDialog.isVisible()) {
            payWaitDialog.getDialog().dismiss();
        }
    }

    private void showPayWait() {
        // Built once. On timeout it shows a fixed toast and stops the presenter's scan polling,
        // and each call shows the same instance again under one tag.
        if (payWaitDialog == null) {
            payWaitDialog = new PayWaitDialog();
            payWaitDialog.setCallback(new PayWaitDialog.TimeoutCallback() {
                @Override
                public void onTimeout() {
                    ((ChargeActivity) getActivity()).showToastLong("支付超时");
                    chargePresenter.stopScanPolling();
                }
            });
        }
        payWaitDialog.show(getFragmentManager(), "PayWaitDialog");
    }

    public ViewGroup getDetailGroup() {
        return detailGroup;
    }
}
