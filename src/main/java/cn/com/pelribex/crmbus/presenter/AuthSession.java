/*
 * Holds one process-wide copy of the login identity and three permission flags, created lazily by
 * getInstance. AuthPresenter fills the flags through applyAuth. reset swaps in a fresh instance,
 * so all fields return to null or false, while references taken earlier keep the old values.
 */
package cn.com.pelribex.crmbus.presenter;

import cn.com.pelribex.crmbus.bean.data.AuthBean;

/**
 * 登录会话缓存
 */
public class AuthSession {

    private static AuthSession instance;

    private String loginId;
    private String shopId;
    private String merchantId;

    private boolean saleCardEnabled;
    private boolean rechargeEnabled;
    private boolean consumeEnabled;

    private AuthSession() {
    }

    public static AuthSession getInstance() {
        if (instance == null) {
            instance = new AuthSession();
        }
        return instance;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Joins merchant and shop ids with a dash, so merchant M1 and shop S2 give "M1-S2". Unset ids
     * appear as "null".
     */
    public String getShopCode() {
        return merchantId + "-" + shopId;
    }

    public void applyAuth(AuthBean auth) {
        if (auth != null) {
            // Each flag is true only for the exact string "1". Putting the constant first makes a
            // null field give false rather than throw.
            this.saleCardEnabled = "1".equals(auth.getSaleCard());
            this.rechargeEnabled = "1".equals(auth.getRecharge());
            this.consumeEnabled = "1".equals(auth.getConsume());
        }
    }

    public boolean isSaleCardEnabled() {
        return saleCardEnabled;
    }

    public boolean isRechargeEnabled() {
        return rechargeEnabled;
    }

    public boolean isConsumeEnabled() {
        return consumeEnabled;
    }

    public static void reset() {
        instance = new AuthSession();
    }
}
