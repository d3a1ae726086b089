package cn.com.pelribex.crmbus.view;

import cn.com.pelribex.crmbus.bean.response.QueryCardByMobileResponseBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardResponseBean;

/**
 * 会员卡View
 */
public interface CardView {

    /**
     * 会员卡加载成功 (手机号查询)
     *
     * @param response 会员卡响应
     */
    void onMobileCardsLoaded(QueryCardByMobileResponseBean response);

    /**
     * 显示错误信息 (手机号查询)
     *
     * @param error 错误描述
     */
    void showMobileError(String error);

    /**
     * 加载超时 (手机号查询)
     */
    void onMobileTimeout();

    /**
     * 会员卡加载成功 (卡号查询)
     *
     * @param response 会员卡响应
     */
    void onCardLoaded(QueryCardResponseBean response);

    /**
     * 显示错误信息 (卡号查询)
     *
     * @param error 错误描述
     */
    void showCardError(String error);

    /**
     * 加载超时 (卡号查询)
     */
    void onCardTimeout();
}
