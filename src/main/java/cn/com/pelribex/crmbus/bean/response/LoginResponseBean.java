/*
 * Login result that, besides the inherited error fields, carries operator, shop and device
 * identifiers.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 登录响应
 */
public class LoginResponseBean extends BaseResponseBean {
    /**
     * A key missing from the JSON leaves its field null, so read these only after errorCode is
     * "200".
     */
    @SerializedName("loginId")
    private String loginId;

    @SerializedName("loginName")
    private String loginName;

    @SerializedName("subShopName")
    private String subShopName;

    /**
     * mac and mcid are kept as opaque strings.
     */
    @SerializedName("mac")
    private String mac;

    @SerializedName("mcid")
    private String mcid;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getSubShopName() {
        return subShopName;
    }

    public void setSubShopName(String subShopName) {
        this.subShopName = subShopName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMcid() {
        return mcid;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }
}
