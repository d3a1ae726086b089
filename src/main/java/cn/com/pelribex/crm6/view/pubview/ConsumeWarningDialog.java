/*
 * Modal warning shown when a remaining amount does not cover a needed amount. The constructor
 * inflates the layout and looks up every view at once, so bind can fill the texts before show.
 * bind computes the shortage and writes it into a formatted message next to the figures from a
 * ConsumePrintBean. Each button dismisses the dialog and then reports to the callback.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.utils.MoneyFormat;

/**
 * 消费金额不足的警告提示框
 */
public class ConsumeWarningDialog extends Dialog implements View.OnClickListener {
    /**
     * Must not be null: onClick calls it without a check.
     */
    private ConsumeWarningCallback callback;
    private TextView totalText;
    private TextView ticketText;
    private TextView scoreText;
    private TextView needText;
    private TextView remainText;

    public ConsumeWarningDialog(Context context, ConsumeWarningCallback callback) {
        super(context, R.style.TCSLDialog);
        // Only taps outside are blocked; the back key can still cancel the dialog, and in that
        // case neither callback runs.
        setCanceledOnTouchOutside(false);
        this.callback = callback;
        // The content is set in the constructor, so the findViewById calls below and bind work
        // before the dialog is shown.
        setContentView(R.layout.dlg_consume_warning);
        ticketText = (TextView) findViewById(R.id.warning_ticket);
        totalText = (TextView) findViewById(R.id.warning_total);
        needText = (TextView) findViewById(R.id.warning_need);
        remainText = (TextView) findViewById(R.id.warning_remain);
        scoreText = (TextView) findViewById(R.id.warning_score);
        findViewById(R.id.crm_dialog_btn_negative).setOnClickListener(this);
        findViewById(R.id.crm_dialog_btn_positive).setOnClickListener(this);
    }

    /**
     * Both amounts must parse as floats, otherwise NumberFormatException is thrown. For example,
     * need "120.5" and remain "100" give 20.5, which goes to MoneyFormat.format2. No clamp is
     * applied, so a remainder larger than the need gives a negative shortage. The method returns
     * this, so it can be chained with show().
     */
    public ConsumeWarningDialog bind(String remainAmount, String needAmount, ConsumePrintBean bean) {
        float shortage = Float.parseFloat(needAmount) - Float.parseFloat(remainAmount);
        String shortageAmount = MoneyFormat.format2(shortage);
        // The string resource is used as a format pattern, with the formatted shortage as its only
        // argument.
        String warning = String.format(getContext().getString(R.string.crm_consume_warning), shortageAmount);
        needText.setText(warning);
        remainText.setText(remainAmount);
        ticketText.setText(bean.getCouponCost());
        scoreText.setText(bean.getScoreCost());
        totalText.setText(bean.getConsume());
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_dialog_btn_negative:
                // Each branch dismisses first and then notifies the callback.
                dismiss();
                callback.onCancel();
                break;
            case R.id.crm_dialog_btn_positive:
                dismiss();
                callback.onConfirm();
                break;
            default:
                break;
        }
    }

    public interface ConsumeWarningCallback {
        void onConfirm();
        void onCancel();
    }
}
