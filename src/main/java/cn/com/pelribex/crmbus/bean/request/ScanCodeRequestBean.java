/*
 * Request body that starts a scan-code payment with the scanned barCode, the order, the amounts
 * and the store.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 扫码支付请求
 */
public class ScanCodeRequestBean {
    /**
     * An int here but a String in ScanCodeStatusRequestBean, so the same id goes out as a JSON
     * number here and as a JSON string in the status query.
     */
    @SerializedName("paytypeid")
    private int paytypeid;

    @SerializedName("barCode")
    private String barCode;

    @SerializedName("orderid")
    private String orderid;

    /**
     * Primitive doubles default to 0.0 and Gson always writes them, so an unset amount is sent as
     * 0.0.
     */
    @SerializedName("money")
    private double money;

    @SerializedName("dismoney")
    private double dismoney;

    @SerializedName("storeid")
    private String storeid;

    public int getPaytypeid() {
        return paytypeid;
    }

    public void setPaytypeid(int paytypeid) {
        this.paytypeid = paytypeid;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getDismoney() {
        return dismoney;
    }

    public void setDismoney(double dismoney) {
        this.dismoney = dismoney;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }
}
