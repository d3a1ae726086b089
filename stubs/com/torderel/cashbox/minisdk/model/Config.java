package com.torderel.cashbox.minisdk.model;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public class Config {
    public static Config config;

    private final AppInfo appInfo;
    private final PrintPreference printPreference;
    private String iboxMchtNo;

    public Config(AppInfo appInfo) {
        this(appInfo, null);
    }

    public Config(AppInfo appInfo, PrintPreference printPreference) {
        this.appInfo = appInfo;
        this.printPreference = printPreference;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getIboxMchtNo() {
        return iboxMchtNo;
    }

    public void setIboxMchtNo(String iboxMchtNo) {
        this.iboxMchtNo = iboxMchtNo;
    }
}
