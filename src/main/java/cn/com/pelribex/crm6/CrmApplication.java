/*
 * Application subclass that runs the startup setup once per process in onCreate and keeps itself
 * in a static field for global access; getInstance returns null until onCreate has run.
 */
package cn.com.pelribex.crm6;

import android.app.Application;

import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crm6.utils.CrashHandler;
import cn.com.pelribex.crm6.view.setting.LifecycleHelper;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.crmbus.log.CallbackHolder;
import cn.com.pelribex.crmbus.log.RequestLogWriter;

/**
 * 应用入口：初始化配置、崩溃捕获和请求日志
 */
public class CrmApplication extends Application {
    private static CrmApplication instance;

    public static CrmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the setup calls, so getInstance already returns this object while they
        // run.
        instance = this;
        CrmPrefs.init(this);
        AppSettings.setApplication(this);
        CrashHandler.getInstance().init(this);
        ApiConfig.applyConfig();
        // Registers a RequestLogWriter, bound to the application, as the listener that
        // CallbackHolder holds.
        CallbackHolder.setListener(new RequestLogWriter(this));
    }

    /**
     * 关闭所有已登记的界面
     */
    public void finishAllActivities() {
        LifecycleHelper.finishAll();
    }
}
