/*
 * Carries a settlement's figures for Gson to turn into JSON under the keys given by
 * @SerializedName: bill and paid amounts, coupon, points, recharge and card sale counts, and
 * recharge payment details. All amounts and counts are Strings, and the class computes none of
 * them, so totals such as trueMoney or perMoney must be worked out and set by the caller. With a
 * default Gson, as RsaRequest uses, a field left null is left out of the JSON rather than sent as
 * null, so unset figures do not appear in the request.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @dw 结算请求实体
 */
public class ConcludeBean {

    //消费时间
    @SerializedName("consumeTime")
    private String consumeTime;
    //账单应结金额
    @SerializedName("billMoney")
    private String billMoney;
    //账单实际金额
    @SerializedName("realMoney")
    private String realMoney;
    //备用金额
    @SerializedName("operationMoney")
    private String operationMoney;
    //消费票券金额
    @SerializedName("ticketMoney")
    private String ticketMoney;
    //所有积分
    @SerializedName("allScore")
    private String allScore;
    //兑换次数
    @SerializedName("exchangeCount")
    private String exchangeCount;
    //使用积分
    @SerializedName("useScore")
    private String useScore;
    //充值次数
    @SerializedName("chargeCount")
    private String chargeCount;
    //充值金额
    @SerializedName("chargeMoney")
    private String chargeMoney;
    //TK应结
    @SerializedName("TKMoney")
    private String TKMoney;
    //余额抵扣
    @SerializedName("YEQLMoney")
    private String YEQLMoney;
    //卡片抵扣
    @SerializedName("KPMoney")
    private String KPMoney;
    //人均
    @SerializedName("perMoney")
    private String perMoney;
    //实结
    @SerializedName("trueMoney")
    private String trueMoney;
    //售卡张数
    @SerializedName("saleCardCount")
    private String saleCardCount;

    //可消费的会员卡共计数量
    @SerializedName("canConsumeCount")
    private String canConsumeCount;
    //可消费的会员卡共计金额
    @SerializedName("canConsumeMoney")
    private String canConsumeMoney;
    //可充值的会员卡共计数量
    @SerializedName("canChargeCount")
    private String canChargeCount;
    //可充值的会员卡共计金额
    @SerializedName("canChargeMoney")
    private String canChargeMoney;
    //实际操作充值金额
    @SerializedName("realChargeMoney")
    private String realChargeMoney;
    //充值支付明细
    @SerializedName("chargePay")
    private List<ChargePayBean> chargePay;
    //兑换金额
    @SerializedName("exchangeMoney")
    private String exchangeMoney;

    /**
     * The time is sent in whatever format the caller sets; nothing here formats or checks it.
     */
    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    /**
     * billMoney and realMoney are set independently; no check keeps one within the other.
     */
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

    public String getTicketMoney() {
        return ticketMoney;
    }

    public void setTicketMoney(String ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    /**
     * allScore and useScore are separate strings; no code here keeps the points used at or below
     * the total.
     */
    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public String getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(String exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public String getUseScore() {
        return useScore;
    }

    public void setUseScore(String useScore) {
        this.useScore = useScore;
    }

    public String getChargeCount() {
        return chargeCount;
    }

    public void setChargeCount(String chargeCount) {
        this.chargeCount = chargeCount;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getTKMoney() {
        return TKMoney;
    }

    public void setTKMoney(String TKMoney) {
        this.TKMoney = TKMoney;
    }

    public String getYEQLMoney() {
        return YEQLMoney;
    }

    public void setYEQLMoney(String YEQLMoney) {
        this.YEQLMoney = YEQLMoney;
    }

    public String getKPMoney() {
        return KPMoney;
    }

    public void setKPMoney(String KPMoney) {
        this.KPMoney = KPMoney;
    }

    /**
     * Nothing here divides an amount to get this per-head figure; it holds whatever string the
     * caller set.
     */
    public String getPerMoney() {
        return perMoney;
    }

    public void setPerMoney(String perMoney) {
        this.perMoney = perMoney;
    }

    public String getTrueMoney() {
        return trueMoney;
    }

    public void setTrueMoney(String trueMoney) {
        this.trueMoney = trueMoney;
    }

    public String getSaleCardCount() {
        return saleCardCount;
    }

    public void setSaleCardCount(String saleCardCount) {
        this.saleCardCount = saleCardCount;
    }

    /**
     * The canConsume and canCharge counts and totals are four independent strings, with no
     * consistency check among them.
     */
    public String getCanConsumeCount() {
        return canConsumeCount;
    }

    public void setCanConsumeCount(String canConsumeCount) {
        this.canConsumeCount = canConsumeCount;
    }

    public String getCanConsumeMoney() {
        return canConsumeMoney;
    }

    public void setCanConsumeMoney(String canConsumeMoney) {
        this.canConsumeMoney = canConsumeMoney;
    }

    public String getCanChargeCount() {
        return canChargeCount;
    }

    public void setCanChargeCount(String canChargeCount) {
        this.canChargeCount = canChargeCount;
    }

    public String getCanChargeMoney() {
        return canChargeMoney;
    }

    public void setCanChargeMoney(String canChargeMoney) {
        this.canChargeMoney = canChargeMoney;
    }

    /**
     * Independent of chargeMoney; neither value is derived from the other.
     */
    public String getRealChargeMoney() {
        return realChargeMoney;
    }

    public void setRealChargeMoney(String realChargeMoney) {
        this.realChargeMoney = realChargeMoney;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<ChargePayBean> getChargePay() {
        return chargePay;
    }

    /**
     * Stores the list by reference, so entries added to it afterwards are included when the bean
     * is serialized.
     */
    public void setChargePay(List<ChargePayBean> chargePay) {
        this.chargePay = chargePay;
    }

    /**
     * Like every figure here, this is serialized as a JSON string, for example "20.00" rather than
     * 20.
     */
    public String getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(String exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }
}
