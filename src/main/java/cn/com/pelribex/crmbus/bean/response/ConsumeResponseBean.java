/*
 * Carries the answer to the card consume request sent by ConsumePresenter, which passes the whole
 * bean to ConsumeView.onConsumeSuccess. Gson fills each field from the JSON key in its annotation.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

public class ConsumeResponseBean extends BaseResponseBean {
    @SerializedName("operationId")
    private String operationId;
    @SerializedName("serialNo")
    private String serialNo;
    /**
     * Balances stay strings as sent. A caller must parse them before any arithmetic, and must
     * handle null when Gson finds no matching key.
     */
    @SerializedName("leftMoney")
    private String leftMoney;
    @SerializedName("leftScore")
    private String leftScore;

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getLeftMoney() {
        return leftMoney;
    }

    public void setLeftMoney(String leftMoney) {
        this.leftMoney = leftMoney;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }
}
