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
     * The card number goes to the auth helper; the result returns through onAuthLoaded or
     * showAuthError.
     */
    public void search(String cardNo) {
        helper.loadAuth(cardNo);
     }

    @Override
    public void onAuthLoaded() {
        view.onCardInserted();
    }

    @Override
    public void showAuthError(String message) {
        view.showCardError(message);
    }

    @Override
    public void onAuthTimeout() {
        view.onCardRemoved();
    }
}
