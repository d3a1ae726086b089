package cn.com.pelribex.crm6.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.com.pelribex.crm6.view.pubview.ConfirmDialog;
import cn.com.pelribex.crm6.view.pubview.LoadingIndicator;
import cn.com.pelribex.crmbus.ui.ConfirmListenerHolder;
import cn.com.pelribex.crmbus.ui.DialogListenerHolder;

/**
 * Base of every screen: while it is in front, requests show its loading indicator and offer
 * retries in its confirm dialog.
 */
public class TCSLFragmentActivity extends FragmentActivity {
    private LoadingIndicator loadingIndicator;
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so both exist before the first onResume hands them to the holders.
        loadingIndicator = new LoadingIndicator(this);
        confirmDialog = new ConfirmDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the holders point at whichever screen came to front last. This
        // class never clears them on pause.
        ConfirmListenerHolder.setConfirmListener(loadingIndicator);
        DialogListenerHolder.setDialogListener(confirmDialog);
    }
}
