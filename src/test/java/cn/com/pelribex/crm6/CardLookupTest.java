/*
 * Robolectric tests of the member card search on the charge screen, against a local CrmServer
 * stub. They cover lookup by card number, lookup by mobile with a list of that person's cards,
 * unknown and empty input, a QR code fed through the scanner's camera, and clearing the card. Each
 * test sets BillState to 0 and launches a fresh ChargeActivity. Because answers arrive
 * asynchronously, results are checked through waitFor conditions on both text and visibility.
 */
package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.click;
import static cn.com.pelribex.crm6.CrmTestSupport.launch;
import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.view.activity.ChargeActivity;
import cn.com.pelribex.crm6.zxing.Mob_Zxing_Scancode;
import crmserver.CrmServer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** Finding a member card by number, mobile or scanned code (here on the charge screen). */
@RunWith(RobolectricTestRunner.class)
public class CardLookupTest {
    /**
     * Card number known to the stub, also used by ChargeTest.
     */
    static final String CARD = "6216000010003120";
    private CrmServer server;
    private ChargeActivity screen;

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
        // BillState is set before launch so every test starts the screen from the same state.
        BillState.setState(0);
        screen = launch(ChargeActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void search(String text) {
        ((EditText) screen.findViewById(R.id.crm_charge_search_input)).setText(text);
        // Types the text into the search field, then taps search.
        click(screen.getWindow().getDecorView(), R.id.crm_charge_search);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Callable<Boolean> shown(final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown also needs every ancestor to be visible, so a visible view inside a
                // hidden container does not count.
                return screen.findViewById(id).getVisibility() == View.VISIBLE && screen.findViewById(id).isShown();
            }
        };
    }

    /**
     * groupedNo is the number as displayed, in four-digit groups joined by two spaces:
     * 6216000010003120 shows as 6216  0000  1000  3120.
     */
    private Callable<Boolean> cardShown(final String groupedNo) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return groupedNo.equals(text(R.id.crm_card_no)) && screen.findViewById(R.id.crm_card_no).isShown();
            }
        };
    }

    @Test
    public void aCardNumberShowsTheCard() {
        search(CARD);
        waitFor(cardShown("6216  0000  1000  3120"));
        assertEquals("普通卡", text(R.id.crm_card_name));
        assertEquals("王先生", text(R.id.crm_card_owner));
        assertEquals("13800000001", text(R.id.crm_card_mobile));
        assertEquals("588", text(R.id.crm_card_score));
        // The balance is shown with a yuan sign and two decimals.
        assertEquals("¥ 500.00", text(R.id.crm_card_money));
    }

    @Test
    public void aMobileNumberListsThatPersonsCardsAndATapShowsOne() {
        search("13800000001");
        waitFor(shown(R.id.crm_charge_list));
        ListView list = (ListView) screen.findViewById(R.id.crm_charge_list);
        // The stub holds two cards for this mobile, and item 1 is the second card.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        waitFor(cardShown("6216  0000  3000  5555"));
        assertEquals("钻石卡", text(R.id.crm_card_name));
    }

    @Test
    public void anUnknownNumberShowsTheNoRecordHintAndAnEmptyOneAnInlineError() {
        search("999999");
        // A number with no match shows the no-record view.
        waitFor(shown(R.id.crm_charge_no_search));
        search("");
        // An empty search sets an inline error on the input field.
        assertEquals("请输入卡号或手机号", String.valueOf(((EditText) screen.findViewById(R.id.crm_charge_search_input)).getError()));
    }

    @Test
    public void aScannedCodeIsLookedUp() throws Exception {
        click(screen.getWindow().getDecorView(), R.id.crm_charge_scan_card);
        // The scan button starts the scanner for a result, and the test launches that intent
        // itself to get the scanner activity.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        Mob_Zxing_Scancode scanner = launch(scan.intent);
        // The scanner's private camera field is read by reflection so a frame can be fed to it.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the camera's own preview size.
        shadowOf(camera).invokePreviewCallback(frame(CARD, size.width, size.height));

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        // The scanner returns the decoded text in the barCode extra.
        assertEquals(CARD, result.getStringExtra("barCode"));
        // The result is handed back to the charge screen by hand, as Robolectric does not route
        // results between activities.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, result);
        waitFor(cardShown("6216  0000  1000  3120"));
    }

    @Test
    public void theDeleteIconClearsTheCard() {
        search(CARD);
        waitFor(cardShown("6216  0000  1000  3120"));
        click(screen.getWindow().getDecorView(), R.id.crm_cardinfor_delete);
        // Deleting hides the card container, empties the search field and drops the held card
        // detail.
        assertEquals(View.GONE, screen.findViewById(R.id.crm_fragment_container).getVisibility());
        assertEquals("", text(R.id.crm_charge_search_input));
        assertEquals(null, screen.getCardDetail());
    }

    /** A camera preview frame (NV21) showing the text as a QR code. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // The QR code is rendered at the frame's full size, so each pixel maps to one luma byte.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 is a full Y plane followed by interleaved V/U at quarter size, so 640x480 needs
        // 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Dark modules become luma 0 and light ones 255.
                frame[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        for (int i = width * height; i < frame.length; i++) {
            // Chroma 128 is neutral, so the image is plain grey.
            frame[i] = (byte) 128;
        }
        return frame;
    }
}
