/*
 * A reusable modal dialog whose layout holds a message, an optional input field, a row of
 * positive, negative and neutral buttons, and a separate group of up to three option buttons. The
 * content view is inflated in the constructor so that the chained setters can configure it before
 * show; onCreate only attaches it. Buttons without their own listener share one default handler,
 * which either reports an option index or dismisses. setInputAction and setOptions switch the
 * dialog into input mode or option mode.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;

public class SimpleDialog extends Dialog {

    private TextView messageView;
    private ViewGroup inputLayout;
    private EditText inputField;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView neutralButton;
    private ViewGroup actionGroup;

    private ViewGroup optionGroup;
    private TextView option1Button;
    private TextView option2Button;
    private TextView option3Button;

    /**
     * Set only by setOptions; while it is non-null, the default handler never dismisses.
     */
    private OptionListener optionListener;

    private View.OnClickListener defaultClickListener;

    /**
     * Built once per instance and reused, so settings made before or after show act on the same
     * views.
     */
    private View contentView;

    public SimpleDialog(Context context) {
        super(context, R.style.TCSLDialog);

        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_simple_direct, null);

        positiveButton = (TextView) contentView.findViewById(R.id.crm_dialog_btn_positive);
        negativeButton = (TextView) contentView.findViewById(R.id.crm_dialog_btn_negative);
        neutralButton = (TextView) contentView.findViewById(R.id.crm_dialog_btn_neutral);
        inputField = (EditText) contentView.findViewById(R.id.crm_dialog_input);
        inputLayout = (ViewGroup) contentView.findViewById(R.id.crm_dialog_input_layout);
        messageView = (TextView) contentView.findViewById(R.id.crm_dialog_msg);
        actionGroup = (ViewGroup) contentView.findViewById(R.id.crm_dialog_group_action);
        optionGroup = (ViewGroup) contentView.findViewById(R.id.crm_dialog_group_option);
        option1Button = (TextView) contentView.findViewById(R.id.crm_dialog_btn_option1);
        option2Button = (TextView) contentView.findViewById(R.id.crm_dialog_btn_option2);
        option3Button = (TextView) contentView.findViewById(R.id.crm_dialog_btn_option3);

        // Only a button handler can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // reports the chosen option, or dismisses the dialog when no option listener is set
        defaultClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an option listener set, a tap on a positive or negative button that uses
                // this handler matches none of the three branches and does nothing, so the option
                // listener has to dismiss.
                if (optionListener != null) {
                   if (v == option1Button) {
                       optionListener.onOptionSelected(0);
                   } else if (v == option2Button) {
                       optionListener.onOptionSelected(1);
                   } else if (v == option3Button) {
                       optionListener.onOptionSelected(2);
                   }
                } else {
                    dismiss();
                }
            }
        };
        // Without further setup, the dialog shows a single OK button that dismisses it.
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(getContext().getString(R.string.OK));
        positiveButton.setOnClickListener(defaultClickListener);
        option1Button.setOnClickListener(defaultClickListener);
        option2Button.setOnClickListener(defaultClickListener);
        option3Button.setOnClickListener(defaultClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);
    }

    public SimpleDialog setMessage(String msg) {
        // A null message hides the text view; an empty string still shows it.
        if (msg == null) {
            // 有的只有输入框不需要message
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }
        return this;
    }

    public SimpleDialog enableInput(boolean hideText, String hint) {
        // hideText switches to a masked numeric field; false leaves the input type from the
        // layout.
        if (hideText) {
            inputField.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        }

        // An empty or null hint keeps whatever hint the layout defines.
        if (!TextUtils.isEmpty(hint)) {
            inputField.setHint(hint);
        }

        inputLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleDialog setInputAction(String neutralText, final InputCallback callback) {
        // Replaces the handlers of the positive and negative buttons, so calling this after
        // setPositiveButton or setNegativeButton overrides them.
        positiveButton.setText(getContext().getString(R.string.OK));
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputField.getText().toString();
                // Empty input keeps the dialog open with an error on the field. Otherwise the
                // dialog is dismissed before the callback runs.
                if (TextUtils.isEmpty(text)) {
                    inputField.setError(getContext().getString(R.string.crm_dialog_pwd_null));
                } else {
                    dismiss();
                    if (callback != null) {
                        callback.onConfirm(text);
                    }
                }
            }
        });
        negativeButton.setText(getContext().getString(R.string.Cancel));
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the dialog and calls onCancel whatever has been typed.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        // A null neutral text leaves the neutral button untouched.
        if (neutralText != null) {
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (callback != null) {
                        callback.onNeutral();
                    }
                }
            });
        }

        return this;
    }

    public SimpleDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        // A null listener falls back to the default handler, which dismisses only when no option
        // listener is set; a caller's listener must dismiss the dialog itself.
        if (listener == null) {
            negativeButton.setOnClickListener(defaultClickListener);
        } else {
            negativeButton.setOnClickListener(listener);
        }
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        // Uses the same fallback as the negative button.
        if (listener == null) {
            positiveButton.setOnClickListener(defaultClickListener);
        } else {
            positiveButton.setOnClickListener(listener);
        }
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleDialog setOptions(@NonNull String[] options, OptionListener listener) {
        optionListener = listener;
        // Options past the third are ignored: four entries show buttons for indices 0 to 2 only.
        // Fewer entries leave the remaining buttons at their layout visibility.
        if (options.length > 0) {
            option1Button.setText(options[0]);
            option1Button.setVisibility(View.VISIBLE);
        }
        if (options.length > 1) {
            option2Button.setText(options[1]);
            option2Button.setVisibility(View.VISIBLE);
        }
        if (options.length > 2) {
            option3Button.setText(options[2]);
            option3Button.setVisibility(View.VISIBLE);
        }

        // Hiding the action row means the positive and negative buttons cannot be tapped in option
        // mode.
        actionGroup.setVisibility(View.GONE);
        optionGroup.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Receives setInputAction's results; each of its methods is called after the dialog is
     * dismissed.
     */
    public interface InputCallback {

        void onConfirm(String input);

        void onNeutral();

        void onCancel();
    }

    public interface OptionListener {

        void onOptionSelected(int index);
    }
}
