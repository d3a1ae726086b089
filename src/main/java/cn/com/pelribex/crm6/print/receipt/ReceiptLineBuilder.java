/*
 * Lays out the rows of four receipt kinds (sale, charge, consume and conclude) as ordered lists of
 * ReceiptLine records, which the line printers in this package then render. Each build method
 * creates a fresh list and appends a leading empty row, a title row flagged isTitle that holds the
 * bean's head text, and a blank row. Header rows, a divider, the body and a run of trailing empty
 * rows follow. Most body text is a label prefix from the bean concatenated with a getter value.
 * The charge and consume layouts also depend on the SessionManager merchant flag, and consume
 * further depends on the bean's fast-consume flag and cost amounts.
 */
package cn.com.pelribex.crm6.print.receipt;

import android.text.TextUtils;

import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import cn.com.pelribex.crm6.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class ReceiptLineBuilder {

    /**
     * One printable row. It is a non-static inner class, so instances can only be made through a
     * ReceiptLineBuilder. Fields left unassigned keep Java defaults: text null, bold and isTitle
     * false, align 0. The fields are package-private, and the printers in this package read them
     * directly.
     */
    public class ReceiptLine {
        String text;
        boolean bold;
        boolean isTitle;
        int align;
    }

    /**
     * Produces a fixed 17 rows for a sale, with no conditional rows. The header carries operator
     * and date. The body puts each label (card number, owner, mobile) on one row and its value on
     * the next.
     */
    public List<ReceiptLine> buildSaleLines(SalePrintBean data) {
        List<ReceiptLine> lines = new ArrayList<>();

        ReceiptLine rl1 = new ReceiptLine();
        rl1.text = "";
        rl1.bold = false;
        rl1.align = 1;
        lines.add(rl1);

        ReceiptLine rl2 = new ReceiptLine();
        rl2.text = data.head;
        rl2.bold = true;
        rl2.isTitle = true;
        lines.add(rl2);
        // rl2 is already in the list, but the list holds the same object, so these assignments
        // still take effect and the title row ends with bold false.
        rl2.bold = false;
        rl2.align = 1;

        ReceiptLine rl3 = new ReceiptLine();
        rl3.text = "";
        lines.add(rl3);

        ReceiptLine rl4 = new ReceiptLine();
        // This is plain concatenation. If getOperator returns null, the row reads the prefix
        // followed by the text null, and a null prefix likewise prints as null.
        rl4.text = data.start_operator + data.getOperator();
        rl4.bold = false;
        rl4.align = 1;
        lines.add(rl4);

        ReceiptLine rl5 = new ReceiptLine();
        rl5.text = data.start_date + data.getDate();
        rl5.bold = false;
        rl5.align = 1;
        lines.add(rl5);

        ReceiptLine rl6 = new ReceiptLine();
        rl6.text = data.divider;
        rl6.bold = false;
        rl6.align = 1;
        lines.add(rl6);

        ReceiptLine rl7 = new ReceiptLine();
        rl7.text = data.title_cardno;
        rl7.bold = false;
        rl7.align = 1;
        lines.add(rl7);

        ReceiptLine rl8 = new ReceiptLine();
        // The card number sits on its own row below its label, whereas the consume layout joins
        // the label and card number on one row.
        rl8.text = data.getCardNo();
        rl8.bold = false;
        rl8.align = 1;
        lines.add(rl8);

        ReceiptLine rl9 = new ReceiptLine();
        rl9.text = data.title_owner;
        rl9.bold = false;
        rl9.align = 1;
        lines.add(rl9);

        ReceiptLine rl10 = new ReceiptLine();
        rl10.text = data.getOwner();
        rl10.bold = false;
        rl10.align = 1;
        lines.add(rl10);

        ReceiptLine rl11 = new ReceiptLine();
        rl11.text = data.title_mobile;
        rl11.bold = false;
        rl11.align = 1;
        lines.add(rl11);

        ReceiptLine rl12 = new ReceiptLine();
        rl12.text = data.getMobile();
        rl12.bold = false;
        rl12.align = 1;
        lines.add(rl12);

        // Five trailing empty rows close the sale receipt, and each one still becomes its own
        // printed item.
        ReceiptLine rl13 = new ReceiptLine();
        rl13.text = "";
        rl13.bold = false;
        rl13.align = 1;
        lines.add(rl13);

        ReceiptLine rl14 = new ReceiptLine();
        rl14.text = "";
        rl14.bold = false;
        rl14.align = 1;
        lines.add(rl14);

        ReceiptLine rl15 = new ReceiptLine();
        rl15.text = "";
        rl15.bold = false;
        rl15.align = 1;
        lines.add(rl15);

        ReceiptLine rl16 = new ReceiptLine();
        rl16.text = "";
        rl16.bold = false;
        rl16.align = 1;
        lines.add(rl16);

        ReceiptLine rl17 = new ReceiptLine();
        rl17.text = "";
        rl17.bold = false;
        rl17.align = 1;
        lines.add(rl17);

        return lines;
    }

    /**
     * Produces 21 rows for a charge, or 18 when the session hides merchant info, since the
     * merchant block contributes three rows. The header adds a serial number between operator and
     * date. The charge money, charge type, gift money and remaining balance rows are marked bold.
     */
    public List<ReceiptLine> buildChargeLines(ChargePrintBean data) {
        List<ReceiptLine> lines = new ArrayList<>();

        /*  line 1: empty  */
        ReceiptLine rl_empty1 = new ReceiptLine();
        rl_empty1.text = "";
        rl_empty1.bold = false;
        rl_empty1.align = 1;
        lines.add(rl_empty1);

        ReceiptLine rl1 = new ReceiptLine();
        rl1.text = data.head;
        rl1.bold = true;
        rl1.isTitle = true;
        lines.add(rl1);

        ReceiptLine rl2 = new ReceiptLine();
        rl2.text = "";// 空
        rl2.bold = false;
        rl2.align = 1;
        lines.add(rl2);

        ReceiptLine rl3 = new ReceiptLine();
        rl3.text = data.start_operator + data.getOperator();
        rl3.bold = false;
        rl3.align = 1;
        lines.add(rl3);

        ReceiptLine rl4 = new ReceiptLine();
        rl4.text = data.start_seriano + data.getSerialNo();
        rl4.bold = false;
        rl4.align = 1;
        lines.add(rl4);

        ReceiptLine rl5 = new ReceiptLine();
        rl5.text = data.start_date + data.getDate();
        rl5.bold = false;
        rl5.align = 1;
        lines.add(rl5);

        ReceiptLine rl6 = new ReceiptLine();
        rl6.text = data.divider;
        rl6.bold = false;
        rl6.align = 1;
        lines.add(rl6);

        // The flag is checked on each call rather than cached, so the layout follows the session
        // value at build time.
        if (!SessionManager.getInstance().isMerchantInfoHidden()) {
            ReceiptLine rl7 = new ReceiptLine();
            // Here the merchant name label and value take two rows, while the consume layout puts
            // them on one.
            rl7.text = data.title_mcname;
            rl7.bold = false;
            rl7.align = 1;
            lines.add(rl7);

            ReceiptLine rl8 = new ReceiptLine();
            rl8.text = data.getMcName();
            rl8.bold = false;
            rl8.align = 1;
            lines.add(rl8);

            ReceiptLine rl9 = new ReceiptLine();
            rl9.text = data.start_terminal + data.getTerminalNo();
            rl9.bold = false;
            rl9.align = 1;
            lines.add(rl9);
        }

        ReceiptLine rl10 = new ReceiptLine();
        rl10.text = data.title_cardno;
        rl10.bold = false;
        rl10.align = 1;
        lines.add(rl10);

        ReceiptLine rl11 = new ReceiptLine();
        rl11.text = data.getCardNo();
        rl11.bold = false;
        rl11.align = 1;
        lines.add(rl11);

        ReceiptLine rl12 = new ReceiptLine();
        // The owner label and customer name share one row, unlike the separate card number label
        // and value just above.
        rl12.text = data.start_owner + data.getCustomName();
        rl12.bold = false;
        rl12.align = 1;
        lines.add(rl12);

        ReceiptLine rl14 = new ReceiptLine();
        rl14.text = data.start_chargemoney + data.getChargeMoney();
        rl14.bold = true;
        rl14.align = 1;
        lines.add(rl14);

        ReceiptLine rl15 = new ReceiptLine();
        rl15.text = data.start_chargetype + data.getChargeType();
        rl15.bold = true;
        rl15.align = 1;
        lines.add(rl15);

        ReceiptLine rl16 = new ReceiptLine();
        rl16.text = data.start_giftmoney + data.getGiftMoney();
        rl16.bold = true;
        rl16.align = 1;
        lines.add(rl16);

        ReceiptLine rl17 = new ReceiptLine();
        rl17.text = data.start_leftmoney + data.getLeftMoney();
        rl17.bold = true;
        rl17.align = 1;
        lines.add(rl17);

        ReceiptLine rl18 = new ReceiptLine();
        rl18.text = "";
        rl18.bold = false;
        rl18.align = 1;
        lines.add(rl18);

        ReceiptLine rl19 = new ReceiptLine();
        rl19.text = "";
        rl19.bold = false;
        rl19.align = 1;
        lines.add(rl19);

        ReceiptLine rl20 = new ReceiptLine();
        rl20.text = "";
        rl20.bold = false;
        rl20.align = 1;
        lines.add(rl20);

        ReceiptLine rl21 = new ReceiptLine();
        rl21.text = "";
        rl21.bold = false;
        rl21.align = 1;
        lines.add(rl21);
        return lines;
    }

    /**
     * Returns false for null or empty text, since TextUtils.isEmpty covers both. Otherwise it
     * parses the string as a float and compares it with zero: "12.50" gives true, while "0",
     * "0.00" and "-3" give false. A non-numeric string such as "abc" makes Float.parseFloat throw
     * NumberFormatException, which escapes buildConsumeLines.
     */
    private static boolean greaterThanZero(String money) {
        return !TextUtils.isEmpty(money) && Float.parseFloat(money) > 0f;
    }

    /**
     * The row count varies. The base is 17 rows: three leading, three header rows plus a divider,
     * one card, two amount rows, a second divider, one balance row and five trailing. Two more
     * rows are added when merchant info is shown. A non-fast consume adds up to three cost rows
     * plus the remaining-score row. For example, a fast consume with merchant info shown yields 19
     * rows, and a non-fast one with all three costs positive yields 23.
     */
    public List<ReceiptLine> buildConsumeLines(ConsumePrintBean data) {
        List<ReceiptLine> lines = new ArrayList<>();

        /*  line 1: empty  */
        ReceiptLine rl_empty1 = new ReceiptLine();
        rl_empty1.text = "";
        rl_empty1.bold = false;
        rl_empty1.align = 1;
        lines.add(rl_empty1);

        /*  title  */
        ReceiptLine rl1 = new ReceiptLine();
        rl1.text = data.head;
        rl1.bold = true;
        rl1.isTitle = true;
        lines.add(rl1);

        ReceiptLine rl2 = new ReceiptLine();
        rl2.text = "";// 空
        rl2.bold = false;
        rl2.align = 1;
        lines.add(rl2);

        /*  operator  */
        ReceiptLine rl3 = new ReceiptLine();
        rl3.text = data.start_operator + data.getOperator();
        rl3.bold = false;
        rl3.align = 1;
        lines.add(rl3);

        /*  serial no  */
        ReceiptLine rl4 = new ReceiptLine();
        rl4.text = data.start_seriano + data.getSerialNo();
        rl4.bold = false;
        rl4.align = 1;
        lines.add(rl4);

        /*  date  */
        ReceiptLine rl5 = new ReceiptLine();
        rl5.text = data.start_date + data.getDate();
        rl5.bold = false;
        rl5.align = 1;
        lines.add(rl5);

        /* divider */
        ReceiptLine rl6 = new ReceiptLine();
        rl6.text = data.divider;
        rl6.bold = false;
        rl6.align = 1;
        lines.add(rl6);

        /*  mc name and terminal  */
        if (!SessionManager.getInstance().isMerchantInfoHidden()) {
            ReceiptLine rl7 = new ReceiptLine();
            // The label and merchant name are concatenated into one row and the terminal row
            // follows, so this block adds two rows.
            rl7.text = data.title_mcname + data.getMcName();
            rl7.bold = false;
            rl7.align = 1;
            lines.add(rl7);

            ReceiptLine rl8 = new ReceiptLine();
            rl8.text = data.start_terminal + data.getTerminalNo();
            rl8.bold = false;
            rl8.align = 1;
            lines.add(rl8);
        }

        /*  card no  */
        ReceiptLine rl9 = new ReceiptLine();
        // The card number label and value also share one row.
        rl9.text = data.title_cardno + data.getCardNo();
        rl9.bold = false;
        rl9.align = 1;
        lines.add(rl9);

        ReceiptLine rl12 = new ReceiptLine();
        rl12.text = data.start_money + data.getConsume();
        rl12.bold = true;
        rl12.align = 1;
        lines.add(rl12);

        ReceiptLine rl14 = new ReceiptLine();
        rl14.text = data.start_type + data.getConsumeType();
        rl14.bold = true;
        rl14.align = 1;
        lines.add(rl14);

        //过卡交易无折扣后金额，消耗积分，消耗抵用券信息
        if (!data.isFastConsume()) {
            // Each cost row is added only when its amount string parses above zero, so zero or
            // missing costs are left off. For example, remain cost "20.00", score cost "0" and an
            // empty coupon cost add only the remain-cost row.
            if (greaterThanZero(data.getRemainCost())) {
                ReceiptLine rl16 = new ReceiptLine();
                rl16.text = data.start_remain_cost + data.getRemainCost();
                rl16.bold = true;
                rl16.align = 1;
                lines.add(rl16);
            }

            if (greaterThanZero(data.getScoreCost())) {
                ReceiptLine rl17 = new ReceiptLine();
                rl17.text = data.start_score_cost + data.getScoreCost();
                rl17.bold = true;
                rl17.align = 1;
                lines.add(rl17);
            }

            if (greaterThanZero(data.getCouponCost())) {
                ReceiptLine rl18 = new ReceiptLine();
                rl18.text = data.start_coupon_cost + data.getCouponCost();
                rl18.bold = true;
                rl18.align = 1;
                lines.add(rl18);
            }
        }

        /* divider */
        ReceiptLine rl20 = new ReceiptLine();
        // The second divider is added whether or not any cost rows were, so it always follows
        // either the consume type row or the last cost row.
        rl20.text = data.divider;
        rl20.bold = false;
        rl20.align = 1;
        lines.add(rl20);

        //交易后余额
        ReceiptLine rl22 = new ReceiptLine();
        rl22.text = data.start_leftmoney + data.getLeftMoney();
        rl22.bold = false;
        rl22.align = 1;
        lines.add(rl22);

        // This uses the same fast-consume test as the cost block, so a fast consume prints the
        // balance without a score row.
        if (!data.isFastConsume()) {
            //交易后积分
            ReceiptLine rl21 = new ReceiptLine();
            rl21.text = data.start_leftscore + data.getLeftScore();
            rl21.bold = false;
            rl21.align = 1;
            lines.add(rl21);
        }

        ReceiptLine rl23 = new ReceiptLine();
        rl23.text = "";
        rl23.bold = false;
        rl23.align = 1;
        lines.add(rl23);

        ReceiptLine rl24 = new ReceiptLine();
        rl24.text = "";
        rl24.bold = false;
        rl24.align = 1;
        lines.add(rl24);

        ReceiptLine rl25 = new ReceiptLine();
        rl25.text = "";
        rl25.bold = false;
        rl25.align = 1;
        lines.add(rl25);

        ReceiptLine rl26 = new ReceiptLine();
        rl26.text = "";
        rl26.bold = false;
        rl26.align = 1;
        lines.add(rl26);

        ReceiptLine rl27 = new ReceiptLine();
        rl27.text = "";
        rl27.bold = false;
        rl27.align = 1;
        lines.add(rl27);

        return lines;
    }

    /**
     * Builds the summary receipt. The header has operator, begin time and print time. Then come
     * merchant name, terminal, sale count, two charge totals, one row per charge list entry, and
     * the consumption rows. Unlike charge and consume, the merchant rows here are printed
     * regardless of the session flag. With a null or empty charge list it yields 22 rows.
     */
    public List<ReceiptLine> buildConcludeLines(ConcludePrintBean data) {
        List<ReceiptLine> lines = new ArrayList<>();

        /* line 1: empty */
        ReceiptLine rl_empty1 = new ReceiptLine();
        rl_empty1.text = "";
        rl_empty1.bold = false;
        rl_empty1.align = 1;
        lines.add(rl_empty1);

        /*  title  */
        ReceiptLine rl1 = new ReceiptLine();
        rl1.text = data.head;
        rl1.bold = true;
        rl1.isTitle = true;
        lines.add(rl1);

        ReceiptLine rl2 = new ReceiptLine();
        rl2.text = "";// 空
        rl2.bold = false;
        rl2.align = 1;
        lines.add(rl2);

        /*  operator  */
        ReceiptLine rl3 = new ReceiptLine();
        rl3.text = data.start_operator + data.getOperator();
        rl3.bold = false;
        rl3.align = 1;
        lines.add(rl3);

        /*  begin time */
        ReceiptLine rl4 = new ReceiptLine();
        rl4.text = data.start_begin + data.getBeginTime();
        rl4.bold = false;
        rl4.align = 1;
        lines.add(rl4);

        ReceiptLine rl5 = new ReceiptLine();
        // The end label is paired with getPrintTime, so this row shows when the summary was
        // printed.
        rl5.text = data.start_end + data.getPrintTime();
        rl5.bold = false;
        rl5.align = 1;
        lines.add(rl5);

        ReceiptLine rl6 = new ReceiptLine();
        rl6.text = data.divider;
        rl6.bold = false;
        rl6.align = 1;
        lines.add(rl6);

        ReceiptLine rl7 = new ReceiptLine();
        rl7.text = data.title_mcname;
        rl7.bold = false;
        rl7.align = 1;
        lines.add(rl7);

        ReceiptLine rl8 = new ReceiptLine();
        rl8.text = data.getMcName();
        rl8.bold = false;
        rl8.align = 1;
        lines.add(rl8);

        ReceiptLine rl9 = new ReceiptLine();
        rl9.text = data.start_terminal + data.getTerminalNo();
        rl9.bold = false;
        rl9.align = 1;
        lines.add(rl9);

        ReceiptLine rl10 = new ReceiptLine();
        rl10.text = data.start_sale_count + data.getSaleCount();
        rl10.bold = false;
        rl10.align = 1;
        lines.add(rl10);

        ReceiptLine rl11 = new ReceiptLine();
        rl11.text = data.start_realcharge_count + data.getRealChargeMoney();
        rl11.bold = false;
        rl11.align = 1;
        lines.add(rl11);

        ReceiptLine rl12 = new ReceiptLine();
        rl12.text = data.start_charge_count + data.getChargeMoney();
        rl12.bold = false;
        rl12.align = 1;
        lines.add(rl12);

        // getChargeList is called again on every iteration. Each element is cast to
        // ChargeItemBean, so an element of another type throws ClassCastException. An item named
        // Cash with money 100 prints as "  >Cash:100".
        if (data.getChargeList() != null) {
            for (int i = 0; i < data.getChargeList().size(); i++) {
                ReceiptLine itemRl = new ReceiptLine();
                ConcludePrintBean.ChargeItemBean item = (ConcludePrintBean.ChargeItemBean) data.getChargeList().get(i);
                itemRl.text = "  >" + item.getName() + ":" + item.getMoney();
                itemRl.bold = false;
                itemRl.align = 1;
                lines.add(itemRl);
            }
        }

        ReceiptLine rl13 = new ReceiptLine();
        // Only the label is printed on this row, with no value appended; the saving, score and
        // coupon totals follow on their own rows.
        rl13.text = data.start_consume_count;
        rl13.bold = false;
        rl13.align = 1;
        lines.add(rl13);

        ReceiptLine rl14 = new ReceiptLine();
        rl14.text = data.start_consume_save + data.getSaveConsume();
        rl14.bold = false;
        rl14.align = 1;
        lines.add(rl14);

        ReceiptLine rl15 = new ReceiptLine();
        rl15.text = data.start_consume_score + data.getScoreConsume();
        rl15.bold = false;
        rl15.align = 1;
        lines.add(rl15);

        ReceiptLine rl16 = new ReceiptLine();
        rl16.text = data.start_consume_coupon + data.getCouponConsume();
        rl16.bold = false;
        rl16.align = 1;
        lines.add(rl16);

        // Five empty rows end the summary, the same trailing run as the sale and consume layouts.
        ReceiptLine rl17 = new ReceiptLine();
        rl17.text = "";
        rl17.bold = false;
        rl17.align = 1;
        lines.add(rl17);

        ReceiptLine rl18 = new ReceiptLine();
        rl18.text = "";
        rl18.bold = false;
        rl18.align = 1;
        lines.add(rl18);

        ReceiptLine rl19 = new ReceiptLine();
        rl19.text = "";
        rl19.bold = false;
        rl19.align = 1;
        lines.add(rl19);

        ReceiptLine rl20 = new ReceiptLine();
        rl20.text = "";
        rl20.bold = false;
        rl20.align = 1;
        lines.add(rl20);

        ReceiptLine rl21 = new ReceiptLine();
        rl21.text = "";
        rl21.bold = false;
        rl21.align = 1;
        lines.add(rl21);

        return lines;
    }
}
