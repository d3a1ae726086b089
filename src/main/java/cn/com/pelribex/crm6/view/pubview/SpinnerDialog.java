/*
 * A loading dialog that cannot be cancelled and replaces the standard progress layout with an
 * animated image on a transparent background. The animation starts in onCreate, so it runs from
 * the first show.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import cn.com.pelribex.crm6.R;

public class SpinnerDialog extends ProgressDialog {

    public SpinnerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        setContentView(R.layout.dlg_progress);

        // The image's background is cast to AnimationDrawable, so the layout must give it an
        // animation-list background.
        final AnimationDrawable anim = (AnimationDrawable) ((ImageView) findViewById(R.id.img_Loading)).getBackground();
        anim.start();

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
