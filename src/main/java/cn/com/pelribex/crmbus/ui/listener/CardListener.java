/*
 * Callbacks for loading home-screen permissions: success, an error message, or a retry.
 */
package cn.com.pelribex.crmbus.ui.listener;

/**
 * 首页权限加载回调
 */
public interface CardListener {
    void onAuthLoaded();

    void showAuthError(String message);

    void onAuthRetry();
}
