/*
 * Holds one deal record that Gson reads from or writes to JSON. Each key is set by @SerializedName
 * and equals its field name, so a field can be renamed without changing its JSON key as long as
 * the annotation stays. Every value, money and score included, is kept as a String. The accessors
 * only read and write the fields, with no parsing, trimming or checks, so null or empty text
 * passes through unchanged.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

public class DealBean {
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("operationKind")
    private String operationKind;
    /**
     * billMoney, realMoney and operationMoney are separate text amounts; nothing here relates or
     * compares them, so a caller needing numbers must parse each one and decide what null or empty
     * means.
     */
    @SerializedName("billMoney")
    private String billMoney;
    @SerializedName("realMoney")
    private String realMoney;
    @SerializedName("operationMoney")
    private String operationMoney;
    @SerializedName("score")
    private String score;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("payWay")
    private String payWay;
    @SerializedName("operationResult")
    private String operationResult;

    /**
     * A JSON document without this key leaves the field null, since Gson assigns only the keys it
     * finds.
     */
    @SerializedName("consumeUsePreMoney")
    private String consumeUsePreMoney;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOperationKind() {
        return operationKind;
    }

    public void setOperationKind(String operationKind) {
        this.operationKind = operationKind;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public void setBillMoney(String billMoney) {
        this.billMoney = billMoney;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public String getOperationMoney() {
        return operationMoney;
    }

    public void setOperationMoney(String operationMoney) {
        this.operationMoney = operationMoney;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOperationResult() {
        return operationResult;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
    }

    public String getConsumeUsePreMoney() {
        return consumeUsePreMoney;
    }

    public void setConsumeUsePreMoney(String consumeUsePreMoney) {
        this.consumeUsePreMoney = consumeUsePreMoney;
    }
}
