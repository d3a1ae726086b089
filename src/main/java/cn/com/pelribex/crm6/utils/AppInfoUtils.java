/*
 * Reads the app's version name from the package manager.
 */
package cn.com.pelribex.crm6.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppInfoUtils {

    /**
     * 版本名，读取失败时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returned when the package lookup fails, so callers get an empty string instead of an
            // exception.
            return "";
        }
    }
}
