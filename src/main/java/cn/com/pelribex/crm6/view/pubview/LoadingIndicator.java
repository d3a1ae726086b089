/*
 * Adapts a SpinnerDialog to the ConfirmListener show and hide loading calls; one dialog is created
 * up front and reused. Exceptions from dismissing or querying it are printed and swallowed, and
 * isLoading then reports false.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.content.Context;

import cn.com.pelribex.crmbus.ui.ConfirmListenerHolder;

public class LoadingIndicator implements ConfirmListenerHolder.ConfirmListener {

    private SpinnerDialog dialog;

    public LoadingIndicator(Context context) {
        dialog = new SpinnerDialog(context);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoading() {
        boolean loading = false;
        try {
            loading = dialog.isShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loading;
    }
}
