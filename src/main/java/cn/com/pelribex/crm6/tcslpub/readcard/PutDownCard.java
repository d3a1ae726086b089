/*
 * Activity that waits for a magnetic card swipe while a 20-second countdown runs on screen, then
 * returns the card number to its caller. The card search starts in onCreate with this activity as
 * the MagCardListener, and both listener callbacks post their work to the main thread. A
 * successful read ends the activity with RESULT_OK. A failed read shows a message dialog whose
 * button ends the activity with RESULT_CANCELED. A timeout or the back button only calls finish,
 * so the caller sees the default RESULT_CANCELED.
 */
package cn.com.pelribex.crm6.tcslpub.readcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;
import cn.com.pelribex.crm6.view.pubview.SingleButtonDialog;

import com.velrorio.cloudpos.aidl.magcard.AidlMagCard;
import com.velrorio.cloudpos.aidl.magcard.MagCardListener;
import com.velrorio.cloudpos.util.magutil.ParcelableTrackData;

/**
 * 功能描述：刷卡读卡-拉卡拉
 */
public class PutDownCard extends TCSLFragmentActivity implements MagCardListener {
    /**
     * Same contract as the other readers: the card number is returned as "barCode" with
     * RESULT_OK, or the result is RESULT_CANCELED.
     */
    private TextView timeText;
    private SingleButtonDialog messageDialog;
    private AidlMagCard magCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mob_putdown_card);
        timeText = (TextView) findViewById(R.id.tv_time);
        messageDialog = new SingleButtonDialog(this);

        // timeText is assigned above, before the timer starts, because onTick writes to it.
        countDownTimer.start();
        magCard = new AidlMagCard();
        magCard.searchCard(20, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The search stops whenever the activity leaves the foreground.
        magCard.stopSearch();
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onGetTrackSuccess(final ParcelableTrackData trackData) {
        // Moving to the main thread lets setResult and finish run where the activity's UI work
        // belongs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("barCode", trackData.getCardNo());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onGetTrackFail(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is set only when the user confirms the message, not when the read
                // fails.
                messageDialog.showWithListener("读取会员卡失败！", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED, new Intent());
                        finish();
                    }
                });
            }
        });
    }

    //倒计时，pos机超时
    CountDownTimer countDownTimer = new CountDownTimer(20 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, so 15500 ms displays 倒计时15秒.
            timeText.setText("倒计时" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // No result is set here, so a timeout looks to the caller like a cancel.
            finish();
        }
    };
}
