/*
 * Response carrying a serialNo string beside the base error fields; check errorCode before using
 * it.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 流水号响应
 */
public class SerialResponseBean extends BaseResponseBean {
    @SerializedName("serialNo")
    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
