/*
 * Message dialog with only a confirm button that closes itself after three seconds.
 * showWithCountdown stores the message and callback, then startCountdown shows the dialog and
 * posts a runnable that re-posts itself each second, counting down and refreshing the text. When
 * the count reaches zero the dialog dismisses itself and calls onCancel; pressing confirm calls
 * onConfirm and dismisses the dialog instead. The views only exist once onCreate has run during
 * the first show().
 */
package cn.com.pelribex.crm6.view.pubview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;

/**
 * 带倒计时的对话框
 */
public class CountdownDialog extends Dialog implements View.OnClickListener {
    /** 确认按钮 */
    private Button confirmButton;
    /** 取消按钮 */
    private Button cancelButton;
    /** 信息 */
    private TextView infoText;
    /** 剩余秒数 */
    private int countdown;
    /** 内容 */
    private String message;
    private CountdownCallback callback;
    private Activity ownerActivity;

    public CountdownDialog(Context context) {
        super(context, R.style.TCSLDialog);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.ownerActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_common);
        confirmButton = (Button) findViewById(R.id.confirm);
        cancelButton = (Button) findViewById(R.id.cancel);
        infoText = (TextView) findViewById(R.id.info);
        // With back and outside taps disabled, only confirm or the timer can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        confirmButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the cancel button still takes its place in the layout.
        cancelButton.setVisibility(View.INVISIBLE);
        infoText.setText(message);
        confirmButton.setOnClickListener(this);
    }

    public void showWithCountdown(String message, CountdownCallback callback) {
        this.message = message;
        this.callback = callback;
        startCountdown();
    }

    private void startCountdown() {
        // If the owner is finishing, nothing is shown, no timer starts and no callback ever runs.
        if (!ownerActivity.isFinishing()) {
            // show() comes before any use of infoText, because the views are looked up in onCreate
            // during the first show.
            show();
            countdown = 3;
            infoText.setText(message + "（" + countdown + "秒后自动关闭该提醒，点击确定立即关闭）");

            // Trace: the text shows 3, then 2 after 1 s, then 1 after 2 s; at 3 s it shows 0, and
            // the dialog dismisses and calls onCancel.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    countdown--;
                    Log.e("TimeDialog", "run countTime=" + countdown);
                    infoText.setText(message + "（" + countdown + "秒后自动关闭该提醒，点击确定立即关闭）");
                    // After confirm has dismissed the dialog, isShowing is false, so the chain
                    // stops and onCancel is not called.
                    if (isShowing()) {
                        if (countdown > 0) {
                            new Handler().postDelayed(this, 1000);
                        } else {
                            dismiss();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    }
                }

            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // The callback is optional here; onConfirm runs before the dismiss.
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    public interface CountdownCallback {
        void onConfirm();
        void onCancel();
    }
}
