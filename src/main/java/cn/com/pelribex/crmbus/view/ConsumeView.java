package cn.com.pelribex.crmbus.view;

import cn.com.pelribex.crmbus.bean.response.ConsumeResponseBean;

/**
 * 会员卡消费View
 */
public interface ConsumeView {

    /**
     * 消费成功
     *
     * @param response 消费响应
     */
    void onConsumeSuccess(ConsumeResponseBean response);

    /**
     * 显示错误信息
     *
     * @param error 错误描述
     */
    void showConsumeError(String error);

    /**
     * 重试
     */
    void onConsumeRetry();
}
