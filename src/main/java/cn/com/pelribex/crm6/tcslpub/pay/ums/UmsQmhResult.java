/*
 * Read-only holder that Gson fills from the transaction result; it exposes the result code and its
 * description.
 */
package cn.com.pelribex.crm6.tcslpub.pay.ums;

import com.google.gson.annotations.SerializedName;

/**
 * 银商全民惠交易结果（transData）
 */
public class UmsQmhResult {
    @SerializedName("resCode")
    private String resCode;

    @SerializedName("resDesc")
    private String resDesc;

    public String getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }
}
