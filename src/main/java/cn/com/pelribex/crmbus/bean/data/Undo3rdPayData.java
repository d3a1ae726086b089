/*
 * Carries three text values that Gson binds to the JSON keys total_money, transaction_id and
 * mdiscount; the field names copy that snake_case spelling.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

public class Undo3rdPayData {
    @SerializedName("total_money")
    private String total_money;
    @SerializedName("transaction_id")
    private String transaction_id;
    /**
     * Kept as a String like the other two fields, so any parsing of the amount or discount is left
     * to the caller.
     */
    @SerializedName("mdiscount")
    private String mdiscount;

    public String getMdiscount() {
        return mdiscount;
    }

    public void setMdiscount(String mdiscount) {
        this.mdiscount = mdiscount;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
