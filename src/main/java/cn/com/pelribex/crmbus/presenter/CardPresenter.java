/*
 * Looks up member cards in three ways and routes each listener callback to CardView. The first is
 * by mobile number, the second by card number, and the third by card number scoped to the merchant
 * for consumption. Each query builds its own request bean, posts it to its own URL and casts the
 * response to the type passed to send. The two card-number queries share the same view callbacks,
 * and the mobile query has its own. Server error codes are dropped everywhere, and only the
 * message reaches the view.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.request.QueryCardByMobileRequestBean;
import cn.com.pelribex.crmbus.bean.request.QueryCardForConsumeRequest;
import cn.com.pelribex.crmbus.bean.request.QueryCardRequestBean;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardByMobileResponseBean;
import cn.com.pelribex.crmbus.bean.response.QueryCardResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.view.CardView;

/**
 * 会员卡Presenter
 */
public class CardPresenter {

    private CardView view;

    public CardPresenter(CardView view) {
        this.view = view;
    }

    /**
     * Errors and retry go to the mobile-specific view callbacks, kept apart from the
     * card-number ones.
     */
    public void queryCardByMobile(String mobileNo) {
        QueryCardByMobileRequestBean request = new QueryCardByMobileRequestBean();
        // The mobile number travels in the openId field, paired with apptype MOBILE, and is sent
        // to the openid lookup URL.
        request.setOpenId(mobileNo);
        request.setApptype("MOBILE");

        new JsonRequest(true).send(UrlConfig.cardInfoByOpenidUrl, request,
                new AbstractResponseListener(true) {

            @Override
            public void handleSuccess(BaseResponseBean response) {
                onSuccess((QueryCardByMobileResponseBean) response);
            }

            public void onSuccess(QueryCardByMobileResponseBean response) {
                // The whole response goes to the view unchanged; nothing is filtered here.
                view.onMobileCardsLoaded(response);
            }

            @Override
            public void handleError(String errorMsg) {
                view.showMobileError(errorMsg);
            }

            @Override
            public void handleServerError(String errorCode, String errorMsg) {
                // errorCode is discarded, so the view cannot tell a server rejection from a
                // transport error.
                view.showMobileError(errorMsg);
            }

            @Override
            public void retry() {
                view.onMobileRetry();
            }
        }, QueryCardByMobileResponseBean.class);
    }

    public void queryCardByNo(String cardNo) {
        QueryCardRequestBean request = new QueryCardRequestBean();
        request.setCardno(cardNo);
        // Uses the same fixed needpwd value as queryCardForConsume, so the two card-number
        // requests differ only in the operation area fields and the URL.
        request.setNeedpwd("NOTNEED");

        new JsonRequest(true).send(UrlConfig.cardInfoUrl, request,
                new AbstractResponseListener(true) {

            @Override
            public void handleSuccess(BaseResponseBean response) {
                onSuccess((QueryCardResponseBean) response);
            }

            public void onSuccess(QueryCardResponseBean response) {
                view.onCardLoaded(response);
            }

            @Override
            public void handleError(String errorMsg) {
                view.showCardError(errorMsg);
            }

            @Override
            public void handleServerError(String errorCode, String errorMsg) {
                // As in the mobile query, only the message is forwarded.
                view.showCardError(errorMsg);
            }

            @Override
            public void retry() {
                view.onCardRetry();
            }
        }, QueryCardResponseBean.class);
    }

    /**
     * Shares onCardLoaded, showCardError and onCardRetry with queryCardByNo, so the view cannot
     * tell which query answered.
     */
    public void queryCardForConsume(String cardNo) {
        QueryCardForConsumeRequest request = new QueryCardForConsumeRequest();
        request.setCardno(cardNo);
        request.setNeedpwd("NOTNEED");
        // Adds the operation area as type 4, with the merchant number from ApiConfig as its
        // content. queryCardByNo does not send these two fields.
        request.setOperationeareaType("4");
        request.setOperationeareaContent(ApiConfig.getMerchantNum());

        new JsonRequest(true).send(UrlConfig.cardInfoForConsumeUrl, request,
                new AbstractResponseListener(true) {

            @Override
            public void handleSuccess(BaseResponseBean response) {
                // Casts to the same QueryCardResponseBean as queryCardByNo, which is why it can
                // reuse onCardLoaded.
                onSuccess((QueryCardResponseBean) response);
            }

            public void onSuccess(QueryCardResponseBean response) {
                view.onCardLoaded(response);
            }

            @Override
            public void handleError(String errorMsg) {
                view.showCardError(errorMsg);
            }

            @Override
            public void handleServerError(String errorCode, String errorMsg) {
                // The server error code is dropped here as in the other queries.
                view.showCardError(errorMsg);
            }

            @Override
            public void retry() {
                view.onCardRetry();
            }
        }, QueryCardResponseBean.class);
    }
}
