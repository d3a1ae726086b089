/*
 * Holds one member card's detail record as Gson maps it from JSON, adding contact data, balances,
 * points, validity dates and valid and invalid coupon lists to whatever CardBean already carries.
 * Every scalar is a String, so amounts, counts, dates and flags arrive as raw text, and any
 * parsing or arithmetic is left to callers. A key missing from the JSON leaves its field null,
 * except wuuxiangDiscountFlg, which starts as "1". No method does more than read or replace one
 * field: there is no validation, copying or cross-field check, so the object is only as consistent
 * as the JSON or the caller that filled it.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @dw 会员卡详情实体
 */
public class CardDetailBean extends CardBean {

    @SerializedName("address")
    private String address;            //地址
    /**
     * Stored as text, not a number, so a value such as "12.50" must be parsed by the caller; null
     * means the key was absent.
     */
    @SerializedName("balanceMoney")
    private String balanceMoney;      //金额
    @SerializedName("balanceTimes")
    private String balanceTimes;      //次数
    @SerializedName("birthday")
    private String birthday;          //生日
    @SerializedName("cardScore")
    private String cardScore;         //积分
    @SerializedName("email")
    private String email;               //邮箱地址
    @SerializedName("cardKindId")
    private String cardKindId;     //会员 卡类型
    /**
     * Gson matches keys case-sensitively, so the lowercase "m" in "ismemberFlg" must match the
     * JSON exactly or the field stays null.
     */
    @SerializedName("ismemberFlg")
    private String ismemberFlg;   //是否是会员
    @SerializedName("leftCapital")
    private String leftCapital;
    @SerializedName("englishName")
    private String englishName;
    @SerializedName("oldBit")
    private String oldBit;
    @SerializedName("remarks")
    private String remarks;

    /**
     * validBegin and validEnd keep whatever format the server sends; nothing here parses them or
     * checks that the begin comes before the end.
     */
    @SerializedName("validBegin")
    private String validBegin;
    @SerializedName("validEnd")
    private String validEnd;
    @SerializedName("workUnit")
    private String workUnit;
    /**
     * Null, not an empty list, when the key is absent, so check for null before iterating.
     */
    @SerializedName("ticketInvalidInfo")
    private List<CouponBean> ticketInvalidInfo;
    /**
     * The three ticket counts are separate strings; nothing ties them to the sizes of
     * ticketValidInfo or ticketInvalidInfo.
     */
    @SerializedName("ticketInvalidNums")
    private String ticketInvalidNums;
    @SerializedName("ticketNums")
    private String ticketNums;
    @SerializedName("ticketValidInfo")
    private List<CouponBean> ticketValidInfo;
    @SerializedName("ticketValidNums")
    private String ticketValidNums;
    @SerializedName("totalCardConsume")
    private String totalCardConsume;
    @SerializedName("totalCardScore")
    private String totalCardScore;

    /**
     * A limit carried as text only; this class does not apply it to any coupon selection.
     */
    @SerializedName("maxTicketCount")
    private String maxTicketCount;

    //积分抵钱 是否启用
    @SerializedName("scoreMoneyFlg")
    private String scoreMoneyFlg;

    //积分抵钱 积分使用规则
    @SerializedName("scoreRule")
    private String scoreRule;

    //积分抵钱 金额
    @SerializedName("scoreToMoney")
    private String scoreToMoney;

    //不可见消费金额
    @SerializedName("unableConsumeMoney")
    private String unableConsumeMoney;

    //可见金额
    @SerializedName("enableBalanceMoney")
    private String enableBalanceMoney;

    //储值消费是否显示折扣
    @SerializedName("wuuxiangDiscountFlg")
    private String wuuxiangDiscountFlg = "1";

    /**
     * Getters return fields unchanged, so any of them may return null for a key the JSON lacked.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public String getBalanceTimes() {
        return balanceTimes;
    }

    public void setBalanceTimes(String balanceTimes) {
        this.balanceTimes = balanceTimes;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardScore() {
        return cardScore;
    }

    public void setCardScore(String cardScore) {
        this.cardScore = cardScore;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCardKindId() {
        return cardKindId;
    }

    public void setCardKindId(String cardKindId) {
        this.cardKindId = cardKindId;
    }

    public String getIsmemberFlg() {
        return ismemberFlg;
    }

    public void setIsmemberFlg(String ismemberFlg) {
        this.ismemberFlg = ismemberFlg;
    }

    public String getLeftCapital() {
        return leftCapital;
    }

    public void setLeftCapital(String leftCapital) {
        this.leftCapital = leftCapital;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getOldBit() {
        return oldBit;
    }

    public void setOldBit(String oldBit) {
        this.oldBit = oldBit;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }


    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public List<CouponBean> getTicketInvalidInfo() {
        return ticketInvalidInfo;
    }

    /**
     * Keeps the reference passed in, so later changes to that list show through
     * getTicketInvalidInfo.
     */
    public void setTicketInvalidInfo(List<CouponBean> ticketInvalidInfo) {
        this.ticketInvalidInfo = ticketInvalidInfo;
    }

    public String getTicketInvalidNums() {
        return ticketInvalidNums;
    }

    public void setTicketInvalidNums(String ticketInvalidNums) {
        this.ticketInvalidNums = ticketInvalidNums;
    }

    public String getTicketNums() {
        return ticketNums;
    }

    public void setTicketNums(String ticketNums) {
        this.ticketNums = ticketNums;
    }

    public List<CouponBean> getTicketValidInfo() {
        return ticketValidInfo;
    }

    public void setTicketValidInfo(List<CouponBean> ticketValidInfo) {
        this.ticketValidInfo = ticketValidInfo;
    }

    public String getTicketValidNums() {
        return ticketValidNums;
    }

    public void setTicketValidNums(String ticketValidNums) {
        this.ticketValidNums = ticketValidNums;
    }

    public String getTotalCardConsume() {
        return totalCardConsume;
    }

    public void setTotalCardConsume(String totalCardConsume) {
        this.totalCardConsume = totalCardConsume;
    }

    public String getTotalCardScore() {
        return totalCardScore;
    }

    public void setTotalCardScore(String totalCardScore) {
        this.totalCardScore = totalCardScore;
    }


    public String getMaxTicketCount() {
        return maxTicketCount;
    }

    public void setMaxTicketCount(String maxTicketCount) {
        this.maxTicketCount = maxTicketCount;
    }

    public String getScoreMoneyFlg() {
        return scoreMoneyFlg;
    }

    public void setScoreMoneyFlg(String scoreMoneyFlg) {
        this.scoreMoneyFlg = scoreMoneyFlg;
    }

    public String getScoreRule() {
        return scoreRule;
    }

    public void setScoreRule(String scoreRule) {
        this.scoreRule = scoreRule;
    }

    public String getScoreToMoney() {
        return scoreToMoney;
    }

    public void setScoreToMoney(String scoreToMoney) {
        this.scoreToMoney = scoreToMoney;
    }

    public String getUnableConsumeMoney() {
        return unableConsumeMoney;
    }

    public void setUnableConsumeMoney(String unableConsumeMoney) {
        this.unableConsumeMoney = unableConsumeMoney;
    }

    public String getEnableBalanceMoney() {
        return enableBalanceMoney;
    }

    public void setEnableBalanceMoney(String enableBalanceMoney) {
        this.enableBalanceMoney = enableBalanceMoney;
    }

    /**
     * Returns "1" when the JSON had no wuuxiangDiscountFlg key, because Gson builds this class
     * through its implicit no-argument constructor and so keeps the field initializer; an explicit
     * JSON null still replaces it with null.
     */
    public String getWuuxiangDiscountFlg() {
        return wuuxiangDiscountFlg;
    }

    public void setWuuxiangDiscountFlg(String wuuxiangDiscountFlg) {
        this.wuuxiangDiscountFlg = wuuxiangDiscountFlg;
    }
}
