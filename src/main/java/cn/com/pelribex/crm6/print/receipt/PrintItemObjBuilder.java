/*
 * Converts any of the four receipt beans into PrintItemObj entries. Typed overloads upcast to the
 * base method, which fetches lines from ReceiptLineBuilder by the bean's runtime type. Every line
 * becomes one item: titles become the bean's head with 24, true and CENTER, and other lines become
 * their text with 8, false and LEFT. Unlike the job-info builder, no "\n" is appended.
 */
package cn.com.pelribex.crm6.print.receipt;

import cn.com.pelribex.crm6.print.bean.BasePrintBean;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;

import com.velrorio.cloudpos.aidl.printer.PrintItemObj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PrintItemObjBuilder implements ItemBuilder {
    /**
     * One line builder per instance, reused across calls.
     */
    private ReceiptLineBuilder builder;

    public PrintItemObjBuilder() {
        builder = new ReceiptLineBuilder();
    }

    @Override
    public Collection buildItems(ChargePrintBean bean) {
        // Casting to BasePrintBean routes to the shared method; without the cast this overload
        // would recurse into itself.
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
        // Stays null for a bean of none of the four subtypes, or a null bean, giving an empty
        // result.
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

        if (list != null) {
            for (int i = 0; i < list.size(); i++){
                ReceiptLineBuilder.ReceiptLine line = list.get(i);
                if (line.isTitle) {
                    // The title line's text is unused. The bean's head is passed as is, so a null
                    // head reaches PrintItemObj as null.
                    items.add(new PrintItemObj(basePrintBean.head, 24, true, PrintItemObj.ALIGN.CENTER));
                } else {
                    items.add(new PrintItemObj(line.text, 8, false, PrintItemObj.ALIGN.LEFT));
                }
            }
        }

        return items;
    }
}
