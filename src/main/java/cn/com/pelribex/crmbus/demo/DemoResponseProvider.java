/*
 * Serves canned response beans in place of network calls, chosen by the request URL. A caller
 * passes a URL and a callback to respondDelayed. It waits 500 ms, or 2500 ms for the update check,
 * on the calling thread's Looper. It then hands the callback whatever buildResponseBean picks for
 * that URL. A static flag, set and read through its accessors, records whether demo mode is on;
 * the two responding methods run whatever its value.
 */
package cn.com.pelribex.crmbus.demo;

import android.os.Handler;

import cn.com.pelribex.crmbus.http.UrlConfig;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.demo.bean.AppUpdateDemo;
import cn.com.pelribex.crmbus.demo.bean.ConcludeDemo;
import cn.com.pelribex.crmbus.demo.bean.ConsumeDemo;
import cn.com.pelribex.crmbus.demo.bean.CrmInforDemo;
import cn.com.pelribex.crmbus.demo.bean.GetSerialDemo;
import cn.com.pelribex.crmbus.demo.bean.LoginDemo;
import cn.com.pelribex.crmbus.demo.bean.PreChargeDemo;
import cn.com.pelribex.crmbus.demo.bean.QueryCardByMobileDemo;
import cn.com.pelribex.crmbus.demo.bean.QueryCardDemo;
import cn.com.pelribex.crmbus.demo.bean.ReportDemo;
import cn.com.pelribex.crmbus.demo.bean.ReturnDemo;
import cn.com.pelribex.crmbus.demo.bean.SaleCardDemo;
import cn.com.pelribex.crmbus.demo.bean.ScanCodeDemo;
import cn.com.pelribex.crmbus.demo.bean.ScanCodeStatusDemo;
import cn.com.pelribex.crmbus.demo.bean.UndoDemo;

public class DemoResponseProvider {

    /**
     * Process-wide switch that starts false, so demo mode is off until setDemoEnabled(true) is
     * called.
     */
    private static boolean demoEnabled = false;

    public static boolean getDemoEnabled() {
        return demoEnabled;
    }

    public static void setDemoEnabled(boolean enable) {
        demoEnabled = enable;
    }

    /**
     * Preconditions: url must be non-null, because url.equals is called on it at once. The calling
     * thread must also have a Looper, because the no-argument Handler binds to it. The callback
     * later runs on that same thread.
     */
    public static void respondDelayed(final String url, final ResponseCallback callback) {
        int delayTime = 500;
        if (url.equals(UrlConfig.appUpdateInfoUrl)) {
            delayTime = 2500; // Longer delay for the update check
        }

        // The bean is built inside run, so it is made when the delay ends rather than when the
        // request is posted, and each delivery gets a freshly built object.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(buildResponseBean(url));
            }
        }, delayTime);
    }

    /**
     * Receives the chosen bean once, after the delay, on the thread whose Looper the Handler was
     * bound to.
     */
    public interface ResponseCallback {
        void onResponse(BaseResponseBean responseBean);
    }

    /**
     * Compares url by exact string equality against each UrlConfig constant in order and returns a
     * newly built demo bean for the first match. For example, cardInfoUrl and
     * cardInfoForConsumeUrl both yield QueryCardDemo's bean. A URL that matches no branch gets the
     * generic success bean built first.
     */
    public static BaseResponseBean buildResponseBean(String url) {
        // These three success values are set only on this fallback object; when a branch matches,
        // its demo bean is returned as its factory built it.
        BaseResponseBean responseBean = new BaseResponseBean();
        responseBean.setReturnCode("1");
        responseBean.setErrorCode("200");
        responseBean.setErrorText("success");

        if (url.equals(UrlConfig.userLoginVerifyUrl)) {
            responseBean = LoginDemo.getLoginBean();

        } else if (url.equals(UrlConfig.shopInfoUrl)) {
            responseBean = CrmInforDemo.getCrmInforBean();

        } else if (url.equals(UrlConfig.applyCardUrl)) {
            responseBean = SaleCardDemo.getSaleCardBean();

        } else if (url.equals(UrlConfig.commonAddMoneyUrl)) {
            responseBean = PreChargeDemo.getPreChargeBean();

        } else if (url.equals(UrlConfig.commonAddMoneyCommitUrl)) {
            responseBean = PreChargeDemo.getRealChargeBean();

        } else if (url.equals(UrlConfig.cardInfoUrl)) {
            responseBean = QueryCardDemo.getQueryCardBean();

        } else if (url.equals(UrlConfig.cardInfoByOpenidUrl)) {
            responseBean = QueryCardByMobileDemo.getQueryCardByMobileBean();

        } else if (url.equals(UrlConfig.endWordDataUrl)) {
            responseBean = ConcludeDemo.getWorkCountBean();

        } else if (url.equals(UrlConfig.cardInfoForConsumeUrl)) {
            responseBean = QueryCardDemo.getQueryCardBean();

        } else if (url.equals(UrlConfig.cardConsumeUrl)) {
            responseBean = ConsumeDemo.getConsumeBean();

        } else if (url.equals(UrlConfig.clearCardMoneyUrl)) {
            responseBean = ReturnDemo.getClearCardBean();

        } else if (url.equals(UrlConfig.crmUndoUrl)) {
            responseBean = UndoDemo.getUndoBean();

        } else if (url.equals(UrlConfig.transactionInfoUrl)) {
            responseBean = UndoDemo.getDealBean();

        } else if (url.equals(UrlConfig.operatorUrl)) {
            responseBean = ReportDemo.getReportDemo();

        } else if (url.equals(UrlConfig.crmSerialNoUrl)) {
            responseBean = GetSerialDemo.getSerialResponse();

        } else if (url.equals(UrlConfig.payBarCodeUrl)) {
            responseBean = ScanCodeDemo.getScanCodeResponseBean();

        } else if (url.equals(UrlConfig.payOrderQueryUrl)) {
            responseBean = ScanCodeStatusDemo.getScanCodeStatusResponseBean();

        } else if (url.equals(UrlConfig.appUpdateInfoUrl)) {
            responseBean = AppUpdateDemo.getAppUpdateResponse();
        }
        return responseBean;
    }
}
