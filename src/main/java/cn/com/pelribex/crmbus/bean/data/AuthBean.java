/*
 * Holds an operator's consume, recharge and sale-card permissions as Gson-mapped strings, where
 * "1" means allowed.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

/**
 * 操作员权限，"1" 表示允许
 */
public class AuthBean {
    /**
     * Kept as a String, so a permission check has to compare with the text "1", not the number 1.
     */
    @SerializedName("consume")
    private String consume;

    @SerializedName("recharge")
    private String recharge;

    @SerializedName("saleCard")
    private String saleCard;

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getSaleCard() {
        return saleCard;
    }

    public void setSaleCard(String saleCard) {
        this.saleCard = saleCard;
    }
}
