/*
 * Callbacks for the login screen: the successful response, an error message, or a retry.
 */
package cn.com.pelribex.crmbus.ui.listener;

import cn.com.pelribex.crmbus.bean.response.LoginResponseBean;

/**
 * 登录界面回调
 */
public interface LoginListener {
    void onLoginSuccess(LoginResponseBean response);

    void showError(String message);

    void onLoginRetry();
}
