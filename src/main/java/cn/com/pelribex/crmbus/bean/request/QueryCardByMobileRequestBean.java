/*
 * Request body for the card lookup by mobile, carrying openId and apptype as JSON strings.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 按手机号查询会员卡请求
 */
public class QueryCardByMobileRequestBean {
    @SerializedName("openId")
    private String openId;

    /**
     * The key is lower-case apptype, as in the sale-card request.
     */
    @SerializedName("apptype")
    private String apptype;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }
}
