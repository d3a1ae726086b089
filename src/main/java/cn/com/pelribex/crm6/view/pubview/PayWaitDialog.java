/*
 * DialogFragment for waiting on an online payment: a looping animation plus a seconds countdown.
 * Overriding show starts a CountdownTask that sleeps in 1000 ms steps on AsyncTask's thread pool,
 * down from 60000 ms, and publishes the remaining milliseconds. On the UI thread each value is
 * shown in seconds, a value of zero closes the dialog, and onPostExecute calls the
 * TimeoutCallback. Dismissing the dialog cancels the task with an interrupt, which ends its loop.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;

/**
 * 在线支付等待页面
 */
public class PayWaitDialog extends DialogFragment {
    private CountdownTask countdownTask;
    private TimeoutCallback callback;
    private TextView timeText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PayWaitDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title has to be removed before the content view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dlg_online_pay_wait, null);
        ImageView pwwait = (ImageView) v.findViewById(R.id.pay_wait_loading);
        timeText = (TextView) v.findViewById(R.id.pay_wait_timecount);
        // The ImageView's background must be an AnimationDrawable, otherwise this cast throws.
        AnimationDrawable animation = (AnimationDrawable) pwwait.getBackground();
        animation.start();
        // Back and outside taps cannot close the dialog; it closes only by code or when the count
        // reaches zero.
        setCancelable(false);
        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The countdown starts only through this override, so countdownTask stays null if the
        // dialog is shown in some other way.
        startCountdown();
    }

    private void startCountdown() {
        countdownTask = new CountdownTask();
        // The parameters are the total and the step, in ms.
        countdownTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 60000, 1000);
    }

    public void setCallback(TimeoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // cancel(true) interrupts the sleeping worker, and the catch below then ends the loop.
        if (countdownTask != null) {
            countdownTask.cancel(true);
        }
    }

    public interface TimeoutCallback {
        void onTimeout();
    }

    private class CountdownTask extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            int time = params[0];
            int tick = params[1];
            // Trace for 60000/1000: it publishes 59000, 58000 and so on down to 0. For 2500/1000
            // it would publish 1500, 500 and -500, so zero is never sent.
            while (time > 0) {
                try {
                    Thread.sleep(tick);
                    time -= tick;
                    publishProgress(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Integer division: 59000 shows "59", and 500 or -500 show "0".
            timeText.setText(String.valueOf(values[0] / 1000));
            // The last published value is 0 when the total divides by the step; the dialog closes
            // itself then. Closing the dialog removes the fragment allowing state loss, so this
            // also works while the app is in the background.
            if (values[0] == 0) {
                getDialog().dismiss();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The callback is optional, and setCallback may run before or after show.
            if (callback != null) {
                callback.onTimeout();
            }
        }
    }
}
