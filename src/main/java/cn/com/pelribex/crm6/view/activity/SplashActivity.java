/*
 * Shows the start screen, resets BillState, asks for storage, phone-state and audio permissions,
 * and then opens LoginActivity and closes itself. Once the permission request answers, whether or
 * not access was granted, initState adjusts one preference and may start a one-time SN upload
 * through ApiClient. It then starts a one-second timer that waits three or five seconds before
 * going on. The waitingForSdk flag links the upload callbacks to the timer's filter. The timer's
 * subscription is kept so that onDestroy can stop it.
 */
package cn.com.pelribex.crm6.view.activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.dalvalio.lib.keyboard.util.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.shangmisn.ApiClient;
import cn.com.pelribex.shangmisn.ResultListener;
import cn.com.pelribex.shangmisn.bean.SunMiBean;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class SplashActivity extends CrmBaseActivity {

    /**
     * Assigned in initState. Disposing it in onDestroy stops a timer that has not fired yet, so
     * LoginActivity is not opened after this screen is gone.
     */
    private Disposable timerDisposable;
    /**
     * True only while an SN upload is pending. Both upload callbacks clear it. The timer filter
     * reads it again on every tick, so the wait becomes shorter as soon as the upload ends,
     * whether it succeeded or failed.
     */
    private boolean waitingForSdk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BillState is reset here, before initState reads BillState.isSunmi().
        BillState.setState(0);
        // 请求获取相关权限
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    // The emitted value is ignored, so denied permissions still lead on to
                    // initState and login.
                    @Override
                    public void onNext(Boolean granted) {
                        initState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed permission request closes the start screen without opening
                        // login.
                        e.printStackTrace();
                        finish();
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    private void initState() {
        // Only a stored value of "0" is replaced; any other stored value is left as it is.
        if (CrmPrefs.getHeziPermission().equals("0")) {
            CrmPrefs.setHeziPermission("123456");
        }
        // 请求扫米SDK的SN码上传
        if (BillState.isSunmi() && !CrmPrefs.isSunmiSnUploaded()) {
            waitingForSdk = true;
            SunMiBean sunMiBean = new SunMiBean("会员应用助手");
            ApiClient.getInstance().insertSn(sunMiBean, new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.log("ok=" + result);
                    CrmPrefs.setSunmiSnUploaded(true);
                    waitingForSdk = false;
                }

                @Override
                public void onFailure(String error) {
                    LogUtil.log("fail=" + error);
                    waitingForSdk = false;
                }
            });
        }
        // The ticks are 0, 1, 2 and so on, starting immediately. With no upload, tick 3 is the
        // first to pass, about 3 s in. If an upload ends at 1.5 s, tick 3 still passes; if it ends
        // at 3.5 s, tick 4 passes; if it is still pending, tick 5 passes.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long time) throws Exception {
                        LogUtil.log("time=" + time);
                        // 如果正在上传扫米SDK的SN码，等待5秒后继续进入下一个界面
                        // 否则停留3秒显示页面
                        if (waitingForSdk) {
                            return time > 4;
                        } else {
                            return time > 2;
                        }
                    }
                })
                .take(1)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Only the first tick after the threshold gets here.
                        goToLogin();
                        // Finishing takes this screen off the back stack, so pressing back in
                        // login does not return here.
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    private void goToLogin() {
        startActivity(new Intent().setClass(this, LoginActivity.class));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
