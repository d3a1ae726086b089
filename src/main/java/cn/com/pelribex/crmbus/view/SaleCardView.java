package cn.com.pelribex.crmbus.view;

import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.SaleCardResponseBean;

/**
 * 发售会员卡View
 */
public interface SaleCardView {

    /**
     * 卡种加载成功
     *
     * @param response 会员信息响应
     */
    void onCardTypesLoaded(CrmInforResponseBean response);

    /**
     * 显示错误信息 (卡种加载)
     *
     * @param error 错误描述
     */
    void showCardTypesError(String error);

    /**
     * 重试 (卡种加载)
     */
    void onCardTypesRetry();

    /**
     * 售卡成功
     *
     * @param response 售卡响应
     */
    void onSaleSuccess(SaleCardResponseBean response);

    /**
     * 显示售卡失败错误
     *
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    void showSaleFailure(String errorCode, String errorMsg);

    /**
     * 售卡重试
     */
    void onSaleRetry();
}
