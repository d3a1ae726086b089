/*
 * Saves CRM settings in the private SharedPreferences file "crm_setting" through typed read and
 * write helpers. Each public setter wraps its one value in a one-entry map and commits it
 * synchronously, so the write is finished when the setter returns. Each getter reads the same key
 * back with a fixed default. The Application passed to init is the only context used, so init must
 * run before any other method or every helper fails on a null context.
 */
package cn.com.pelribex.crmbus.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 配置信息
 */

public class CrmPrefs {

    /**
     * Set once by init and shared by every read and write below.
     */
    private static Application appContext; //进程的Application

    /**
     * 初始化
     */
    public static void init(Application context) {
        appContext = context;
    }

    /**
     * Writes all entries through one editor and one commit, so a multi-key map is stored together.
     * The setters here pass one key each.
     */
    private static void saveStrings(Map<String, String> values) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences("crm_setting", Context.MODE_PRIVATE).edit();
        for (String key : values.keySet()) {
            editor.putString(key, values.get(key));
        }
        // commit blocks the calling thread until the write is done, unlike apply.
        editor.commit();
    }

    private static void saveLongs(Map<String, Long> values) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences("crm_setting", Context.MODE_PRIVATE).edit();
        for (String key : values.keySet()) {
            editor.putLong(key, values.get(key));
        }
        editor.commit();
    }

    private static void saveBooleans(Map<String, Boolean> values) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences("crm_setting", Context.MODE_PRIVATE).edit();
        for (String key : values.keySet()) {
            editor.putBoolean(key, values.get(key));
        }
        editor.commit();
    }

    /**
     * A missing key reads as false.
     */
    private static boolean readBoolean(String key) {
        SharedPreferences preferences = appContext.getSharedPreferences("crm_setting", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    /**
     * Lets a flag default to true, as isUseLeftMoney needs.
     */
    private static boolean readBoolean(String key, boolean defValue) {
        SharedPreferences preferences = appContext.getSharedPreferences("crm_setting", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    /**
     * A missing key reads as the empty string, which ApiConfig.applyConfig treats as no configured
     * address.
     */
    private static String readString(String key) {
        SharedPreferences preferences = appContext.getSharedPreferences("crm_setting", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * A missing key reads as 0. For the timeout, this means OkHttpManager builds a client with
     * zero timeouts.
     */
    private static long readLong(String key) {
        SharedPreferences preferences = appContext.getSharedPreferences("crm_setting", Context.MODE_PRIVATE);
        return preferences.getLong(key, 0);
    }

    public static void setAddress(String address) {
        Map<String, String> temp = new HashMap<>();
        temp.put("crm_address", address);
        saveStrings(temp);
    }

    public static String getAddress() {
        return readString("crm_address");
    }

    public static void setMctag(String mctag) {
        Map<String, String> temp = new HashMap<>();
        temp.put("crm_mctag", mctag);
        saveStrings(temp);
    }

    public static String getMctag() {
        return readString("crm_mctag");
    }

    public static void setRegisterCode(String registerCode) {
        Map<String, String> temp = new HashMap<>();
        temp.put("crm_register_code", registerCode);
        saveStrings(temp);
    }

    public static String getRegisterCode() {
        return readString("crm_register_code");
    }

    public static void setTimeout(long timeout) {
        Map<String, Long> temp = new HashMap<>();
        temp.put("crm_timeout", timeout);
        saveLongs(temp);
    }

    public static long getTimeout() {
        return readLong("crm_timeout");
    }

    public static void setDemoMode(boolean demoMode) {
        Map<String, Boolean> temp = new HashMap<>();
        // The key spelling, including the capital M, must stay as it is or values saved earlier
        // will no longer be found.
        temp.put("crm_demo_Mode", demoMode);
        saveBooleans(temp);
    }

    public static boolean isDemoMode() {
        return readBoolean("crm_demo_Mode");
    }

    public static void setUseLeftMoney(boolean useLeftMoney) {
        Map<String, Boolean> temp = new HashMap<>();
        temp.put("crm_use_left_money", useLeftMoney);
        saveBooleans(temp);
    }

    public static boolean isUseLeftMoney() {
        // Unlike the other flags, this one reads true until it has been explicitly saved as false.
        return readBoolean("crm_use_left_money", true);
    }

    public static void setMerchantNum(String mn) {
        Map<String, String> temp = new HashMap<>();
        temp.put("crm_merchant_num", mn);
        saveStrings(temp);
    }

    public static String getMerchantNum() {
        return readString("crm_merchant_num");
    }

    public static void setLoginUser(String loginUser) {
        Map<String, String> temp = new HashMap<>();
        temp.put("crm_login_user", loginUser);
        saveStrings(temp);
    }

    public static String getLoginUser() {
        return readString("crm_login_user");
    }

    public static void setHeziPermission(String heziPermission) {
        Map<String, String> temp = new HashMap<>();
        temp.put("crm_hezi_permission", heziPermission);
        saveStrings(temp);
    }

    public static String getHeziPermission() {
        return readString("crm_hezi_permission");
    }

    public static void setSunmiSnUploaded(boolean uploaded) {
        Map<String, Boolean> temp = new HashMap<>();
        temp.put("sunmi_sn_uploaded", uploaded);
        saveBooleans(temp);
    }

    public static boolean isSunmiSnUploaded() {
        // Behaves the same as readBoolean(key), since the default here is false.
        return readBoolean("sunmi_sn_uploaded", false);
    }
}
