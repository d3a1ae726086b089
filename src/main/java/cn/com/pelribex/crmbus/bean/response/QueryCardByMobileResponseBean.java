/*
 * Carries a card list answer. Gson maps the JSON key cardsimInfo to a list of CardBean, which
 * stays null when the key is missing.
 */
package cn.com.pelribex.crmbus.bean.response;

import cn.com.pelribex.crmbus.bean.data.CardBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryCardByMobileResponseBean extends BaseResponseBean {
    @SerializedName("cardsimInfo")
    private List<CardBean> cardsimInfo;

    public List<CardBean> getCardsimInfo() {
        return cardsimInfo;
    }

    public void setCardsimInfo(List<CardBean> cardsimInfo) {
        this.cardsimInfo = cardsimInfo;
    }
}
