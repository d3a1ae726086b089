/*
 * Top-level settings screen where each row opens another settings activity with a push-right
 * transition, and two rows are shown depending on BillState. onCreate sets the layout, then
 * initViews finds the rows and decides their visibility, then setClickListeners attaches the
 * handlers. That order matters because the handlers go onto fields that initViews fills. Closing,
 * whether from the back key or backIv, goes through finishWithAnimation.
 */
package cn.com.pelribex.crm6.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;

import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends TCSLFragmentActivity {

    private RelativeLayout networkCrmSetting;
    private RelativeLayout functionSetting;
    /**
     * The print row is only ever made visible here, and only when BillState reports a known state;
     * otherwise it keeps the layout's visibility.
     */
    private RelativeLayout groupPrint;
    private RelativeLayout aboutApp;
    private RelativeLayout deviceSetting;
    private RelativeLayout feedback;
    /**
     * This is the title inside the device row, relabelled when that row is shown.
     */
    private TextView deviceSettingTitle;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_setting );
        initViews();
        setClickListeners();
        // LifecycleHelper.register is also called from onRestart and onStop, passing this activity
        // each time.
        LifecycleHelper.register( this );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        networkCrmSetting = (RelativeLayout)findViewById( R.id.network_crm_setting );
        functionSetting = (RelativeLayout)findViewById( R.id.function_setting );
        aboutApp = (RelativeLayout)findViewById( R.id.about_app );
        deviceSetting = (RelativeLayout)findViewById( R.id.device_setting );
        feedback = (RelativeLayout)findViewById( R.id.feedback );
        groupPrint = (RelativeLayout)findViewById( R.id.group_print );
        deviceSettingTitle = (TextView)findViewById( R.id.device_setting_title );
        if ( BillState.isKnownState() ) {
            groupPrint.setVisibility( View.VISIBLE );
        }

        // The device row and its hezi_setting title apply only when getState returns exactly 4.
        // Any other value leaves both as the layout sets them.
        if ( 4 == BillState.getState() ) {
            deviceSetting.setVisibility( View.VISIBLE );
            deviceSettingTitle.setText( getString( R.string.hezi_setting ) );
        }
    }

    /**
     * Each handler builds an explicit Intent for one target activity and starts it. It then calls
     * overridePendingTransition right after startActivity so the push-right animation replaces the
     * default one.
     */
    private void setClickListeners() {
        networkCrmSetting.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View view ) {
                Intent intent = new Intent();
                intent.setClass( SettingActivity.this, MerchantSettingActivity.class );
                startActivity( intent );
                overridePendingTransition( R.anim.push_right_in, R.anim.push_right_out );
            }
        } );

        functionSetting.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View view ) {
                Intent intent = new Intent();
                intent.setClass( SettingActivity.this, FunctionSettingActivity.class );
                startActivity( intent );
                overridePendingTransition( R.anim.push_right_in, R.anim.push_right_out );
            }
        } );

        aboutApp.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View view ) {
                // Only the about row records an analytics event through the Umeng MobclickAgent
                // before it navigates.
                MobclickAgent.onEvent( SettingActivity.this, "setting_network_app" );
                Intent intent = new Intent();
                intent.setClass( SettingActivity.this, AboutSettingActivity.class );
                startActivity( intent );
                overridePendingTransition( R.anim.push_right_in, R.anim.push_right_out );
            }
        } );
        deviceSetting.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent();
                intent.setClass( SettingActivity.this, HeziSettingActivity.class );
                startActivity( intent );
                overridePendingTransition( R.anim.push_right_in, R.anim.push_right_out );
            }
        } );
        feedback.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( SettingActivity.this, FeedbackActivity.class );
                startActivity( intent );
                overridePendingTransition( R.anim.push_right_in, R.anim.push_right_out );
            }
        } );
        // Opens PrintSettingActivity, where the per-bill print toggles and copy counts are kept.
        groupPrint.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( final View v ) {
                Intent intent = new Intent( SettingActivity.this, PrintSettingActivity.class );
                startActivity( intent );
                overridePendingTransition( R.anim.push_right_in, R.anim.push_right_out );
            }
        } );
    }

    @Override
    protected void onRestart() {
        // Registration runs before super here, unlike onCreate, where it follows super.onCreate.
        LifecycleHelper.register( this );
        super.onRestart();
    }

    @Override
    protected void onStop() {
        LifecycleHelper.register( this );
        super.onStop();
    }

    /**
     * Only the key-down of the back key triggers finishWithAnimation. The event, down or up, is
     * still handed to super afterwards, and super's return value is what this method returns.
     */
    @Override
    public boolean dispatchKeyEvent( KeyEvent event ) {
        if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
            switch ( event.getKeyCode() ) {
                case KeyEvent.KEYCODE_BACK:
                    finishWithAnimation();
                    break;
            }
        }

        return super.dispatchKeyEvent( event );
    }

    /**
     * Takes a View only to fit a click-handler signature. The view is ignored, and the screen
     * closes the same way as with the back key.
     */
    public void backIv(View view){
        finishWithAnimation();
    }
    public void finishWithAnimation(){
        // overridePendingTransition must follow finish() to swap in the push-right closing
        // animation in place of the default.
        finish();
        overridePendingTransition( R.anim.push_right_in, R.anim.push_right_out );
    }
}
