/*
 * Result of opening a card, carrying the new card's number and password next to the base error
 * fields.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 开卡响应
 */
public class SaleCardResponseBean extends BaseResponseBean {
    /**
     * Keys are lower-case cardno and cardpwd, unlike cardNo in the request beans.
     */
    @SerializedName("cardno")
    private String cardno;

    @SerializedName("cardpwd")
    private String cardpwd;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCardpwd() {
        return cardpwd;
    }

    public void setCardpwd(String cardpwd) {
        this.cardpwd = cardpwd;
    }
}
