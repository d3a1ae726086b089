/*
 * Backs the card-sale screen with two requests. queryCardTypes fetches card types through the
 * shop-info request restricted to CARDTYPE. saleCard fills fixed fields on the caller's bean and
 * posts it to the apply-card URL. Unlike the other presenters, sale failures keep the error code:
 * showSaleFailure gets null after handleError and the server's code after handleServerError. This
 * lets the view react to specific server codes.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.request.CrmInforRequestBean;
import cn.com.pelribex.crmbus.bean.request.SaleCardRequestBean;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.SaleCardResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.view.SaleCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发售会员卡Presenter
 */
public class SaleCardPresenter {

    private SaleCardView view;

    public SaleCardPresenter(SaleCardView view) {
        this.view = view;
    }

    /**
     * The same showLoading flag goes to both JsonRequest and the listener, so a silent refresh
     * passes false to both.
     */
    public void queryCardTypes(final boolean showLoading) {
        CrmInforRequestBean request = new CrmInforRequestBean();
        List<String> searchTypes = new ArrayList<>();
        // Only the CARDTYPE section is requested from the shop-info URL that AuthPresenter also
        // uses with LOGININFOLIST.
        searchTypes.add("CARDTYPE");
        request.setSearchType(searchTypes);

        new JsonRequest(showLoading).send(UrlConfig.shopInfoUrl, request,
                new AbstractResponseListener(showLoading) {

            @Override
            public void handleSuccess(BaseResponseBean response) {
                onSuccess((CrmInforResponseBean) response);
            }

            public void onSuccess(CrmInforResponseBean response) {
                view.onCardTypesLoaded(response);
            }

            @Override
            public void handleError(String errorMsg) {
                view.showCardTypesError(errorMsg);
            }

            @Override
            public void handleServerError(String errorCode, String errorMsg) {
                view.showCardTypesError(errorMsg);
            }

            @Override
            public void retry() {
                view.onCardTypesRetry();
            }
        }, CrmInforResponseBean.class);
    }

    public void saleCard(SaleCardRequestBean request) {
        // These four assignments overwrite any values the caller set. The login ID sent is the
        // merchant number from ApiConfig, not a per-user login.
        request.setApptype("TCSLCYAPP");
        request.setOperatorType("4");
        request.setCardKind("0");
        request.setLoginID(ApiConfig.getMerchantNum());

        new JsonRequest(true).send(UrlConfig.applyCardUrl, request,
                new AbstractResponseListener(true) {

            @Override
            public void handleSuccess(BaseResponseBean response) {
                onSuccess((SaleCardResponseBean) response);
            }

            public void onSuccess(SaleCardResponseBean response) {
                view.onSaleSuccess(response);
            }

            @Override
            public void handleError(String errorMsg) {
                // A null error code is how the view tells this path from a server error, which
                // always passes a code.
                view.showSaleFailure(null, errorMsg);
            }

            @Override
            public void handleServerError(String errorCode, String errorMsg) {
                view.showSaleFailure(errorCode, errorMsg);
            }

            @Override
            public void retry() {
                // Retry for a sale is reported separately from card-type retry, through
                // onSaleRetry.
                view.onSaleRetry();
            }
        }, SaleCardResponseBean.class);
    }
}
