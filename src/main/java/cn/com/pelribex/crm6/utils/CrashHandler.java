/*
 * Installs itself as the default uncaught-exception handler, keeping the previous one. On a
 * non-null throwable it prints the trace, starts a thread that asks CrashService to open the crash
 * dialog, then finishes every activity through CrmApplication and kills the process without
 * waiting for that thread. init must run once, before crashes are to be caught.
 */
package cn.com.pelribex.crm6.utils;

import android.content.Context;
import android.os.Looper;

import cn.com.pelribex.crm6.CrmApplication;

import java.util.Properties;

/**
 * 功能描述：应用未知异常捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private Properties crashInfo = new Properties();

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Saving the old handler before replacing it lets uncaughtException delegate; a second
        // init would save this object and delegate to itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            ex.printStackTrace();
        }

        boolean handleFlag = handleException(ex);

        // handleException returns false only for a null throwable, so only then does the previous
        // handler run.
        if (handleFlag) {

            //退出app
            CrmApplication app = CrmApplication.getInstance();
            app.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());

        } else {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private boolean handleException(Throwable ex) {

        if (ex == null) {
            return false;
        }

        final String msg = ex.getLocalizedMessage();

        new Thread() {
            @Override
            public void run() {

                // Looper.prepare gives the new thread a message queue and Looper.loop keeps it
                // running.
                Looper.prepare();

                CrashService.getInstance().showCrashDialog("很抱歉，会员应用助手出现错误，请重新启动！");

                Looper.loop();
            }
        }.start();

        return true;
    }
}
