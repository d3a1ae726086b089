/*
 * Edits the server address, mctag and register code in ApiConfig, then tests them. CrmBaseActivity
 * supplies the layout id and calls the initViews, initData and initListeners hooks. The test
 * button validates and saves all three values, then starts a pay-way query through
 * SettingPresenter. The presenter reports back through the RefreshListener methods, each of which
 * shows a dialog, and onLoadRetry repeats the query.
 */
package cn.com.pelribex.crm6.view.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.view.activity.CrmBaseActivity;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.presenter2.SettingPresenter;
import cn.com.pelribex.crmbus.ui.listener.RefreshListener;

/**
 * Implements RefreshListener so SettingPresenter can report the test result back to this screen.
 */
public class MerchantSettingActivity extends CrmBaseActivity implements View.OnClickListener, RefreshListener {

    private EditText addressEdit;
    private EditText mctagEdit;
    private EditText registCodeEdit;

    private SettingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_merchant;
    }

    @Override
    protected void initViews() {
        addressEdit = (EditText) findViewById(R.id.crm_setting_addr);
        mctagEdit = (EditText) findViewById(R.id.crm_setting_mctag);
        registCodeEdit = (EditText) findViewById(R.id.crm_setting_registcode);
    }

    /**
     * Depends on initViews having already filled the three EditText fields.
     */
    @Override
    protected void initData() {
        presenter = new SettingPresenter(this);

        String domain = ApiConfig.getBaseUrl();
        // When no base URL is stored, the field shows a fixed default address instead of being
        // empty.
        if(TextUtils.isEmpty(domain)){
            domain = "http://api.example/crm/";
        }
        addressEdit.setText(domain);
        mctagEdit.setText(ApiConfig.getMctag());
        registCodeEdit.setText(ApiConfig.getRegisterCode());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.crm_setting_back).setOnClickListener(this);
        findViewById(R.id.crm_setting_test).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.crm_setting_back:
                finish();
                break;
            case R.id.crm_setting_test:
                saveAndTestConnection();
                break;
        }
    }

    private void saveAndTestConnection(){
        // The address is trimmed before it is checked and saved, while mctag and register code are
        // only checked trimmed; for example, " abc " passes and is saved with its spaces.
        String baseUrl = addressEdit.getText().toString().trim();
        if(TextUtils.isEmpty(baseUrl)){
            addressEdit.setError(this.getString(R.string.crm_setting_addr_hint));
            return;
        }
        String mctag = mctagEdit.getText().toString();
        if(TextUtils.isEmpty(mctag.trim())){
            mctagEdit.setError(this.getString(R.string.crm_setting_mctag_hint));
            return;
        }
        String registerCode = registCodeEdit.getText().toString();
        if(TextUtils.isEmpty(registerCode.trim())){
            registCodeEdit.setError(this.getString(R.string.crm_setting_registcode_hint));
            return;
        }
        // The config is saved before the query, so the connection test runs against the values
        // just entered.
        ApiConfig.setMctag(mctag);
        ApiConfig.setRegisterCode(registerCode);
        ApiConfig.saveConfig(baseUrl,mctagEdit.getText().toString(),registCodeEdit.getText().toString());
        // The pay way query tests the connection; its results come back through onLoadSuccess on
        // success and showMessageText on failure.
        presenter.queryPayWays(true);
    }

    @Override
    public void onLoadSuccess() {
        showDialog(getString(R.string.crm_setting_connect_ok), null);
    }

    @Override
    public void showMessageText(String msg) {
        // An empty message from the presenter falls back to the generic connection-failed text.
        if(TextUtils.isEmpty(msg)){
            msg = getString(R.string.crm_setting_connect_fail);
        }

        showDialog(msg, null);
    }

    @Override
    public void onLoadRetry() {
        // Repeats the same query without re-reading or re-saving the fields.
        presenter.queryPayWays(true);
    }
}
