/*
 * Confirmation dialog built on the shared dlg_common layout. Confirming switches demo mode on and
 * reveals the demo label in the host activity; either button closes the dialog.
 */
package cn.com.pelribex.crm6.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.crmbus.demo.DemoResponseProvider;

/**
 * 登录页提示：尚未配置云端时可开启演示模式，所有请求由演示数据应答
 */
public class DemoModeDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;

    public DemoModeDialog(Activity activity) {
        super(activity, R.style.TCSLDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout's text and buttons are relabelled below for this prompt.
        setContentView(R.layout.dlg_common);
        ((TextView) findViewById(R.id.info)).setText("是否开启演示模式？演示模式下无需连接云端即可体验全部功能。");
        Button confirm = (Button) findViewById(R.id.confirm);
        Button cancel = (Button) findViewById(R.id.cancel);
        confirm.setText("开启演示");
        cancel.setText("暂不开启");
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm sets the flag both in CrmPrefs and in DemoResponseProvider, then shows
        // tv_demo_mode. That view must exist in the host activity's layout, or findViewById
        // returns null.
        if (v.getId() == R.id.confirm) {
            CrmPrefs.setDemoMode(true);
            DemoResponseProvider.setDemoEnabled(true);
            activity.findViewById(R.id.tv_demo_mode).setVisibility(View.VISIBLE);
        }
        // Cancel changes nothing and only dismisses.
        dismiss();
    }
}
