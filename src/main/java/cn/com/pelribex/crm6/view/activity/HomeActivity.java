/*
 * Home menu screen. initData records in SessionManager whether the screen was opened in proxy
 * mode, adds the matching fragment and loads the operator's permissions; pull-to-refresh loads
 * them again. The fragments send their button clicks to onClick here. There, each sale, charge or
 * consume entry opens only if AuthSession allows it, and otherwise a no-permission dialog is
 * shown. The SearchPresenter auth callbacks show a toast and stop the refresh spinner.
 */
package cn.com.pelribex.crm6.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.utils.SessionManager;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import cn.com.pelribex.crmbus.presenter2.SearchPresenter;
import cn.com.pelribex.crmbus.ui.listener.CardListener;

import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends CrmBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CardListener {
	private SwipeRefreshLayout refreshLayout;
	private SearchPresenter homePresenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_home;
	}
	
	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.crm_home_refresh);
		refreshLayout.setColorSchemeResources(R.color.green_btn_normal,
				R.color.green_btn_normal, R.color.green_btn_normal,
				R.color.green_btn_normal);
		refreshLayout
				.setSize(SwipeRefreshLayout.LARGE);
		refreshLayout.setOnRefreshListener(this);
	}
	
	private void addFragment(boolean isProxy){
		// Either fragment goes into crm_fragment_container under the same tag, and initData adds
		// only one of them.
		CrmBaseFragment fragment = isProxy ? new HomeProxyFragment() : new HomeFragment();
	    FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.crm_fragment_container, fragment, "unique");
        ft.commit();
	}
	
	@Override
	protected void onDestroy() {
		// SessionManager state, including the proxy flag, is released when this screen is
		// destroyed.
		SessionManager.getInstance().release();
		super.onDestroy();
	}
	
	@Override
	protected void initData() {
		homePresenter = new SearchPresenter(this);
		// Only an extra "from" equal to 1 selects proxy mode; any other value, or no extra at all,
		// gives the normal home.
		SessionManager.getInstance().setProxy(getIntent().getIntExtra("from", 0) == 1);
		addFragment(SessionManager.getInstance().isProxy());
		if(SessionManager.getInstance().isProxy()) {
			findViewById(R.id.crm_home_company).setVisibility(View.GONE);
		}
		// Loads the operator's permissions once the presenter exists.
		initState();
	}

	@Override
	protected void initListeners() {
	}
	
	@Override
	public void onBackPressed() {
		// Outside proxy mode the back key does nothing, so the normal home is left through log
		// off.
		if (SessionManager.getInstance().isProxy()) {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crm_home_sale:
			MobclickAgent.onEvent(this, "mob_crm_home_sale");
			StatService.trackCustomEvent(this, "home_sale", "");
			// Each feature entry checks its own AuthSession flag at the moment of the click.
			if (AuthSession.getInstance().isSaleCardEnabled()) {
				Intent intent = new Intent();
				intent.setClass(this, SaleActivity.class);
				startActivity(intent);
			} else {
				showDialog(getString(R.string.crm_auth_no), null);
			}
			break;

		case R.id.crm_home_charge:
			MobclickAgent.onEvent(this, "mob_crm_home_charge");
			StatService.trackCustomEvent(this, "home_charge", "");
			if (AuthSession.getInstance().isRechargeEnabled()) {
				Intent intent = new Intent();
				intent.setClass(this, ChargeActivity.class);
				startActivity(intent);
			} else {
				showDialog(getString(R.string.crm_auth_no), null);
			}
			break;

		case R.id.crm_home_consume_full:
			MobclickAgent.onEvent(this, "mob_crm_home_consume_full");
			StatService.trackCustomEvent(this, "home_complex_consume", "");
			if (AuthSession.getInstance().isConsumeEnabled()) {
				Intent intent = new Intent();
				intent.setClass(this, ConsumeActivity.class);
				startActivity(intent);
			} else {
				showDialog(getString(R.string.crm_auth_no), null);
			}
			break;
			
		case R.id.crm_home_consume_fast:
			MobclickAgent.onEvent(this, "mob_crm_home_consume_fast");
			StatService.trackCustomEvent(this, "home_fast_consume", "");
			if (AuthSession.getInstance().isConsumeEnabled()) {
				Intent intent = new Intent();
				intent.setClass(this, ConsumeActivity.class);
				// Fast consume opens the same ConsumeActivity, with consume_fast set to true.
				intent.putExtra("consume_fast", true);
				startActivity(intent);
			} else {
				showDialog(getString(R.string.crm_auth_no), null);
			}
			break;

		case R.id.crm_home_work:
			MobclickAgent.onEvent(this, "mob_crm_home_work_count");
			StatService.trackCustomEvent(this, "home_workoff", "");
			// Closing the shift opens without any permission check.
			Intent concludeIntent = new Intent();
			concludeIntent.setClass(this, ConcludeActivity.class);
			startActivity(concludeIntent);
			break;

		case R.id.crm_home_logoff:
			StatService.trackCustomEvent(this, "home_logoff", "");
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			// The login screen is started and this screen is then finished, so home does not stay
			// behind it.
			finish();
			break;

		case R.id.crm_home_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		initState();
	}

	/**
	 * Uses homePresenter, so it must not run before initData has created the presenter.
	 */
	public void initState() {
		homePresenter.loadAuth(ApiConfig.getMerchantNum());
	}

	@Override
	public void onAuthLoaded() {
		showToastShort(getString(R.string.crm_auth_success));
		// Success and failure both stop the spinner; onAuthRetry reloads without touching it.
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void showAuthError(String error) {
		showToastShort(getString(R.string.crm_auth_fail));
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onAuthRetry() {
		homePresenter.loadAuth(ApiConfig.getMerchantNum());
	}
}
