/*
 * Lazily created singleton that holds the home-screen flags. getInstance is synchronized, so
 * concurrent first calls share one object.
 */
package cn.com.pelribex.crm6.utils;

/**
 * 首页会话状态：是否代理模式及界面开关，首页销毁时释放
 */
public class SessionManager {
    private static SessionManager instance;

    private boolean proxy;
    private boolean simpleMode;
    private boolean consumeDisabled;
    private boolean merchantInfoHidden;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * After release, the next getInstance builds a new object whose flags all start as false.
     */
    public void release() {
        instance = null;
    }

    public boolean isProxy() {
        return proxy;
    }

    public void setProxy(boolean proxy) {
        this.proxy = proxy;
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }

    public boolean isConsumeDisabled() {
        return consumeDisabled;
    }

    public boolean isMerchantInfoHidden() {
        return merchantInfoHidden;
    }
}
