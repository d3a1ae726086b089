/*
 * Carries two money amounts from the server. Gson reads them from the keys backCardMoney and
 * cardBalanceMoney and keeps them as strings, so callers must parse them and allow for null when a
 * key is missing.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

public class ReturnResponseBean extends BaseResponseBean {
    @SerializedName("backCardMoney")
    private String backCardMoney;
    @SerializedName("cardBalanceMoney")
    private String cardBalanceMoney;

    public String getBackCardMoney() {
        return backCardMoney;
    }

    public void setBackCardMoney(String backCardMoney) {
        this.backCardMoney = backCardMoney;
    }

    public String getCardBalanceMoney() {
        return cardBalanceMoney;
    }

    public void setCardBalanceMoney(String cardBalanceMoney) {
        this.cardBalanceMoney = cardBalanceMoney;
    }
}
