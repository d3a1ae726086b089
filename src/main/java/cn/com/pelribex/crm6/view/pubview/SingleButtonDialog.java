/*
 * Message dialog with a single optional confirm button that cannot be closed by back or an outside
 * tap. Each show method stores the message, button visibility and listener, applies them right
 * away if the views exist, and shows the dialog unless the owner activity is finishing. onCreate
 * applies the stored values on the first show. A click runs the listener, if there is one, and
 * then dismisses the dialog.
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

public class SingleButtonDialog extends Dialog implements View.OnClickListener {
    private Button confirmButton;
    private Button cancelButton;
    private TextView infoText;
    /**
     * Read by onCreate on the first show; after that the show methods set the button's visibility
     * directly.
     */
    private boolean showConfirm;
    private String message;
    private Activity ownerActivity;
    private View.OnClickListener confirmListener;

    public SingleButtonDialog(Context context) {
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
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // On the first show the views are created here, so the stored state is applied at this
        // point.
        confirmButton.setVisibility(showConfirm ? View.VISIBLE : View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        infoText.setText(message);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 展示提示框
     *
     * @param message         消息内容
     * @param confirmListener 按钮回调
     */
    public void showWithListener(String message, View.OnClickListener confirmListener) {
        this.message = message;
        this.confirmListener = confirmListener;
        showConfirm = true;
        // Before the first show the views are still null, so only the fields are updated.
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (infoText != null) {
            infoText.setText(this.message);
        }

        // Nothing is shown while the owner is finishing; the stored fields still apply to a later
        // show.
        if (!ownerActivity.isFinishing()) {
            show();
        }
    }

    /**
     * 展示提示框
     * 显示过后可以响应确认按钮操作，点击关闭弹框
     *
     * @param message 消息内容
     */
    public void showMessage(String message) {
        this.message = message;
        // Cleared so that a listener left over from showWithListener does not fire on this
        // message.
        this.confirmListener = null;
        showConfirm = true;
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (infoText != null) {
            infoText.setText(this.message);
        }

        if (!ownerActivity.isFinishing()) {
            show();
        }
    }

    /**
     * 仅用于显示消息，不显示确认按钮
     *
     * @param message 消息内容
     */
    public void showMessageOnly(String message) {
        // The button is hidden and cancelling is disabled, so the dialog stays open until the
        // caller dismisses it.
        showConfirm = false;
        if (confirmButton != null) {
            confirmButton.setVisibility(View.INVISIBLE);
        }
        this.message = message;
        if (infoText != null) {
            infoText.setText(this.message);
        }

        if (!ownerActivity.isFinishing()) {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
        // The listener receives the button view and runs before the dismiss.
        dismiss();
    }
}
