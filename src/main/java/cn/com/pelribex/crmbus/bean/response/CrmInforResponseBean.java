/*
 * Carries the shop information answer from the shop info URL. PayPresenter and PayWayPresenter
 * both request it with the single search type PAYWAYLIST, and only PayPresenter passes the bean on
 * to its view. Gson maps the shop code and three lists from the JSON keys named in the
 * annotations.
 */
package cn.com.pelribex.crmbus.bean.response;

import cn.com.pelribex.crmbus.bean.data.CardTypeBean;
import cn.com.pelribex.crmbus.bean.data.LoginInfoBean;
import cn.com.pelribex.crmbus.bean.data.PaywayBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrmInforResponseBean extends BaseResponseBean {
    @SerializedName("shopcode")
    private String shopcode;
    /**
     * Each list stays null, not empty, when its key is missing from the JSON, because Gson only
     * sets the fields it finds. Check for null before iterating.
     */
    @SerializedName("cardtype")
    private List<CardTypeBean> cardtype;
    @SerializedName("loginInfoList")
    private List<LoginInfoBean> loginInfoList;
    @SerializedName("shopPayWayList")
    private List<PaywayBean> shopPayWayList;

    public String getShopcode() {
        return shopcode;
    }

    public void setShopcode(String shopcode) {
        this.shopcode = shopcode;
    }

    public List<CardTypeBean> getCardtype() {
        return cardtype;
    }

    public void setCardtype(List<CardTypeBean> cardtype) {
        this.cardtype = cardtype;
    }

    public List<LoginInfoBean> getLoginInfoList() {
        return loginInfoList;
    }

    public void setLoginInfoList(List<LoginInfoBean> loginInfoList) {
        this.loginInfoList = loginInfoList;
    }

    public List<PaywayBean> getShopPayWayList() {
        return shopPayWayList;
    }

    public void setShopPayWayList(List<PaywayBean> shopPayWayList) {
        this.shopPayWayList = shopPayWayList;
    }
}
