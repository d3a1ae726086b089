/*
 * Links the search screen's auth loading to an AuthPresenter and forwards its loaded, error and
 * retry callbacks to the CardListener.
 */
package cn.com.pelribex.crmbus.presenter2;

import cn.com.pelribex.crmbus.presenter.AuthPresenter;
import cn.com.pelribex.crmbus.view.AuthView;
import cn.com.pelribex.crmbus.ui.listener.CardListener;

public class SearchPresenter implements AuthView {


    private CardListener view;
    private AuthPresenter helper;

    public SearchPresenter(CardListener searchListener) {
        view = searchListener;
        helper = new AuthPresenter(this);
    }

    /**
     * The login id is passed as it is; results arrive through the callbacks below.
     */
    public void loadAuth(String loginId) {
        helper.loadAuth(loginId);
     }

    @Override
    public void onAuthLoaded() {
        view.onAuthLoaded();
    }

    @Override
    public void showAuthError(String message) {
        view.showAuthError(message);
    }

    @Override
    public void onAuthRetry() {
        view.onAuthRetry();
    }
}
