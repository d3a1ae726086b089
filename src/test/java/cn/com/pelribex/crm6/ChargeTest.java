/*
 * Robolectric tests of charging a member card on ChargeActivity against a local CrmServer stub,
 * each checking the stub's stored balance after the flow. They cover validation of card, pay way
 * and amount, a cash charge that offers consume next, scan-pay charges that commit once the
 * customer pays or cancel when the customer cancels, the wait dialog's timeout ending the polling,
 * the amount field's input rules, and the pay way clearing when the card changes. Each test starts
 * with BillState 0 and an AuthBean granting the consume right.
 */
package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.click;
import static cn.com.pelribex.crm6.CrmTestSupport.dialogWith;
import static cn.com.pelribex.crm6.CrmTestSupport.launch;
import static cn.com.pelribex.crm6.CrmTestSupport.letTimePass;
import static cn.com.pelribex.crm6.CrmTestSupport.next;
import static cn.com.pelribex.crm6.CrmTestSupport.charge;
import static cn.com.pelribex.crm6.CrmTestSupport.lookUp;
import static cn.com.pelribex.crm6.CrmTestSupport.pick;
import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.view.activity.ChargeActivity;
import cn.com.pelribex.crm6.view.activity.ConsumeActivity;
import cn.com.pelribex.crm6.zxing.Mob_Zxing_Scancode;
import cn.com.pelribex.crmbus.bean.data.AuthBean;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import crmserver.CrmServer;

import com.pelribex.logfeedback.storage.FeedbackFileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Charging money onto a member card, paid in cash or by the customer's payment code. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
    private CrmServer server;
    private ChargeActivity charge;

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
        BillState.setState(0);
        // Only the consume right is set on the rights applied to the session before launch.
        AuthBean rights = new AuthBean();
        rights.setConsume("1");
        AuthSession.getInstance().applyAuth(rights);
        charge = launch(ChargeActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void tap(int id) {
        click(charge.getWindow().getDecorView(), id);
    }

    private void dismiss(String message) {
        // Finds the dialog showing the message and closes it with the positive button.
        click(dialogWith(message).getWindow().getDecorView(), R.id.crm_dialog_btn_positive);
    }

    /** Scans the customer's payment code on the screen the charge opened. */
    private void scan(String code) throws Exception {
        // The scanner is opened some time after the charge is submitted, so the test polls until a
        // started-for-result intent appears.
        final ShadowActivity.IntentForResult[] scan = new ShadowActivity.IntentForResult[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                scan[0] = shadowOf(charge).getNextStartedActivityForResult();
                return scan[0] != null;
            }
        });
        Mob_Zxing_Scancode scanner = launch(scan[0].intent);
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The payment code is fed to the scanner as a QR frame built by CardLookupTest.frame.
        shadowOf(camera).invokePreviewCallback(CardLookupTest.frame(code, size.width, size.height));
        // The scanner's result is delivered to the charge screen by hand.
        shadowOf(charge).receiveResult(scan[0].intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aChargeNeedsACardAPayWayAndAGoodAmount() {
        // With no card looked up, done shows a dialog.
        tap(R.id.crm_btn_done);
        dismiss("请先查询会员卡");
        lookUp(charge, CardLookupTest.CARD);
        tap(R.id.crm_btn_done);
        // With a card but no pay way, done shows a toast.
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        // An empty amount, one with a leading zero and one ending in a point are each rejected
        // with a dialog.
        for (String amount : new String[]{"", "05", "1."}) {
            charge(charge, 0, amount);
            dismiss("请输入正确的金额");
        }
        // The balance is still 500, so no charge reached the stub.
        assertEquals(500.0, server.getState().card(CardLookupTest.CARD).balance, 0.001);
    }

    @Test
    public void aCashChargeRaisesTheBalanceAndOffersConsumeForTheCard() {
        lookUp(charge, CardLookupTest.CARD);
        // 500 plus 100 gives 600.
        charge(charge, 0, "100");
        // option1 opens ConsumeActivity for the same card number.
        click(dialogWith("充值成功请选择下一步操作").getWindow().getDecorView(), R.id.crm_dialog_btn_option1);
        assertEquals(600.0, server.getState().card(CardLookupTest.CARD).balance, 0.001);
        ConsumeActivity consume = next(charge);
        assertEquals(CardLookupTest.CARD, consume.getIntent().getStringExtra("consume_cardno"));
    }

    @Test
    public void scanPayChargesAreCommittedOnceTheCustomerHasPaid() throws Exception {
        lookUp(charge, CardLookupTest.CARD);
        charge(charge, 4, "50");
        scan("134567890123456789");
        click(dialogWith("充值成功").getWindow().getDecorView(), R.id.crm_dialog_btn_option2);
        // 500 plus 50 gives 550.
        assertEquals(550.0, server.getState().card(CardLookupTest.CARD).balance, 0.001);

        charge = launch(ChargeActivity.class);
        lookUp(charge, CardLookupTest.CARD);
        charge(charge, 5, "20");
        scan("284567890123456789");
        dialogWith("充值成功");
        // The second charge adds 20 to 550, so the balance carries over to 570.
        assertEquals(570.0, server.getState().card(CardLookupTest.CARD).balance, 0.001);
    }

    @Test
    public void aPaymentTheCustomerCancelsIsNotCharged() throws Exception {
        lookUp(charge, CardLookupTest.CARD);
        charge(charge, 4, "50");
        // For this code the app shows the cancelled-payment dialog and the balance stays 500.
        scan("130000000000000001");
        dialogWith("用户已撤销支付");
        assertEquals(500.0, server.getState().card(CardLookupTest.CARD).balance, 0.001);
    }

    @Test
    public void theWaitDialogsTimeoutStopsThePolling() throws Exception {
        lookUp(charge, CardLookupTest.CARD);
        charge(charge, 4, "50");
        scan("134567890123456789");
        // Waits until at least one payment query is in the log, so polling has begun.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return queries() > 0;
            }
        });
        // The app goes to the background before the countdown ends.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(charge);
        // State is saved between pause and stop, the order the platform uses when an activity goes
        // to the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(charge, new Bundle());
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(charge);
        // With the server stopped no answer can arrive, so the timeout toast must come from the
        // wait dialog's countdown.
        server.stop();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "支付超时".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 75);
        // The query count taken at the timeout must not grow over the next six seconds.
        int afterTimeout = queries();
        letTimePass(6000);
        assertEquals(afterTimeout, queries());
        // Restarted so tearDown has a server to stop.
        server = CrmTestSupport.startServer();
    }

    @Test
    public void theAmountTakesOnePointAndTwoDecimals() {
        Editable amount = ((EditText) charge.findViewById(R.id.crm_charge_funds)).getText();
        // 1.2.3 has two points, so the whole insert is rejected and the field stays empty.
        amount.replace(0, 0, "1.2.3");
        assertEquals("", amount.toString());
        amount.replace(0, 0, "12.");
        // A second point is refused even when it comes as a spanned insert.
        amount.replace(3, 3, new SpannableString("."));
        assertEquals("12.", amount.toString());
        // Three decimals after 12. are rejected as a whole, not cut down to two.
        amount.replace(3, 3, "345");
        assertEquals("12.", amount.toString());
        // Replacing 12. with 5 is accepted.
        amount.replace(0, 3, "5");
        assertEquals("5", amount.toString());
    }

    @Test
    public void anotherCardClearsTheChosenPayWay() {
        lookUp(charge, CardLookupTest.CARD);
        tap(R.id.crm_charge_type_group);
        pick(dialogWith("现金"), 0);
        // Deleting the card drops the pay way chosen for it, so done after a new lookup shows the
        // missing-pay-way toast and charges nothing.
        tap(R.id.crm_cardinfor_delete);
        lookUp(charge, CardLookupTest.CARD);
        ((EditText) charge.findViewById(R.id.crm_charge_funds)).setText("100");
        tap(R.id.crm_btn_done);
        assertEquals(charge.getString(R.string.crm_error_payway_null), ShadowToast.getTextOfLatestToast());
        assertEquals(500.0, server.getState().card(CardLookupTest.CARD).balance, 0.001);
    }

    /** Scan payment state queries sent so far, from the request log. */
    private static int queries() throws Exception {
        String log = new String(Files.readAllBytes(FeedbackFileManager.getTodayFile(RuntimeEnvironment.getApplication()).toPath()), "UTF-8");
        // Splitting on the name gives one more piece than there are matches, so two queries give 3
        // - 1 = 2.
        return log.split("CommPayOrderQuery.htm").length - 1;
    }
}
