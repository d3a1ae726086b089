package cn.com.pelribex.crm6.view.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base fragment; support-v4 r7 only calls onAttach(Activity), which is handed on to
 * onAttach(Context).
 */
public class TCSLFragment extends Fragment {

    /**
     * Forwarded after super, so subclasses overriding onAttach(Context) see the fragment already
     * attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttach((Context) activity);
    }

    public void onAttach(Context context) {
    }
}
