/*
 * Serves the card-sale screen. Card-type queries and sale requests go to a helper presenter of the
 * same simple name, and its SaleCardView callbacks are forwarded to the SaleListener.
 */
package cn.com.pelribex.crmbus.presenter2;

import cn.com.pelribex.crmbus.bean.request.SaleCardRequestBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.SaleCardResponseBean;
import cn.com.pelribex.crmbus.view.SaleCardView;
import cn.com.pelribex.crmbus.ui.listener.SaleListener;

/**
 * 售卡界面交互管理器
 */

public class SaleCardPresenter implements SaleCardView {

    private SaleListener view;
    private cn.com.pelribex.crmbus.presenter.SaleCardPresenter saleHelper;

    public SaleCardPresenter(SaleListener view) {
        this.view = view;
        // Given this object so that the helper's results come back through the overrides below.
        saleHelper = new cn.com.pelribex.crmbus.presenter.SaleCardPresenter(this);
    }

    public void saleCard(SaleCardRequestBean saleCardRequestBean) {
        saleHelper.saleCard(saleCardRequestBean);
    }

    /**
     * The loaded card types arrive as a CrmInforResponseBean through onCardTypesLoaded.
     */
    public void queryCardTypes(boolean showLoading) {
        saleHelper.queryCardTypes(showLoading);
    }

    @Override
    public void onCardTypesLoaded(CrmInforResponseBean crmInforResponseBean) {
        view.onSaleCrmInfo(crmInforResponseBean);
    }

    @Override
    public void showCardTypesError(String message) {
        view.showError(message);
    }

    @Override
    public void onCardTypesRetry() {
        view.onCardTypesRetry();
    }

    @Override
    public void onSaleSuccess(SaleCardResponseBean saleCardResponseBean) {
        view.onSaleCard(saleCardResponseBean);
    }

    /**
     * A failed sale passes both the code and the message on, so the listener can react to the
     * code.
     */
    @Override
    public void showSaleFailure(String code, String message) {
        view.showSaleResult(code, message);
    }

    @Override
    public void onSaleRetry() {
        view.onSaleRetry();
    }

}
