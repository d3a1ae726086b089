package cn.com.pelribex.crmbus.view;

/**
 * 操作权限View
 */
public interface AuthView {

    /**
     * 权限加载成功
     */
    void onAuthLoaded();

    /**
     * 显示错误信息
     *
     * @param error 错误描述
     */
    void showAuthError(String error);

    /**
     * 重试
     */
    void onAuthRetry();
}
