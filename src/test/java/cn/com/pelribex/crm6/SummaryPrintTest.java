/*
 * Checks the shift summary screen and receipt printing across POS device types, using a local stub
 * CRM server and the Devices recorder. Devices logs, under a name per device, what that device's
 * printer was given. Some tests seed the server through call, which sends a JsonRequest and polls
 * until the listener stores the response or the error text. Others drive screens, or
 * PrintDispatcherImpl directly with a Receipt counting finished receipts. setUp starts the server,
 * points the app at it and resets the recorder; tearDown stops the server and sets bill state back
 * to 0, since tests here change it to choose the device.
 */
package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.click;
import static cn.com.pelribex.crm6.CrmTestSupport.dialogWith;
import static cn.com.pelribex.crm6.CrmTestSupport.launch;
import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelribex.crm6.print.PrintDispatcher;
import cn.com.pelribex.crm6.print.PrintDispatcherImpl;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import cn.com.pelribex.crm6.settings.AppSettings;
import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.tcslpub.print.ums.PrintCardManager;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.FontSizes;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.PrintItem;
import cn.com.pelribex.crm6.view.PrintDialog;
import cn.com.pelribex.crm6.view.activity.ChargeActivity;
import cn.com.pelribex.crm6.view.activity.ConcludeActivity;
import cn.com.pelribex.crmbus.bean.request.ConsumeRequestBean;
import cn.com.pelribex.crmbus.bean.request.PreChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.RealChargeRequestBean;
import cn.com.pelribex.crmbus.bean.request.SaleCardRequestBean;
import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.bean.response.ConsumeResponseBean;
import cn.com.pelribex.crmbus.bean.response.PreChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.RealChargeResponseBean;
import cn.com.pelribex.crmbus.bean.response.SaleCardResponseBean;
import cn.com.pelribex.crmbus.http.AbstractResponseListener;
import cn.com.pelribex.crmbus.http.JsonRequest;
import cn.com.pelribex.crmbus.http.PasswordHasher;
import cn.com.pelribex.crmbus.http.UrlConfig;
import crmserver.CrmServer;

import com.ums.upos.sdk.printer.OnPrintResultListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Devices;

/** The shift summary and receipts on the printer of each POS device type. */
@RunWith(RobolectricTestRunner.class)
public class SummaryPrintTest {
    /**
     * The card CardLookupTest looks up, reused here for charges, consumption and receipts.
     */
    private static final String CARD = CardLookupTest.CARD;
    private CrmServer server;

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
        Devices.reset();
    }

    @After
    public void tearDown() {
        server.stop();
        BillState.setState(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseResponseBean> T call(String url, Object request, Class<T> type) {
        final Object[] answer = new Object[1];
        // retry is left empty, so a failed request is never resent and only handleError answers
        // it.
        new JsonRequest().send(url, request, new AbstractResponseListener<T>(false) {
            @Override
            public void handleSuccess(T response) {
                answer[0] = response;
            }

            @Override
            public void handleError(String errorMessage) {
                answer[0] = errorMessage;
            }

            @Override
            public void retry() {
            }
        }, type);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        return (T) answer[0];
    }

    /**
     * A charge takes two calls: the pre-charge returns a serial number, and the commit sends it
     * back with state 0; money and true money are the same amount.
     */
    private void cashLikeCharge(String payWay, String money) {
        PreChargeRequestBean preCharge = new PreChargeRequestBean();
        preCharge.setCardNo(CARD);
        preCharge.setMoney(money);
        preCharge.setTrueMoney(money);
        preCharge.setPayWay(payWay);
        RealChargeRequestBean commit = new RealChargeRequestBean();
        commit.setSerialNo(call(UrlConfig.commonAddMoneyUrl, preCharge, PreChargeResponseBean.class).getSerino());
        commit.setState("0");
        call(UrlConfig.commonAddMoneyCommitUrl, commit, RealChargeResponseBean.class);
    }

    @Test
    public void theSummaryShowsTheDaysTotalsFromTheServerAndPrintsThem() {
        // Seeds the day on the server: one card sale, a 100 charge with pay way 10401, a 200
        // charge with 10405, and a consume with ticket T002 and the hashed card password.
        SaleCardRequestBean sale = new SaleCardRequestBean();
        sale.setComeType("0");
        sale.setCardNo("6216000077770001");
        sale.setMobile("13900000007");
        sale.setName("赵六");
        call(UrlConfig.applyCardUrl, sale, SaleCardResponseBean.class);
        cashLikeCharge("10401", "100");
        cashLikeCharge("10405", "200");
        ConsumeRequestBean consume = new ConsumeRequestBean();
        consume.setCardNo(CARD);
        consume.setTrueMoney("80");
        consume.setMoney("50");
        consume.setTicketNoLst("T002");
        consume.setCardPwd(PasswordHasher.hash("111111"));
        call(UrlConfig.cardConsumeUrl, consume, ConsumeResponseBean.class);

        // In printedOn, bill state 4 maps to the box recorder, read after printing.
        BillState.setState(4);
        final ConcludeActivity summary = launch(ConcludeActivity.class);
        // Totals arrive from the server after launch, so the test waits for the charged-money
        // field to fill.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) summary.findViewById(R.id.crm_count_money)).getText().length() > 0;
            }
        });
        // Charges add to 100 + 200 = 300.00 over two pay ways, one row each; the consume total
        // 60.0 is the stored-value part 50.00 plus the ticket part 10.00.
        assertEquals("¥ 300.00", text(summary, R.id.crm_count_money));
        assertEquals("1", text(summary, R.id.crm_count_number));
        assertEquals("¥ 60.0", text(summary, R.id.crm_count_consume));
        assertEquals("¥ 50.00", text(summary, R.id.crm_count_consume_save));
        assertEquals("¥ 10.00", text(summary, R.id.crm_count_consume_ticket));
        ListView payWays = (ListView) summary.findViewById(R.id.crm_count_list);
        assertEquals(2, payWays.getAdapter().getCount());
        String rows = CrmTestSupport.texts(payWays);
        assertTrue(rows.contains("现金") && rows.contains("1笔") && rows.contains("¥ 100.00"));
        assertTrue(rows.contains("银行卡") && rows.contains("¥ 200.00"));

        // The printed summary has the charged total and a line for each pay way used, and no line
        // for the pay way with nothing charged.
        click(summary.getWindow().getDecorView(), R.id.crm_count_print);
        String printed = Devices.recorded("box");
        assertTrue(printed, printed.contains("充入金额合计:300.00") && printed.contains("  >现金:100.00")
                && printed.contains("  >银行卡:200.00") && !printed.contains("支票"));
    }

    @Test
    public void aChargeReceiptIsPrintedInTheCopiesSetAndNotWhenSwitchedOff() {
        // In printedOn, bill state 6 falls to the default branch, the meituan recorder.
        BillState.setState(6);
        // With two copies, the first copy's completion dialog is confirmed before the success
        // dialog; the charge line must appear twice, counted as split pieces minus one.
        AppSettings.setPrintChargeNumber(2);
        cashCharge();
        click(dialogWith("第1联打印完成").getWindow().getDecorView(), R.id.confirm);
        dialogWith("充值成功");
        String printed = Devices.recorded("meituan");
        assertEquals(2, printed.split("充值金额:100").length - 1);
        assertTrue(printed.contains("会员卡号:") && printed.contains(CARD));

        // With charge receipts off the recorder stays empty, and the success dialog still shows.
        AppSettings.setPrintEnableCharge(false);
        Devices.reset();
        cashCharge();
        dialogWith("充值成功");
        assertEquals("", Devices.recorded("meituan"));
    }

    /**
     * Launches the charge screen, looks the card up and charges 100 with 0 as the option argument,
     * through the shared helpers.
     */
    private void cashCharge() {
        ChargeActivity charge = launch(ChargeActivity.class);
        CrmTestSupport.lookUp(charge, CARD);
        CrmTestSupport.charge(charge, 0, "100");
    }

    @Test
    public void everyDeviceTypesPrinterGetsTheReceiptLines() {
        // The product is fixed for every state. For each bill state from 1 to 7, a ChargeActivity
        // that is built but not set up gets a new dispatcher and a new Receipt. A sale, charge,
        // consume and summary receipt are then printed through them.
        ShadowBuild.setProduct("full_z501");
        for (int state = 1; state <= 7; state++) {
            BillState.setState(state);
            android.app.Activity screen = Robolectric.buildActivity(ChargeActivity.class).get();
            PrintDispatcher printer = new PrintDispatcherImpl();
            printer.initialize(screen);
            Receipt receipt = new Receipt(screen);

            SalePrintBean sale = new SalePrintBean();
            sale.setOperator("M1001-admin");
            sale.setCardNo(CARD);
            sale.setOwner("王**");
            printer.printSale(sale, receipt);
            ChargePrintBean charge = new ChargePrintBean();
            charge.setCardNo(CARD);
            charge.setChargeMoney("100");
            printer.printCharge(charge, receipt);
            ConsumePrintBean consume = new ConsumePrintBean();
            consume.setCardNo(CARD);
            consume.setConsume("58.50");
            printer.printConsume(consume, receipt);
            ConcludePrintBean summary = new ConcludePrintBean();
            summary.setChargeMoney("300.00");
            printer.printConclude(summary, receipt);
            // Receipt counts onSkip calls, so four finished receipts give 4 for each state.
            assertEquals("state " + state, 4, receipt.done);

            // State 7 records image prints, not text, so its lines cannot be searched; the fourth
            // image file must exist and be non-empty.
            if (state == 7) {
                // The UMS printer is given each receipt drawn as an image.
                assertEquals(4, Devices.recorded("ums").split("print image").length - 1);
                assertTrue(Devices.file("ums", "_print_4.png").length() > 0);
                continue;
            }
            String printed = printedOn(state);
            assertTrue(state + ": " + printed, printed.contains("操作员:M1001-admin") && printed.contains(CARD)
                    && printed.contains("充值金额:100") && printed.contains("消费金额:58.50")
                    && printed.contains("充入金额合计:300.00"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUmsPrinterIsSetUpAgainAfterAFailureAndItsImageHoldsEveryRow() throws Exception {
        // Clears the manager's static instance so getInstance builds it while the printer is
        // marked absent.
        ReflectionHelpers.setStaticField(PrintCardManager.class, "instance", null);
        Devices.setPresent("ums_printer", false);
        PrintCardManager printer = PrintCardManager.getInstance(RuntimeEnvironment.getApplication());
        final List<Integer> results = new ArrayList<>();
        OnPrintResultListener listener = new OnPrintResultListener() {
            @Override
            public void onPrintResult(int result) {
                results.add(result);
            }
        };
        // With no printer the listener gets -999. Once the printer is present the next two prints
        // get 0, so the manager sets the printer up again rather than keeping the failure.
        printer.print(rows("x"), listener);
        Devices.setPresent("ums_printer", true);
        // 64 gbk bytes, but three rows: the first row stops short of splitting a Chinese character.
        printer.print(rows("a" + new String(new char[31]).replace("\0", "汉") + "b"), listener);
        // Sixty-five ASCII letters also fill three rows; the recorder text after the last two
        // image names must match.
        printer.print(rows(new String(new char[65]).replace("\0", "a")), listener);
        assertEquals("[-999, 0, 0]", results.toString());
        String[] printed = Devices.recorded("ums").split("print image ums_print_\\d+\\.png ");
        assertEquals(printed[printed.length - 1].trim(), printed[printed.length - 2].trim());
    }

    /**
     * One normal-size print row holding the text.
     */
    private static List<PrintItem> rows(String text) {
        List<PrintItem> rows = new ArrayList<>();
        rows.add(new PrintItem(text, FontSizes.FontSize.normal));
        return rows;
    }

    /** What the printer of the device type was given. */
    private static String printedOn(int state) {
        // State 3 prints by broadcast: every item bundle's byte data in broadcasts with the print
        // action is joined in order, decoded with the platform default charset. Other states read
        // that device's recorder, and any state without a case falls to meituan.
        switch (state) {
            case 1:
                return Devices.recorded("cloudpos");
            case 2:
                return Devices.recorded("weipass");
            case 3:
                StringBuilder text = new StringBuilder();
                for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                    if ("sellato.intent.action.print".equals(intent.getAction())) {
                        List<Bundle> items = intent.getParcelableArrayListExtra("print_all_data");
                        for (Bundle item : new ArrayList<>(items)) {
                            text.append(new String(item.getByteArray("print_byte_data")));
                        }
                    }
                }
                return text.toString();
            case 4:
                return Devices.recorded("box");
            case 5:
                return Devices.recorded("sunmi");
            default:
                return Devices.recorded("meituan");
        }
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A one-copy print dialog counting receipts printed in full. */
    static class Receipt extends PrintDialog {
        /**
         * Number of onSkip calls; the device test expects one per receipt.
         */
        int done;

        Receipt(android.app.Activity screen) {
            super(screen);
        }

        @Override
        protected int getCopies() {
            return 1;
        }

        @Override
        protected void onPrint() {
        }

        @Override
        protected void onCancel() {
        }

        @Override
        protected void onSkip() {
            done++;
        }

        @Override
        protected void onError() {
        }
    }
}
