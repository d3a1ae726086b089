package cn.com.pelribex.crmbus.ui;

import cn.com.pelribex.crmbus.ui.listener.DialogListener;

/**
 * Holds the screen's confirm dialog, used to offer a retry after a network failure.
 */
public class DialogListenerHolder {
    /**
     * Null until a screen first resumes, so callers must handle null before showing a dialog.
     */
    private static DialogListener dialogListener;

    public static DialogListener getDialogListener() {
        return dialogListener;
    }

    public static void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }
}
