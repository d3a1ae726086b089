/*
 * Converts any of the four receipt beans into PrintItemJobInfo entries. Each typed overload
 * upcasts to the base method, which asks ReceiptLineBuilder for lines by the bean's runtime type.
 * It then maps every line to one entry. Title lines print the bean's head with CharacterParams(2,
 * 2, 1), and other lines print their text with default params, each ending in "\n".
 */
package cn.com.pelribex.crm6.print.receipt;

import cn.com.pelribex.crm6.print.bean.BasePrintBean;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;

import com.torderel.print.model.CharacterParams;
import com.torderel.print.model.PrintItemJobInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JobInfoItemBuilder implements ItemBuilder {

    /**
     * One line builder is created per instance and reused by every call.
     */
    private ReceiptLineBuilder builder;

    public JobInfoItemBuilder() {
        builder = new ReceiptLineBuilder();
    }

    @Override
    public Collection buildItems(ChargePrintBean bean) {
        // The cast makes Java pick buildItems(BasePrintBean). Without it, this overload would call
        // itself until the stack overflows.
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
        // The list stays null when the bean is none of the four subtypes, including a null bean,
        // since instanceof is false for null.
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

        // With no lines, an empty list is returned, never null.
        if (list != null) {
            for (int i = 0; i < list.size(); i++){
                ReceiptLineBuilder.ReceiptLine line = list.get(i);
                // A title line's own text is ignored; the bean's head replaces it, so head "Shop"
                // prints "Shop\n", and a null head prints "null\n".
                if (line.isTitle) {
                    items.add(new PrintItemJobInfo(basePrintBean.head + "\n", new CharacterParams(2, 2, 1)));
                } else {
                    items.add(new PrintItemJobInfo(line.text + "\n", new CharacterParams()));
                }
            }
        }

        return items;
    }
}
