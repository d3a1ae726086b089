/*
 * Sets up the proxy-mode home menu with only back, sale and charge, each sent to
 * HomeActivity.onClick; the host must be a HomeActivity for the cast to succeed.
 */
package cn.com.pelribex.crm6.view.activity;

import android.view.View;

import cn.com.pelribex.crm6.R;

public class HomeProxyFragment extends CrmBaseFragment {
	private HomeActivity activity;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_proxy;
	}

	@Override
	protected void initViews(View view) {
		activity = (HomeActivity) getActivity();
		view.findViewById(R.id.crm_home_back).setOnClickListener(activity);
		view.findViewById(R.id.crm_home_sale).setOnClickListener(activity);
		view.findViewById(R.id.crm_home_charge).setOnClickListener(activity);
	}
}
