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

    public void queryCard(String queryType, boolean queryTypeName) {
        // 11位输入按手机号查询
        if (queryType.length() == 11) {
            queryByMobile(queryType);
        } else if (queryTypeName) {
            queryByName(queryType);
        } else {
            queryByCardNo(queryType);
        }
    }

    private void queryByMobile(String queryType) {
        queryHelper.queryCardByMobile(queryType);
    }

    /**
     * 根据会员卡号查询
     */
    public void queryByCardNo(String cardNo) {
        queryHelper.queryCardByNo(cardNo);
    }

    /**
     * The parameter is named cardNo but carries the name or keyword used for the consume-card
     * lookup.
     */
    public void queryByName(String cardNo) {
        queryHelper.queryCardForConsume(cardNo);
    }

    @Override
    public void onCardLoaded(QueryCardResponseBean queryCardResponseBean) {
        view.onCardQuery(queryCardResponseBean);
    }

    @Override
    public void showCardError(String message) {
        view.showQueryError(message);
    }

    @Override
    public void onCardTimeout() {
        view.onQueryStart();
    }

    @Override
    public void onMobileCardsLoaded(QueryCardByMobileResponseBean queryCardResponseBean) {
        view.onCardByMobile(queryCardResponseBean);
    }

    @Override
    public void showMobileError(String message) {
        view.showNotice(message);
    }

    @Override
    public void onMobileTimeout() {
        view.onQueryEnd();
    }
}
