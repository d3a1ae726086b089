package cn.com.pelribex.crm6;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelribex.crm6.view.activity.ChargeActivity;
import cn.com.pelribex.crm6.view.activity.CrmReadCardActivity;

import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.crmbus.demo.DemoResponseProvider;
import crmserver.CrmServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared test plumbing: the CRM server stand-in on an ephemeral port, merchant settings pointed at
 * it as a person would enter them, and waiting for answers that arrive on OkHttp's threads.
 */
public final class CrmTestSupport {
    public static final String MCTAG = "crmdemo";
    public static final String REGISTER_CODE = "CDP6QDHDEDQ62RJ4D5N2QQR5F4";

    private CrmTestSupport() {
    }

    public static CrmServer startServer() throws IOException {
        // Port 0 lets the system pick a free port; getPort() then reports the one in use.
        System.setProperty("crm.port", "0");
        System.setProperty("crm.feedbackPort", "0");
        System.setProperty("crm.data", "target/crm-server-test");
        CrmServer server = new CrmServer(new File("stubs/crm-server"));
        server.start();
        return server;
    }

    /** Merchant settings as saved on the merchant settings screen, then applied as at start. */
    public static void pointAt(CrmServer server) {
        // The base address ends in "/api/crm/" with its trailing slash.
        pointAt("http://127.0.0.1:" + server.getPort() + "/api/crm/", MCTAG, REGISTER_CODE);
    }

    public static void pointAt(String address, String mctag, String registerCode) {
        // Demo mode is turned off both in the saved prefs and in the response provider, so
        // requests reach the server instead of canned answers.
        CrmPrefs.setDemoMode(false);
        ApiConfig.saveConfig(address, mctag, registerCode);
        // Saving alone is not enough; the saved config takes effect only when applied.
        ApiConfig.applyConfig();
        DemoResponseProvider.setDemoEnabled(false);
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds; answers
     * come from other threads.
     */
    public static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, 10);
    }

    /** Lets real time pass while the main looper keeps running. */
    public static void letTimePass(long millis) {
        // Wall-clock time, not the looper's clock.
        final long until = System.currentTimeMillis() + millis;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        }, (int) (millis / 1000) + 5);
    }

    public static void waitFor(Callable<Boolean> condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        try {
            while (System.currentTimeMillis() < end) {
                // Each round moves the looper clock 20 ms and runs what came due, so delayed tasks
                // keep step with real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                // Gives OkHttp's threads time to post their answers.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupt, fails the test.
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /** Opens the screen as the system would for the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name its component; an implicit intent has none.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs tasks the screen posted while starting up.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** Waits for the screen to start another one and opens it. */
    public static <T extends Activity> T next(final Activity from) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity() removes what it returns, so each poll sees only a later
                // start.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return launch(started[0]);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs what the click posted before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showing dialog with this text, once it shows. */
    public static Dialog dialogWith(final String text) {
        final Dialog[] found = new Dialog[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // contains() matches part of the text, so a shorter expected text also finds a
                    // longer message. If several dialogs match, the last one listed wins.
                    if (dialog.isShowing() && texts(dialog).contains(text)) {
                        found[0] = dialog;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Looks the card up on the screen. */
    public static void lookUp(final CrmReadCardActivity screen, String cardNo) {
        ((EditText) screen.findViewById(R.id.crm_charge_search_input)).setText(cardNo);
        click(screen.getWindow().getDecorView(), R.id.crm_charge_search);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.getCardDetail() != null;
            }
        });
    }

    /** Charges the looked-up card: the pay way (its row in the shop's list), then the amount. */
    public static void charge(ChargeActivity screen, int payWayRow, String amount) {
        click(screen.getWindow().getDecorView(), R.id.crm_charge_type_group);
        // The pay-way list is found by its cash row text; payWayRow counts from 0.
        pick(dialogWith("现金"), payWayRow);
        ((EditText) screen.findViewById(R.id.crm_charge_funds)).setText(amount);
        click(screen.getWindow().getDecorView(), R.id.crm_btn_done);
    }

    /** Taps a row of a list dialog. */
    public static void pick(Dialog listDialog, int position) {
        ViewGroup content = (ViewGroup) listDialog.findViewById(android.R.id.content);
        // The list dialog's content holds its ListView as the first child.
        shadowOf((android.widget.ListView) content.getChildAt(0)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts shown in the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden views and all their children are skipped, so text in a GONE part never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }
}
