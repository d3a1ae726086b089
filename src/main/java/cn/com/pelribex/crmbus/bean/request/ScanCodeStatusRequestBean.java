/*
 * Request body for polling the state of a scan-code payment, identified by order, payment type and
 * store.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 扫码支付状态查询请求
 */
public class ScanCodeStatusRequestBean {
    @SerializedName("orderid")
    private String orderid;

    /**
     * A String here, unlike the int in ScanCodeRequestBean, so set it as text: "3", not 3.
     */
    @SerializedName("paytypeid")
    private String paytypeid;

    @SerializedName("storeid")
    private String storeid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPaytypeid() {
        return paytypeid;
    }

    public void setPaytypeid(String paytypeid) {
        this.paytypeid = paytypeid;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }
}
