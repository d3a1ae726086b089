/*
 * Callbacks for the handover summary: the response, an error message, or a retry.
 */
package cn.com.pelribex.crmbus.ui.listener;

import cn.com.pelribex.crmbus.bean.response.ConcludeResponseBean;

/**
 * 交班汇总界面回调
 */
public interface ConcludeListener {
    void onConclude(ConcludeResponseBean response);

    void onConcludeError(String message);

    void onConcludeRetry();
}
