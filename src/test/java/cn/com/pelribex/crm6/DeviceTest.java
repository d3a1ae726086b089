package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.click;
import static cn.com.pelribex.crm6.CrmTestSupport.dialogWith;
import static cn.com.pelribex.crm6.CrmTestSupport.launch;
import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.view.activity.ChargeActivity;
import cn.com.pelribex.crm6.view.activity.SaleActivity;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import crmserver.CrmServer;

import com.velrorio.cloudpos.util.M3HexUtil;
import com.velrorio.cloudpos.util.magutil.ParcelableTrackData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.Devices;

/** Reading member cards and taking card payments on the POS device of each type. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private static final String CARD = CardLookupTest.CARD;
    private CrmServer server;

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
        Devices.reset();
        CrmPrefs.setMerchantNum("888000111");
        AppSettings.setPrintEnableCharge(false);
    }

    @After
    public void tearDown() {
        server.stop();
        BillState.setState(0);
    }

    /** Taps the screen's read-card button and opens the reader it starts. */
    private Activity openReader(Activity screen, int readButton) {
        click(screen.getWindow().getDecorView(), readButton);
        // Peeking keeps the intent queued so returnFrom can still take it with
        // getNextStartedActivityForResult; taking it here would leave returnFrom with nothing.
        return launch(shadowOf(screen).peekNextStartedActivityForResult().intent);
    }

    /** Hands the reader's result back to the screen. */
    private void returnFrom(Activity reader, Activity screen) {
        ShadowActivity.IntentForResult read = shadowOf(screen).getNextStartedActivityForResult();
        // Passes the reader's own result code and intent through unchanged. It idles the main
        // looper so the screen handles them before the caller asserts.
        shadowOf(screen).receiveResult(read.intent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachReaderHandsBackThePresentedCard() {
        // Each pass reads one card on the charge screen, which looks it up on the server, and
        // another on the sale screen, which only shows the number.
        for (int state : new int[]{1, 2, 4, 7}) {
            BillState.setState(state);
            final ChargeActivity lookup = launch(ChargeActivity.class);
            Devices.presentCard(CARD);
            Activity reader = openReader(lookup, R.id.crm_charge_read_card);
            // The type-4 reader waits for a choice: c_card on the charge lookup and m_card on the
            // sale screen.
            if (state == 4) {
                click(reader.getWindow().getDecorView(), R.id.c_card);
            }
            assertEquals("state " + state, Activity.RESULT_OK, shadowOf(reader).getResultCode());
            returnFrom(reader, lookup);
            // The lookup reaches the server on other threads, so the card detail appears only
            // after polling.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return lookup.getCardDetail() != null;
                }
            });

            SaleActivity sale = launch(SaleActivity.class);
            Devices.presentCard("6216000055550001");
            reader = openReader(sale, R.id.crm_sale_read_card);
            if (state == 4) {
                click(reader.getWindow().getDecorView(), R.id.m_card);
            }
            returnFrom(reader, sale);
            assertEquals("state " + state, "6216000055550001", ((TextView) sale.findViewById(R.id.crm_sale_card)).getText().toString());
        }
    }

    @Test
    public void aSwipedCardWithNoThirdTrackStillGivesItsPacket() {
        ParcelableTrackData track = new ParcelableTrackData(null, (";" + CARD + "=4912101?").getBytes(), null, null);
        // The packet drops the ';' and '?' around the track and writes its '=' as the hex digit D,
        // even though the third track is null.
        assertArrayEquals(M3HexUtil.hexStringToByte("18" + CARD + "D4912101" + "00" + "9000"), track.getPacket());
    }

    @Test
    public void withNoCardTheReadFailsOrTimesOut() {
        // No card is presented, so the type-4 read fails. The failure dialog is confirmed and the
        // reader's result returned before the charge screen shows its retry message.
        BillState.setState(4);
        ChargeActivity lookup = launch(ChargeActivity.class);
        Activity reader = openReader(lookup, R.id.crm_charge_read_card);
        click(reader.getWindow().getDecorView(), R.id.c_card);
        click(dialogWith("读取会员卡号失败").getWindow().getDecorView(), R.id.confirm);
        returnFrom(reader, lookup);
        dialogWith("读卡失败，请重试");

        BillState.setState(1);
        lookup = launch(ChargeActivity.class);
        reader = openReader(lookup, R.id.crm_charge_read_card);
        // No card is presented, so advancing the looper clock 21 seconds lets the type-1 reader
        // time out and finish with RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(true, reader.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());
    }

    @Test
    public void aDeviceThatIsNotThereReportsItsFailure() {
        BillState.setState(4);
        // With the "box" device marked absent, both the reader and the bank-card pay way report no
        // support, and the balance stays at 500.
        Devices.setPresent("box", false);
        ChargeActivity lookup = launch(ChargeActivity.class);
        openReader(lookup, R.id.crm_charge_read_card);
        dialogWith("该设备不支持扫卡");

        chargeByBankCard();
        dialogWith("该设备不支持此支付方式");
        assertEquals(500.0, server.getState().card(CARD).balance, 0.001);
    }

    /** Looks the card up and charges 100 by bank card (pay way 10405). */
    private ChargeActivity chargeByBankCard() {
        ChargeActivity charge = launch(ChargeActivity.class);
        CrmTestSupport.lookUp(charge, CARD);
        CrmTestSupport.charge(charge, 1, "100");
        return charge;
    }

    /** The payment app the charge opened. */
    private static ShadowActivity.IntentForResult startedPayment(final ChargeActivity charge) {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(charge).getNextStartedActivityForResult();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** The payment app's answer, as the device's payment app would give it. */
    private static void answerPaymentApp(final ChargeActivity charge, boolean paid) {
        // For request code 1000 the result code is always RESULT_OK and payment shows in the
        // resultCode extra, "0" or "1". For 28414 an unpaid answer uses result code -2, and any
        // other code uses RESULT_CANCELED.
        ShadowActivity.IntentForResult payment = startedPayment(charge);
        Intent answer = new Intent();
        int code;
        if (payment.requestCode == 1000) {
            answer.putExtra("appName", "全民惠");
            answer.putExtra("transId", "消费");
            answer.putExtra("resultCode", paid ? "0" : "1");
            answer.putExtra("transData", "{\"resCode\":\"00\",\"resDesc\":\"交易成功\"}");
            code = Activity.RESULT_OK;
        } else if (payment.requestCode == 28414) {
            answer.putExtra("trace_no", "MT0001");
            answer.putExtra("reason", "顾客取消支付");
            code = paid ? Activity.RESULT_OK : -2;
        } else {
            answer.putExtra("reason", "顾客取消支付");
            code = paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        }
        shadowOf(charge).receiveResult(payment.intent, code, answer);
    }

    @Test
    public void bankCardChargesArePaidOnTheDeviceAndCommittedOnlyWhenPaid() {
        // Tracks the expected server balance: it starts at 500 and rises by 100 only for each paid
        // charge, so the five states end at 1000.
        double balance = 500;
        for (int state : new int[]{1, 2, 4, 6, 7}) {
            BillState.setState(state);
            // States 1, 6 and 7 pay through a payment app answered by answerPaymentApp. States 2
            // and 4 take the bank card on the device, presented before the first charge only.
            boolean byApp = state == 1 || state == 6 || state == 7;

            if (!byApp) {
                Devices.presentCard("6222000000000001");
            }
            ChargeActivity charge = chargeByBankCard();
            if (byApp) {
                answerPaymentApp(charge, true);
            }
            balance += 100;
            // Closes the success dialog with its second option before the next charge.
            click(dialogWith("充值成功").getWindow().getDecorView(), R.id.crm_dialog_btn_option2);
            assertEquals("state " + state, balance, server.getState().card(CARD).balance, 0.001);

            charge = chargeByBankCard();
            if (byApp) {
                answerPaymentApp(charge, false);
            }
            // The second charge is declined, with a message that differs by state, and the balance
            // must not move.
            String declined = state == 7 ? "交易失败，请重试！" : state == 2 ? "未刷卡，支付失败"
                    : state == 4 ? "未刷卡，交易失败[E03]" : "顾客取消支付";
            click(dialogWith(declined).getWindow().getDecorView(), R.id.crm_dialog_btn_positive);
            assertEquals("state " + state, balance, server.getState().card(CARD).balance, 0.001);
        }
    }

    @Test
    public void theUmsPaymentAppIsAskedForTheAmountInFen() {
        BillState.setState(7);
        ChargeActivity charge = launch(ChargeActivity.class);
        CrmTestSupport.lookUp(charge, CARD);
        CrmTestSupport.charge(charge, 1, "0.53");
        // 0.53 is sent as 53 fen in the transData JSON.
        assertEquals("{\"amt\":53}", startedPayment(charge).intent.getStringExtra("transData"));
    }

    @Test
    public void aLakalaPaymentCancelledWithNoAnswerIsShownAndNotCharged() {
        BillState.setState(1);
        ChargeActivity charge = chargeByBankCard();
        // A cancel with no result intent at all must still show the cancel dialog and leave the
        // card at 500.
        shadowOf(charge).receiveResult(startedPayment(charge).intent, Activity.RESULT_CANCELED, null);
        dialogWith("拉卡拉支付取消");
        assertEquals(500.0, server.getState().card(CARD).balance, 0.001);
    }
}
