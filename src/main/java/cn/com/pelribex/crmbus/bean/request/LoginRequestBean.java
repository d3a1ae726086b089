/*
 * Login request body serialized by Gson.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 登录请求
 */
public class LoginRequestBean {
    @SerializedName("loginName")
    private String loginName;

    /**
     * Sent exactly as set; any hashing must happen before setLoginPwd.
     */
    @SerializedName("loginPwd")
    private String loginPwd;

    /**
     * An opaque string whose values the caller chooses.
     */
    @SerializedName("loginType")
    private String loginType;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
