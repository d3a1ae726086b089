/*
 * Serves the card-query screen. One entry point picks a lookup by mobile number, by card number,
 * or for consume, and passes it to a CardPresenter. The card and mobile results come back through
 * the CardView methods and are forwarded to the CardQueryListener.
 */
package cn.com.pelribex.crmbus.presenter2;

import cn.com.pelribex.crmbus.bean.response.QueryCardByMobileResponseBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardResponseBean;
import cn.com.pelribex.crmbus.presenter.CardPresenter;
import cn.com.pelribex.crmbus.view.CardView;
import cn.com.pelribex.crmbus.ui.listener.CardQueryListener;

/**
 * 查询会员卡信息界面交互管理器
 */

public class QueryCardPresenter implements CardView {


    private CardQueryListener view;
    private CardPresenter queryHelper;

    public QueryCardPresenter(CardQueryListener queryListener) {
        view = queryListener;
        queryHelper = new CardPresenter(this);
    }

    /**
     * Only the length is checked. Any 11-character input goes to the mobile lookup, even when
     * forConsume is true. "12345" goes to the consume lookup if forConsume is set, and to the
     * plain card lookup if it is not. A null input throws.
     */
    public void queryCard(String input, boolean forConsume) {
        // 11位输入按手机号查询
        if (input.length() == 11) {
            queryByMobile(input);
        } else if (forConsume) {
            queryForConsume(input);
        } else {
            queryByCardNo(input);
        }
    }

    private void queryByMobile(String mobileNo) {
        queryHelper.queryCardByMobile(mobileNo);
    }

    /**
     * 根据会员卡号查询
     */
    public void queryByCardNo(String cardNo) {
        queryHelper.queryCardByNo(cardNo);
    }

    /**
     * 消费时根据会员卡号查询
     */
    public void queryForConsume(String cardNo) {
        queryHelper.queryCardForConsume(cardNo);
    }

    /**
     * Card lookups by number and for consume both end here; mobile lookups end in
     * onMobileCardsLoaded.
     */
    @Override
    public void onCardLoaded(QueryCardResponseBean queryCardResponseBean) {
        view.onCardQuery(queryCardResponseBean);
    }

    @Override
    public void showCardError(String message) {
        view.showQueryError(message);
    }

    @Override
    public void onCardRetry() {
        view.onCardRetry();
    }

    @Override
    public void onMobileCardsLoaded(QueryCardByMobileResponseBean queryCardResponseBean) {
        view.onCardByMobile(queryCardResponseBean);
    }

    /**
     * Mobile errors go to showNotice, card errors to showQueryError.
     */
    @Override
    public void showMobileError(String message) {
        view.showNotice(message);
    }

    @Override
    public void onMobileRetry() {
        view.onMobileRetry();
    }
}
