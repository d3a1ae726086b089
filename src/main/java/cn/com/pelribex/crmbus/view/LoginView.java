package cn.com.pelribex.crmbus.view;

import cn.com.pelribex.crmbus.bean.response.LoginResponseBean;

/**
 * 登录View
 */
public interface LoginView {

    /**
     * 登录成功
     *
     * @param response 登录响应
     */
    void onLoginSuccess(LoginResponseBean response);

    /**
     * 显示错误信息
     *
     * @param error 错误描述
     */
    void showLoginError(String error);

    /**
     * 重试
     */
    void onLoginRetry();
}
