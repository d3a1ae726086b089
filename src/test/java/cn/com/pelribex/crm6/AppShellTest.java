/*
 * Robolectric tests that use the app shell the way a person would, against a local CrmServer stub
 * started before each test and stopped after it. They cover the permission request at splash,
 * login validation, home buttons that follow the operator's rights, server and network errors,
 * demo mode, log-off, pull-to-refresh, the double back press, the crash dialog and the request log
 * files. Helpers from CrmTestSupport launch screens, click views, find dialogs by text, poll
 * conditions and advance time. Tests that stop the server start a new one, so tearDown still has
 * one to stop.
 */
package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.click;
import static cn.com.pelribex.crm6.CrmTestSupport.dialogWith;
import static cn.com.pelribex.crm6.CrmTestSupport.launch;
import static cn.com.pelribex.crm6.CrmTestSupport.letTimePass;
import static cn.com.pelribex.crm6.CrmTestSupport.next;
import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.pelribex.crm6.utils.CrashService;
import cn.com.pelribex.crm6.view.activity.HomeActivity;
import cn.com.pelribex.crm6.view.activity.LoginActivity;
import cn.com.pelribex.crm6.view.activity.SaleActivity;
import cn.com.pelribex.crm6.view.activity.SplashActivity;
import cn.com.pelribex.crm6.view.pubview.CrashDialogActivity;
import cn.com.pelribex.crm6.view.pubview.SpinnerDialog;
import crmserver.CrmServer;

import com.pelribex.logfeedback.storage.FeedbackFileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** Start, login, home, crash handling and the request log, as a person uses them. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * Tests that stop and restart the server replace this reference, so tearDown stops the current
     * instance.
     */
    private CrmServer server;

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills both fields on a fresh login screen and taps login. The screen is returned so callers
     * can check field errors or the activity it started.
     */
    private LoginActivity login(String user, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassWord)).setText(password);
        click(login.getWindow().getDecorView(), R.id.btnLogin);
        return login;
    }

    /**
     * Condition for waitFor: it becomes true once the latest toast's text equals text exactly.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    @Test
    public void splashAsksForPermissionsThenOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class);
        // The first thing started is the platform permission request, not the login screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // The test passes the permission result straight to the fragment that RxPermissions
        // registers under this tag.
        Fragment request = splash.getFragmentManager().findFragmentByTag("RxPermissions");
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};
        // Granting in the shadow as well makes later permission checks agree with the results
        // passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The four grant results line up one-to-one with the four permissions asked.
        request.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(next(splash) instanceof LoginActivity);
        // After 2.5 s have passed, no further activity has been started beyond the one login.
        letTimePass(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void emptyUserOrPasswordIsAnInlineError() {
        LoginActivity login = login("", "123456");
        assertEquals("请输入用户名", String.valueOf(((EditText) login.findViewById(R.id.edtUserName)).getError()));
        // A password of a single space is rejected like an empty one.
        login = login("admin", " ");
        assertEquals("请输入密码", String.valueOf(((EditText) login.findViewById(R.id.edtPassWord)).getError()));
        // Only the second login screen is checked here, since login now refers to it.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginOpensHomeWhoseButtonsFollowTheOperatorsRights() {
        HomeActivity home = next(login("admin", "123456"));
        // Waiting for the rights toast first means the tap is judged against loaded rights.
        waitFor(toast("权限加载成功"));
        click(home.getWindow().getDecorView(), R.id.crm_home_sale);
        assertEquals(SaleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The same tap as cashier shows the no-permission dialog and starts nothing.
        home = next(login("cashier", "888888"));
        waitFor(toast("权限加载成功"));
        click(home.getWindow().getDecorView(), R.id.crm_home_sale);
        dialogWith("您没有该操作的权限");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAfterTheSpinner() {
        login("admin", "000000");
        // The server's own message is shown in a dialog.
        dialogWith("用户名或密码错误");
        android.app.Dialog spinner = null;
        // Keeps the last SpinnerDialog that was shown.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SpinnerDialog) {
                spinner = dialog;
            }
        }
        // If no spinner was ever shown, spinner is still null and the test fails here. A spinner
        // that was shown must be closed by the time the error appears.
        assertFalse(spinner.isShowing());
    }

    @Test
    public void networkFailureOffersARetryThatWorksOnceTheServerIsBack() throws Exception {
        // The port is kept so the replacement server can use it after this one stops.
        int port = server.getPort();
        server.stop();
        LoginActivity login = login("admin", "123456");
        android.app.Dialog retry = dialogWith("网络异常，是否重试？");

        // The port is handed over through the crm.port property before the new server is built.
        System.setProperty("crm.port", String.valueOf(port));
        server = new CrmServer(new java.io.File("stubs/crm-server"));
        server.start();
        // Confirming the retry repeats the login, which now reaches the server and opens home.
        click(retry.getWindow().getDecorView(), R.id.confirm);
        assertTrue(next(login) instanceof HomeActivity);
    }

    @Test
    public void demoModeLogsInWithNoServer() {
        server.stop();
        LoginActivity login = launch(LoginActivity.class);
        // With no server running, launching login offers demo mode, and confirming it shows the
        // demo label.
        click(dialogWith("是否开启演示模式").getWindow().getDecorView(), R.id.confirm);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_demo_mode).getVisibility());
        // In demo mode login opens home and still reports the rights as loaded, without a server.
        click(login.getWindow().getDecorView(), R.id.btnLogin);
        next(login);
        waitFor(toast("权限加载成功"));
        // A server is started again so tearDown has one to stop.
        server = startQuietly();
    }

    @Test
    public void logOffReturnsToLogin() {
        HomeActivity home = next(login("admin", "123456"));
        click(home.getWindow().getDecorView(), R.id.crm_home_logoff);
        assertTrue(next(home) instanceof LoginActivity);
        assertTrue(home.isFinishing());
    }

    @Test
    public void pullingHomeDownReloadsThePermissions() {
        HomeActivity home = next(login("admin", "123456"));
        waitFor(toast("权限加载成功"));
        // Clearing the first toast means the next wait can only pass on a toast shown after the
        // pull.
        ShadowToast.reset();
        View refresh = home.findViewById(R.id.crm_home_refresh);
        long now = SystemClock.uptimeMillis();
        // Down at y=100, a move to 300 and up at 400 within 100 ms make a 300 px downward pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        waitFor(toast("权限加载成功"));
    }

    @Test
    public void backMustBePressedTwiceToLeaveLogin() throws InterruptedException {
        LoginActivity login = launch(LoginActivity.class);
        Thread.sleep(2100); // no press or tap in the last two seconds
        login.onBackPressed();
        // The first press only warns with a toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The second press comes 5 ms later, inside the window, and finishes the screen.
        Thread.sleep(5);
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void anUncaughtExceptionShowsTheCrashDialogThatLeadsToLogin() {
        LoginActivity login = launch(LoginActivity.class);
        // Launching login starts CrashService.
        assertEquals(CrashService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        // The service is created before the crash, so whatever handler its creation installs is
        // the one called below.
        Robolectric.buildService(CrashService.class).create();
        // Posting to the main looper makes the exception come from main-thread work.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException crash) {
            // What the runtime does with an exception that ends the main thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), crash);
        }
        // A one-element array lets the anonymous Callable hand the launched crash screen back out.
        final Activity[] crashScreen = new Activity[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll takes the next started intent from the application queue, so intents
                // for other screens are used up and dropped.
                android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started != null && CrashDialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                    crashScreen[0] = launch(started);
                }
                return crashScreen[0] != null;
            }
        });
        // The crash also finishes the login screen.
        assertTrue(login.isFinishing());
        click(crashScreen[0].getWindow().getDecorView(), R.id.confirm);
        // Confirming on the crash screen leads back to login.
        assertTrue(next(crashScreen[0]) instanceof LoginActivity);
    }

    @Test
    public void requestsAndAnswersGoToTodaysFeedbackFile() throws Exception {
        next(login("admin", "123456"));
        // Today's feedback file is read as UTF-8 after one login.
        String log = new String(Files.readAllBytes(FeedbackFileManager.getTodayFile(RuntimeEnvironment.getApplication()).toPath()), "UTF-8");
        // Both the request URL and the start of the JSON answer appear under the [crm] prefix.
        assertTrue(log.contains("[crm]url http://127.0.0.1:" + server.getPort() + "/api/crm/UserLoginVerify.htm"));
        assertTrue(log.contains("[crm]response {\"returnCode\":\"1\",\"errorCode\":\"200\""));
    }

    @Test
    public void loginDeletesFeedbackFilesOlderThanThreeDays() throws Exception {
        File folder = FeedbackFileManager.getTodayFile(RuntimeEnvironment.getApplication()).getParentFile();
        // The quoted parts are literal text, so names follow feedback_yyyy_MM_dd.txt.
        SimpleDateFormat name = new SimpleDateFormat("'feedback_'yyyy_MM_dd'.txt'");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -1);
        File yearOld = new File(folder, name.format(day.getTime()));
        // The year is taken back, then two more days are subtracted, which gives a file from two
        // days before today.
        day.add(Calendar.YEAR, 1);
        day.add(Calendar.DATE, -2);
        File twoDaysOld = new File(folder, name.format(day.getTime()));
        assertTrue(yearOld.createNewFile() && twoDaysOld.createNewFile());
        // Launching login is enough to run the cleanup.
        launch(LoginActivity.class);
        assertFalse(yearOld.exists());
        // The year-old file is gone and the two-day-old file stays.
        assertTrue(twoDaysOld.exists());
    }

    /**
     * Wraps the checked exception in AssertionError, so the caller needs no throws clause.
     */
    private CrmServer startQuietly() {
        try {
            return CrmTestSupport.startServer();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
