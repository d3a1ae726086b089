/*
 * Stores itself in a static field on creation so other code can call showCrashDialog, which opens
 * CrashDialogActivity with the message under "key_msg" and then stops the service; getInstance
 * returns null until the service has been created.
 */
package cn.com.pelribex.crm6.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.pelribex.crm6.view.pubview.CrashDialogActivity;

/**
 * 捕获未知异常，用于启动Dialog
 */
public class CrashService extends Service {
    private static CrashService instance = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CrashService getInstance() {
        return instance;
    }

    /**
     * 启动崩溃提示界面并停止服务
     * @param msg 提示信息
     */
    public void showCrashDialog(String msg){

        Intent intent = new Intent(this, CrashDialogActivity.class);
        // Starting an activity from a service, which has no activity task, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_msg", msg);
        startActivity(intent);

        // stopSelf leaves instance set, so getInstance keeps returning this object.
        stopSelf();
    }
}
