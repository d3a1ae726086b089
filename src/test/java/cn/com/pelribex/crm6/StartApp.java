/*
 * Starts the app the way a device would and reports where it settles. It pre-saves merchant
 * settings when crm.address is given and grants every permission the manifest requests. It then
 * builds the launcher activity and, at most five times, waits for the current screen to start
 * another and builds that one. When a wait fails, the chain ends. report then writes the final
 * screen's visible texts, plus a showing dialog's, to standard output and screen.txt, and draws
 * both onto one PNG.
 */
package cn.com.pelribex.crm6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelribex.crmbus.config.CrmPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.Callable;

/**
 * The start: launches the manifest's launcher activity under Robolectric, follows the screens it
 * opens until one stays, prints that screen (activity, its texts and any dialog's) and saves it as
 * target/start/screen.png. -Dcrm.address, -Dcrm.mctag and -Dcrm.registercode pre-set the merchant
 * settings as a person would on the merchant settings screen. Run through the README's start
 * command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only crm.address turns pre-setting on; a missing tag or register code is saved as an
        // empty string.
        if (System.getProperty("crm.address") != null) {
            CrmPrefs.setAddress(System.getProperty("crm.address"));
            CrmPrefs.setMctag(System.getProperty("crm.mctag", ""));
            CrmPrefs.setRegisterCode(System.getProperty("crm.registercode", ""));
        }
        // The person starting the app allows what the splash screen asks for.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);

        // The launch intent names the launcher activity's component, which start turns back into a
        // class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(launch);
        // At most five hops are followed, so screens that keep starting others still end in a
        // report.
        for (int i = 0; i < 5; i++) {
            final Activity current = screen;
            final Intent[] next = new Intent[1];
            try {
                // waitFor throws AssertionError when no next activity appears in time; that means
                // the screen stays, so the loop breaks.
                CrmTestSupport.waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        // The found intent is kept in a one-element array because the anonymous
                        // class can only capture final locals.
                        next[0] = shadowOf(current).getNextStartedActivity();
                        return next[0] != null;
                    }
                });
            } catch (AssertionError stays) {
                break;
            }
            screen = start(next[0]);
        }
        report(screen);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component; the unchecked cast is what the
        // annotation covers.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity with this intent; the main looper is
        // then idled so work the activity posted runs before it is returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static void report(Activity screen) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        StringBuilder text = new StringBuilder("screen: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), text);
        // Only the latest dialog is reported, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) {
            text.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), text);
        }
        System.out.println(text);
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.print(text);
        }
        // Screen and dialog share one 480 x 800 bitmap: the screen is measured to exactly that
        // size, the dialog to at most that size so it keeps its own.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(screen.getWindow().getDecorView(), canvas, View.MeasureSpec.EXACTLY);
        if (dialogShown) {
            // A translucent black wash is drawn over the screen before the dialog.
            canvas.drawColor(0x66000000);
            draw(dialog.getWindow().getDecorView(), canvas, View.MeasureSpec.AT_MOST);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(dir, "screen.png").getAbsolutePath());
    }

    /** Draws the view centred on the 480 x 800 canvas. */
    private static void draw(View view, Canvas canvas, int mode) {
        // With EXACTLY the view fills 480 x 800 and is not shifted; with AT_MOST a view measuring
        // 400 x 300 is shifted by 40 and 250 to centre it.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, mode), View.MeasureSpec.makeMeasureSpec(800, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate((480 - view.getMeasuredWidth()) / 2f, (800 - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not visible is skipped with all its children; visible views add non-empty
        // text, indented two spaces, in tree order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
