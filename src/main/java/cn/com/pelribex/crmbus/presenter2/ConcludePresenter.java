/*
 * Bridges the summary screen to a helper presenter of the same simple name in another package.
 * Requests go down to that helper, and its success, error and retry callbacks come back through
 * the ConcludeView methods and are forwarded unchanged to the ConcludeListener. The class also
 * holds two pure helpers that turn response strings into numbers for display.
 */
package cn.com.pelribex.crmbus.presenter2;

import cn.com.pelribex.crmbus.bean.data.ChargePayBean;
import cn.com.pelribex.crmbus.bean.request.ConcludeRequestBean;
import cn.com.pelribex.crmbus.bean.response.ConcludeResponseBean;
import cn.com.pelribex.crmbus.view.ConcludeView;
import cn.com.pelribex.crmbus.ui.listener.ConcludeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总界面交互管理器
 */

public class ConcludePresenter implements ConcludeView {


    private ConcludeListener view;
    /**
     * Fully qualified because its simple name clashes with this class; it is given this object so
     * that its results come back here.
     */
    private cn.com.pelribex.crmbus.presenter.ConcludePresenter concludeHelper;

    public ConcludePresenter(ConcludeListener view) {
        this.view = view;
        concludeHelper = new cn.com.pelribex.crmbus.presenter.ConcludePresenter(this);
    }

    public ConcludeRequestBean submitConclude() {
        return concludeHelper.submitConclude();
    }

    /**
     * 筛选支付金额大于0的支付方式
     *
     * @param chargePays 支付方式列表
     * @return 支付金额大于0的支付方式
     */
    public List<ChargePayBean> filterPositivePays(List<ChargePayBean> chargePays) {
        // A new list is returned and the input is left untouched. For example, sums "0", "12.5"
        // and "abc" keep only the "12.5" entry. An entry whose sum cannot be parsed, or is null,
        // throws inside the try, is logged and skipped.
        List<ChargePayBean> positives = new ArrayList<>();
        for (ChargePayBean chargePayBean : chargePays) {
            try {
                if (Double.parseDouble(chargePayBean.getSumMoney()) > 0) {
                    positives.add(chargePayBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return positives;
    }

    public String formatTotal(ConcludeResponseBean event) {
        String totalText = "¥ ";
        try {
            // The three parts are added as doubles, so "10", "5" and "0" give "¥ 15.0". If any
            // part or the data is missing or unparsable, the bare "¥ " prefix is returned with no
            // number.
            double total = Double.parseDouble(event.getData().getExchangeMoney())
                    + Double.parseDouble(event.getData().getRealMoney())
                    + Double.parseDouble(event.getData().getTicketMoney());
            totalText = "¥ " + total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalText;
    }

    @Override
    public void onConcludeSuccess(ConcludeResponseBean concludeResponseBean) {
        view.onConclude(concludeResponseBean);
    }

    @Override
    public void showConcludeError(String message) {
        view.onConcludeError(message);
    }

    @Override
    public void onConcludeRetry() {
        view.onConcludeRetry();
    }
}
