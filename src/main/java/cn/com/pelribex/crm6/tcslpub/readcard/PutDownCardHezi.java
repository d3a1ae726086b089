/*
 * Shows a 20-second card prompt for an external cashbox reader and returns the member card number
 * to the calling activity as the "barCode" extra with RESULT_OK. onCreate starts the countdown,
 * checks the box serial and initializes the SDK, and the two card views each start a read of one
 * card type. SDK callbacks store the number in barCode and post a message code to handler, which
 * finishes with the result, shows a failure dialog, or starts the read again. The countdown
 * ending, or back(), closes the activity without setting a result; onDestroy clears pending
 * messages, the timer and the dialog.
 */
package cn.com.pelribex.crm6.tcslpub.readcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.utils.AppConstants;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;
import cn.com.pelribex.crm6.view.pubview.SingleButtonDialog;
import cn.com.pelribex.crmbus.config.CrmPrefs;

import com.torderel.cashbox.minisdk.CashboxProxy;
import com.torderel.cashbox.minisdk.callback.IAuthCallback;
import com.torderel.cashbox.minisdk.callback.IFetchCardInfoCallback;
import com.torderel.cashbox.minisdk.model.Config;
import com.torderel.cashbox.minisdk.model.ErrorMsg;

/**
 * 功能描述：外接读卡器-iBoxPay盒子
 */
public class PutDownCardHezi extends TCSLFragmentActivity {
    private TextView timeText;
    private TextView magCardView;
    private TextView m1CardView;
    private LinearLayout cardLayout;

    /**
     * Paired message codes for handler: the x00 value is success, x01 failure and x03 an error
     * code of "146", with the hundreds digit telling magnetic from M1 so the retry branch knows
     * which read to repeat; the values only need to be distinct.
     */
    private int magSuccessWhat = 100;//磁条卡读卡成功
    private int m1SuccessWhat = 200;//M1卡读卡成功
    private int magFailWhat = 101;//磁条卡读卡失败
    private int m1FailWhat = 201;
    private int magUnsupportedWhat = 103;//磁条卡读卡返回错误码146
    private int m1UnsupportedWhat = 203;

    /**
     * Written by a success callback just before it posts the success code, and read by handler
     * when that code arrives; it stays empty until a read succeeds.
     */
    private String barCode = "";
    private SingleButtonDialog messageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mob_putdown_card);

        timeText = (TextView) findViewById(R.id.tv_time);
        magCardView = (TextView) findViewById(R.id.c_card);
        m1CardView = (TextView) findViewById(R.id.m_card);
        cardLayout = (LinearLayout) findViewById(R.id.card_ln);
        cardLayout.setVisibility(View.VISIBLE);

        // Created before the box check because a failed check shows it at once, and initCashbox's
        // error paths use it too; countDownTimer and handler are field initializers, so they
        // already exist when onCreate runs.
        messageDialog = new SingleButtonDialog(this);

        //开启超时计数
        countDownTimer.start();

        //检测盒子和读卡器模块
        if (CashboxProxy.getBoxSn(this).equals("false")) {

            //弹出检测失败提示
            messageDialog.showWithListener("该设备不支持扫卡，请到功能设置中重新选择设备类型！", new View.OnClickListener() {
                // Closing the unsupported-device dialog ends the activity with RESULT_CANCELED and
                // an empty Intent.
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    setResult(RESULT_CANCELED, data);
                    finish();
                }
            });

        } else {
            //mchtconfig
            initCashbox();
        }

        // Each tap issues a new fetch request to the SDK.
        magCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PutDownCardHezi.this, "请刷磁条卡", Toast.LENGTH_SHORT).show();
                readMagCard();
            }
        });

        m1CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PutDownCardHezi.this, "请刷M1卡", Toast.LENGTH_SHORT).show();
                readM1Card();
            }
        });
    }

    /**
     * Finishes without calling setResult, so the caller gets the default RESULT_CANCELED with no
     * data.
     */
    public void back(View v) {
        finish();
    }



    /**
     * 读取磁条卡
     **/
    private void readMagCard() {
        try {
            CashboxProxy.getInstance(this).fetchCardInfo(new IFetchCardInfoCallback() {
                @Override
                public void onFetchCardInfoSuccess(String arg0) {
                    // In demo mode the read value is ignored and a fixed number is returned
                    // straight away, bypassing handler.
                    if (CrmPrefs.isDemoMode()) {//演示模式
                        Intent data = new Intent();
                        data.putExtra("barCode", "1001000000000008");
                        setResult(RESULT_OK, data);
                        finish();
                        return;
                    }
                    barCode = arg0;
                    handler.sendEmptyMessage(magSuccessWhat);
                }

                @Override
                public void onFetchCardInfoFail(ErrorMsg arg0) {
                    // Error code "146" posts the unsupported code, which makes handler start the
                    // same read again; any other code shows the failure dialog, so retries go on
                    // until another result arrives or the activity closes.
                    if (arg0.getErrorCode().equals("146")) {
                        handler.sendEmptyMessage(magUnsupportedWhat);
                    } else {
                        handler.sendEmptyMessage(magFailWhat);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from getting the proxy or starting the fetch ends in the same failure
            // dialog as a failed read.
            e.printStackTrace();
            handler.sendEmptyMessage(magFailWhat);
        }
    }

    /**
     * 读取M1卡
     **/
    private void readM1Card() {
        try {
            // Same flow as readMagCard, but through the SDK's M1 read, with fixed arguments passed
            // as they are.
            CashboxProxy.getInstance(this).fetchM1CardInfo(2, "", 0x61, "FFFFFFFFFFFF", new IFetchCardInfoCallback() {
                @Override
                public void onFetchCardInfoSuccess(String arg0) {
                    if (CrmPrefs.isDemoMode()) {//演示模式
                        Intent data = new Intent();
                        data.putExtra("barCode", "1001000000000008");
                        setResult(RESULT_OK, data);
                        finish();
                        return;
                    }
                    // Only the first 16 characters of the returned text become the card number, so
                    // a 32-character result keeps its first half.
                    barCode = arg0.substring(0, 16);
                    handler.sendEmptyMessage(m1SuccessWhat);
                }

                @Override
                public void onFetchCardInfoFail(ErrorMsg arg0) {
                    if (arg0.getErrorCode().equals("146")) {
                        handler.sendEmptyMessage(m1UnsupportedWhat);
                    } else {
                        handler.sendEmptyMessage(m1FailWhat);
                    }
                }
            });
        } catch (RemoteException e) {
            // Only RemoteException is turned into the failure message here, while readMagCard
            // converts every Exception.
            e.printStackTrace();
            handler.sendEmptyMessage(m1FailWhat);
        }
    }

    //倒计时，pos机超时
    CountDownTimer countDownTimer = new CountDownTimer(20 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 14 600 ms left shows 14.
            timeText.setText("倒计时" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Timing out finishes without setResult, so the caller sees RESULT_CANCELED and no
            // data, as with back().
            finish();
        }
    };

    /**
     * 消息处理
     */
    Handler handler = new Handler() {
        // The handler is built as an activity field on the main thread, so it binds to the main
        // looper and every finish and dialog from a read result happens there.
        @Override
        public void handleMessage(Message msg) {

            // Both card types return the same way, with barCode holding whichever read succeeded
            // last.
            if (msg.what == magSuccessWhat || msg.what == m1SuccessWhat) {
                Intent data = new Intent();
                data.putExtra("barCode", barCode);
                setResult(RESULT_OK, data);
                finish();
            } else if (msg.what == magFailWhat || msg.what == m1FailWhat) {
                messageDialog.showWithListener("读取会员卡号失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        setResult(RESULT_CANCELED, data);
                        finish();
                    }
                });
            } else if (msg.what == magUnsupportedWhat) {
                //错误码146，重新读取磁条卡
                readMagCard();
            } else if (msg.what == m1UnsupportedWhat) {
                //错误码146，重新读取M1卡
                readM1Card();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending success or retry from calling finish or
        // starting a read after destroy, and cancelling the timer prevents a later onFinish.
        handler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
        if (messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    /**
     * Replaces the static Config.config with one built from AppConstants.mchtConfig, swaps in the
     * stored merchant number, then registers it through initAppInfo; success is only logged, and
     * failures show a message but leave the activity open until the countdown ends.
     */
    private void initCashbox() {

        //初始化配置参数
        Config.config = new Config(AppConstants.mchtConfig);

        //更换配置中的商户号
        Config.config.setIboxMchtNo(CrmPrefs.getMerchantNum());
        Log.e("HEZI","getMerchantNum "+ CrmPrefs.getMerchantNum());

        //初始化
        try {
            CashboxProxy.getInstance(this).initAppInfo(Config.config, new IAuthCallback() {

                @Override
                public void onAuthSuccess() {
                    Log.e("HEZI","onAuthSuccess ");
                }

                @Override
                public void onAuthFail(final ErrorMsg error) {

                    // runOnUiThread puts the dialog call on the main thread whatever thread the
                    // SDK calls back on.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            messageDialog.showMessage("签到失败。"
                                    + error.getErrorMsg() + "[" + error.getErrorCode() + "]");
                        }
                    });
                }
            });

        } catch (Throwable e) {
            // Catching Throwable also covers errors thrown during SDK setup, and the message
            // carries the exception's toString.
            e.printStackTrace();
            messageDialog.showMessage("签到异常。\n错误信息:" + e.toString());
        }
    }
}
