/*
 * Builds the fixed app-update answer for the update-check URL: new version "2.0", a download
 * address, and force-update "0".
 */
package cn.com.pelribex.crmbus.demo.bean;

import cn.com.pelribex.crmbus.bean.response.AppUpdateResponseBean;

public class AppUpdateDemo {

    public static AppUpdateResponseBean getAppUpdateResponse() {
        AppUpdateResponseBean responseBean = new AppUpdateResponseBean();
        responseBean.setAppDownUrl("http://downloads.example/app/app.apk");
        responseBean.setAppForceUpdate("0");
        responseBean.setAppNewVersion("2.0");
        return responseBean;
    }
}
