package cn.com.pelribex.crm6;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.pelribex.crmbus.config.ApiConfig;
import cn.com.pelribex.crmbus.config.CrmPrefs;
import cn.com.pelribex.crmbus.demo.DemoResponseProvider;
import crmserver.CrmServer;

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
        System.setProperty("crm.port", "0");
        System.setProperty("crm.data", "target/crm-server-test");
        CrmServer server = new CrmServer(new File("stubs/crm-server"));
        server.start();
        return server;
    }

    /** Merchant settings as saved on the merchant settings screen, then applied as at start. */
    public static void pointAt(CrmServer server) {
        pointAt("http://127.0.0.1:" + server.getPort() + "/api/crm/", MCTAG, REGISTER_CODE);
    }

    public static void pointAt(String address, String mctag, String registerCode) {
        CrmPrefs.setDemoMode(false);
        ApiConfig.saveConfig(address, mctag, registerCode);
        ApiConfig.applyConfig();
        DemoResponseProvider.setDemoEnabled(false);
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds; answers
     * come from other threads.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }
}
