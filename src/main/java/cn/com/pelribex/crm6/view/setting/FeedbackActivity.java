/*
 * Collects a free-text problem report and uploads it through FeedbackUploader, using this activity
 * as the UploadCallback. submitFeedback builds a FeedbackData with the app version, app name,
 * device key, text and a fixed category, shows a spinner and starts the upload. onSuccess and
 * onError both dismiss the spinner and then report the outcome through a tip dialog or a retry
 * dialog. In demo mode no upload happens, and the success message is shown at once.
 */
package cn.com.pelribex.crm6.view.setting;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.utils.DeviceUtils;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;
import cn.com.pelribex.crm6.view.pubview.SingleButtonDialog;
import cn.com.pelribex.crm6.view.pubview.SpinnerDialog;
import cn.com.pelribex.crm6.view.pubview.TwoButtonDialog;
import cn.com.pelribex.crmbus.config.CrmPrefs;

import com.pelribex.logfeedback.FeedbackData;
import com.pelribex.logfeedback.FeedbackUploader;
import com.pelribex.logfeedback.UploadCallback;
import com.tencent.stat.StatService;

/**
 * The three dialogs are created once in initViews and reused for every submission and callback.
 */
public class FeedbackActivity extends TCSLFragmentActivity implements View.OnClickListener, UploadCallback {


    private TwoButtonDialog retryDialog;
    private SingleButtonDialog tipDialog;


    private SpinnerDialog progressDialog;

    private EditText feedbackEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        initData();
        initState();

        LifecycleHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        LifecycleHelper.register(this);
        super.onRestart();
    }

    @Override
    protected void onStop() {
        LifecycleHelper.register(this);
        super.onStop();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction()== KeyEvent.ACTION_DOWN){
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
            }
            return super.dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        feedbackEdit = (EditText) findViewById(R.id.et_feedback);

        retryDialog = new TwoButtonDialog(this);
        tipDialog = new SingleButtonDialog(this);
        progressDialog = new SpinnerDialog(this);
    }

    private void initData() {

    }

    private void initState() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_commit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        // Demo mode short-circuits before any input check, so even an empty report reports
        // success.
        if(CrmPrefs.isDemoMode()){
            tipDialog.showMessage("上传"+"成功");
            return;
        }
        String content = feedbackEdit.getText().toString();
        // TextUtils.isEmpty treats a blank field as empty, but text of only spaces passes and is
        // uploaded.
        if(TextUtils.isEmpty(content)){
            tipDialog.showMessage("请输入错误描述");
            return;
        }

        FeedbackData data = new FeedbackData();
        data.setAppVersion(getAppVersion());
        data.setAppName(getString(R.string.app_name));
        data.setDeviceKey(DeviceUtils.getDeviceKey(this));
        data.setContent(content);
        data.setCategory("移动组");
        // The spinner is shown before upload starts and stays up until onSuccess or onError
        // dismisses it.
        progressDialog.show();

        FeedbackUploader.getInstance(this).upload(data, this);

        // Recorded as soon as the upload is started, whether or not it later succeeds.
        StatService.trackCustomEvent(this, "submit_feedback", "");

    }

    /**
     * Reads versionName for this package; if the lookup throws, the method returns "Unknown".
     */
    public String getAppVersion(){
        String versionName = "Unknown";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onSuccess() {
        progressDialog.dismiss();
        tipDialog.showMessage("上传"+"成功");
    }

    @Override
    public void onError(int code, String msg) {
        progressDialog.dismiss();
        // Only the listed codes produce a visible message; for any other code, the spinner is
        // dismissed and nothing else is shown.
        switch (code){
            case -7:
            case -5:
            case -3:
            case -2:
                tipDialog.showMessage(msg);
                break;
            // The retry button calls submitFeedback again, which re-reads the current text and
            // rebuilds the data before uploading.
            case -4:
                retryDialog.showWithButtons("连接超时，是否重试？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitFeedback();
                                retryDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                retryDialog.dismiss();
                            }
                        });
                break;
        }
    }
}
