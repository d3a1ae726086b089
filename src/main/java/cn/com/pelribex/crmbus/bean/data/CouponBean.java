/*
 * Describes one coupon as Gson maps it from JSON, and serves as the element type of
 * CardDetailBean's valid and invalid coupon lists. Its nine annotated fields are raw strings, and
 * isSelectable is a boolean flag that is false unless something sets it.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

/**
 * @dw 优惠券实体
 */
public class CouponBean {

    @SerializedName("ticketNo")
    private String ticketNo;
    @SerializedName("ticketName")
    private String ticketName;
    /**
     * ticketMoney, buyPrice and limitMoney hold amounts as text, so they must be parsed before any
     * comparison; compared as strings, "100" sorts before "20".
     */
    @SerializedName("ticketMoney")
    private String ticketMoney;
    @SerializedName("ticketBeginTime")
    private String ticketBeginTime;
    @SerializedName("ticketEndTime")
    private String ticketEndTime;
    /**
     * The key "iUseFlg" is matched case-sensitively; its accessors getiUseFlg and setiUseFlg keep
     * the lowercase i.
     */
    @SerializedName("iUseFlg")
    private String iUseFlg;
    @SerializedName("buyPrice")
    private String buyPrice;
    @SerializedName("kindID")
    private String kindID;
    @SerializedName("limitMoney")
    private String limitMoney;

    //可选中
    private boolean isSelectable;

    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getTicketMoney() {
        return ticketMoney;
    }

    public void setTicketMoney(String ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public String getTicketBeginTime() {
        return ticketBeginTime;
    }

    public void setTicketBeginTime(String ticketBeginTime) {
        this.ticketBeginTime = ticketBeginTime;
    }

    public String getTicketEndTime() {
        return ticketEndTime;
    }

    public void setTicketEndTime(String ticketEndTime) {
        this.ticketEndTime = ticketEndTime;
    }

    public String getiUseFlg() {
        return iUseFlg;
    }

    public void setiUseFlg(String iUseFlg) {
        this.iUseFlg = iUseFlg;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getKindID() {
        return kindID;
    }

    public void setKindID(String kindID) {
        this.kindID = kindID;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }
}
