/*
 * Carries the answer to PayPresenter.realCharge, the call that commits a charge, and is passed
 * whole to ChargeView.onRealChargeSuccess. Both amounts arrive as strings keyed operationMoney and
 * leftMoney.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

public class RealChargeResponseBean extends BaseResponseBean {
    @SerializedName("operationMoney")
    private String operationMoney;
    @SerializedName("leftMoney")
    private String leftMoney;

    public String getOperationMoney() {
        return operationMoney;
    }

    public void setOperationMoney(String operationMoney) {
        this.operationMoney = operationMoney;
    }

    public String getLeftMoney() {
        return leftMoney;
    }

    public void setLeftMoney(String leftMoney) {
        this.leftMoney = leftMoney;
    }
}
