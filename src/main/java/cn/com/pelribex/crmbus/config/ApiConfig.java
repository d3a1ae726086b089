/*
 * Holds the process-wide CRM connection settings in static fields and moves them between the saved
 * preferences, the URL table and the HTTP layer. saveConfig writes a new address, tag and register
 * code both to memory and to CrmPrefs. applyConfig later reloads them from CrmPrefs, or from the
 * fixed test values when testMode is set. It also pushes the demo flag and the timeout out to the
 * request classes. CrmPrefs.init must have run before either method, because both read or write
 * preferences.
 */
package cn.com.pelribex.crmbus.config;

import android.text.TextUtils;

import cn.com.pelribex.crmbus.demo.DemoResponseProvider;
import cn.com.pelribex.crmbus.http.OkHttpManager;
import cn.com.pelribex.crmbus.http.UrlConfig;

/**
 * @description CRM接口配置
 */
public class ApiConfig {
    /**
     * JsonRequest reads this as the AES key text for each request body. It stays null until
     * applyConfig, useTestConfig or the setter assigns it.
     */
    private static String registerCode;
    /**
     * Sent as the systype form field of every encrypted request.
     */
    private static String mctag;

    // 测试配置
    private static String testRegisterCode = "YOUR_TEST_REGISTER_CODE";
    private static String testMctag = "mctest";
    private static String testBaseUrl = "http://cs.crmhost.example:666/api/crm/";

    /**
     * The merchant number, login user, permission and device SN below live only in memory here.
     * CrmPrefs keeps its own saved copies under separate keys.
     */
    private static String merchantNum = "";
    private static String loginUser = "";
    private static String heziPermission = "";
    private static String deviceSn = "";

    /**
     * Only applyConfig reads this, so a change takes effect on the next applyConfig call.
     */
    public static boolean testMode = false;

    public static String getRegisterCode() {
        return registerCode;
    }

    public static String getMctag() {
        return mctag;
    }

    /**
     * 设置注册码
     */
    public static void setRegisterCode(String registerCode) {
        ApiConfig.registerCode = registerCode;
    }

    /**
     * 设置标签
     */
    public static void setMctag(String mctag) {
        ApiConfig.mctag = mctag;
    }

    /**
     * 设置商户号
     */
    public static void setMerchantNum(String merchantNum) {
        ApiConfig.merchantNum = merchantNum;
    }
    public static String getMerchantNum() {
        return merchantNum;
    }

    /**
     * 设置设备SN
     */
    public static void setDeviceSn(String deviceSn) {
        ApiConfig.deviceSn = deviceSn;
    }

    public static String getDeviceSn() {
        return deviceSn;
    }

    /**
     * 设置登录账号
     */
    public static void setLoginUser(String loginUser) {
        ApiConfig.loginUser = loginUser;
    }

    /**
     * 设置hezi权限
     */
    public static void setHeziPermission(String heziPermission) {
        ApiConfig.heziPermission = heziPermission;
    }

    public static String getHeziPermission() {
        return heziPermission;
    }

    /**
     * 获取URL全地址
     */
    public static String getBaseUrl() {
        return UrlConfig.getBaseUrl();
    }

    /**
     * 保存配置
     */
    public static void saveConfig(String urlAddress, String mctag, String registerCode) {
        UrlConfig.setBaseUrl(UrlConfig.normalizeUrl(urlAddress));
        setMctag(mctag);
        setRegisterCode(registerCode);

        //存储到SP
        CrmPrefs.setAddress(urlAddress);
        CrmPrefs.setMctag(mctag);
        CrmPrefs.setRegisterCode(registerCode);
    }

    /**
     * 应用配置
     */
    public static void applyConfig() {
        if (testMode) { //测试模式
            useTestConfig();
        } else { //从CrmPrefs中读取配置
            // An empty stored address, which is the CrmPrefs default, falls back to the built-in
            // base URL instead of building relative endpoint paths.
            UrlConfig.setBaseUrl(TextUtils.isEmpty(CrmPrefs.getAddress()) ? "http://o2oapi.crmhost.example/crm/" : UrlConfig.normalizeUrl(CrmPrefs.getAddress()));
            mctag = CrmPrefs.getMctag();
            registerCode = CrmPrefs.getRegisterCode();
        }
        //其他配置
        DemoResponseProvider.setDemoEnabled(CrmPrefs.isDemoMode());
        // An unset timeout reads as 0, which OkHttp treats as no timeout.
        OkHttpManager.setTimeout(CrmPrefs.getTimeout());
    }

    /**
     * 使用测试配置
     */
    public static void useTestConfig() {
        UrlConfig.setBaseUrl(testBaseUrl);
        mctag = testMctag;
        registerCode = testRegisterCode;
    }
}
