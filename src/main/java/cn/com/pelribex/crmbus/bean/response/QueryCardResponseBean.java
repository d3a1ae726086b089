/*
 * Carries a card query answer. Gson reads the JSON key cardInfoList into a list of CardDetailBean,
 * leaving the field null rather than empty when the key is absent.
 */
package cn.com.pelribex.crmbus.bean.response;

import cn.com.pelribex.crmbus.bean.data.CardDetailBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryCardResponseBean extends BaseResponseBean {
    @SerializedName("cardInfoList")
    private List<CardDetailBean> cardInfoList;

    public List<CardDetailBean> getCardInfoList() {
        return cardInfoList;
    }

    public void setCardInfoList(List<CardDetailBean> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }
}
