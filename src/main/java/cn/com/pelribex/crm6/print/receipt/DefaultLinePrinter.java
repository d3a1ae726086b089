/*
 * Maps a receipt bean to a list of PrintFont entries, one per row produced by ReceiptLineBuilder.
 * Each buildItems overload forwards to buildLines, which selects the builder method from the
 * bean's runtime type and then converts the rows in order. Every entry gets a trailing newline, so
 * an empty row still advances one line.
 */
package cn.com.pelribex.crm6.print.receipt;

import cn.com.pelribex.crm6.print.bean.BasePrintBean;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.PrintFont;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DefaultLinePrinter implements ItemBuilder {

    /**
     * Each printer creates its own builder. The builder has no fields, so repeated calls give
     * independent lists.
     */
    private ReceiptLineBuilder lineBuilder;

    public DefaultLinePrinter() {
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
        List<PrintFont> items = new ArrayList<>();
        // Left null for a null bean or a type outside the four handled ones, which gives an empty
        // list rather than an error.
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
            // Rows are kept in builder order, so the receipt prints top to bottom exactly as the
            // builder lists them.
            for(int i =0; i < rows.size(); i ++ ) {
                ReceiptLineBuilder.ReceiptLine row = rows.get(i);
                // The title prints data.head rather than row.text, with the arguments 1 and 48.0F;
                // the other rows use the PrintFont defaults.
                if(row.isTitle) {
                    items.add(new PrintFont(data.head + "\n", 1, 48.0F));
                } else {
                    items.add(new PrintFont(row.text + "\n"));
                }
            }
        }

       return items;
    }
}
