/*
 * Dialog with confirm and cancel buttons that cannot be closed by back or an outside tap.
 * showWithButtons stores the message and both listeners, resets the button texts to their
 * defaults, applies everything at once if the views exist, and shows the dialog unless the owner
 * is finishing. onCreate applies the stored values on the first show. Neither button dismisses the
 * dialog by itself, so the listeners have to call dismiss.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;

/**
 * 带确认和取消按钮的提示框
 */
public class TwoButtonDialog extends Dialog {

    /** 确认按钮 */
    private Button confirmButton;
    /** 取消按钮 */
    private Button cancelButton;
    /** 信息 */
    private TextView infoText;
    /** 内容 */
    private String message;
    /** 接口回调 */
    private View.OnClickListener confirmListener;
    /** 取消接口回调 */
    private View.OnClickListener cancelListener;
    /** 确认按钮文字 */
    private String confirmText = "确定";
    /** 取消按钮文字 */
    private String cancelText = "取消";

    /**
     * The context is kept as an Activity so the dialog can check isFinishing before showing.
     */
    private Activity ownerActivity;

    public TwoButtonDialog(Context context) {
        super(context,R.style.TCSLDialog);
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
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        cancelButton.setVisibility(View.VISIBLE);
        infoText.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        // With a null listener, that button does nothing and the dialog stays open.
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);
    }


    /**
     *
     * 展示提示框
     *
     * @param message
     *            消息内容
     * @param confirmListener
     *            确认按钮回调
     * @param cancelListener
     *            取消按钮回调
     * @return 总是返回true
     */
    public boolean showWithButtons(String message, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.message = message;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.confirmText = "确定";
        this.cancelText = "取消";
        // The views are all assigned together in onCreate, so this one check also covers the
        // button calls inside it.
        if(infoText != null) {
            infoText.setText(this.message);
            confirmButton.setOnClickListener(this.confirmListener);
            cancelButton.setOnClickListener(this.cancelListener);
        }

        if(confirmButton != null) {
            confirmButton.setText(confirmText);
        }
        if(cancelButton != null) {
            cancelButton.setText(cancelText);
        }

        // Nothing is shown while the owner is finishing, but the method still returns true.
        if (!ownerActivity.isFinishing()) {
            show();
        }
        return true;
    }
}
