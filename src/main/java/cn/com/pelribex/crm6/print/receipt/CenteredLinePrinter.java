/*
 * Turns any of the four receipt beans into a list of PrintItem entries by asking a
 * ReceiptLineBuilder for the receipt's rows and mapping each row to one item, in the builder's
 * order. Each buildItems overload forwards to buildLines, which picks the builder method from the
 * bean's runtime type. Title rows are printed from data.head, passed through PrintPadding.padText,
 * at the big font size. Every other row keeps its text at normal size.
 */
package cn.com.pelribex.crm6.print.receipt;

import cn.com.pelribex.crm6.print.bean.BasePrintBean;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.FontSizes;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.PrintItem;
import cn.com.pelribex.crm6.tcslpub.print.ums.util.PrintPadding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CenteredLinePrinter implements ItemBuilder {

    /**
     * Each printer creates its own builder. ReceiptLineBuilder has no fields, so repeated calls
     * return independent lists.
     */
    private ReceiptLineBuilder lineBuilder;

    public CenteredLinePrinter() {
        lineBuilder = new ReceiptLineBuilder();
    }

    @Override
    public Collection buildItems(ChargePrintBean data) {
        return buildLines(data);
    }

    @Override
    public Collection buildItems(SalePrintBean data) {
        return buildLines(data);
    }

    @Override
    public Collection buildItems(ConsumePrintBean data) {
        return buildLines(data);
    }

    @Override
    public Collection buildItems(ConcludePrintBean data) {
        return buildLines(data);
    }

    public Collection buildLines(BasePrintBean data) {
        List<PrintItem> items = new ArrayList<>();
        // Stays null when data is null or is none of the four bean types, and the method then
        // returns an empty list.
        List<ReceiptLineBuilder.ReceiptLine> rows = null;
        if(data instanceof SalePrintBean) {
            rows = lineBuilder.buildSaleLines((SalePrintBean)data);
        } else if(data instanceof ChargePrintBean) {
            rows = lineBuilder.buildChargeLines((ChargePrintBean) data);
        } else if(data instanceof ConsumePrintBean) {
            rows = lineBuilder.buildConsumeLines((ConsumePrintBean) data);
        } else if(data instanceof ConcludePrintBean) {
            rows = lineBuilder.buildConcludeLines((ConcludePrintBean) data);
        }

        if(rows != null) {
            for(int i =0; i < rows.size(); i ++ ) {
                ReceiptLineBuilder.ReceiptLine row = rows.get(i);
                // The title row's own text is also data.head, because every builder method sets it
                // that way.
                if(row.isTitle) {
                    items.add(new PrintItem(PrintPadding.padText(data.head, FontSizes.FontSize.big), FontSizes.FontSize.big));
                } else {
                    items.add(new PrintItem(row.text, FontSizes.FontSize.normal));
                }
            }
        }

        return items;
    }
}
