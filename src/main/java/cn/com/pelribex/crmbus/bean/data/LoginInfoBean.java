/*
 * Operator login record mapped by Gson, with the operator's permissions nested as an AuthBean
 * under the operationAuths key.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

/**
 * 操作员登录信息
 */
public class LoginInfoBean {
    /**
     * loginCode, loginId and loginName are separate keys, each filled independently.
     */
    @SerializedName("loginCode")
    private String loginCode;

    @SerializedName("loginId")
    private String loginId;

    @SerializedName("loginName")
    private String loginName;

    /**
     * Null when the response has no operationAuths key, so read a permission only after checking
     * this object.
     */
    @SerializedName("operationAuths")
    private AuthBean operationAuths;

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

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

    public AuthBean getOperationAuths() {
        return operationAuths;
    }

    public void setOperationAuths(AuthBean operationAuths) {
        this.operationAuths = operationAuths;
    }
}
