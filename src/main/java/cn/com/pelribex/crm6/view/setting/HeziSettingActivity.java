/*
 * Edits the merchant number kept in CrmPrefs: the field is prefilled on create, and tapping the
 * bottom bar saves it. After saving, a dialog confirms the save, and its button closes the screen.
 */
package cn.com.pelribex.crm6.view.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.utils.ClickThrottle;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;
import cn.com.pelribex.crm6.view.pubview.SingleButtonDialog;
import cn.com.pelribex.crmbus.config.CrmPrefs;

/**
 * 盒子参数设置界面类
 */
public class HeziSettingActivity extends TCSLFragmentActivity implements View.OnClickListener {

    private ImageView backIcon;
    private EditText mcNoEdit;
    private RelativeLayout bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hezi_setting);

        backIcon = (ImageView) findViewById(R.id.iv_back);
        mcNoEdit = (EditText) findViewById(R.id.et_mc_no);
        bottomBar = (RelativeLayout) findViewById(R.id.group_bottombar);

        backIcon.setOnClickListener(this);
        bottomBar.setOnClickListener(this);

        //初始绑定数据
        mcNoEdit.setText(CrmPrefs.getMerchantNum());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                this.finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.group_bottombar:
                // Taps that ClickThrottle reports as rapid within 1000 ms are ignored, so a double
                // tap does not save twice or stack two dialogs.
                if(ClickThrottle.isRapidClick(1000L))return;
                // Whatever is in the field is stored as-is, including an empty string.
                CrmPrefs.setMerchantNum(mcNoEdit.getText().toString());
                SingleButtonDialog dialog = new SingleButtonDialog(this);
                //显示成功弹窗后，退出页面
                dialog.showWithListener("保存成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Handler is created on the thread running the click callback, and
                        // finish runs 100 ms after the dialog button is tapped rather than inside
                        // that callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                HeziSettingActivity.this.finish();
                            }
                        },100);
                    }
                });
                break;

        }
    }
}
