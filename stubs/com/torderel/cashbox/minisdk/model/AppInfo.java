package com.torderel.cashbox.minisdk.model;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public class AppInfo {
    private final String appCode;
    private final String appKey;

    public AppInfo(String appCode, String appKey) {
        this.appCode = appCode;
        this.appKey = appKey;
    }

    public String getAppCode() {
        return appCode;
    }
}
