/*
 * Holds a recharge request that Gson maps field by field under the given keys: card number, face
 * and true amounts, the recharge-area code with its scanned content, and the pay way, all as
 * strings.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;

public class PreChargeRequestBean {
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("money")
    private String money;
    /**
     * trueMoney sits beside money as a second amount, and neither is checked against the other
     * here.
     */
    @SerializedName("trueMoney")
    private String trueMoney;
    /***
     操作区域编码：2  optcode扫描-二维码，3  optcode  识别-二维码
     */
    @SerializedName("rechargeareaType")
    private String rechargeareaType;
    @SerializedName("rechargeareaContent")
    private String rechargeareaContent;//二维码
    /**
     * Per the note, "1" and "2" are the expected values, but the setter stores any string
     * unchecked.
     */
    @SerializedName("payWay")
    private String payWay;  //"1“-微信，”2“支付宝

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTrueMoney() {
        return trueMoney;
    }

    public void setTrueMoney(String trueMoney) {
        this.trueMoney = trueMoney;
    }

    public String getRechargeareaType() {
        return rechargeareaType;
    }

    public void setRechargeareaType(String rechargeareaType) {
        this.rechargeareaType = rechargeareaType;
    }

    public String getRechargeareaContent() {
        return rechargeareaContent;
    }

    public void setRechargeareaContent(String rechargeareaContent) {
        this.rechargeareaContent = rechargeareaContent;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
