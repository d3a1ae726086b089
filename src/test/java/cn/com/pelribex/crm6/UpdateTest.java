/*
 * Drives UpdatePresenter through a recording UpdateView, and ApiClient's serial upload through an
 * inline ResultListener, against a local CrmServer started before and stopped after each test.
 * Each test fires an asynchronous call, waits with waitFor until a callback has set a field, then
 * asserts on that field.
 */
package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.pelribex.crm6.flow.UpdatePresenter;
import cn.com.pelribex.crm6.flow.UpdateView;
import cn.com.pelribex.crmbus.bean.request.AppUpdateRequestBean;
import cn.com.pelribex.shangmisn.ApiClient;
import cn.com.pelribex.shangmisn.ResultListener;
import cn.com.pelribex.shangmisn.bean.SunMiBean;
import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

/** The update check and APK download, and the device serial upload, as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private CrmServer server;
    /**
     * JUnit makes a new test instance per test, so this recorder starts empty in each test.
     */
    private final Updates view = new Updates();

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anOlderVersionIsOfferedTheServersUpdateAndAnEqualOneNone() {
        // getCurrentVersion returns this field, so it is the version the presenter weighs against
        // the server's 3.6.
        view.version = "3.5";
        new UpdatePresenter(view).checkUpdate(new AppUpdateRequestBean());
        waitFor(view.answered());
        assertEquals("update=true force=false 3.6 http://127.0.0.1:" + server.getPort() + "/download/crm6-3.6.apk", view.answer);

        // 3.10 must also get no update, so versions are compared part by part as numbers (10 beats
        // 6); comparing them as text or as one decimal would put 3.10 below 3.6.
        for (String current : new String[]{"3.6", "3.10"}) {
            view.version = current;
            // Cleared so that answered() waits for this call's answer instead of passing at once
            // on the previous one.
            view.answer = null;
            new UpdatePresenter(view).checkUpdate(new AppUpdateRequestBean());
            waitFor(view.answered());
            assertTrue(current + ": " + view.answer, view.answer.startsWith("update=false"));
        }
    }

    @Test
    public void theApkIsDownloadedWithProgressAndAMissingOneFails() {
        String url = "http://127.0.0.1:" + server.getPort() + "/download/crm6-3.6.apk";
        new UpdatePresenter(view).downloadApk(url);
        // Waits for both the file and a final 100 percent report, since the assertions below need
        // the finished download.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.file != null && view.progress == 100;
            }
        });
        // The saved file must have the same byte count as the server's APK and be named after the
        // last URL segment.
        assertEquals(new File("stubs/crm-server/crm6-3.6.apk").length(), view.file.length());
        assertEquals("crm6-3.6.apk", view.file.getName());
        view.file.delete();

        // missing.apk must end in onDownloadFailed; the wait itself is the check.
        new UpdatePresenter(view).downloadApk("http://127.0.0.1:" + server.getPort() + "/download/missing.apk");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.failed;
            }
        });
    }

    @Test
    public void theDeviceSerialIsUploadedOnce() {
        // One slot per attempt. An array is used because the anonymous listener can only capture
        // final locals, and the attempt index is copied into a final int for the same reason.
        final String[] results = new String[2];
        for (int i = 0; i < 2; i++) {
            final int attempt = i;
            ApiClient.getInstance().insertSn(new SunMiBean("会员应用助手"), new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    results[attempt] = "ok";
                }

                @Override
                public void onFailure(String error) {
                    results[attempt] = error;
                }
            });
            // Waiting before the next attempt keeps the uploads in order, so the second upload
            // meets an already registered serial.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return results[attempt] != null;
                }
            });
        }
        assertEquals("ok", results[0]);
        // The same SunMiBean is sent twice: the first upload is accepted, and the second gets the
        // server's error text through onFailure.
        assertEquals("设备已登记", results[1]);
    }

    static class Updates implements UpdateView {
        String version;
        String answer;
        int progress;
        File file;
        boolean failed;

        Callable<Boolean> answered() {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return answer != null;
                }
            };
        }

        @Override
        public String getCurrentVersion() {
            return version;
        }

        @Override
        public void onUpdateAvailable(boolean update, boolean force, String apkUrl, String newVersion) {
            // Folds all four arguments into one string so that a single assertEquals checks them
            // in the order update, force, version, URL.
            answer = "update=" + update + " force=" + force + " " + newVersion + " " + apkUrl;
        }

        @Override
        public void onUpdateFailed() {
            answer = "failed";
        }

        @Override
        public void onDownloadProgress(int percent) {
            progress = percent;
        }

        @Override
        public void onDownloadComplete(File file) {
            this.file = file;
        }

        @Override
        public void onDownloadFailed() {
            failed = true;
        }
    }
}
