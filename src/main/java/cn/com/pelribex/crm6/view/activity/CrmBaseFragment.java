/*
 * Base fragment that inflates getLayoutId without attaching it to the container and passes the
 * root view to initViews. It also keeps the host cast to CrmBaseActivity, so a host of any other
 * type fails with a ClassCastException.
 */
package cn.com.pelribex.crm6.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CrmBaseFragment extends TCSLFragment {
	protected CrmBaseActivity activity; 
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		activity = (CrmBaseActivity) getActivity();
		View result = inflater.inflate(getLayoutId(), container, false);
		initViews(result);
		return result;
	}
	
	protected abstract int getLayoutId();
	
	protected abstract void initViews(View view);
}
