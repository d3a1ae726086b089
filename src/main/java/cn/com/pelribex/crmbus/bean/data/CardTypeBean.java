/*
 * Pairs a card kind id with its kind name. Gson reads both as plain strings from the keys
 * cardKindId and kindName, with no checks or defaults, so either is null if its key is absent.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

/**
 * @dw 会员类型实体
 */
public class CardTypeBean {

    @SerializedName("cardKindId")
    private String cardKindId;

    @SerializedName("kindName")
    private String kindName;

    public String getCardKindId() {
        return cardKindId;
    }

    public void setCardKindId(String cardKindId) {
        this.cardKindId = cardKindId;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }
}
