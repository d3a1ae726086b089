/*
 * Carries a single amount, read by Gson from the JSON key leftMoney and kept as a string; it is
 * null when the key is absent.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

public class UndoResponseBean extends BaseResponseBean {
    @SerializedName("leftMoney")
    private String leftMoney;

    public String getLeftMoney() {
        return leftMoney;
    }

    public void setLeftMoney(String leftMoney) {
        this.leftMoney = leftMoney;
    }
}
