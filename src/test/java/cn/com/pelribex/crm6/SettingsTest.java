/*
 * Exercises the settings screens reached from Login and the log feedback upload under Robolectric,
 * against a local stub CRM server. Each test starts with a fresh server, bill state 0 and
 * FeedbackUploader's static instance cleared; tearDown stops whichever server the test ended with.
 * Screens are driven by view id through the type and tap helpers, and results are checked through
 * saved preferences, screen state and the dialogs shown. Both feedback tests first run
 * merchantSettingsAreSavedAndTheConnectionTested as a step, so a working address, tag and register
 * code are saved before uploading.
 */
package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.click;
import static cn.com.pelribex.crm6.CrmTestSupport.dialogWith;
import static cn.com.pelribex.crm6.CrmTestSupport.launch;
import static cn.com.pelribex.crm6.CrmTestSupport.letTimePass;
import static cn.com.pelribex.crm6.CrmTestSupport.next;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.view.activity.LoginActivity;
import cn.com.pelribex.crm6.view.setting.AboutSettingActivity;
import cn.com.pelribex.crm6.view.setting.DeviceSettingActivity;
import cn.com.pelribex.crm6.view.setting.FeedbackActivity;
import cn.com.pelribex.crm6.view.setting.FunctionSettingActivity;
import cn.com.pelribex.crm6.view.setting.HeziSettingActivity;
import cn.com.pelribex.crm6.view.setting.MerchantSettingActivity;
import cn.com.pelribex.crm6.view.setting.PrintSettingActivity;
import cn.com.pelribex.crm6.view.setting.SettingActivity;
import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.crmbus.demo.DemoResponseProvider;
import crmserver.CrmServer;

import com.pelribex.logfeedback.FeedbackData;
import com.pelribex.logfeedback.FeedbackUploader;
import com.pelribex.logfeedback.storage.FeedbackCountStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The settings screens opened from Login, and the log feedback upload. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Stub CRM server; the feedback test replaces it with a new one, so tearDown stops whichever
     * is current.
     */
    private CrmServer server;

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        BillState.setState(0);
        // Nulls the uploader's static instance field so an uploader made in an earlier test is not
        // reused.
        ReflectionHelpers.setStaticField(FeedbackUploader.class, "instance", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /**
     * Opens merchant settings the way a person does: Login, its settings button, then the CRM
     * network entry; each next() returns the activity the previous screen started.
     */
    private MerchantSettingActivity merchantSettings() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.btnSetting);
        SettingActivity settings = next(login);
        tap(settings, R.id.network_crm_setting);
        return next(settings);
    }

    @Test
    public void merchantSettingsAreSavedAndTheConnectionTested() {
        MerchantSettingActivity merchant = merchantSettings();
        type(merchant, R.id.crm_setting_addr, "127.0.0.1:" + server.getPort() + "/api/crm");
        type(merchant, R.id.crm_setting_mctag, "crmdemo");
        type(merchant, R.id.crm_setting_registcode, CrmTestSupport.REGISTER_CODE);
        tap(merchant, R.id.crm_setting_test);
        dialogWith("连接成功");
        assertEquals("127.0.0.1:" + server.getPort() + "/api/crm", CrmPrefs.getAddress());
        assertEquals("crmdemo", CrmPrefs.getMctag());
        ApiConfig.applyConfig();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/api/crm/", ApiConfig.getBaseUrl());

        // A path the stub does not serve makes the test connection report HTTP 404 in a retry
        // dialog.
        type(merchant, R.id.crm_setting_addr, "127.0.0.1:" + server.getPort() + "/wrong/");
        tap(merchant, R.id.crm_setting_test);
        dialogWith("连接服务器失败（HTTP Status 404），是否重试？");
    }

    @Test
    public void anEmptyMerchantFieldIsAnInlineError() {
        MerchantSettingActivity merchant = merchantSettings();
        type(merchant, R.id.crm_setting_addr, "");
        tap(merchant, R.id.crm_setting_test);
        assertEquals("请输入云端地址", String.valueOf(((EditText) merchant.findViewById(R.id.crm_setting_addr)).getError()));
        type(merchant, R.id.crm_setting_addr, "127.0.0.1");
        type(merchant, R.id.crm_setting_mctag, " ");
        tap(merchant, R.id.crm_setting_test);
        assertEquals("请输入商户标识", String.valueOf(((EditText) merchant.findViewById(R.id.crm_setting_mctag)).getError()));
        type(merchant, R.id.crm_setting_mctag, "crmdemo");
        type(merchant, R.id.crm_setting_registcode, "");
        tap(merchant, R.id.crm_setting_test);
        assertEquals("请输入注册码", String.valueOf(((EditText) merchant.findViewById(R.id.crm_setting_registcode)).getError()));
    }

    @Test
    public void theDemoSwitchTurnsDemoModeOnAndOffAcrossRestarts() {
        FunctionSettingActivity function = launch(FunctionSettingActivity.class);
        tap(function, R.id.rlDemoMode);
        assertTrue(CrmPrefs.isDemoMode());
        // The provider flag is switched off by hand, and applyConfig turns it back on from the
        // saved preference.
        DemoResponseProvider.setDemoEnabled(false);
        ApiConfig.applyConfig();
        assertTrue(DemoResponseProvider.getDemoEnabled());

        // Launching again stands for a restart: the switch image must come from the on drawable,
        // and a second tap clears both the preference and the provider flag.
        function = launch(FunctionSettingActivity.class);
        ImageView demoSwitch = (ImageView) function.findViewById(R.id.imgDemoMode);
        assertEquals(R.drawable.switch_on, shadowOf(demoSwitch.getDrawable()).getCreatedFromResId());
        tap(function, R.id.rlDemoMode);
        assertEquals(false, CrmPrefs.isDemoMode());
        assertEquals(false, DemoResponseProvider.getDemoEnabled());
    }

    @Test
    public void printSettingsToggleReceiptsAndKeepCopiesWithinOneToThree() {
        BillState.setState(7);
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, R.id.group_print);
        PrintSettingActivity print = next(settings);
        // Switching sale receipts off also hides the sale copy counter.
        tap(print, R.id.iv_print_sale);
        assertEquals(false, AppSettings.isPrintEnableSale());
        assertEquals(View.GONE, print.findViewById(R.id.group_sale_num).getVisibility());
        // Copies stay within one to three: three increases must end at 3, and one decrease on
        // consume must end at 1.
        for (int i = 0; i < 3; i++) {
            tap(print, R.id.iv_increase_charge);
        }
        assertEquals(3, AppSettings.getPrintChargeNumber());
        tap(print, R.id.iv_decrease_consume);
        assertEquals(1, AppSettings.getPrintConsumeNumber());

        // A fresh launch reads the saved values back: sale switch unselected, charge copies 3,
        // consume copies 1.
        print = launch(PrintSettingActivity.class);
        assertEquals(false, print.findViewById(R.id.iv_print_sale).isSelected());
        assertEquals("3", ((TextView) print.findViewById(R.id.tv_num_charge)).getText().toString());
        assertEquals("1", ((TextView) print.findViewById(R.id.tv_num_consume)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndAfterQuickTapsTheVersionCode() throws InterruptedException {
        AboutSettingActivity about = launch(AboutSettingActivity.class);
        TextView version = (TextView) about.findViewById(R.id.version);
        assertEquals("版本 3.5", version.getText().toString());
        // Six taps on the icon, each after a 2 ms sleep, switch the version text from the name to
        // the version code.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(2);
            tap(about, R.id.icon);
        }
        assertEquals("versionCode: 35", version.getText().toString());
    }

    @Test
    public void theBoxMerchantNumberIsSaved() throws InterruptedException {
        // Under bill state 4 the device entry on the settings screen carries the box settings
        // title and opens HeziSettingActivity.
        BillState.setState(4);
        SettingActivity settings = launch(SettingActivity.class);
        assertEquals("盒子设置", ((TextView) settings.findViewById(R.id.device_setting_title)).getText().toString());
        tap(settings, R.id.device_setting);
        HeziSettingActivity hezi = next(settings);
        type(hezi, R.id.et_mc_no, "888000111");
        Thread.sleep(1000); // a tap within a second of the last one is taken for a double tap
        // Saving stores the merchant number at once; confirming the success dialog finishes the
        // screen, which the test waits for.
        tap(hezi, R.id.group_bottombar);
        assertEquals("888000111", CrmPrefs.getMerchantNum());
        click(dialogWith("保存成功").getWindow().getDecorView(), R.id.confirm);
        waitFor(finishing(hezi));

        // The device settings screen shows the stored number after its fourth list item is
        // clicked, and confirming there overwrites it.
        DeviceSettingActivity device = launch(DeviceSettingActivity.class);
        ListView list = (ListView) device.findViewById(R.id.listview);
        shadowOf(list).performItemClick(3);
        assertEquals("888000111", ((EditText) device.findViewById(R.id.et_hezi_num)).getText().toString());
        type(device, R.id.et_hezi_num, "888000222");
        tap(device, R.id.bt_confirm);
        assertEquals("888000222", CrmPrefs.getMerchantNum());
    }

    @Test
    public void feedbackSendsTheRequestLogsToTheFeedbackServerThreeTimesADay() throws Exception {
        // Restarts the stub server from the stubs folder with the crm.feedbackPort system property
        // set to 9002 before it is built, and points the app at it.
        server.stop();
        System.setProperty("crm.feedbackPort", "9002");
        server = new CrmServer(new File("stubs/crm-server"));
        server.start();
        CrmTestSupport.pointAt(server);
        // READ_PHONE_STATE is granted on the application before any upload runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Runs the merchant test as a step, saving a working address, tag and register code.
        merchantSettingsAreSavedAndTheConnectionTested();

        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // Committing an empty description only prompts for one and is not counted, since the count
        // is 1 after the next upload.
        tap(feedback, R.id.tv_commit);
        click(dialogWith("请输入错误描述").getWindow().getDecorView(), R.id.confirm);

        // Files left in the server's feedback folder are deleted so the numbered files checked
        // below come from this test; the null check covers a folder that does not exist.
        File received = server.getFeedbackFolder();
        File[] earlier = received.listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        // The first upload goes through the uploader directly with a null second argument, and the
        // test polls until today's stored count is 1.
        FeedbackData first = new FeedbackData();
        first.setContent("打印机卡纸 1");
        FeedbackUploader.getInstance(feedback).upload(first, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedbackCountStore.getTodayCount(RuntimeEnvironment.getApplication()) == 1;
            }
        });
        // Uploads two and three go through the screen, each confirmed on its success dialog; the
        // server then holds 3.txt with the third content line and a non-empty 3.zip.
        for (int upload = 2; upload <= 3; upload++) {
            type(feedback, R.id.et_feedback, "打印机卡纸 " + upload);
            tap(feedback, R.id.tv_commit);
            click(dialogWith("上传成功").getWindow().getDecorView(), R.id.confirm);
        }
        String stored = new String(Files.readAllBytes(new File(received, "3.txt").toPath()), "UTF-8");
        assertTrue(stored.contains("content: 打印机卡纸 3"));
        assertTrue(new File(received, "3.zip").length() > 0);

        // A fourth upload on the same day is refused with the daily-limit dialog.
        type(feedback, R.id.et_feedback, "再次反馈");
        tap(feedback, R.id.tv_commit);
        dialogWith("今日上传次数已达上限，请明天再试");
    }

    @Test
    public void aFeedbackServerThatDoesNotAnswerTimesOut() throws Exception {
        merchantSettingsAreSavedAndTheConnectionTested();
        // Nothing calls accept on this socket, so a connection to port 9002 on loopback waits in
        // its backlog of five unanswered. After 15 simulated seconds the timeout dialog must show;
        // the try block then closes the socket.
        try (ServerSocket silent = new ServerSocket(9002, 5, InetAddress.getByName("127.0.0.1"))) {
            FeedbackActivity feedback = launch(FeedbackActivity.class);
            type(feedback, R.id.et_feedback, "打印机卡纸");
            tap(feedback, R.id.tv_commit);
            letTimePass(15000);
            dialogWith("连接超时，是否重试？");
        }
    }

    /**
     * waitFor condition that becomes true once the activity has begun finishing.
     */
    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }
}
