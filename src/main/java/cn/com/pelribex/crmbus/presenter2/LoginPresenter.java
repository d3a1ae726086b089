/*
 * Bridges the login screen to a helper presenter of the same simple name. The login request goes
 * down to that helper, and its outcomes come back through the LoginView methods and are forwarded
 * to the LoginListener. After a successful login, the caller can store the returned identity in
 * the shared session and the static API settings.
 */
package cn.com.pelribex.crmbus.presenter2;

import cn.com.pelribex.crmbus.bean.request.LoginRequestBean;
import cn.com.pelribex.crmbus.bean.response.LoginResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import cn.com.pelribex.crmbus.view.LoginView;
import cn.com.pelribex.crmbus.ui.listener.LoginListener;

/**
 * 登陆界面交互管理器
 */

public class LoginPresenter implements LoginView {


    private LoginListener view;
    private cn.com.pelribex.crmbus.presenter.LoginPresenter loginHelper;

    public LoginPresenter(LoginListener loginListener) {
        view = loginListener;
        // Given this object so that the helper's results come back through the overrides below.
        loginHelper = new cn.com.pelribex.crmbus.presenter.LoginPresenter(this);
    }

    public void login(LoginRequestBean loginRequestBean) {
        loginHelper.login(loginRequestBean);
    }

    /**
     * 保存登录账号，设备信息
     */
    public void saveLoginInfo(LoginResponseBean loginResponseBean) {
        // Writes to the AuthSession singleton and to ApiConfig's static setters, so the values
        // last for the whole process. The pairings are not one to one: getLoginId feeds both the
        // login id and the merchant number, while getLoginName feeds the shop id.
        AuthSession.getInstance().setLoginId(loginResponseBean.getLoginId());
        AuthSession.getInstance().setShopId(loginResponseBean.getLoginName());
        ApiConfig.setMerchantNum(loginResponseBean.getLoginId());
        ApiConfig.setDeviceSn(loginResponseBean.getMac());
        ApiConfig.setLoginUser(loginResponseBean.getMcid());
        ApiConfig.setHeziPermission(loginResponseBean.getSubShopName());
    }

    @Override
    public void onLoginSuccess(LoginResponseBean response) {
        view.onLoginSuccess(response);
    }

    @Override
    public void showLoginError(String message) {
        view.showError(message);
    }

    @Override
    public void onLoginRetry() {
        view.onLoginRetry();
    }
}
