/*
 * A modal two-button confirmation dialog that cannot be cancelled. showConfirmDialog stores the
 * message and listeners, updates the views if onCreate has already built them, and shows the
 * dialog. On the first show, onCreate applies the stored values. A button tap runs its listener
 * and then dismisses.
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
import cn.com.pelribex.crmbus.ui.listener.DialogListener;

public class ConfirmDialog extends Dialog implements View.OnClickListener,DialogListener {
	private Button confirmButton;
	private Button cancelButton;
	private TextView infoView;
	private Activity activity = null;

	//默认无信息
	private String message;
	private String confirmText = "确定";
	private String cancelText = "取消";


	/**
	 * 函数功能说明 ：确定提示对话框
	 * @param context
	 */
	public ConfirmDialog(Context context) {
		super(context,R.style.TCSLDialog);
		// The context must be an Activity, because showConfirmDialog checks that activity's
		// finishing state before showing.
		this.activity = (Activity) context;
	}

	private View.OnClickListener confirmListener;
	private View.OnClickListener cancelListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_common);

		this.confirmButton = (Button) findViewById(R.id.confirm);
		this.cancelButton = (Button) findViewById(R.id.cancel);
		this.infoView = (TextView) findViewById(R.id.info);

		// Back presses and outside taps cannot close it, so only the two buttons end it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		this.cancelButton.setVisibility(View.VISIBLE);
		this.infoView.setText(this.message);
		this.confirmButton.setText(this.confirmText);
		this.cancelButton.setText(this.cancelText);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 *
	 * @param message
	 *            提示信息
	 * @param confirmListener
	 *            确定的事件监听器
	 * @param cancelListener
	 *            取消的事件监听器
	 * @return 始终返回 true
	 */
	@Override
	public boolean showConfirmDialog(String message, View.OnClickListener confirmListener,View.OnClickListener cancelListener) {
		this.message = message;
		this.confirmListener=confirmListener;
		this.cancelListener=cancelListener;
		this.confirmText = "确定";
		this.cancelText = "取消";

		// The views exist only after onCreate has run on the first show; before that, onCreate
		// picks up the stored fields instead.
		if (this.infoView != null) {
			this.infoView.setText(this.message);
			confirmButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
		}

		if (this.confirmButton != null) {
			this.confirmButton.setText(this.confirmText);
		}

		if (this.cancelButton != null) {
			this.cancelButton.setText(this.cancelText);
		}

		// The show is skipped while the activity is finishing, but the method still returns true.
		if (!activity.isFinishing()) {
			this.show();
		}
		return true;
	}


	@Override
	public void onClick(View v) {
		if(v==confirmButton){
			if (confirmListener != null) {
				confirmListener.onClick(v);
			}
			// Dismiss runs after the listener, so the listener sees the dialog still showing.
			this.dismiss();
		}
		else if(v==cancelButton){
			if (cancelListener != null) {
				cancelListener.onClick(v);
			}
			this.dismiss();
		}

	}
}
