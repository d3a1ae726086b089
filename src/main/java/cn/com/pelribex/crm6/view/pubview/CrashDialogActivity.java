/*
 * Activity that shows the text of the "key_msg" extra in the common dialog layout, with the cancel
 * button hidden. Confirm opens LoginActivity in a new task and closes this screen.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.view.activity.LoginActivity;

public class CrashDialogActivity extends Activity {
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.cancel)
    Button cancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_common);
        // Binding has to follow setContentView, because the views are looked up in this layout.
        ButterKnife.bind(this);
        cancel.setVisibility(View.GONE);
        info.setText(getIntent().getStringExtra("key_msg"));
    }

    /**
     * Cancel is routed here too, but it is GONE and has no case, so only confirm does anything.
     */
    @OnClick({R.id.confirm, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                Intent intent = new Intent(this,LoginActivity.class);
                // NEW_TASK starts login in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}
