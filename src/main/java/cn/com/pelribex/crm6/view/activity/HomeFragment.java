/*
 * Sets up the normal home menu: six buttons send their clicks to HomeActivity.onClick, and the
 * fast consume entry and its divider swap places with a placeholder item according to BillState.
 */
package cn.com.pelribex.crm6.view.activity;

import android.view.View;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.settings.BillState;

public class HomeFragment extends CrmBaseFragment {
	/**
	 * Hides the base class's activity field; initViews sets it by casting the host, which
	 * therefore must be a HomeActivity.
	 */
	private HomeActivity activity;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_offcial;
	}

	@Override
	protected void initViews(View view) {
		activity = (HomeActivity) getActivity();
		view.findViewById(R.id.crm_home_work).setOnClickListener(activity);
		view.findViewById(R.id.crm_home_sale).setOnClickListener(activity);
		view.findViewById(R.id.crm_home_charge).setOnClickListener(activity);
		view.findViewById(R.id.crm_home_consume_full).setOnClickListener(activity);
		view.findViewById(R.id.crm_home_consume_fast).setOnClickListener(activity); 
		view.findViewById(R.id.crm_home_logoff).setOnClickListener(activity);
        // Fast consume needs both card payment and card reading; otherwise a placeholder item
        // and divider fill its place.
        if (BillState.canPayByCard()&&BillState.canReadCard()) {
			// The four views are switched as a set, so exactly one of the fast consume item and
			// the placeholder is shown, each with its own divider.
			view.findViewById(R.id.crm_home_consume_fast).setVisibility(View.VISIBLE);
			view.findViewById(R.id.crm_home_consume_fast_divider)
					.setVisibility(View.VISIBLE);
			view.findViewById(R.id.crm_home_fake).setVisibility(View.GONE);
			view.findViewById(R.id.crm_home_fake_divider).setVisibility(
					View.GONE);
		} else {
			view.findViewById(R.id.crm_home_consume_fast)
					.setVisibility(View.GONE);
			view.findViewById(R.id.crm_home_consume_fast_divider).setVisibility(
					View.GONE);
			view.findViewById(R.id.crm_home_fake).setVisibility(View.VISIBLE);
			view.findViewById(R.id.crm_home_fake_divider).setVisibility(
					View.VISIBLE);
		}
	}
}
