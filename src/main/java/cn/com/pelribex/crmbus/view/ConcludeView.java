package cn.com.pelribex.crmbus.view;

import cn.com.pelribex.crmbus.bean.response.ConcludeResponseBean;

/**
 * 结算View
 */
public interface ConcludeView {

    /**
     * 查询成功
     *
     * @param response 查询响应
     */
    void onConcludeSuccess(ConcludeResponseBean response);

    /**
     * 显示查询错误
     *
     * @param error 错误描述
     */
    void showConcludeError(String error);

    /**
     * 重试
     */
    void onConcludeRetry();
}
