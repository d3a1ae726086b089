/*
 * Runs the open-card form. It collects mobile, name, card number or card type, optional password,
 * ID number, introducer, birthday and gender into one SaleCardRequestBean, checks them on submit,
 * and passes the bean to SaleCardPresenter. The presenter answers through SaleListener callbacks:
 * onSaleCrmInfo supplies card types for the picker, and onSaleCard starts either a receipt print
 * or the option dialog that leads to charge, consume or back. ComeType "0" is a physical card
 * whose number is typed, read or scanned; "1" is a virtual card that needs a card type instead.
 * Masked copies of mobile and name go into a SalePrintBean for the receipt.
 */
package cn.com.pelribex.crm6.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.utils.DateUtils;
import cn.com.pelribex.crm6.utils.MaskUtils;
import cn.com.pelribex.crm6.utils.SessionManager;
import cn.com.pelribex.crm6.utils.Validator;
import cn.com.pelribex.crm6.view.PrintDialog;
import cn.com.pelribex.crm6.view.pubview.CardTypeAdapter;
import cn.com.pelribex.crm6.view.pubview.DialogHelper;
import cn.com.pelribex.crm6.view.pubview.SimpleDialog;
import cn.com.pelribex.crmbus.bean.request.SaleCardRequestBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.SaleCardResponseBean;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import cn.com.pelribex.crmbus.presenter2.SaleCardPresenter;
import cn.com.pelribex.crmbus.ui.listener.SaleListener;
import cn.com.pelribex.crmbus.http.PasswordHasher;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 开卡
 */
public class SaleActivity extends CrmBaseActivity implements View.OnClickListener, SaleListener {

    /**
     * Created in initData, where its first card type query runs at once, before any tap.
     */
    private SaleCardPresenter salePresenter;
    /**
     * Shared by every handler. The real/virtual switch, card read, scan, pickers and radio
     * listeners write into it, submitSale completes and sends it, and onSaleRetry resends it
     * unchanged.
     */
    private SaleCardRequestBean saleRequest;

    /**
     * Last card type result from onSaleCrmInfo; null until the first query answers.
     */
    private CrmInforResponseBean crmInfo;
    private CardTypeAdapter cardTypeAdapter;

    /**
     * Set when the user taps the card type row before types are loaded, so that onSaleCrmInfo
     * opens the picker once the answer arrives.
     */
    private boolean cardTypesPending;

    private TextView cardTypeText, birthdayText;
    private EditText mobileInput, nameInput, cardNoInput, passwordInput,
            passwordConfirmInput, idCardInput, introducerInput;

    private RadioButton maleRadio, femaleRadio, solarBirthdayRadio, lunarBirthdayRadio;

    private ImageView passwordSwitch;

    private PrintDialog cardSuccessDialog;
    private SimpleDialog resultOptionDialog;
    /**
     * Kept from onSaleCard so the option dialog and the charge and consume screens can use the new
     * card number.
     */
    private SaleCardResponseBean cardResponse;
    /**
     * Receipt data gathered in steps: operator in initData, masked mobile and name in submitSale,
     * date and card number in onSaleCard.
     */
    private SalePrintBean printBean;

    private com.flyco.dialog.d.a_2 cardTypeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale;
    }

    @Override
    protected void initViews() {
        cardTypeText = (TextView) findViewById(R.id.crm_sale_type);
        birthdayText = (TextView) findViewById(R.id.crm_sale_birthday);
        mobileInput = (EditText) findViewById(R.id.crm_sale_mobile);
        nameInput = (EditText) findViewById(R.id.crm_sale_name);
        cardNoInput = (EditText) findViewById(R.id.crm_sale_card);
        passwordInput = (EditText) findViewById(R.id.crm_sale_pwd_first);
        passwordConfirmInput = (EditText) findViewById(R.id.crm_sale_pwd_confirm);
        idCardInput = (EditText) findViewById(R.id.crm_sale_identity);
        introducerInput = (EditText) findViewById(R.id.crm_sale_recommend);

        maleRadio = (RadioButton) findViewById(R.id.crm_sale_gender_male);
        femaleRadio = (RadioButton) findViewById(R.id.crm_sale_gender_female);
        solarBirthdayRadio = (RadioButton) findViewById(R.id.crm_sale_birthday_gongli);
        lunarBirthdayRadio = (RadioButton) findViewById(R.id.crm_sale_birthday_nongli);

        passwordSwitch = (ImageView) findViewById(R.id.crm_sale_pwd_switch);

        // The read-card button is shown only on a device that reads cards.
        if (!BillState.canReadCard()) {
            findViewById(R.id.crm_sale_read_card).setVisibility(View.GONE);
        }
        // When BillState.isWangPos() is true, the four radio buttons get a 5-pixel left padding
        // and left, vertically centred text.
        if (BillState.isWangPos()) {
            femaleRadio.setPadding(5, 0, 0, 0);
            maleRadio.setPadding(5, 0, 0, 0);
            solarBirthdayRadio.setPadding(5, 0, 0, 0);
            lunarBirthdayRadio.setPadding(5, 0, 0, 0);

            maleRadio.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            femaleRadio.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            solarBirthdayRadio.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            lunarBirthdayRadio.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }

    @Override
    protected void initData() {
        initPrinter();

        saleRequest = new SaleCardRequestBean();
        // switchToRealCard below sets this comeType again, so the form opens in physical-card
        // mode.
        saleRequest.setComeType("0");
        printBean = new SalePrintBean();
        // The shop code is recorded as the operator on the receipt.
        printBean.setOperator(AuthSession.getInstance().getShopCode());

        salePresenter = new SaleCardPresenter(this);
        // The first card type query runs without the loading indicator.
        salePresenter.queryCardTypes(false);
        switchToRealCard();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.crm_sale_back).setOnClickListener(this);
        findViewById(R.id.crm_sale_submit).setOnClickListener(this);
        findViewById(R.id.crm_sale_type_group).setOnClickListener(this);
        findViewById(R.id.crm_sale_pwd_switch).setOnClickListener(this);
        findViewById(R.id.crm_sale_read_card).setOnClickListener(this);
        findViewById(R.id.crm_sale_real).setOnClickListener(this);
        findViewById(R.id.crm_sale_virtual).setOnClickListener(this);
        birthdayText.setOnClickListener(this);

        // 获得焦点时全选输入框内容
        passwordConfirmInput.setOnFocusChangeListener(focusSelectAllListener);
        passwordInput.setOnFocusChangeListener(focusSelectAllListener);
        cardNoInput.setOnFocusChangeListener(focusSelectAllListener);
        idCardInput.setOnFocusChangeListener(focusSelectAllListener);
        mobileInput.setOnFocusChangeListener(focusSelectAllListener);
        nameInput.setOnFocusChangeListener(focusSelectAllListener);
        introducerInput.setOnFocusChangeListener(focusSelectAllListener);
        solarBirthdayRadio.setOnCheckedChangeListener(genderBirthdayCheckListener);
        lunarBirthdayRadio.setOnCheckedChangeListener(genderBirthdayCheckListener);
        maleRadio.setOnCheckedChangeListener(genderBirthdayCheckListener);
        femaleRadio.setOnCheckedChangeListener(genderBirthdayCheckListener);
    }

    /**
     * Only EditText views are handled. Select-all is turned on while the field has focus and off
     * when it loses focus.
     */
    private View.OnFocusChangeListener focusSelectAllListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!(v instanceof EditText))
                return;
            EditText editText = (EditText) v;
            editText.setSelectAllOnFocus(hasFocus);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_sale_back:
                finish();
                break;
            case R.id.crm_sale_real:
                switchToRealCard();
                break;
            case R.id.crm_sale_virtual:
                switchToVirtualCard();
                break;
            case R.id.crm_sale_submit:
                submitSale();
                break;
            case R.id.crm_sale_type_group:
                chooseCardType();
                break;
            case R.id.crm_sale_read_card:
                MobclickAgent.onEvent(this, "mob_crm_sale_read");
                startReadCard();
                break;
            case R.id.crm_sale_pwd_switch:
                MobclickAgent.onEvent(this, "mob_crm_sale_password");
                togglePasswordFields();
                break;
            case R.id.crm_sale_birthday:
                showBirthdayPicker();
                break;
            default:
                break;
        }
    }

    /**
     * A card read or a scan fills both the input and the request. For a physical card, submitSale
     * later overwrites cardNo from the input, so an edit made after reading wins.
     */
    @Override
    protected void onCardRead(String cardNo) {
        cardNoInput.setText(cardNo);
        saleRequest.setCardNo(cardNo);
    }

    @Override
    protected void onScanSuccess(String result) {
        cardNoInput.setText(result);
        saleRequest.setCardNo(result);
    }

    private void chooseCardType() {
        // The picker opens directly only when at least one card type is loaded. Otherwise a query
        // with the indicator starts, and the flag makes onSaleCrmInfo open the picker later.
        if (crmInfo != null && crmInfo.getCardtype() != null && crmInfo.getCardtype().size() != 0)
            showCardTypeDialog();
        else {
            cardTypesPending = true;
            salePresenter.queryCardTypes(true);
        }
    }

    private void showCardTypeDialog() {
        // The dialog is built only once; later calls reuse it.
        if (cardTypeDialog == null) {
            if (crmInfo.getCardtype() != null && crmInfo.getCardtype().size() > 0) {
                cardTypeAdapter = new CardTypeAdapter(crmInfo.getCardtype());
                cardTypeDialog = new com.flyco.dialog.d.a_2(this, cardTypeAdapter);
                cardTypeDialog.b(.7f);
                cardTypeDialog.a(new com.flyco.dialog.b.a_2() {
                    @Override
                    public void a(AdapterView<?> parent, View view,
                            int position, long id) {
                        // A pick shows the kind name and stores the kind id at that position of
                        // crmInfo's list, then closes the dialog.
                        cardTypeText.setText(crmInfo.getCardtype()
                                .get(position).getKindName());
                        saleRequest.setCardKindID(crmInfo.getCardtype()
                                .get(position).getCardKindId());
                        cardTypeDialog.dismiss();
                    }
                });
                cardTypeDialog.a(false);
                cardTypeDialog.a(R.style.myDialogAnim);
            }
        }
        cardTypeDialog.show();
    }

    private void showBirthdayPicker() {
        // With no birthday chosen, the picker opens on 1990-01-01; the month is zero-based, hence
        // 1 - 1. A stored yyyy-MM-dd birthday is parsed back so the picker reopens on it, and a
        // parse failure keeps the default.
        int year = 1990;
        int monthOfYear = 1 - 1;
        int dayOfMonth = 1;
        if (!TextUtils.isEmpty(saleRequest.getBirthday())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = simpleDateFormat.parse(saleRequest.getBirthday());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                monthOfYear = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view,
                            int year, int monthOfYear, int dayOfMonth) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(year).append("-");
                        // monthOfYear is zero-based, so values below 9 (January to September) get
                        // a leading zero. Year 1990, month 8, day 5 gives "1990-09-05", and month
                        // 9 gives "10". Days below 10 are padded the same way.
                        if (monthOfYear < 9)
                            sb.append(0).append(monthOfYear + 1);
                        else
                            sb.append(monthOfYear + 1);
                        sb.append("-");
                        if (dayOfMonth < 10)
                            sb.append(0).append(dayOfMonth);
                        else
                            sb.append(dayOfMonth);
                        String timeString = sb.toString();
                        // The label takes the normal content colour, and the same string goes into
                        // the request.
                        birthdayText.setTextColor(getResources()
                                .getColor(R.color.text_content_normal));
                        birthdayText.setText(timeString);
                        saleRequest.setBirthday(timeString);
                    }
                }, year, monthOfYear, dayOfMonth)
                .show();
    }

    /**
     * Physical card: the card type row is hidden and the card number row shown, and the indicators
     * and selected tabs follow. switchToVirtualCard below is the mirror image with comeType "1".
     */
    private void switchToRealCard() {
        saleRequest.setComeType("0");
        findViewById(R.id.crm_sale_type_group).setVisibility(View.GONE);
        findViewById(R.id.crm_sale_card_group).setVisibility(View.VISIBLE);
        findViewById(R.id.crm_sale_real_indicator).setVisibility(View.VISIBLE);
        findViewById(R.id.crm_sale_virtual_indicator).setVisibility(View.GONE);
        findViewById(R.id.crm_sale_real_text).setSelected(true);
        findViewById(R.id.crm_sale_virtual_text).setSelected(false);
    }

    private void switchToVirtualCard() {
        saleRequest.setComeType("1");
        findViewById(R.id.crm_sale_type_group).setVisibility(View.VISIBLE);
        findViewById(R.id.crm_sale_card_group).setVisibility(View.GONE);
        findViewById(R.id.crm_sale_real_indicator).setVisibility(View.GONE);
        findViewById(R.id.crm_sale_virtual_indicator).setVisibility(View.VISIBLE);
        findViewById(R.id.crm_sale_real_text).setSelected(false);
        findViewById(R.id.crm_sale_virtual_text).setSelected(true);
    }

    // 切换密码及确认密码的显示
    private void togglePasswordFields() {
        // submitSale reads the switch's selected state to decide whether a password is checked and
        // sent.
        if (passwordSwitch.isSelected()) {
            passwordSwitch.setSelected(false);
            findViewById(R.id.crm_sale_pwd_group).setVisibility(View.GONE);
        } else {
            passwordSwitch.setSelected(true);
            findViewById(R.id.crm_sale_pwd_group).setVisibility(View.VISIBLE);
        }
    }

    // 提交开卡请求
    private void submitSale() {
        // Checks run in form order and stop at the first failure, each showing its own message.
        // Only fields that passed are written into the request and print bean.
        String mobileValue = mobileInput.getText().toString();
        String result = Validator.checkMobile(this, mobileValue);
        if (result != null) {// 手机号码不符合规则
            showDialog(result, null);
            return;
        }
        saleRequest.setMobile(mobileValue);
        // Only masked forms go onto the receipt; the request keeps the full mobile and name.
        printBean.setMobile(MaskUtils.maskMiddle(mobileValue));

        String nameValue = nameInput.getText().toString();
        if (TextUtils.isEmpty(nameValue)) {
            nameInput.setError(getString(R.string.crm_error_null_name));
            return;
        }
        saleRequest.setName(nameValue);
        printBean.setOwner(MaskUtils.maskAll(nameValue));

        // The required field depends on comeType. "0" needs a valid card number from the input;
        // "1" needs a card kind chosen in the picker.
        if ("0".equals(saleRequest.getComeType())) {
            String cardValue = cardNoInput.getText().toString();
            result = Validator.checkCardNo(this, cardValue);
            if (result != null) {
                showDialog(result, null);
                return;
            }
            saleRequest.setCardNo(cardValue);
        }
        if ("1".equals(saleRequest.getComeType())) {
            if (TextUtils.isEmpty(saleRequest.getCardKindID())) {
                Toast.makeText(this, R.string.crm_error_null_cardtype,
                        Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (passwordSwitch.isSelected()) {
            String pwdValue = passwordInput.getText().toString();
            // Both entries must be at least 6 characters and equal; on a mismatch both fields show
            // the error. Only the value from PasswordHasher.hash goes into the request.
            if (pwdValue.length() < 6) {
                passwordInput.setError(getString(R.string.crm_pwd_hint_6));
                return;
            }
            String confirmPwd = passwordConfirmInput.getText().toString();
            if (confirmPwd.length() < 6) {
                passwordConfirmInput.setError(getString(R.string.crm_pwd_hint_6));
                return;
            }
            if (!pwdValue.equals(confirmPwd)) {
                passwordInput
                        .setError(getString(R.string.crm_error_pwd_not_match));
                passwordConfirmInput
                        .setError(getString(R.string.crm_error_pwd_not_match));
                return;
            }
            saleRequest.setPwd(PasswordHasher.hash(pwdValue));
        }
        // The ID number is lower-cased only for Validator.checkIdNumber, and the request keeps it
        // as typed. An empty value is stored too, replacing any earlier one.
        String idValue = idCardInput.getText().toString();
        if (!TextUtils.isEmpty(idValue)) {
            result = Validator.checkIdNumber(idValue.toLowerCase());
            if (result != null) {
                showDialog(result, null);
                return;
            }
            saleRequest.setIDCard(idValue);
        } else {
            saleRequest.setIDCard(idValue);
        }
        String recommendValue = introducerInput.getText().toString();
        saleRequest.setIntroducer(recommendValue);

        // 编辑不必要字段填写情况统计
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(saleRequest.getIDCard())) {
            map.put("输入身份证号码", "否");
        } else {
            map.put("输入身份证号码", "是");
        }
        if (TextUtils.isEmpty(saleRequest.getIntroducer())) {
            map.put("输入推荐人", "否");
        } else {
            map.put("输入推荐人", "是");
        }
        if (TextUtils.isEmpty(saleRequest.getBirthday())) {
            map.put("选择生日", "否");
        } else {
            map.put("选择生日", "是");
        }
        if (TextUtils.isEmpty(saleRequest.getSex())) {
            map.put("选择性别", "否");
        } else {
            map.put("选择性别", "是");
        }
        MobclickAgent.onEvent(this, "mob_crm_sale_unnecessary", map);

        // A separate event is sent when the request holds a card number. In virtual mode that
        // number can come from an earlier read or scan.
        if (!TextUtils.isEmpty(saleRequest.getCardNo())) {
            MobclickAgent.onEvent(this, "mob_crm_sale_input_cardno");
        }

        salePresenter.saleCard(saleRequest);
    }

    @Override
    public void onSaleCrmInfo(CrmInforResponseBean result) {
        crmInfo = result;
        if (cardTypesPending) {  // 卡种加载完成后自动弹出选择框
            // The flag is cleared after the dialog is shown, so a later result opens no picker
            // unless another tap sets it again.
            showCardTypeDialog();
            cardTypesPending = false;
        }
    }

    @Override
    public void showError(String message) {
        showToastLong(message);
    }

    @Override
    public void onCardTypesRetry() {
        // A retry runs the query with the loading indicator. If a tap set cardTypesPending, the
        // picker still opens when the retry answers.
        salePresenter.queryCardTypes(true);
    }

    private CompoundButton.OnCheckedChangeListener genderBirthdayCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a newly checked button writes its value; unchecking writes nothing. Sex and
            // birthday type stay unset until one button of each pair is checked, and an unset sex
            // is counted as not chosen in submitSale's statistics.
            if (buttonView == solarBirthdayRadio) {
                if (isChecked) {
                    saleRequest.setBirthdaytype("GREGORIAN");
                }
            } else if (buttonView == lunarBirthdayRadio) {
                if (isChecked) {
                    saleRequest.setBirthdaytype("LUNAR");
                }
            } else if (buttonView == maleRadio) {
                if (isChecked) {
                    saleRequest.setSex("MALE");
                }
            } else if (buttonView == femaleRadio) {
                if (isChecked) {
                    saleRequest.setSex("FEMALE");
                }
            }
        }
    };

    @Override
    public void onSaleCard(SaleCardResponseBean result) {
        cardResponse = result;
        printBean.setDate(DateUtils.getCurrentDate());
        printBean.setCardNo(result.getCardno());
        // The receipt step runs only when BillState.isKnownState() is true and sale printing is
        // enabled in AppSettings; otherwise the option dialog opens at once.
        if (BillState.isKnownState() && AppSettings.isPrintEnableSale()){
            showCardSuccessDialog();
        } else {
            showResultOptions();
        }
    }

    private void showCardSuccessDialog() {
        // The print dialog is built once. Its copies come from AppSettings.getPrintSaleNumber(),
        // and cancel, error and skip all end in the option dialog.
        if (cardSuccessDialog == null)
            cardSuccessDialog = new PrintDialog(this) {
                @Override
                protected int getCopies() {
                    return AppSettings.getPrintSaleNumber();
                }

                @Override
                protected void onPrint() {
                    printController.printSale(printBean, cardSuccessDialog);
                }

                @Override
                protected void onCancel() {
                    showResultOptions();
                }

                @Override
                protected void onError() {
                    showResultOptions();
                }

                @Override
                protected void onSkip() {
                    showResultOptions();
                }
            };
        // Printing starts at once through printController, with the dialog as its callback target,
        // on the first call and every later one.
        printController.printSale(printBean, cardSuccessDialog);
    }

    private void showResultOptions() {
        // The option list shrinks when consume is disabled, so the indices shift. Enabled gives
        // [charge, consume, return] with return at 2. Disabled gives [charge, return] with return
        // at 1, and goOn is -1 so no index maps to consume.
        resultOptionDialog = DialogHelper.showOptions(SaleActivity.this,
                getString(R.string.crm_sale_card_success) + "("
                        + cardResponse.getCardno() + ")。"
                        + getString(R.string.crm_option_select),
                (SessionManager.getInstance().isConsumeDisabled()
                        ? new String[] {
                        getString(R.string.crm_option_to_charge),
                        getString(R.string.crm_option_return) }
                        : new String[] {
                        getString(R.string.crm_option_to_charge),
                        getString(R.string.crm_option_to_consume),
                        getString(R.string.crm_option_return) }),
                new SimpleDialog.OptionListener() {

                    @Override
                    public void onOptionSelected(int which) {
                        boolean consumeDisabled = SessionManager.getInstance()
                                .isConsumeDisabled();
                        int goOn = consumeDisabled ? -1 : 1;
                        int goBack = consumeDisabled ? 1 : 2;
                        if (which == 0) {
                            gotoCharge();
                        } else if (which == goOn) {
                            gotoConsume();
                        } else if (which == goBack) {
                            resultOptionDialog.dismiss();
                            finishDelayed();
                        }
                    }

                });
    }

    private void gotoConsume() {
        // Consume opens only with consume rights in AuthSession. It passes the new card number
        // under consume_cardno, closes the options and finishes this screen after a delay. Without
        // rights a dialog is shown and the options stay open.
        if (AuthSession.getInstance().isConsumeEnabled()) {
            Intent intent = new Intent().setClass(SaleActivity.this,
                    ConsumeActivity.class);
            intent.putExtra("consume_cardno",
                    cardResponse.getCardno());
            startActivity(intent);
            resultOptionDialog.dismiss();
            finishDelayed();
        } else {
            showDialog(getString(R.string.crm_auth_no), null);
        }
    }

    private void gotoCharge() {
        // Same pattern for recharge, checked with isRechargeEnabled() and passed under
        // charge_cardno.
        if (AuthSession.getInstance().isRechargeEnabled()) {
            Intent intent = new Intent().setClass(SaleActivity.this,
                    ChargeActivity.class);
            intent.putExtra("charge_cardno",
                    cardResponse.getCardno());
            startActivity(intent);
            resultOptionDialog.dismiss();
            finishDelayed();
        } else {
            showDialog(getString(R.string.crm_auth_no), null);
        }
    }

    @Override
    public void showSaleResult(String title, String message) {
        // Only the message is displayed; the title is not used.
        showDialog(message, null);
    }

    @Override
    public void onSaleRetry() {
        // Resends the same bean, so any password in it is the hash set by the earlier submit.
        salePresenter.saleCard(saleRequest);
    }

}
