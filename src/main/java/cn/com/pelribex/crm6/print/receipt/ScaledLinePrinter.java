/*
 * Converts a receipt bean into a list of StyledText entries, one per row from ReceiptLineBuilder,
 * keeping the builder's order. The buildItems overloads all delegate to buildLines, which chooses
 * the builder method from the bean's runtime type. Title rows go through PrintTextUtils.format
 * with the argument 16 and get g.b_2.EXTRALARGE as the second constructor argument. Other rows use
 * the constructor that takes text alone.
 */
package cn.com.pelribex.crm6.print.receipt;

import cn.com.pelribex.crm6.print.bean.BasePrintBean;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.StyledText;
import cn.com.pelribex.crm6.utils.PrintTextUtils;
import cn.weipass.sdk.common.g;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScaledLinePrinter implements ItemBuilder {

    private ReceiptLineBuilder lineBuilder;

    public ScaledLinePrinter() {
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
        List<StyledText> items = new ArrayList<>();
        // Remains null for a null bean or an unhandled subtype, in which case an empty list is
        // returned.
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
                if(row.isTitle) {
                    // Unlike the other two line printers, this reads row.text, which every builder
                    // method sets to data.head for the title row.
                    items.add(new StyledText(PrintTextUtils.format(16, row.text),
                            g.b_2.EXTRALARGE));
                } else {
                    items.add(new StyledText(row.text));
                }
            }
        }

       return items;
    }
}
