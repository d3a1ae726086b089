/*
 * Common envelope extended by LoginResponseBean, SaleCardResponseBean, ScanCodeResponseBean and
 * SerialResponseBean.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 接口响应基类：errorCode 为 "200" 表示成功，否则 errorText 说明原因
 */
public class BaseResponseBean {
    /**
     * A separate key from errorCode.
     */
    @SerializedName("returnCode")
    private String returnCode;

    /**
     * Compare with "200".equals(getErrorCode()), so a missing errorCode counts as failure instead
     * of throwing.
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorText")
    private String errorText;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
