/*
 * Carries the answer to PayPresenter.preCharge, which is passed whole to
 * ChargeView.onPreChargeSuccess. Gson fills mcId, serino and operationMoney, all as strings.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

public class PreChargeResponseBean extends BaseResponseBean {
    @SerializedName("mcId")
    private String mcId;
    /**
     * The JSON key is spelled serino, unlike serialNo in ConsumeResponseBean, so keep the
     * annotation matching the server.
     */
    @SerializedName("serino")
    private String serino;
    @SerializedName("operationMoney")
    private String operationMoney;

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public String getSerino() {
        return serino;
    }

    public void setSerino(String serino) {
        this.serino = serino;
    }

    public String getOperationMoney() {
        return operationMoney;
    }

    public void setOperationMoney(String operationMoney) {
        this.operationMoney = operationMoney;
    }
}
