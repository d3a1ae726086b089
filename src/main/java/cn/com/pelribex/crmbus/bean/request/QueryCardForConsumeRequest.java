/*
 * Extends the card query with consume details. It carries the inherited card number, needpwd flag
 * and password, plus an amount, an operation-area code with its content, and a JSON string of dish
 * data.
 */
package cn.com.pelribex.crmbus.bean.request;

public class QueryCardForConsumeRequest extends QueryCardRequestBean {

    /**
     * Unlike the String trueMoney of ConsumeRequestBean, this is a double. Its initializer
     * 9.999999E06 equals 9999999.0, and that value stays unless setTrueMoney is called.
     */
    private double trueMoney = 9.999999E06;

    /***
     操作区域编码：主码（0转1：0  主码（刷卡），1  专营码，一维码，2  optcode扫描-二维码，3  optcode  识别-二维码，
     4   小程序码，5   固定二维码，6   货道串码
     10   固定二维码，不存在，用户未注册,11  活动码消费，12  无卡优惠券，13  无卡消费，14  菜折上折，15  快速记账，16  无卡充值）
     */
    private String operationeareaType;
    private String operationeareaContent;

    // 菜品信息的json串
    private String itemInfo;

    public double getTrueMoney() {
        return trueMoney;
    }

    public void setTrueMoney(double trueMoney) {
        this.trueMoney = trueMoney;
    }

    public String getOperationeareaType() {
        return operationeareaType;
    }

    public void setOperationeareaType(String operationeareaType) {
        this.operationeareaType = operationeareaType;
    }

    public String getOperationeareaContent() {
        return operationeareaContent;
    }

    public void setOperationeareaContent(String operationeareaContent) {
        this.operationeareaContent = operationeareaContent;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }
}
