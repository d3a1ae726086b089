/*
 * Loads the operation permissions for one login and stores them in the shared AuthSession.
 * loadAuth sends a shop-info request that asks only for the login info list, then picks the entry
 * whose login id matches. It copies that entry's permission flags into the session singleton
 * before calling onAuthLoaded, so the view reads the new flags when notified. Transport errors and
 * server errors both reach showAuthError with just the message, and retry goes to onAuthRetry.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.data.AuthBean;
import cn.com.pelribex.crmbus.bean.data.LoginInfoBean;
import cn.com.pelribex.crmbus.bean.request.CrmInforRequestBean;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.view.AuthView;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作权限Presenter
 */
public class AuthPresenter {

    private AuthView view;

    public AuthPresenter(AuthView view) {
        this.view = view;
    }

    /**
     * loginId is final so the anonymous listener can read it when the response arrives.
     */
    public void loadAuth(final String loginId) {
        CrmInforRequestBean request = new CrmInforRequestBean();
        List<String> searchTypes = new ArrayList<>();
        searchTypes.add("LOGININFOLIST");
        request.setSearchType(searchTypes);

        new JsonRequest().send(UrlConfig.shopInfoUrl, request,
                new AbstractResponseListener(false) {

            @Override
            public void handleSuccess(BaseResponseBean response) {
                // The cast matches CrmInforResponseBean.class, which is passed as the last
                // argument of send.
                onSuccess((CrmInforResponseBean) response);
            }

            public void onSuccess(CrmInforResponseBean response) {
                AuthBean auth = findAuthByLoginId(loginId, response);
                // This comes before onAuthLoaded so the view sees the updated flags. A null auth
                // leaves the previous flags in place.
                AuthSession.getInstance().applyAuth(auth);
                view.onAuthLoaded();
            }

            @Override
            public void handleError(String errorMsg) {
                view.showAuthError(errorMsg);
            }

            @Override
            public void handleServerError(String errorCode, String errorMsg) {
                // The server error code is dropped and only the message is shown.
                view.showAuthError(errorMsg);
            }

            @Override
            public void retry() {
                view.onAuthRetry();
            }
        }, CrmInforResponseBean.class);
    }

    /**
     * Scans the list in order and returns the first match, or null when no login id matches.
     */
    private AuthBean findAuthByLoginId(String loginId, CrmInforResponseBean response) {
        for (LoginInfoBean info : response.getLoginInfoList()) {
            if (info.getLoginId().equals(loginId)) {
                return info.getOperationAuths();
            }
        }
        return null;
    }
}
