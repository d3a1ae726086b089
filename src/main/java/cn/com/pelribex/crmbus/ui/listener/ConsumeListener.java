/*
 * Callbacks for the consume screen: result, error, retry, score and running totals.
 */
package cn.com.pelribex.crmbus.ui.listener;

import cn.com.pelribex.crmbus.bean.response.ConsumeResponseBean;

/**
 * 消费界面回调
 */
public interface ConsumeListener {
    void onConsumeResult(ConsumeResponseBean response);

    void onConsumeError(String message);

    void onConsumeRetry();

    void showScoreAmount(int score);

    /**
     * Amounts mix types: double total, int score and coupon money, float remainder.
     */
    void onConsumeProgress(double total, int scoreMoney, int couponMoney, float remaining);
}
