/*
 * Dialog that follows a multi-copy print through the PrintCallback events and tells the subclass
 * what to do next. printed counts finished copies and error holds the latest failure text:
 * onStarted clears error, onResult stores it and onStopped acts on it. After a successful copy,
 * the dialog either offers the next copy or, once getCopies copies are done, closes and calls
 * onSkip.
 */
package cn.com.pelribex.crm6.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.print.PrintSession;
import cn.com.pelribex.crm6.tcslpub.print.ums.PrintCardManager;

/**
 * 打印进度对话框：打印中可取消（onCancel）；每联打完后可继续打印下一联（onPrint）或跳过（onSkip），
 * 全部打完即 onSkip；打印失败即 onError。
 */
public abstract class PrintDialog extends Dialog implements PrintSession.PrintCallback, View.OnClickListener {
    private TextView infoText;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Copies finished in this run; reset to 0 whenever the dialog closes.
     */
    private int printed;
    private String error;

    public PrintDialog(Context context) {
        super(context, R.style.TCSLDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_common);
        infoText = (TextView) findViewById(R.id.info);
        confirmButton = (Button) findViewById(R.id.confirm);
        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** 打印联数 */
    protected abstract int getCopies();

    /** 打印下一联 */
    protected abstract void onPrint();

    protected abstract void onCancel();

    protected abstract void onSkip();

    protected abstract void onError();

    @Override
    public void onStarted() {
        error = null;
        show();
        infoText.setText("正在打印第" + (printed + 1) + "/" + getCopies() + "联…");
        // While a copy prints, only the cancel button is shown.
        confirmButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(PrintCardManager.CardType cardType, String result) {
        error = result;
    }

    @Override
    public void onStopped() {
        // For example, with getCopies() of 2, the first successful stop makes printed 1 and shows
        // the continue prompt. The second makes it 2 and ends in onSkip.
        if (error != null) {
            close();
            onError();
            return;
        }
        printed++;
        if (printed >= getCopies()) {
            close();
            onSkip();
        } else {
            show();
            infoText.setText("第" + printed + "联打印完成，请撕下小票后继续打印");
            confirmButton.setText("继续打印");
            cancelButton.setText("跳过");
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            onPrint();
        } else if (printed == 0) {
            close();
            onCancel();
        } else {
            close();
            onSkip();
        }
    }

    private void close() {
        // Resetting here lets the same dialog run a new job from copy 1.
        printed = 0;
        dismiss();
    }
}
