package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.click;
import static cn.com.pelribex.crm6.CrmTestSupport.dialogWith;
import static cn.com.pelribex.crm6.CrmTestSupport.launch;
import static cn.com.pelribex.crm6.CrmTestSupport.next;
import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.view.activity.ConsumeActivity;
import cn.com.pelribex.crm6.view.activity.HomeActivity;
import cn.com.pelribex.crmbus.bean.data.AuthBean;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import crmserver.CrmServer;
import crmserver.CrmState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.Devices;

/** Taking payments from member cards: full consume with coupons, points and balance, and fast consume. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeTest {
    private CrmServer server;
    private ConsumeActivity consume;

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
        BillState.setState(0);
        AuthBean rights = new AuthBean();
        rights.setConsume("1");
        AuthSession.getInstance().applyAuth(rights);
    }

    @After
    public void tearDown() {
        server.stop();
        BillState.setState(0);
    }

    private void tap(int id) {
        click(consume.getWindow().getDecorView(), id);
    }

    private void type(int id, String text) {
        ((EditText) consume.findViewById(id)).setText(text);
    }

    /** Taps submit; a tap within a second of the last one is taken for a double tap. */
    private void submit() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(R.id.crm_consume_submit);
    }

    private String text(int id) {
        return ((TextView) consume.findViewById(id)).getText().toString();
    }

    private void lookUp(String cardNo) {
        consume = launch(ConsumeActivity.class);
        CrmTestSupport.lookUp(consume, cardNo);
    }

    /**
     * Waits for the success dialog and then for the fragment container to become GONE. Both waits
     * poll the main looper for up to 10 seconds, so a consume that never finishes fails the test.
     */
    private void waitForSuccessThatCloses() {
        dialogWith("消费成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return consume.findViewById(R.id.crm_fragment_container).getVisibility() == View.GONE;
            }
        });
    }

    /** The coupon row with this name, once the list is laid out. */
    private View couponRow(String name) {
        // Runs the main looper for 100 ms so the adapter's rows exist as list children. Only rows
        // laid out as children are searched, and a name not among them fails with an
        // AssertionError.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = (ListView) consume.findViewById(R.id.crm_consume_ticket_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.crm_coupon_name)).getText().toString())) {
                // Returns the group view inside the row, whose enabled state the tests check and
                // tap, not the row itself.
                return row.findViewById(R.id.crm_coupon_group);
            }
        }
        throw new AssertionError("no coupon " + name);
    }

    /** Taps the coupon row with this name as a finger does: a disabled row takes no tap. */
    private void tapCoupon(String name) {
        View row = couponRow(name);
        if (row.isEnabled()) {
            click(row, R.id.crm_coupon_group);
        }
    }

    @Test
    public void couponsPointsAndBalancePayAndAreTakenFromTheCard() {
        lookUp(CardLookupTest.CARD);
        type(R.id.crm_consume_total, "150");
        // At a total of 150 this coupon is disabled, so tapCoupon skips it. Only the other coupon
        // is chosen, giving 20元.
        assertFalse(couponRow("满200减50").isEnabled());
        tapCoupon("满200减50");
        tapCoupon("满100减20");
        assertEquals("20元", text(R.id.crm_consume_ticket));
        // Raising the total to 250 lets the first coupon be chosen, so 20 + 50 are chosen. The
        // third tap brings the two-coupon limit dialog instead of a selection, which leaves 70元.
        type(R.id.crm_consume_total, "250");
        tapCoupon("满200减50");
        tapCoupon("10元代金券");
        click(dialogWith("每次最多可使用2张优惠券").getWindow().getDecorView(), R.id.crm_dialog_btn_positive);
        assertEquals("70元", text(R.id.crm_consume_ticket));

        ((CheckBox) consume.findViewById(R.id.crm_consume_use_score)).setChecked(true);
        // Turning points on fills in 300 points worth 30, so the balance pays 250 − 70 − 30 =
        // 150.00.
        assertEquals("300", text(R.id.crm_consume_score_edit));
        assertEquals("抵30元", text(R.id.crm_consume_score_result));
        assertEquals("150.00", text(R.id.crm_consume_left_edit));
        submit();

        waitForSuccessThatCloses();
        CrmState.Card card = server.getState().card(CardLookupTest.CARD);
        // 500 − 150 = 350, where 500 is the card balance that the shortage test shows as the most
        // the card can pay.
        assertEquals(350.0, card.balance, 0.001);
        assertEquals(288, card.score);
        assertTrue(card.coupons.get(0).used);
        assertFalse(card.coupons.get(1).used);
        assertTrue(card.coupons.get(2).used);

        // Looking the same card up again on the same screen must clear the points choice and hide
        // the points entry.
        CrmTestSupport.lookUp(consume, CardLookupTest.CARD);
        assertFalse(((CheckBox) consume.findViewById(R.id.crm_consume_use_score)).isChecked());
        assertEquals(View.GONE, consume.findViewById(R.id.crm_consume_score_edit_group).getVisibility());
    }

    @Test
    public void aShortageOfBalanceIsConfirmedBeforeTheConsume() {
        lookUp(CardLookupTest.CARD);
        // The card covers only its 500 balance, so 800 leaves 300 to pay elsewhere. Confirming the
        // warning still consumes and empties the card.
        type(R.id.crm_consume_total, "800");
        assertEquals("500.00", text(R.id.crm_consume_left_edit));
        submit();
        Dialog warning = dialogWith("余额不足，还需支付¥ 300.00");
        click(warning.getWindow().getDecorView(), R.id.crm_dialog_btn_positive);
        waitForSuccessThatCloses();
        assertEquals(0.0, server.getState().card(CardLookupTest.CARD).balance, 0.001);
    }

    @Test
    public void aCardWithItsOwnPasswordAsksForIt() {
        lookUp("6216000020004567");
        type(R.id.crm_consume_total, "100");
        submit();
        // A wrong password comes first and the password dialog is looked for again for the right
        // one. Consuming 100 leaves 900.
        enterPassword("111112");
        enterPassword("654321");
        waitForSuccessThatCloses();
        assertEquals(900.0, server.getState().card("6216000020004567").balance, 0.001);
    }

    private void enterPassword(String password) {
        // Polls for a showing dialog whose input layout is visible; when several match, the last
        // in the shown-dialogs list is used.
        final Dialog[] input = new Dialog[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    View field = dialog.findViewById(R.id.crm_dialog_input_layout);
                    if (dialog.isShowing() && field != null && field.getVisibility() == View.VISIBLE) {
                        input[0] = dialog;
                    }
                }
                return input[0] != null;
            }
        });
        ((EditText) input[0].findViewById(R.id.crm_dialog_input)).setText(password);
        click(input[0].getWindow().getDecorView(), R.id.crm_dialog_btn_positive);
    }

    @Test
    public void fastConsumeTakesTheTypedAmountFromTheCardReadOnTheDevice() {
        // State 7 picks the device type whose card reader fast consume starts. The amount is
        // entered through the on-screen keyboard's tagged keys, not the text field.
        BillState.setState(7);
        HomeActivity home = launch(HomeActivity.class);
        click(home.getWindow().getDecorView(), R.id.crm_home_consume_fast);
        consume = next(home);
        View keyboard = consume.findViewById(R.id.kbd_view);
        for (String key : new String[]{"1", "2", ".", "5"}) {
            keyboard.findViewWithTag(key).performClick();
        }
        assertEquals("12.5", text(R.id.crm_consume_total));
        assertEquals("¥ 12.50", text(R.id.crm_consume_real));
        submit();

        // Takes the reader intent off the queue. The card is presented before the reader launches,
        // so the reader returns RESULT_OK.
        ShadowActivity.IntentForResult read = shadowOf(consume).getNextStartedActivityForResult();
        Devices.presentCard(CardLookupTest.CARD);
        Activity reader = launch(read.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        shadowOf(consume).receiveResult(read.intent, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
        // The consume request runs on network threads, so this polls until the balance drops; 500
        // − 12.5 = 487.5.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getState().card(CardLookupTest.CARD).balance < 500;
            }
        });
        assertEquals(487.5, server.getState().card(CardLookupTest.CARD).balance, 0.001);
    }
}
