/*
 * Converts any of the four receipt beans into PrintFormat items. Typed overloads upcast to the
 * base method, which picks the ReceiptLineBuilder method by runtime type and maps each resulting
 * line to one item. Title lines use the bean's head passed through PrintTextUtils.format(24, …)
 * inside PrintFormat(0, 1, 5, …). Other lines use the single-argument PrintFormat with the line's
 * raw text.
 */
package cn.com.pelribex.crm6.print.receipt;

import cn.com.pelribex.crm6.print.bean.BasePrintBean;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import cn.com.pelribex.crm6.tcslpub.print.ums.model.PrintFormat;
import cn.com.pelribex.crm6.utils.PrintTextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TcslItemBuilder implements ItemBuilder {

    /**
     * Created once per builder and shared by all calls.
     */
    private ReceiptLineBuilder builder;

    public TcslItemBuilder() {
        builder = new ReceiptLineBuilder();
    }

    @Override
    public Collection buildItems(ChargePrintBean bean) {
        // Without the cast, overload resolution would pick this same method and recurse without
        // end.
        return buildItems((BasePrintBean) bean);
    }

    @Override
    public Collection buildItems(SalePrintBean bean) {
        return buildItems((BasePrintBean) bean);
    }

    @Override
    public Collection buildItems(ConsumePrintBean bean) {
        return buildItems((BasePrintBean) bean);
    }

    @Override
    public Collection buildItems(ConcludePrintBean bean) {
        return buildItems((BasePrintBean) bean);
    }

    public Collection buildItems(BasePrintBean basePrintBean) {
        // Null when the bean matches none of the four subtypes or is null, so the loop is skipped.
        List<ReceiptLineBuilder.ReceiptLine> list = null;

        ArrayList items = new ArrayList();

        if (basePrintBean instanceof SalePrintBean) {
            list = builder.buildSaleLines((SalePrintBean) basePrintBean);
        } else if (basePrintBean instanceof ChargePrintBean) {
            list = builder.buildChargeLines((ChargePrintBean) basePrintBean);
        } else if (basePrintBean instanceof ConsumePrintBean) {
            list = builder.buildConsumeLines((ConsumePrintBean) basePrintBean);
        } else if (basePrintBean instanceof ConcludePrintBean) {
            list = builder.buildConcludeLines((ConcludePrintBean) basePrintBean);
        }

        // An empty collection, not null, is returned when no lines were built.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ReceiptLineBuilder.ReceiptLine line = list.get(i);
                if (line.isTitle) {
                    // Head text comes from the bean, not from the title line, so every title line
                    // in the list prints the same head.
                    items.add(new PrintFormat(0, 1, 5, PrintTextUtils.format(24, basePrintBean.head)));
                } else {
                    // Body lines go in without an appended newline or extra formatting.
                    items.add(new PrintFormat(line.text));
                }
            }
        }

        return items;
    }
}
