/*
 * Drives the card sale screen under Robolectric against a local stub CRM server. Each test fills
 * fields by view id, taps submit, and checks one of two outcomes. Either an inline error, toast or
 * dialog stops the sale, or the server holds the new card and the success dialog opens the charge
 * or consume screen. setUp starts the server, points the app at it, resets the bill state and
 * grants sale, recharge and consume rights before launching the screen, so every test starts on a
 * fresh screen with full rights.
 */
package cn.com.pelribex.crm6;

import static cn.com.pelribex.crm6.CrmTestSupport.click;
import static cn.com.pelribex.crm6.CrmTestSupport.dialogWith;
import static cn.com.pelribex.crm6.CrmTestSupport.launch;
import static cn.com.pelribex.crm6.CrmTestSupport.next;
import static cn.com.pelribex.crm6.CrmTestSupport.pointAt;
import static cn.com.pelribex.crm6.CrmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.view.activity.ChargeActivity;
import cn.com.pelribex.crm6.view.activity.ConsumeActivity;
import cn.com.pelribex.crm6.view.activity.SaleActivity;
import cn.com.pelribex.crmbus.bean.data.AuthBean;
import cn.com.pelribex.crmbus.presenter.AuthSession;
import crmserver.CrmServer;
import crmserver.CrmState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Opening (selling) a member card. */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {
    /**
     * Stub server, started fresh for each test and stopped in tearDown; tests read the cards it
     * stored through getState.
     */
    private CrmServer server;
    /**
     * The sale screen launched in setUp, used by every helper below.
     */
    private SaleActivity sale;

    @Before
    public void setUp() throws Exception {
        server = CrmTestSupport.startServer();
        pointAt(server);
        // BillState is set through a static method, so it is reset before the screen is launched
        // rather than left as another test set it.
        BillState.setState(0);
        AuthBean rights = new AuthBean();
        rights.setSaleCard("1");
        rights.setRecharge("1");
        rights.setConsume("1");
        // Rights are applied before launch, so the screen is built under a session that already
        // allows selling; recharge and consume are needed for the screens the success dialog
        // opens.
        AuthSession.getInstance().applyAuth(rights);
        sale = launch(SaleActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) sale.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a missing error into the text "null", so comparing with an expected
     * message fails instead of throwing.
     */
    private String error(int id) {
        return String.valueOf(((EditText) sale.findViewById(id)).getError());
    }

    private void tap(int id) {
        click(sale.getWindow().getDecorView(), id);
    }

    /**
     * Finds the dialog holding this message through dialogWith and clicks its positive button, so
     * the next submit can show its own dialog.
     */
    private void dismiss(String message) {
        click(dialogWith(message).getWindow().getDecorView(), R.id.crm_dialog_btn_positive);
    }

    @Test
    public void eachWrongFieldStopsTheSaleWithItsMessage() {
        // Fields are fixed one at a time in the order the screen checks them, so each submit trips
        // the next rule: a five-digit mobile, then a missing name, then a missing card number.
        type(R.id.crm_sale_mobile, "12345");
        tap(R.id.crm_sale_submit);
        dismiss("请输入正确的11位手机号码");
        type(R.id.crm_sale_mobile, "13900000009");
        tap(R.id.crm_sale_submit);
        assertEquals("请输入姓名", error(R.id.crm_sale_name));
        type(R.id.crm_sale_name, "张三");
        tap(R.id.crm_sale_submit);
        dismiss("请输入会员卡号");

        // A virtual card needs no card number, but with no type chosen the sale is stopped by a
        // toast instead.
        tap(R.id.crm_sale_virtual);
        tap(R.id.crm_sale_submit);
        assertEquals("请选择卡类型", ShadowToast.getTextOfLatestToast());

        // Back on a real card, the password switch turns on the two password fields: three
        // characters are under the six-character minimum, then a differing confirmation is
        // rejected on its own field.
        tap(R.id.crm_sale_real);
        type(R.id.crm_sale_card, "6216000099990009");
        tap(R.id.crm_sale_pwd_switch);
        type(R.id.crm_sale_pwd_first, "123");
        tap(R.id.crm_sale_submit);
        assertEquals("密码至少6位", error(R.id.crm_sale_pwd_first));
        type(R.id.crm_sale_pwd_first, "123456");
        type(R.id.crm_sale_pwd_confirm, "654321");
        tap(R.id.crm_sale_submit);
        assertEquals("两次输入的密码不一致", error(R.id.crm_sale_pwd_confirm));

        type(R.id.crm_sale_pwd_confirm, "123456");
        // With matching passwords the identity number is the last rule checked; its check
        // character is rejected in a dialog.
        type(R.id.crm_sale_identity, "110105199003071234");
        tap(R.id.crm_sale_submit);
        dismiss("身份证号码校验位错误");
        // None of these stops reached the server, so the typed card number was never created.
        assertNull(server.getState().card("6216000099990009"));
    }

    @Test
    public void aRealCardIsCreatedAndItsChargeStartsWithIt() {
        type(R.id.crm_sale_mobile, "13900000009");
        type(R.id.crm_sale_name, "张三");
        type(R.id.crm_sale_card, "6216000099990001");
        // Month 0 in DatePickerDialog.updateDate is January, so the field is expected to read
        // 1990-01-05.
        tap(R.id.crm_sale_gender_female);
        tap(R.id.crm_sale_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the birthday field shows the picked date before going on, so the submit
        // sends it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1990-01-05".equals(((TextView) sale.findViewById(R.id.crm_sale_birthday)).getText().toString());
            }
        });
        tap(R.id.crm_sale_pwd_switch);
        type(R.id.crm_sale_pwd_first, "666666");
        type(R.id.crm_sale_pwd_confirm, "666666");
        type(R.id.crm_sale_identity, "11010119900307002X");
        tap(R.id.crm_sale_submit);

        // The success dialog names the card number; the server then holds the typed name, FEMALE,
        // the picked birthday and kind 1, with no type chosen for the real card.
        Dialog options = dialogWith("开卡成功(6216000099990001)");
        CrmState.Card card = server.getState().card("6216000099990001");
        assertEquals("张三", card.name);
        assertEquals("FEMALE", card.sex);
        assertEquals("1990-01-05", card.birthday);
        assertEquals("1", card.kindId);

        // The first option opens the charge screen; next(sale) yields the activity the sale screen
        // started, and its card detail loads later, hence the wait.
        click(options.getWindow().getDecorView(), R.id.crm_dialog_btn_option1);
        final ChargeActivity charge = next(sale);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return charge.getCardDetail() != null;
            }
        });
        assertEquals("6216000099990001", charge.getCardDetail().getCardNo());
    }

    @Test
    public void aVirtualCardTakesItsTypeFromTheListAndLeadsToConsume() {
        tap(R.id.crm_sale_virtual);
        type(R.id.crm_sale_mobile, "13900000008");
        type(R.id.crm_sale_name, "李四");
        // Tapping the type group lists the card kinds in a dialog, found here by one of its
        // entries; picking index 1 shows that kind on the screen and the server records it as kind
        // 2.
        tap(R.id.crm_sale_type_group);
        Dialog types = dialogWith("钻石卡");
        CrmTestSupport.pick(types, 1);
        assertEquals("金卡", ((TextView) sale.findViewById(R.id.crm_sale_type)).getText().toString());
        tap(R.id.crm_sale_submit);

        Dialog options = dialogWith("开卡成功");
        // No number is typed for a virtual card, so it is read back from the dialog message by
        // deleting every non-digit character.
        String cardNo = String.valueOf(((TextView) options.findViewById(R.id.crm_dialog_msg)).getText()).replaceAll("\\D", "");
        assertEquals("2", server.getState().card(cardNo).kindId);
        // The second option opens the consume screen, which must load the same card with the
        // chosen kind's name.
        click(options.getWindow().getDecorView(), R.id.crm_dialog_btn_option2);
        final ConsumeActivity consume = next(sale);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return consume.getCardDetail() != null;
            }
        });
        assertEquals(cardNo, consume.getCardDetail().getCardNo());
        assertEquals("金卡", consume.getCardDetail().getKindName());
    }
}
