/*
 * Holds the answer to the update check that AppUpdatePresenter sends. Gson fills the three string
 * fields from the JSON keys named in the annotations, alongside whatever BaseResponseBean carries.
 * The whole bean then goes to AppUpdateView.onAppUpdateLoaded.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

public class AppUpdateResponseBean extends BaseResponseBean {
    @SerializedName("appDownUrl")
    private String appDownUrl;
    @SerializedName("appForceUpdate")
    private String appForceUpdate;
    @SerializedName("appNewVersion")
    private String appNewVersion;

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public String getAppForceUpdate() {
        return appForceUpdate;
    }

    public void setAppForceUpdate(String appForceUpdate) {
        this.appForceUpdate = appForceUpdate;
    }

    public String getAppNewVersion() {
        return appNewVersion;
    }

    public void setAppNewVersion(String appNewVersion) {
        this.appNewVersion = appNewVersion;
    }
}
