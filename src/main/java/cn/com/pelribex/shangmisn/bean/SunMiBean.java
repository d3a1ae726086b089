/*
 * Upload payload. Gson writes its three fields under the keys appName, sn and model, and the
 * constructor fills sn and model from android.os.Build.
 */
package cn.com.pelribex.shangmisn.bean;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * 设备序列号上传内容：应用名、设备序列号和型号
 */
public class SunMiBean {
    @SerializedName("appName")
    private String appName;

    @SerializedName("sn")
    private String sn;

    @SerializedName("model")
    private String model;

    public SunMiBean(String appName) {
        this.appName = appName;
        this.sn = Build.SERIAL;
        this.model = Build.MODEL;
    }
}
