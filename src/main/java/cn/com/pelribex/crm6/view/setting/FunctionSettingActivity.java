/*
 * Shows the function settings screen, which holds a demo-mode switch and a back arrow. onCreate
 * finds the views, paints the switch from the stored CrmPrefs flag and then binds listeners. Each
 * tap on the row flips the demo flag in CrmPrefs and in DemoResponseProvider together, so the two
 * stay in step.
 */
package cn.com.pelribex.crm6.view.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;
import cn.com.pelribex.crm6.view.pubview.TwoButtonDialog;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.crmbus.demo.DemoResponseProvider;

import com.tencent.stat.StatService;

public class FunctionSettingActivity extends TCSLFragmentActivity {

    private ImageView backButton;

    private RelativeLayout demoModeLayout;
    private ImageView demoModeSwitch;

    private TwoButtonDialog pendingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_function);

        // initViews must run first, because initDemoMode and bindListeners use the views it finds.
        initViews();

        initDemoMode();

        bindListeners();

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


    private void initViews(){
        backButton = (ImageView) findViewById(R.id.back);
        demoModeLayout = (RelativeLayout) findViewById(R.id.rlDemoMode);
        demoModeSwitch = (ImageView) findViewById(R.id.imgDemoMode);
    }

    private void initDemoMode(){
        pendingDialog = new TwoButtonDialog(this);
        if(CrmPrefs.isDemoMode()){
            demoModeSwitch.setImageResource(R.drawable.switch_on);
        }else {
            demoModeSwitch.setImageResource(R.drawable.switch_off);
        }
    }

    private void bindListeners(){
        demoModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from CrmPrefs on every tap rather than cached, so the
                // switch follows the stored flag even if it changed elsewhere.
                if(CrmPrefs.isDemoMode()){
                    demoModeSwitch.setImageResource(R.drawable.switch_off);
                    CrmPrefs.setDemoMode(false);

                    DemoResponseProvider.setDemoEnabled(false);
                }else {
                    demoModeSwitch.setImageResource(R.drawable.switch_on);
                    CrmPrefs.setDemoMode(true);

                    DemoResponseProvider.setDemoEnabled(true);

                    // Only turning demo mode on is tracked; turning it off records no event.
                    StatService.trackCustomEvent(FunctionSettingActivity.this, "demo_enable", "");
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

}
