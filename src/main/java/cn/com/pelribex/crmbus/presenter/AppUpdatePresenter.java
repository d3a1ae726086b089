/*
 * Asks the server for update information and reports back to an AppUpdateView. A success passes
 * the whole AppUpdateResponseBean, while local failures and server errors both go to
 * onUpdateError. The request goes through WxCommonRequest, not the JsonRequest used by the other
 * presenters, and each call builds its own request and listener.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.request.AppUpdateRequestBean;
import cn.com.pelribex.crmbus.bean.response.AppUpdateResponseBean;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.http.WxCommonRequest;
import cn.com.pelribex.crmbus.view.AppUpdateView;

/**
 * 检查更新
 */
public class AppUpdatePresenter {
    private AppUpdateView callback;

    public AppUpdatePresenter(AppUpdateView callback) {
        this.callback = callback;
    }

    public void checkUpdate(final AppUpdateRequestBean requestBean) {
        WxCommonRequest request = new WxCommonRequest(false);
        // The listener is built with false, the slot ConsumePresenter fills with its retry flag,
        // and its retry() below does nothing.
        request.send(UrlConfig.appUpdateInfoUrl, requestBean, new AbstractResponseListener<AppUpdateResponseBean>(false) {
            @Override
            public void handleSuccess(AppUpdateResponseBean responseBean) {
                callback.onAppUpdateLoaded(responseBean);
            }

            @Override
            public void handleError(String errorMsg) {
                // A null code marks a local failure, so the view can tell it apart from
                // handleServerError, which passes the server's code through.
                callback.onUpdateError(null, errorMsg);
            }

            @Override
            public void handleServerError(String code, String message) {
                callback.onUpdateError(code, message);
            }

            @Override
            public void retry() {
            }
        }, AppUpdateResponseBean.class);
    }
}
