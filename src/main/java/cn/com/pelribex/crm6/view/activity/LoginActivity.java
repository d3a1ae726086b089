/*
 * Presents the sign-in screen. It fills in the last stored user name, checks the two inputs, and
 * hands a LoginRequestBean to LoginPresenter. The presenter reports back through the LoginListener
 * callbacks on this activity. On success the response is saved, the user name is stored outside
 * demo mode, and HomeActivity opens; errors appear in a dialog. Each resume resets BillState and
 * ApiConfig test mode, and shows a DemoModeDialog while demo mode is off. One request bean is kept
 * across attempts and refilled from the inputs on each attempt outside demo mode.
 */
package cn.com.pelribex.crm6.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.utils.AppInfoUtils;
import cn.com.pelribex.crm6.utils.ClickThrottle;
import cn.com.pelribex.crm6.utils.CrashService;
import cn.com.pelribex.crm6.view.DemoModeDialog;
import cn.com.pelribex.crm6.view.setting.SettingActivity;
import cn.com.pelribex.crmbus.bean.request.LoginRequestBean;
import cn.com.pelribex.crmbus.bean.response.LoginResponseBean;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.crmbus.demo.DemoResponseProvider;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import cn.com.pelribex.crmbus.presenter2.LoginPresenter;
import cn.com.pelribex.crmbus.ui.listener.LoginListener;

import com.pelribex.logfeedback.storage.FeedbackFileManager;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

public class LoginActivity extends CrmBaseActivity implements View.OnClickListener, LoginListener {

    /**
     * Created in initData right after AuthSession.reset(), so the presenter starts from a cleared
     * session.
     */
    private LoginPresenter loginPresenter;
    /**
     * One bean for the activity's life. attemptLogin overwrites its name and password on each
     * non-demo attempt, and onLoginSuccess reads the name back from it.
     */
    private LoginRequestBean loginRequest;

    private EditText usernameInput;
    private EditText passwordInput;
    private TextView versionText;

    private DemoModeDialog demoModeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        usernameInput = (EditText) findViewById(R.id.edtUserName);
        passwordInput = (EditText) findViewById(R.id.edtPassWord);
        versionText = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    protected void initData() {
        FeedbackFileManager.deleteExpiredFiles(getBaseContext());

        // Clears any earlier session before the presenter exists, so each creation of this screen
        // starts from a fresh AuthSession.
        AuthSession.reset();
        loginPresenter = new LoginPresenter(this);

        loginRequest = new LoginRequestBean();

        // Pre-fills the name that onLoginSuccess stored after an earlier non-demo login.
        usernameInput.setText(CrmPrefs.getLoginUser());
        versionText.setText("会员应用助手 v" + AppInfoUtils.getVersionName(this));
        startService(new Intent().setClass(this, CrashService.class));
    }

    @Override
    public void onBackPressed() {
        // Back leaves only when ClickThrottle.isRapidClick(2000L) reports true, with stayAlive set
        // before the call to super. Otherwise the R.string.SuperMainBack toast is shown and the
        // activity stays.
        if (ClickThrottle.isRapidClick(2000L)) {
            stayAlive = true;
            super.onBackPressed();
        } else {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.SuperMainBack), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.btnSetting).setOnClickListener(this);
        findViewById(R.id.btn_delete_password).setOnClickListener(this);
        findViewById(R.id.btn_delete_user).setOnClickListener(this);
        // Each input highlights its enclosing row with the focused line shape while it has focus,
        // and restores the normal shape when focus leaves.
        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    findViewById(R.id.ll_login_username).setBackgroundResource(R.drawable.shape_line_focused);
                } else {
                    findViewById(R.id.ll_login_username).setBackgroundResource(R.drawable.shape_line_normal);
                }
            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    findViewById(R.id.ll_login_pwd).setBackgroundResource(R.drawable.shape_line_focused);
                } else {
                    findViewById(R.id.ll_login_pwd).setBackgroundResource(R.drawable.shape_line_normal);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_user:
                usernameInput.setText("");
                break;
            case R.id.btn_delete_password:
                passwordInput.setText("");
                break;
            case R.id.btnLogin:
                StatService.trackCustomEvent(this, "login", "");
                attemptLogin();
                break;
            case R.id.btnSetting:
                MobclickAgent.onEvent(this, "mob_crm_login_setting");
                StatService.trackCustomEvent(this, "login_setting", "");
                Intent settingIntent = new Intent();
                settingIntent.setClass(LoginActivity.this, SettingActivity.class);
                startActivity(settingIntent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen applies these again. The demo
        // label follows CrmPrefs, BillState goes back to 0, and ApiConfig leaves test mode before
        // applyConfig.
        findViewById(R.id.tv_demo_mode).setVisibility(CrmPrefs.isDemoMode() ? View.VISIBLE : View.GONE);
        BillState.setState(0);
        ApiConfig.testMode = false;
        ApiConfig.applyConfig();
        // The dialog is created once and shown again on each resume while CrmPrefs reports demo
        // mode off.
        if (!CrmPrefs.isDemoMode()) {
            if (demoModeDialog == null) {
                demoModeDialog = new DemoModeDialog(this);
            }
            demoModeDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * In demo mode the inputs are ignored. Only the merchant id is set to "test", and the request
     * is sent with whatever it already holds.
     */
    private void attemptLogin() {
        if (DemoResponseProvider.getDemoEnabled()) {
            AuthSession.getInstance().setMerchantId("test");
        } else {
            String userName = usernameInput.getText().toString();
            String passWord = passwordInput.getText().toString();

            // trim() is used only for the emptiness test; values are sent untrimmed, so " a " goes
            // out with its spaces. Checking stops at the first empty field and shows the error on
            // that input.
            if (TextUtils.isEmpty(userName.trim())) {
                usernameInput.setError(getString(R.string.crm_error_user_null));
                return;
            }

            if (TextUtils.isEmpty(passWord.trim())) {
                passwordInput.setError(getString(R.string.crm_error_pwd_null));
                return;
            }
            loginRequest.setLoginName(userName);
            loginRequest.setLoginPwd(passWord);
            // The typed user name also becomes the session merchant id before the request is sent.
            AuthSession.getInstance().setMerchantId(userName);
        }
        loginPresenter.login(loginRequest);
    }

    private void gotoHome() {
        Properties prop = new Properties();
        prop.setProperty("action", "login");
        // Reports the login to StatService with a null context and the single property
        // action=login, then opens HomeActivity with extra from=0.
        StatService.trackCustomKVEvent(null, "mta_tag_login", prop);
        Intent homeIntent = new Intent();
        homeIntent.putExtra("from", 0);
        homeIntent.setClass(LoginActivity.this, HomeActivity.class);
        startActivity(homeIntent);
    }

    @Override
    public void onLoginSuccess(LoginResponseBean result) {
        // The order matters. The presenter saves the response first. Then the name from
        // loginRequest, the one just sent, is stored only outside demo mode. Only after that does
        // HomeActivity open.
        loginPresenter.saveLoginInfo(result);
        if (!DemoResponseProvider.getDemoEnabled()) {
            CrmPrefs.setLoginUser(loginRequest.getLoginName());
        }
        gotoHome();
    }

    @Override
    public void showError(String message) {
        // The dialog's button only dismisses it; the inputs stay as typed for another try.
        showDialog(message, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onLoginRetry() {
        // A retry logs in again from the inputs: the sent request already holds the hashed password.
        attemptLogin();
    }

}
