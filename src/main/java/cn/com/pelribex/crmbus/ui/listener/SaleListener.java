/*
 * Callbacks that carry card information, sale results and errors back to the card-sale screen,
 * with separate retry hooks for card types and for the sale.
 */
package cn.com.pelribex.crmbus.ui.listener;

import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.SaleCardResponseBean;

/**
 * 开卡界面回调
 */
public interface SaleListener {
    void onSaleCrmInfo(CrmInforResponseBean response);

    void showError(String message);

    void onCardTypesRetry();

    void onSaleCard(SaleCardResponseBean response);

    void showSaleResult(String code, String message);

    void onSaleRetry();
}
