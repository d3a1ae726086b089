/*
 * Recharge totals for one payment method, mapped from JSON by Gson.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

/**
 * 充值支付方式汇总
 */
public class ChargePayBean {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * sumCount and sumMoney both arrive as strings; arithmetic needs parsing first and must handle
     * null or non-numeric text.
     */
    @SerializedName("sumCount")
    private String sumCount;

    @SerializedName("sumMoney")
    private String sumMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
