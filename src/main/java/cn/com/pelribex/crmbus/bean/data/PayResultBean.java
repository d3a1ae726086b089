/*
 * Result of a scan-code payment, mapped from JSON by Gson. Field names keep the snake_case of the
 * JSON keys, which is why the accessors read getRet_code, getTrade_state and so on. Every value,
 * the amounts included, is a String.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

/**
 * 扫码支付结果，trade_state：0 成功，1 支付中，2 已撤销
 */
public class PayResultBean {
    @SerializedName("attach")
    private String attach;

    @SerializedName("mdiscount")
    private String mdiscount;

    /**
     * ret_code and ret_msg come as a pair, separate from trade_state.
     */
    @SerializedName("ret_code")
    private String ret_code;

    /**
     * Kept as delivered text; no date parsing happens here.
     */
    @SerializedName("time_end")
    private String time_end;

    @SerializedName("ret_msg")
    private String ret_msg;

    /**
     * total_money and mdiscount are text; convert them before adding or comparing amounts.
     */
    @SerializedName("total_money")
    private String total_money;

    /**
     * "0" means paid, "1" still paying, "2" cancelled; compare as strings, and handle any other
     * value separately.
     */
    @SerializedName("trade_state")
    private String trade_state;

    @SerializedName("transaction_id")
    private String transaction_id;

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getMdiscount() {
        return mdiscount;
    }

    public void setMdiscount(String mdiscount) {
        this.mdiscount = mdiscount;
    }

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
