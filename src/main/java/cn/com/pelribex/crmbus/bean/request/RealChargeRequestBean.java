/*
 * Request body that reports a recharge outcome, pairing a serial number and payment method with a
 * state.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 充值提交请求，state：0 已支付，1 支付失败
 */
public class RealChargeRequestBean {
    @SerializedName("serialNo")
    private String serialNo;

    @SerializedName("payId")
    private String payId;

    /**
     * Text, not a number: "0" when paid, "1" when payment failed.
     */
    @SerializedName("state")
    private String state;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
