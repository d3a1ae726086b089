/*
 * Shows a shift summary and prints it on request. initData prepares a print bean with operator,
 * terminal and merchant, then asks ConcludePresenter for the summary. The begin and end times of
 * the returned request are shown before any response comes back. onConclude fills the views from
 * the response, and fills the print bean too when BillState reports a known state. Charge items
 * with amounts of zero or less are left out of the printed list, and the on-screen list shows
 * whatever the presenter's filter returns.
 */
package cn.com.pelribex.crm6.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.utils.DateUtils;
import cn.com.pelribex.crm6.view.PrintDialog;
import cn.com.pelribex.crm6.view.pubview.ChargePayAdapter;
import cn.com.pelribex.crmbus.bean.request.ConcludeRequestBean;
import cn.com.pelribex.crmbus.bean.response.ConcludeResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import cn.com.pelribex.crmbus.presenter2.ConcludePresenter;
import cn.com.pelribex.crmbus.ui.listener.ConcludeListener;

import java.util.ArrayList;
import java.util.List;

public class ConcludeActivity extends CrmBaseActivity implements View.OnClickListener, ConcludeListener {

    private TextView totalMoneyView;
    private TextView saleCountView;
    private TextView beginTimeView;
    private TextView endTimeView;
    private ListView chargeListView;
    private TextView printButton;
    private TextView consumeView;
    private TextView consumeSaveView;
    private TextView consumeScoreView;
    private TextView consumeTicketView;

    private ConcludePresenter presenter;
    private ConcludePrintBean printBean;

    private ChargePayAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conclude;
    }

    @Override
    protected void initViews() {
        totalMoneyView = (TextView) findViewById(R.id.crm_count_money);
        saleCountView = (TextView) findViewById(R.id.crm_count_number);
        beginTimeView = (TextView) findViewById(R.id.crm_count_begin);
        endTimeView = (TextView) findViewById(R.id.crm_count_end);
        chargeListView = (ListView) findViewById(R.id.crm_count_list);
        printButton = (TextView) findViewById(R.id.crm_count_print);
        consumeView = (TextView) findViewById(R.id.crm_count_consume);
        consumeSaveView = (TextView) findViewById(R.id.crm_count_consume_save);
        consumeScoreView = (TextView) findViewById(R.id.crm_count_consume_score);
        consumeTicketView = (TextView) findViewById(R.id.crm_count_consume_ticket);
    }

    @Override
    protected void initData() {
        // The printer is set up before anything else, because printReceipt uses the inherited
        // printController.
        initPrinter();

        printBean = new ConcludePrintBean();
        printBean.setOperator(AuthSession.getInstance().getShopCode());
        printBean.setTerminalNo(ApiConfig.getDeviceSn());
        printBean.setMcName(ApiConfig.getHeziPermission());
        presenter = new ConcludePresenter(this);
        // This call returns the request bean it used, and onConcludeRetry calls it again. Only the
        // begin time is copied into the print bean here.
        ConcludeRequestBean requestBean = presenter.submitConclude();
        beginTimeView.setText(requestBean.getBeginTime());
        endTimeView.setText(requestBean.getEndTime());
        printBean.setBeginTime(requestBean.getBeginTime());
    }

    @Override
    protected void initListeners() {
        printButton.setOnClickListener(this);
        findViewById(R.id.crm_count_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crm_count_print:
                printReceipt();
                break;
            case R.id.crm_count_back:
                finish();
                break;
        }
    }

    private void printReceipt() {
        // A single copy is printed. All the callbacks are empty, so nothing follows the print
        // outcome.
        printController.printConclude(printBean, new PrintDialog(this) {
            @Override
            protected int getCopies() {
                return 1;
            }

            @Override
            protected void onPrint() {

            }

            @Override
            protected void onCancel() {

            }

            @Override
            protected void onSkip() {

            }

            @Override
            protected void onError() {

            }
        });
    }



    @Override
    public void onConclude(ConcludeResponseBean bean) {
        // The print bean is filled only in a known bill state. The views below are updated in
        // every case.
        if (BillState.isKnownState()) {
            printBean.setPrintTime(DateUtils.getCurrentTime());
            printBean.setSaleCount(bean.getData().getSaleCardCount());
            printBean.setChargeMoney(bean.getData().getChargeMoney());
            printBean.setRealChargeMoney(bean.getData().getRealChargeMoney());
            printBean.setSaveConsume(bean.getData().getRealMoney());
            printBean.setScoreConsume(bean.getData().getExchangeMoney());
            printBean.setCouponConsume(bean.getData().getTicketMoney());
            List<ConcludePrintBean.ChargeItemBean> data = new ArrayList<>();
            for(int i=0;i<bean.getData().getChargePay().size();i++){
                // ChargeItemBean is an inner class, so each item is created through this print
                // bean instance.
                ConcludePrintBean.ChargeItemBean chargeItemBean = printBean.new ChargeItemBean();
                String sumMoney = bean.getData().getChargePay().get(i).getSumMoney();
                // Only positive sums go onto the receipt. For example, "0.00" is dropped and
                // "15.5" is kept.
                if (Double.parseDouble(sumMoney)>0d){
                    chargeItemBean.setMoney(sumMoney);
                    chargeItemBean.setName(bean.getData().getChargePay().get(i).getName());
                    data.add(chargeItemBean);
                }
            }
            printBean.setChargeList(data);
        }

        // Money totals are shown with a "¥ " prefix. The combined consume total is formatted by
        // the presenter.
        totalMoneyView.setText("¥ " + bean.getData().getChargeMoney());
        saleCountView.setText(bean.getData().getSaleCardCount());
        consumeView.setText(presenter.formatTotal(bean));
        consumeSaveView.setText("¥ " + bean.getData().getRealMoney());
        consumeScoreView.setText("¥ " + bean.getData().getExchangeMoney());
        consumeTicketView.setText("¥ " + bean.getData().getTicketMoney());
        showChargeList(bean);
    }

    @Override
    public void onConcludeError(String error) {
        showToastLong(error);
    }

    @Override
    public void onConcludeRetry() {
        presenter.submitConclude();
    }

    private void showChargeList(ConcludeResponseBean bean) {
        // The adapter is created on the first response. Later responses swap its payways and
        // refresh the list instead of replacing the adapter.
        if (adapter == null) {
            adapter = new ChargePayAdapter(presenter.filterPositivePays(bean.getData().getChargePay()));
            chargeListView.setAdapter(adapter);
        }
        else {
            adapter.setPayways(presenter.filterPositivePays(bean.getData().getChargePay()));
            adapter.notifyDataSetChanged();
        }
    }
}
