/*
 * A progress dialog that cannot be cancelled, showing its own animated layout and a percentage
 * label on a transparent window. setProgress writes to the label that onCreate looks up, so it
 * works only after the dialog has been created.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;

public class LoadingDialog extends ProgressDialog {

	

	private TextView progressText;
	public LoadingDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Color 0 is fully transparent, so only the custom layout shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_progress_glztc);
		ImageView img = (ImageView) findViewById(R.id.image_loading);
		progressText = (TextView) findViewById(R.id.progress_text);
		final AnimationDrawable anim = (AnimationDrawable) img.getBackground();
		anim.start();
	}

	@Override
	public void setProgress(int value) {
		progressText.setText(value + "%");
	}

}
