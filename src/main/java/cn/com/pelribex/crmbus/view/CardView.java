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
     * 重试 (手机号查询)
     */
    void onMobileRetry();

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
     * 重试 (卡号查询)
     */
    void onCardRetry();
}
