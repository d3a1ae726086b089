/*
 * Drives the login and pay presenters against a local CrmServer and records what reaches their
 * listeners. setUp starts a server and points the client at it. Tests that stop the server, to
 * force a network failure or demo mode, start a new one before returning so that tearDown has a
 * server to stop. The retry dialog listener and the demo flag are static settings, reset in setUp
 * or in a finally block so they cannot leak into the next test.
 */
package cn.com.pelribex.crmbus;

import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.com.pelribex.crm6.CrmTestSupport;
import cn.com.pelribex.crmbus.bean.request.LoginRequestBean;
import cn.com.pelribex.crmbus.bean.request.PreChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.ScanCodeRequestBean;
import cn.com.pelribex.crmbus.bean.response.CrmInforResponseBean;
import cn.com.pelribex.crmbus.bean.response.LoginResponseBean;
import cn.com.pelribex.crmbus.bean.response.PreChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.RealChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.ScanCodeResponseBean;
import cn.com.pelribex.crmbus.demo.DemoResponseProvider;
import cn.com.pelribex.crmbus.presenter.PayPresenter;
import cn.com.pelribex.crmbus.presenter2.LoginPresenter;
import cn.com.pelribex.crmbus.ui.DialogListenerHolder;
import cn.com.pelribex.crmbus.ui.listener.DialogListener;
import cn.com.pelribex.crmbus.ui.listener.LoginListener;
import cn.com.pelribex.crmbus.view.ChargeView;
import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The CRM client against the CRM server stand-in: login, wire format, retry, demo mode, pay gateway. */
@RunWith(RobolectricTestRunner.class)
public class CrmClientTest {
    private CrmServer server;
    private final RecordingLogin view = new RecordingLogin();

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
        // Clears any retry-dialog listener that a previous test left in the static holder; the
        // no-dialog test depends on this.
        DialogListenerHolder.setDialogListener(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends one login and blocks until the view holds a success or an error, so callers clear
     * view.error first when they reuse the view.
     */
    private void login(String user, String password) {
        LoginRequestBean request = new LoginRequestBean();
        request.setLoginName(user);
        request.setLoginPwd(password);
        new LoginPresenter(view).login(request);
        waitFor(view.answered());
    }

    @Test
    public void loginReachesSuccessWithTheServersLoginData() {
        login("admin", "123456");
        assertEquals("1001", view.success.getLoginId());
        assertEquals("示范门店", view.success.getSubShopName());
    }

    @Test
    public void wrongPasswordGivesTheServersText() {
        login("admin", "000000");
        assertEquals("用户名或密码错误", view.error);
    }

    @Test
    public void wrongRegisterCodeOrMctagIsReported() {
        // Each case changes one of the two values that pointAt sends along with the URL. A wrong
        // register code and a wrong mctag give different texts.
        pointAt("http://127.0.0.1:" + server.getPort() + "/api/crm/", CrmTestSupport.MCTAG, "ABCDEF");
        login("admin", "123456");
        assertEquals("请检查注册码是否正确", view.error);

        // Cleared so that answered() waits for this login's error instead of seeing the previous
        // one.
        view.error = null;
        pointAt("http://127.0.0.1:" + server.getPort() + "/api/crm/", CrmTestSupport.MCTAG, "00000000000000000000000000");
        login("admin", "123456");
        assertEquals("请检查注册码是否正确", view.error);

        view.error = null;
        pointAt("http://127.0.0.1:" + server.getPort() + "/api/crm/", "other", CrmTestSupport.REGISTER_CODE);
        login("admin", "123456");
        assertEquals("商户标识错误", view.error);
    }

    @Test
    public void demoModeLogsInWithNoServer() {
        // Stopped first, so a success can only come from the demo responses.
        server.stop();
        DemoResponseProvider.setDemoEnabled(true);
        try {
            login("anyone", "x");
        } finally {
            DemoResponseProvider.setDemoEnabled(false);
            server = startQuietly();
        }
        // The demo login id, not the server's 1001, shows that the answer came from demo mode.
        assertEquals("3590", view.success.getLoginId());
    }

    @Test
    public void networkFailureOffersARetryThatSendsAgain() throws Exception {
        server.stop();
        final String[] asked = new String[1];
        // Arrays let the anonymous listener hand the message and the confirm listener back to the
        // test.
        final View.OnClickListener[] retry = new View.OnClickListener[1];
        DialogListenerHolder.setDialogListener(new DialogListener() {
            @Override
            public boolean showConfirmDialog(String message, View.OnClickListener confirm, View.OnClickListener cancel) {
                asked[0] = message;
                retry[0] = confirm;
                return true;
            }
        });
        LoginRequestBean request = new LoginRequestBean();
        request.setLoginName("admin");
        request.setLoginPwd("123456");
        new LoginPresenter(view).login(request);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return asked[0] != null;
            }
        });
        assertEquals("网络异常，是否重试？", asked[0]);
        // Clicking the captured confirm listener must reach the view's onLoginRetry at once,
        // because retried is asserted without a wait.
        retry[0].onClick(null);
        assertTrue(view.retried);
        server = startQuietly();
    }

    @Test
    public void withoutARetryDialogANetworkFailureIsAnError() {
        // With no dialog listener (cleared in setUp), the same failure must go to showError
        // instead of a retry question.
        server.stop();
        login("admin", "123456");
        // Restarted before the assertion so that a failing assert still leaves tearDown a server.
        server = startQuietly();
        assertEquals("网络错误", view.error);
    }

    @Test
    public void payGatewayCallsRoundTripThroughItsEncryption() {
        RecordingCharge charge = new RecordingCharge();
        PayPresenter presenter = new PayPresenter(charge);
        PreChargeRequestBean preCharge = new PreChargeRequestBean();
        preCharge.setCardNo("6216000010003120");
        preCharge.setMoney("100");
        preCharge.setTrueMoney("100");
        preCharge.setPayWay("10420");
        // First step of the gateway flow; its serial number becomes the scan order id below.
        presenter.preCharge(preCharge);
        waitFor(charge.got(PreChargeResponseBean.class));

        ScanCodeRequestBean scan = new ScanCodeRequestBean();
        scan.setOrderid(((PreChargeResponseBean) charge.answer).getSerino());
        scan.setBarCode("134567890123456789");
        scan.setMoney(100);
        // Cleared so that each wait sees only this step's answer.
        charge.answer = null;
        presenter.scanPay(scan);
        waitFor(charge.got(ScanCodeResponseBean.class));
        assertEquals("支付请求已提交", ((ScanCodeResponseBean) charge.answer).getData());

        // A bar code the server rejects must arrive as error text, so this wait is for a String.
        scan.setBarCode("999");
        charge.answer = null;
        presenter.scanPay(scan);
        waitFor(charge.got(String.class));
        assertEquals("付款码无效", charge.answer);
    }

    /**
     * Turns startServer's checked exception into an AssertionError so it can be called from
     * finally blocks and from tests that declare no exceptions.
     */
    private CrmServer startQuietly() {
        try {
            return CrmTestSupport.startServer();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Recording LoginListener; answered() becomes true once either success or error is set.
     */
    static class RecordingLogin implements LoginListener {
        LoginResponseBean success;
        String error;
        boolean retried;

        Callable<Boolean> answered() {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return success != null || error != null;
                }
            };
        }

        @Override
        public void onLoginSuccess(LoginResponseBean response) {
            success = response;
        }

        @Override
        public void showError(String message) {
            error = message;
        }

        @Override
        public void onLoginRetry() {
            retried = true;
        }
    }

    static class RecordingCharge implements ChargeView {
        /**
         * Holds whichever answer came last, a response bean or error text. got(type) waits for an
         * answer of the given class, and the retry and loading callbacks leave it untouched.
         */
        Object answer;

        Callable<Boolean> got(final Class<?> type) {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return type.isInstance(answer);
                }
            };
        }

        @Override public void onCrmInfoLoaded(CrmInforResponseBean response) { answer = response; }
        @Override public void onPreChargeSuccess(PreChargeResponseBean response) { answer = response; }
        @Override public void onScanCodeSuccess(ScanCodeResponseBean response) { answer = response; }
        @Override public void onRealChargeSuccess(RealChargeResponseBean response) { answer = response; }
        @Override public void onScanPayRetry() { }
        @Override public void showPayWaysError(String error) { answer = error; }
        @Override public void onPayWaysRetry() { }
        @Override public void onPreChargeRetry() { }
        @Override public void showPreChargeError(String error) { answer = error; }
        @Override public void onRealChargeRetry() { }
        @Override public void showRealChargeError(String error) { answer = error; }
        @Override public void onScanPayLoading() { }
        @Override public void showScanPayError(String error) { answer = error; }
    }
}
