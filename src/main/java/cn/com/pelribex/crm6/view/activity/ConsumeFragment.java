/*
 * Runs a checkout screen for a member card. In fast mode it takes only an amount and then reads a
 * card; in full mode it combines the card's points, coupons and stored balance into one payment
 * request. Card data comes in through updateCardInfo from the host activity. Edits to the amount,
 * points and balance fields go to ConsumePresenter, which reports back through the ConsumeView
 * callbacks so the labels refresh. Submitting fills the shared requestBean and printBean, starts
 * the ConsumeSession and then either starts a card read or sends the request; results lead to a
 * print or success dialog, and finishConsume ends the session and resets the form.
 */
package cn.com.pelribex.crm6.view.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.flow.ConsumePresenter;
import cn.com.pelribex.crm6.flow.ConsumeSession;
import cn.com.pelribex.crm6.flow.ConsumeView;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.utils.ClickThrottle;
import cn.com.pelribex.crm6.utils.DateUtils;
import cn.com.pelribex.crm6.utils.MoneyFormat;
import cn.com.pelribex.crm6.utils.NumericInputHelper;
import cn.com.pelribex.crm6.utils.Validator;
import cn.com.pelribex.crm6.view.PrintDialog;
import cn.com.pelribex.crm6.view.pubview.ConsumeWarningDialog;
import cn.com.pelribex.crm6.view.pubview.CountdownDialog;
import cn.com.pelribex.crm6.view.pubview.CouponAdapter;
import cn.com.pelribex.crm6.view.pubview.DialogHelper;
import cn.com.pelribex.crm6.view.pubview.SimpleDialog;
import cn.com.pelribex.crmbus.bean.data.CardDetailBean;
import cn.com.pelribex.crmbus.bean.data.CouponBean;
import cn.com.pelribex.crmbus.bean.request.ConsumeRequestBean;
import cn.com.pelribex.crmbus.bean.response.ConsumeResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.crmbus.http.PasswordHasher;
import cn.com.pelribex.crmbus.presenter.AuthSession;

import com.dalvalio.lib.keyboard.api.InputConfig;
import com.dalvalio.lib.keyboard.provider.JKeyboardView;
import com.tencent.stat.StatService;

import java.util.List;

public class ConsumeFragment extends CrmBaseFragment implements View.OnClickListener, ConsumeView {

    /**
     * Set only when the host context implements Refreshable. It is used to reset the host after an
     * error dialog and after a full-mode consume finishes.
     */
    private Refreshable listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Refreshable) {
            listener = (Refreshable) context;
        }
    }

    private ViewGroup chargeDetailGroup;
    private ViewGroup benefitGroup;
    private ViewGroup scoreGroup;
    private ViewGroup couponGroup;
    private EditText totalEdit,scoreEdit,leftEdit;
    private ViewGroup scoreEditGroup;
    private CheckBox useScoreCheck;
    private ViewGroup leftEditGroup;
    private TextView enableMoneyText;
    private CheckBox useLeftCheck;
    private TextView scoreResultText;
    private TextView ticketText;
    private ListView ticketList;
    private TextView submitText;
    private TextView realText;
    private JKeyboardView keyboardView;

    private CouponAdapter couponAdapter;
    private ConsumePresenter presenter;
    /**
     * Built up across submitConsume, confirmConsume and onCardRead. resetConsume replaces it with
     * a new instance, so any field set before a reset is lost.
     */
    private ConsumeRequestBean requestBean;
    /**
     * Filled in stages: identity fields in initViews, amounts at submit, the serial number when it
     * loads, and the date and balances when the result arrives. It is never recreated, so each
     * field keeps its last value until it is overwritten.
     */
    private ConsumePrintBean printBean;
    private PrintDialog printDialog;
    private SimpleDialog pwdDialog;
    /**
     * Assigned in onResume by casting the host activity. Every card-detail and print-helper call
     * therefore needs the host to implement CardInfoProvider and onResume to have run first.
     */
    private CardInfoProvider mainActivity;



    /**
     * true = 快速消费；false = 完整消费
     */
    private boolean fastMode = false;

    /**
     * 设置消费模式。
     */
    public void setFastMode(boolean fastMode) {
        // initViews reads this flag to choose the layout and the listeners and to label printBean.
        // It must be set before the view is created; changing it later only affects the runtime
        // branches.
        this.fastMode = fastMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consume;
    }
    
    @Override
    protected void initViews(View rootView) {

        // Creates the session object that submitConsume, onCardRead and the finish paths later
        // reach through getInstance.
        ConsumeSession.create();
        
        realText = (TextView) rootView.findViewById(R.id.crm_consume_real);
        submitText = (TextView) rootView.findViewById(R.id.crm_consume_submit);
        submitText.setOnClickListener(this);
        benefitGroup = (ViewGroup) rootView.findViewById(R.id.crm_consume_group_benefit);
        totalEdit = (EditText) rootView.findViewById(R.id.crm_consume_total);
        NumericInputHelper.setDecimalInput(totalEdit);
        presenter = new ConsumePresenter(this);



        requestBean = new ConsumeRequestBean();
        printBean = new ConsumePrintBean();
        printBean.setOperator(AuthSession.getInstance().getShopCode());
        printBean.setTerminalNo(ApiConfig.getDeviceSn());
        printBean.setMcName(ApiConfig.getHeziPermission());
        // The receipt's consume type comes from the mode at view creation. Fast mode gives the
        // crm_consume_fast string, otherwise crm_consume_full is used.
        printBean.setFastConsume(fastMode);
        printBean.setConsumeType(fastMode ? getString(R.string.crm_consume_fast) : getString(R.string.crm_consume_full));


        keyboardView= (JKeyboardView) rootView.findViewById(R.id.kbd_view);


        chargeDetailGroup = (ViewGroup) rootView.findViewById(R.id.crm_charge_detail_group);
        enableMoneyText=(TextView)rootView.findViewById(R.id.tv_enable_money);

        scoreEdit=(EditText)rootView.findViewById(R.id.crm_consume_score_edit);


        scoreResultText=(TextView)rootView.findViewById(R.id.crm_consume_score_result);
    
        useScoreCheck= (CheckBox)  rootView.findViewById(R.id.crm_consume_use_score);
        ticketList= (ListView) rootView.findViewById(R.id.crm_consume_ticket_list);
        ticketText= (TextView) rootView.findViewById(R.id.crm_consume_ticket);

        scoreEditGroup= (ViewGroup) rootView.findViewById(R.id.crm_consume_score_edit_group);

        scoreGroup= (ViewGroup) rootView.findViewById(R.id.crm_consume_group_score);
        couponGroup=(ViewGroup)rootView.findViewById(R.id.crm_consume_group_coupon);
        useLeftCheck= (CheckBox)  rootView.findViewById(R.id.crm_consume_use_left);


        leftEditGroup=(ViewGroup)rootView.findViewById(R.id.crm_consume_left_edit_group);
        leftEdit=(EditText)rootView.findViewById(R.id.crm_consume_left_edit);

        // Fast mode hides every discount and balance area and drives the total field from the
        // on-screen keyboard. Full mode keeps those areas, and updateCardInfo decides which of
        // them to show.
        if (fastMode) {
            // 快速消费：隐藏优惠区、使用余额区、优惠券列表、充值详情状态栏
            benefitGroup.setVisibility(View.GONE);
            rootView.findViewById(R.id.crm_consume_group_left).setVisibility(View.GONE);
            rootView.findViewById(R.id.crm_consume_ticket_list).setVisibility(View.GONE);
            rootView.findViewById(R.id.crm_charge_detail_group).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_enable_money).setVisibility(View.GONE);

            // 快速消费：金额输入监听
            totalEdit.addTextChangedListener(totalTextWatcher);
            initKeyboard();
        } else {
            // 完整消费：恢复上次记忆的使用余额开关状态
            useLeftCheck.setChecked(CrmPrefs.isUseLeftMoney());
            enableMoneyText.setVisibility(useLeftCheck.isChecked() ? View.VISIBLE : View.GONE);
            leftEditGroup.setVisibility(useLeftCheck.isChecked() ? View.VISIBLE : View.GONE);
        }

        // Listeners are attached only after the initial widget state is set, so that setup does
        // not start any calculation.
        bindListeners();
        realText.setText("¥ 0.00");
    }




    private void initKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
        // Keyboard index 1, input type 1 and max length 10 go to the keyboard library unchanged.
        // Max length 10 caps how many characters this keyboard types into the total field.
        keyboardView.bindInput(totalEdit, new InputConfig() {
            @Override public int getKeyboardIndex() { return 1; }
            @Override public int getInputType() { return 1; }
            @Override public int getMaxLength() { return 10; }
            @Override public boolean isEditable() { return true; }
        });
        keyboardView.focusInput(totalEdit);
    }
    @Override
    public void onResume() {
        // Fetched again on every resume, before the superclass call.
        mainActivity= (CardInfoProvider) getActivity();
        super.onResume();
    }



    /**
     * 注册监听器.
     */
    private void bindListeners() {
        // Each call adds the text watchers again, because addTextChangedListener keeps duplicates.
        // It should therefore only follow initial setup or unbindListeners.
        useScoreCheck.setOnCheckedChangeListener(scoreCheckListener);
        useLeftCheck.setOnCheckedChangeListener(leftCheckListener);
        totalEdit.addTextChangedListener(totalTextWatcher);
        scoreEdit.addTextChangedListener(scoreTextWatcher);
        leftEdit.addTextChangedListener(leftTextWatcher);
    }

    /**
     * 取消/注销监听器，防止重置时状态刷新引发连锁反应.
     */
    private void unbindListeners() {
        // Clearing the check listeners first means the setChecked(false) in resetConsume neither
        // calls presenter.applyScoreAmount nor changes the saved balance preference.
        useScoreCheck.setOnCheckedChangeListener(null);
        useLeftCheck.setOnCheckedChangeListener(null);
        totalEdit.removeTextChangedListener(totalTextWatcher);
        scoreEdit.removeTextChangedListener(scoreTextWatcher);
        leftEdit.removeTextChangedListener(leftTextWatcher);
    }


    /**
     * 更新卡信息.
     */
    public void updateCardInfo() {
        boolean hasPoints = false;
        boolean hasCoupons = false;
        boolean hasScorePrice = false;
        // Clearing the total goes through totalTextWatcher with empty text, which only restores
        // the hint (and the zero real amount in fast mode).
        totalEdit.setText("");
        printBean.setCardNo(mainActivity.getCardDetail().getCardNo());
        enableMoneyText.setText("本次最多可用余额：¥ " + mainActivity.getCardDetail().getEnableBalanceMoney());

        // A previous card's state exists only when the presenter already holds a card detail. In
        // that case the form is reset first, which also drops couponAdapter so a new one is built
        // below.
        if(presenter.getCardDetail()!=null){
            resetConsume();
        }
        if (!fastMode) benefitGroup.setVisibility(View.VISIBLE);
        requestBean.setCardNo(mainActivity.getCardDetail().getCardNo());
        presenter.setCardDetail(mainActivity.getCardDetail());

        // 是否存在可用积分
        try {
            // A score that is not numeric is caught and leaves hasPoints false. For example, "0"
            // gives false, "120" gives true and "abc" stays false.
            hasPoints = Integer.parseInt(mainActivity.getCardDetail().getCardScore()) != 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 可用优惠券
        try {
            hasCoupons = Integer.parseInt(mainActivity.getCardDetail().getTicketNums()) != 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 是否允许积分抵现
        hasScorePrice = "1".equals(mainActivity.getCardDetail().getScoreMoneyFlg());

        // 是否显示积分区
        hasPoints = hasPoints && hasScorePrice;
        // At this point hasPoints also requires ScoreMoneyFlg to equal "1". For example, a score
        // of "50" with flag "0" hides the points area, and it also no longer counts toward showing
        // the benefit group.
        if (hasPoints) {
            scoreGroup.setVisibility(View.VISIBLE);
        } else {
            scoreGroup.setVisibility(View.GONE);
        }

        // 显示或隐藏优惠券区域
        if (hasCoupons) {
            couponGroup.setVisibility(View.VISIBLE);
            ticketList.setVisibility(View.VISIBLE);
        } else {
            couponGroup.setVisibility(View.GONE);
            ticketList.setVisibility(View.GONE);
        }

        // 积分和优惠券都没有时隐藏优惠区域
        if (hasCoupons || hasPoints) {
            benefitGroup.setVisibility(View.VISIBLE);
        } else {
            benefitGroup.setVisibility(View.GONE);
        }

        // 有优惠券时显示优惠券列表
        if (hasCoupons) {
            List<CouponBean> tickets = presenter.getCouponList();
            // The adapter is built once per card, since reset sets it to null. When it already
            // exists, only its coupon data is swapped and the list is refreshed.
            if (couponAdapter == null) {
                couponAdapter = new CouponAdapter(activity, tickets, new CouponAdapter.CouponActionListener() {
                    @Override
                    public void onSummaryChanged(int selectedCount, int totalItems) {
                        // The presenter receives the second callback argument, totalItems, as the
                        // discount.
                        presenter.setDiscount(totalItems);
                    }

                    @Override
                    public void onMaxReached() {
                        String msg = String.format(
                                activity.getString(R.string.crm_consume_coupon_over_max),
                                presenter.getMaxTicketCount());
                        DialogHelper.showConfirm(activity, msg, null);
                    }

                    @Override
                    public boolean onSelectBlocked() {
                        // Returning true tells the adapter to refuse the new selection. This
                        // happens once the presenter reports the amount as fully covered.
                        if (presenter.isFullyCovered()) {
                            DialogHelper.showConfirm(activity,
                                    activity.getString(R.string.crm_consume_coupon_enough),
                                    null);
                            return true;
                        }
                        return false;
                    }
                });
                // The max count is set only when the adapter is created, so the else branch keeps
                // the limit from that time.
                couponAdapter.setMaxCount(presenter.getMaxTicketCount());
                ticketList.setAdapter(couponAdapter);
            } else {
                couponAdapter.setCoupons(tickets);
                couponAdapter.notifyDataSetChanged();
            }
            ticketList.setVisibility(View.VISIBLE);
        }
    }
    
    private void resetConsume() {
        requestBean = new ConsumeRequestBean();

        // Presenter amounts are cleared before the widgets. The widgets are then reset with
        // listeners detached, so clearing them does not push stale values back into the presenter.
        presenter.resetAmounts();
        unbindListeners();
        useScoreCheck.setChecked(false);
        scoreEditGroup.setVisibility(View.GONE);
        scoreResultText.setText("");
        ticketText.setText("");
        totalEdit.setText("");
        leftEdit.setText("");
        realText.setText("¥ 0.00");
        // Setting the adapter to null forces updateCardInfo to build a new one. The list view
        // keeps showing the old adapter until then, but stays hidden.
        couponAdapter = null;
        benefitGroup.setVisibility(View.GONE);
        ticketList.setVisibility(View.GONE);
        bindListeners();
    }

    @Override
    public void onClick(View target) {
        switch (target.getId()) {
            case R.id.crm_consume_submit:
                // When ClickThrottle reports a rapid click for the 1000 ms window, the press is
                // ignored, so one tap cannot start two submissions.
                if (!ClickThrottle.isRapidClick(1000L)) {
                    submitConsume();
                }
                break;

            default:
                break;
        }
    }

    // ── 消费金额输入监听 ─────────────
    private TextWatcher totalTextWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field restores the hint. In full mode it does not tell the presenter
            // anything, so the presenter keeps its last total.
            if (s.length() == 0) {
                totalEdit.setHint(activity.getString(R.string.crm_consume_input_hint));
                if (fastMode) {
                    realText.setText("¥ 0.00");
                }
            } else {
                totalEdit.setHint("");
                // In full mode the amount only reaches the presenter once a card is loaded. The
                // adapter's applyAmountLimit then checks the coupon selection against the new
                // amount.
                float money = Float.parseFloat(s.toString());
                if (fastMode) {
                    // 快速消费：仅显示实付金额
                    realText.setText("¥ " + MoneyFormat.format2(money));
                } else if (presenter.getCardDetail() != null) {
                    // 完整消费：联动优惠券/余额刷新
                    presenter.setTotal(money);
                    if (couponAdapter != null) {
                        couponAdapter.applyAmountLimit(money);
                    }
                }
            }
        }
        @Override public void afterTextChanged(Editable s) {}
    };

    private void submitConsume() {
        // Full mode needs a loaded card before submitting. Fast mode can submit without one
        // because the card is read afterwards.
        if (!fastMode && presenter.getCardDetail() == null) {
            activity.showDialog(getString(R.string.crm_card_null), null);
        } else {
            String totalMoneys = totalEdit.getText().toString();
            // Validator returns null for a valid amount and an error message otherwise. The
            // message is shown and nothing is sent.
            String errorMsg = Validator.checkMoney(getActivity(), totalMoneys);
            if (errorMsg != null) {
                activity.showDialog(errorMsg, null);
            } else {
                // 设置消费总额
                requestBean.setTrueMoney(totalMoneys);
                // The entered amount text goes unchanged into both the request's TrueMoney and the
                // receipt's consume field.
                printBean.setConsume(totalMoneys);
                //[计数] 统计本次消费是否使用积分
                if (useScoreCheck.isChecked()) {
                    // Statistics events are recorded at submit time, based on the switch states,
                    // before the request is built.
                    StatService.trackCustomEvent(getActivity(), "consume_use_score", "");
                }
                //[计数] 统计余额使用
                if (useLeftCheck.isChecked()) {
                    StatService.trackCustomEvent(getActivity(), "consume_use_left", "");
                }
                // 开始消费会话
                ConsumeSession.getInstance().start();
                // 开始消费
                confirmConsume();
            }
        }
    }

    /**
     * 消费确认.
     */
    private void confirmConsume() {
        // Fast mode pays the whole amount as both CanscoreMoney and Money, with "0" points money
        // and no tickets. It then starts a card read, and onCardRead sends the request.
        if (fastMode) {
            // 快速消费：直接用实付金额构建请求（无优惠流程）
            requestBean.setCanscoreMoney(requestBean.getTrueMoney());
            requestBean.setMoneyforscore("0");
            requestBean.setTicketNoLst("");
            requestBean.setMoney(requestBean.getTrueMoney());
            activity.startReadCard();
            return;
        }
        // 完整消费：设置优惠券列表
        if (couponAdapter == null) {
            // With no adapter, meaning the card has no coupons, the ticket list is sent as an
            // empty string.
            requestBean.setTicketNoLst("");
        } else {
            requestBean.setTicketNoLst(couponAdapter.getSelectedTicketNos());
        }

        // 有积分抵扣时设置可用扣款（CanscoreMoney）
        if(!TextUtils.isEmpty(presenter.getScoreText())) {
            // These fields are only set when points are in use. Otherwise CanscoreMoney and
            // Moneyforscore keep whatever values the fresh request bean holds.
            requestBean.setCanscoreMoney(presenter.getPayableText());
            requestBean.setMoneyforscore(presenter.getScoreText());
        }

        // 设置使用余额
        if (useLeftCheck.isChecked()) {
            // An empty balance field or text that cannot be parsed stops the submit with a
            // message, before Money is set.
            String leftMoneyStr = leftEdit.getText().toString();
            if (TextUtils.isEmpty(leftMoneyStr)) {
                activity.showDialog("请输入使用余额金额",null);
                return;
            }

            float leftMoney = 0.0f;

            try {
                leftMoney = Float.parseFloat(leftMoneyStr);
            } catch (Exception e) {
                activity.showDialog("请输入正确的使用余额金额",null);
                return;
            }
            // The upper limit comes from the presenter's remain text. For example, with remain
            // "30.00", entering 35 shows the limit message and stops, while entering 20 sets Money
            // to "20.00".
            float maxLeftMoney = Float.parseFloat(presenter.getRemainText());
            if (leftMoney > maxLeftMoney) {
                activity.showDialog("使用余额不能大于"+presenter.getRemainText()+"，请重新输入",null);
                return;
            }

            requestBean.setMoney(MoneyFormat.format2(leftMoney));
        } else {
            // With the balance switch off, Money is "0". The coverage check below then runs with
            // zero balance.
            requestBean.setMoney("0");
        }

        // The receipt takes the request's Money together with the presenter's current score and
        // discount texts.
        printBean.setRemainCost(requestBean.getMoney());
        printBean.setScoreCost(presenter.getScoreText());
        printBean.setCouponCost(presenter.getDiscountText());

        // 余额覆盖检查
        float leftAmount = Float.parseFloat(requestBean.getMoney());
        // When the presenter reports that points, coupons and this balance cover the amount, the
        // request is sent at once. Otherwise the warning dialog shows the balance figures, and
        // confirming it sends the request.
        if (presenter.canCoverAmount(leftAmount)) {
            // 余额充足，直接提交消费
            sendConsumeRequest();
        } else {
            // 余额不足，显示警告确认框
            new ConsumeWarningDialog(activity, new ConsumeWarningDialog.ConsumeWarningCallback() {
                @Override
                public void onConfirm() {
                    // Before sending, confirming replaces CanscoreMoney with the presenter's
                    // payable text.
                    requestBean.setCanscoreMoney(presenter.getPayableText());
                    sendConsumeRequest();
                }

                @Override
                public void onCancel() {
                    // 用户取消，不执行任何操作
                }
            }).bind(requestBean.getMoney(), presenter.getRemainText(), printBean).show();
        }
    }

    /**
     * 设置默认密码并提交消费请求.
     */
    private void sendConsumeRequest() {
        // 使用默认密码认证
        requestBean.setCardPwd(PasswordHasher.hash("111111"));
        // Each automatic send first sets the hash of a fixed default password. A reply whose error
        // mentions the password then leads to showPasswordDialog through onConsumeError.
        presenter.submitConsume(requestBean);
    }

    /**
     * 显示密码认证框.
     */
    private void showPasswordDialog() {
        // An empty entry falls back to the default password hash. Both branches resend through
        // presenter.consume, not submitConsume. Only cancelling ends the session; confirming
        // leaves it open for the next result.
        pwdDialog = DialogHelper.showInput(activity,
                getString(R.string.crm_consume_hint_pwd),
                new SimpleDialog.InputCallback() {
                    @Override
                    public void onConfirm(String pwdIn) {
                        if (TextUtils.isEmpty(pwdIn)) {
                            // 空密码 → 使用默认值重新提交
                            requestBean.setCardPwd(PasswordHasher.hash("111111"));
                            presenter.consume(requestBean);
                        } else {
                            // 非空密码 → 密码认证
                            requestBean.setCardPwd(PasswordHasher.hash(pwdIn));
                            presenter.consume(requestBean);
                        }
                    }

                    @Override public void onCancel() {
                        // 用户取消，结束消费会话
                        ConsumeSession.getInstance().finish();
                    }

                    @Override public void onNeutral() {
                    }
                }, null);
    }

    @Override
    public void onSerialNoLoaded(String serialNo) {
        // The serial number is kept only for the receipt and is not put on the request.
        printBean.setSerialNo(serialNo);
    }

    @Override
    public void onSerialNoError(String msg) {
        // 注意: ConsumeSession 在此方法内保持锁定。
        // 用户点击 OK 后释放锁。
        activity.showDialog(msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session stays open while this error dialog is shown. OK then closes the
                // dialog, finishes the session and resets the host, in that order.
                activity.dismissDialog();
                ConsumeSession.getInstance().finish();
                listener.initState();
            }
        });
    }

    @Override
    public void onConsumeResult(ConsumeResponseBean result) {
        // The receipt date is the time the result arrives. The remaining score is recorded only in
        // full mode.
        printBean.setDate(DateUtils.getCurrentTime());
        printBean.setLeftMoney(result.getLeftMoney());
        if (!fastMode) {
            printBean.setLeftScore(result.getLeftScore());
        }

        // A print dialog is offered only when the bill state is known and consume printing is
        // enabled; otherwise the countdown success message follows directly.
        if (BillState.isKnownState() && AppSettings.isPrintEnableConsume()) {
            showSuccessDialog();
        } else {
            showSuccessMessage();
        }
    }

    private void showSuccessDialog() {
        // The dialog is built once and reused. Its callbacks read the printBean field when they
        // run, so later consumes print current data.
        if (printDialog == null) {
            printDialog = new PrintDialog(getActivity()) {
                @Override
                protected int getCopies() {
                    return AppSettings.getPrintConsumeNumber();
                }

                @Override
                protected void onPrint() {
                    mainActivity.getPrintHelper().printConsume(printBean, printDialog);
                }

                @Override
                protected void onSkip() {
                    showSuccessMessage();
                }

                @Override
                protected void onError() {
                    showSuccessMessage();
                }

                @Override
                protected void onCancel() {
                    showSuccessMessage();
                }
            };
        }
        // Printing starts right away, with the dialog passed in. Skip, error and cancel all lead
        // to the same success message.
        mainActivity.getPrintHelper().printConsume(printBean, printDialog);
    }

    private void showSuccessMessage() {
        // Confirming and cancelling the countdown both end in finishConsume, so the session is
        // always closed after a success.
        new CountdownDialog(getActivity()).showWithCountdown(
                getString(R.string.crm_consume_success),
                new CountdownDialog.CountdownCallback() {
                    @Override public void onConfirm() { finishConsume(); }
                    @Override public void onCancel() { finishConsume(); }
                });
    }

    /**
     * Fast mode only clears the amount and stays ready for the next sale. Full mode drops the card
     * detail, resets the form and asks the host to reset its state.
     */
    private void finishConsume() {
        // 消费完成后结束消费会话
        ConsumeSession.getInstance().finish();
        if (fastMode) {
            realText.setText("¥ 0.00");
            totalEdit.setText("");
        } else {
            presenter.setCardDetail((CardDetailBean) null);
            resetConsume();
            listener.initState();
        }
    }

    @Override
    public void onConsumeError(String msg) {
        // 错误信息含“密码”时弹出密码输入框
        if (msg.contains("密码")) {
            // The session stays open while the password is entered again, so a retry continues the
            // same consume.
            showPasswordDialog();
        } else {
            // For any other error, the session is finished immediately, and the host is reset when
            // the dialog's OK is pressed.
            activity.showDialog(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.dismissDialog();
                    listener.initState();
                }
            });
            // 非密码错误，结束消费会话
            ConsumeSession.getInstance().finish();
        }
    }

    @Override
    public void onConsumeRetry() {
        // The retry resends the same request bean, including the password hash and amounts already
        // set.
        presenter.submitConsume(requestBean);
    }

    @Override
    public void onConsumeProgress(double total, int scoreMoney, int couponMoney, float remaining) {


        // The points and coupon amounts arrive as whole numbers and are shown without decimals.
        scoreResultText.setText("抵"+scoreMoney+"元");
        ticketText.setText(couponMoney +"元");

        fillLeftMoney(remaining);
    }

    /**
     * 填充余额输入框.
     *
     * @param defaultMoney 余额充足时填入的金额
     */
    private void fillLeftMoney(float defaultMoney) {
        // The presenter's hasEnoughBalance decides what the balance field gets. For example,
        // remaining 12.5 with enough balance writes "12.50"; otherwise the presenter's balance
        // text is written. The write fires leftTextWatcher, which updates the real amount if the
        // switch is on.
        if (presenter.hasEnoughBalance()) {
            leftEdit.setText(MoneyFormat.format2(defaultMoney));
        } else {
            leftEdit.setText(presenter.getBalanceText());
        }
    }

    @Override
    public void showScoreAmount(int score) {
        // 暂时移除监听，避免回写积分时再次触发计算
        scoreEdit.removeTextChangedListener(scoreTextWatcher);
        scoreEdit.setText("" + score);
        scoreEdit.addTextChangedListener(scoreTextWatcher);
    }

    // 积分输入监听器
    private TextWatcher scoreTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Empty text counts as zero points. Integer.parseInt expects a whole number in the
            // field.
            if (TextUtils.isEmpty(s.toString())) {
                presenter.applyScoreAmount(0);
            } else {
                int score_used = Integer.parseInt(s.toString());
                presenter.applyScoreAmount(score_used);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // 使用积分开关监听器
    private CompoundButton.OnCheckedChangeListener scoreCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // applyScore lets the presenter choose the amount, which it writes back through
                // showScoreAmount.
                presenter.applyScore();
                scoreEditGroup.setVisibility(View.VISIBLE);
                scoreResultText.setVisibility(View.VISIBLE);

            } else {
                // Unchecking sets the points used to zero and hides the points editor and result
                // label.
                presenter.applyScoreAmount(0);;
                scoreEditGroup.setVisibility(View.GONE);
                scoreResultText.setVisibility(View.GONE);

            }
        }
    };

    private CompoundButton.OnCheckedChangeListener leftCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // While the switch is on, the real amount mirrors the balance field; switching it off
            // shows zero. Either way the choice is saved to CrmPrefs, and initViews reads it back.
            if (checked) {
                if (TextUtils.isEmpty(leftEdit.getText())) {
                    realText.setText("¥ 0.00");
                } else {
                   realText.setText("¥ " + leftEdit.getText());
                }

              leftEditGroup.setVisibility(View.VISIBLE);
              enableMoneyText.setVisibility(View.VISIBLE);

            } else {
                realText.setText("¥ 0.00");
                leftEditGroup.setVisibility(View.GONE);
                enableMoneyText.setVisibility(View.GONE);

            }
            // 记忆用户上次选择
            CrmPrefs.setUseLeftMoney(checked);

        }
    };

    private TextWatcher leftTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The text is shown as typed, without formatting, so "12.5" appears as "¥ 12.5".
            // Nothing changes while the switch is off.
            if (useLeftCheck.isChecked()) {
                if (TextUtils.isEmpty(charSequence.toString())) {
                    realText.setText("¥ 0.00");
                } else {
                   realText.setText("¥ " + charSequence.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 读卡回调.
     */
    public void onCardRead(String cardNo) {
        // Every card read stores the card number in both beans, whatever the mode.
        requestBean.setCardNo(cardNo);
        printBean.setCardNo(cardNo);

        // 快速消费：消费会话进行中且尚未记录卡号时，记录卡号并提交
        if (fastMode && ConsumeSession.getInstance().isConsuming()
                && ConsumeSession.getInstance().getCardNo() == null) {
            // In fast mode only the first read in an open session is recorded and sent. Later
            // reads in that session only update the beans.
            ConsumeSession.getInstance().setCardNo(cardNo);
            sendConsumeRequest();
        }
    }

    /**
     * Closes the session that submitConsume started, so a new submit can begin after a card read
     * is cancelled.
     */
    protected void cancelCardReading() {
        // 取消刷卡，结束消费会话
        ConsumeSession.getInstance().finish();
    }

    public void resetCard() {
        // Dropping the card detail first lets a later updateCardInfo skip its own reset.
        presenter.setCardDetail((CardDetailBean) null);
        resetConsume();
    }

    @Override
    public void onDestroyView() {
        // Fragment 销毁时结束消费会话
        ConsumeSession.getInstance().finish();
        super.onDestroyView();
    }

    /**
     * Returns the charge detail group, which initViews hides in fast mode.
     */
    public ViewGroup getChargeDetailGroup() {
        return chargeDetailGroup;
    }

}
