/*
 * Activity that asks the POS service to read a card and returns the card number to its caller,
 * with the same 20-second countdown and back button as the magnetic reader. The service answers
 * with bytes, which are turned into a string and parsed as JSON on the main thread in
 * onCardResult. An errCode of "0" returns cardNo as "barCode" with RESULT_OK. Any other code, a
 * missing field or unparsable JSON shows the failure dialog, whose button returns RESULT_CANCELED.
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
import cn.weipass.sdk.common.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：刷卡读卡-旺POS
 */
public class PutDownCardForWangPos extends TCSLFragmentActivity {
    /**
     * Same contract as the other readers: the card number is returned as "barCode" with
     * RESULT_OK, or the result is RESULT_CANCELED.
     */
    private TextView timeText;
    private SingleButtonDialog messageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mob_putdown_card);
        timeText = (TextView) findViewById(R.id.tv_time);
        messageDialog = new SingleButtonDialog(this);

        countDownTimer.start();
        // The request carries no payload. Only the data callback below is used; the other callback
        // is ignored.
        cn.weipass.a.a.b.e.d().b().a("readCard", getPackageName(), null, new a_2.a_3() {
            @Override
            public void a(String sdCode, String tagName, final byte[] data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // new String decodes the reply with the platform's default charset.
                        onCardResult(new String(data));
                    }
                });
            }

            @Override
            public void a(boolean sdMode, String tagName) {
            }
        });
    }

    private void onCardResult(String json) {
        try {
            JSONObject result = new JSONObject(json);
            // For example, {"errCode":"0","cardNo":"123"} returns 123, while errCode "1" falls
            // through to the dialog. A missing key throws JSONException and also ends at the
            // dialog.
            if ("0".equals(result.getString("errCode"))) {
                Intent data = new Intent();
                data.putExtra("barCode", result.getString("cardNo"));
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        messageDialog.showWithListener("读取会员卡失败！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        });
    }

    public void back(View v) {
        finish();
    }

    //倒计时，pos机超时
    CountDownTimer countDownTimer = new CountDownTimer(20 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeText.setText("倒计时" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            finish();
        }
    };
}
