/*
 * Derives a device key by hashing an identifier with PasswordHasher and keeping at most the first
 * 16 characters. getDeviceKey tries the IMEI first; when that gives nothing it falls back to the
 * Wi-Fi MAC below API 23, and from API 23 up to a random UUID stored through AppSettings. The SDK,
 * MAC and IMEI getters can also be called on their own.
 */
package cn.com.pelribex.crm6.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crmbus.http.PasswordHasher;

import java.util.UUID;

public class DeviceUtils {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取正常模式下的Mac
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取设备秘钥
     *
     * 6.0开始没有办法获取MAC了
     *
     * @param context
     */
    public static String getDeviceKey(Context context) {
        String key = getImeiKey(context);

        if(TextUtils.isEmpty(key)){
            if(getSdkInt() < 23){
                key = getMacKey(context);
            }else {
                key = getUuidKey(context);
            }
        }

        return key;
    }

    //获取IMEI码key
    private static String getImeiKey(Context context){

        String imei = getImei(context);
        // An empty or missing IMEI returns null, so getDeviceKey moves on to its fallback.
        if(TextUtils.isEmpty(imei)){
            return null;
        }

        String key = PasswordHasher.hash(imei);
        // A hash longer than 16 characters is cut to 16, and the IMEI and MAC keys are then
        // upper-cased.
        if(key.length() > 16){
            key = key.substring(0, 16);
            key = key.toUpperCase();
        }else {
            key = key.toUpperCase();
        }

        return key;
    }

    //获取MAC地址key
    private static String getMacKey(@NonNull Context context){

        String mac = getMacAddress(context);

        String key = PasswordHasher.hash(mac);
        if(key.length() > 16){
            key = key.substring(0, 16);
            key = key.toUpperCase();
        }else {
            key = key.toUpperCase();
        }

        return key;
    }

    private static String getUuidKey(Context context){

        String uuid = AppSettings.getDeviceUuid();
        // On first use a random UUID is generated and saved, so later calls read the saved value
        // and hash it again, giving the same key.
        if(TextUtils.isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            AppSettings.setDeviceUuid(uuid);


            String key = PasswordHasher.hash(uuid);
            if(key.length() > 16){
                key = key.substring(0, 16);
            }

            return key;
        }

        String key = PasswordHasher.hash(uuid);
        if(key.length() > 16){
            key = key.substring(0, 16);
        }

        return key;
    }
}
