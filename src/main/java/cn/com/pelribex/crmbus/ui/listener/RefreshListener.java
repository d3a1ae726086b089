/*
 * Callbacks for the settings screen: loaded, a message, or a retry.
 */
package cn.com.pelribex.crmbus.ui.listener;

/**
 * 设置界面回调
 */
public interface RefreshListener {
    void onLoadSuccess();

    void showMessageText(String message);

    void onLoadRetry();
}
