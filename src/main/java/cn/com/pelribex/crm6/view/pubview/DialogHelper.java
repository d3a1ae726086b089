/*
 * Static shortcuts that build a SimpleDialog for common cases, show it at once, and return it so
 * the caller can dismiss it or keep a reference. Each method only chains SimpleDialog's setters.
 * Button behaviour, including dismissal, comes from the listeners passed in or from SimpleDialog's
 * default handler.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.com.pelribex.crm6.R;

public class DialogHelper {

    public static SimpleDialog showConfirm(Context context,
                                           String message,
                                           View.OnClickListener listener) {
        // A null listener gives the OK button SimpleDialog's default handler, which dismisses the
        // dialog. A non-null listener replaces that handler, so it must dismiss the dialog itself.
        SimpleDialog dialog = new SimpleDialog(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.OK), listener);
        dialog.show();

        return dialog;
    }

    public static SimpleDialog showConfirmCancel(Context context,
                                                 String message,
                                                 View.OnClickListener okListener,
                                                 View.OnClickListener cancelListener) {
        SimpleDialog dialog = new SimpleDialog(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.OK), okListener)
                .setNegativeButton(context.getString(R.string.Cancel), cancelListener);
        dialog.show();

        return dialog;
    }

    public static SimpleDialog showCustomButtons(Context context,
                                                 String message,
                                                 String okBtnText,
                                                 View.OnClickListener okListener,
                                                 String cancelBtnText,
                                                 View.OnClickListener cancelListener) {
        // Both button captions come from the caller instead of the OK and Cancel string resources.
        SimpleDialog dialog = new SimpleDialog(context)
                .setMessage(message)
                .setPositiveButton(okBtnText, okListener)
                .setNegativeButton(cancelBtnText, cancelListener);
        dialog.show();

        return dialog;
    }

    public static SimpleDialog showInput(Context context,
                                         String hint,
                                         SimpleDialog.InputCallback callback,
                                         String btnNeutralText) {
        // The message is hidden and the input switches to masked numeric entry. A null
        // btnNeutralText adds no neutral handler, and the callback receives the text only when it
        // is non-empty.
        SimpleDialog dialog = new SimpleDialog(context)
                .setMessage(null)
                .enableInput(true, hint)
                .setInputAction(btnNeutralText, callback);
        dialog.show();
        return dialog;
    }

    public static SimpleDialog showOptions(Context context,
                                           String message,
                                           @NonNull String[] options,
                                           SimpleDialog.OptionListener listener) {
        // Only the first three options get buttons, and the normal action row is hidden. The
        // listener receives the tapped option's index, from 0 to 2.
        SimpleDialog dialog = new SimpleDialog(context)
                .setMessage(message)
                .setOptions(options, listener);
        dialog.show();
        return dialog;
    }
}
