/*
 * Waits up to 20 seconds for a card on the reader behind PrintCardManager and returns its id to
 * the calling activity as the "barCode" extra. onCreate lays out the screen, then starts the
 * countdown and the read with this activity as the CardListener. onCardResult and the readiness
 * check turn outcomes into message codes for handler, which finishes with RESULT_OK or shows a
 * dialog whose close returns RESULT_CANCELED. The countdown ending finishes with no result;
 * onDestroy stops the reader and the timer.
 */
package cn.com.pelribex.crm6.tcslpub.readcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.tcslpub.print.ums.PrintCardManager;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;
import cn.com.pelribex.crm6.view.pubview.SingleButtonDialog;

/**
 * 功能描述：外接读卡器-银联
 */
public class PutDownCardUms extends TCSLFragmentActivity implements PrintCardManager.CardListener{
    private TextView timeText;

    /**
     * Code 1 returns a fixed barCode rather than a read value; onCardResult posts 0 or -1 and
     * startCardReading posts -2.
     */
    private int successWhat = 1;
    /**
     * Declared above countDownTimer, so it already holds 20 000 when that field initializer builds
     * the timer; placed below it, the timer would be built with 0.
     */
    private long timeoutMillis = 20 * 1000;
    private SingleButtonDialog messageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout comes first because the countdown's ticks write timeText.
        initLayout();

        startTimeout();

        initPlaceholder();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reading and the countdown stop when the activity is gone, not while it is only paused.
        stopCardReader();
        countDownTimer.cancel();
    }

    private void stopCardReader(){
        PrintCardManager.getInstance(this).stopCardRead();
    }

    private void initLayout(){
        setContentView(R.layout.mob_putdown_card);

        timeText = (TextView) findViewById(R.id.tv_time);
    }

    private void initPlaceholder(){
    }

    private void startTimeout(){
        //开启超时计数
        countDownTimer.start();

        //检测盒子和读卡器模块
        startCardReading();

        // Creating the dialog after the read starts still works for a reader that is not ready,
        // because -2 is only queued and handled once onCreate has returned.
        messageDialog = new SingleButtonDialog(this);
    }

    private void startCardReading() {
        // A reader that is not ready posts -2, which shows the unsupported-device dialog.
        if (PrintCardManager.getInstance(this).isReady()) {
            PrintCardManager.getInstance(this).startCardRead(this);
        } else {
            handler.sendEmptyMessage(-2);
        }
    }

    public void back(View v) {
        finish();
    }

    /**
     * 消息处理
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == successWhat) {
                Intent data = new Intent();
                data.putExtra("barCode", "1001000000000008");
                setResult(RESULT_OK, data);
                finish();
            }else if(msg.what == -2){
                //弹出检测失败提示
                messageDialog.showWithListener("该设备不支持扫卡，请到功能设置中重新选择设备类型！", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        setResult(RESULT_CANCELED, data);
                        finish();
                    }
                });
            }else if(msg.what == 0){
                // The card id arrives in msg.obj, put there by onCardResult.
                String barCode = (String) msg.obj;
                Intent data = new Intent();
                data.putExtra("barCode", barCode);
                setResult(RESULT_OK, data);
                finish();
            }else if(msg.what == -1){
                messageDialog.showWithListener("读取会员卡失败！", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        setResult(RESULT_CANCELED, data);
                        finish();
                    }
                });
            }
        }
    };

    @Override
    public void onCardResult(int result, PrintCardManager.CardType type, String cardId) {
        // Only results 0 and -1 post messages; any other value is ignored and the card type is not
        // used, and posting through handler moves the finish or dialog onto the main thread.
        if(result == 0) {
            Message msg = Message.obtain();
            msg.obj = cardId;
            msg.what = 0;
            handler.sendMessage(msg);
        }else if(result == -1){
            handler.sendEmptyMessage(-1);
        }
    }

    //倒计时，pos机超时
    CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeText.setText("倒计时" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Finishes without setResult, so the caller gets RESULT_CANCELED and no data.
            finish();
        }
    };
}
