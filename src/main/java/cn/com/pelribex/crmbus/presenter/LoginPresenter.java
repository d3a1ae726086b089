/*
 * Verifies a login by posting the caller's request to the login-verify URL and passing the outcome
 * to LoginView. login changes the bean it is given: it sets the login type to CODE and replaces
 * the plain password with PasswordHasher.hash of it. Calling login twice with the same bean would
 * therefore hash the already hashed value.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.request.LoginRequestBean;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.LoginResponseBean;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.PasswordHasher;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.view.LoginView;

/**
 * 登录Presenter
 */
public class LoginPresenter {

    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void login(LoginRequestBean request) {
        request.setLoginType("CODE");
        // Reads the plain password and overwrites it in place, so the caller's bean no longer
        // holds the original text.
        request.setLoginPwd(PasswordHasher.hash(request.getLoginPwd()));

        new JsonRequest(true).send(UrlConfig.userLoginVerifyUrl, request,
                new AbstractResponseListener(true) {

            @Override
            public void handleSuccess(BaseResponseBean response) {
                onSuccess((LoginResponseBean) response);
            }

            // Not an override; it only narrows the response after the cast in handleSuccess.
            public void onSuccess(LoginResponseBean response) {
                view.onLoginSuccess(response);
            }

            @Override
            public void handleError(String errorMsg) {
                view.showLoginError(errorMsg);
            }

            @Override
            public void handleServerError(String errorCode, String errorMsg) {
                // Both failure paths end in showLoginError. The error code is not passed on.
                view.showLoginError(errorMsg);
            }

            @Override
            public void retry() {
                view.onLoginRetry();
            }
        }, LoginResponseBean.class);
    }
}
