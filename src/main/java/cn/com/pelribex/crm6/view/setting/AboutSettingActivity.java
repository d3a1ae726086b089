/*
 * Shows the About screen and closes it with a slide animation, either from the back arrow or from
 * the hardware back key in dispatchKeyEvent. Repeated quick taps on the icon act as a hidden
 * switch: when enough of them come in a row, the version label is replaced with a fixed
 * versionCode string.
 */
package cn.com.pelribex.crm6.view.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.utils.ClickThrottle;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;

/**
 * 设置-关于界面
 *
 */
public class AboutSettingActivity extends TCSLFragmentActivity {
    private ImageView backButton;
    /**
     * Counts consecutive icon taps that ClickThrottle reported as rapid; any tap it does not
     * report as rapid resets the count to 0.
     */
    private int clickCount;
    private TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);

        versionText = (TextView) findViewById(R.id.version);
        backButton = (ImageView) findViewById(R.id.back);

        LifecycleHelper.register(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        findViewById(R.id.icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 1000 ms window is passed to ClickThrottle, which decides whether this tap
                // counts as part of a rapid run.
                if (ClickThrottle.isRapidClick(1000L)) {
                    clickCount++;
                    // Only the fifth rapid tap in a row sets the text; later rapid taps push the
                    // count past 5, and the label keeps the new text for the life of the screen.
                    if (clickCount == 5) {
                        versionText.setText("versionCode: 35");
                    }
                } else {
                    clickCount = 0;
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacts only to the key-down half of a back press, so one press finishes the screen once;
        // the event still goes on to the superclass afterwards.
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        return super.dispatchKeyEvent(event);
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
}
