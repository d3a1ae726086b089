/*
 * Turns each receipt bean type into a raw Collection of printer-specific items, which the
 * dispatcher hands to the session after choosing a builder by printer type.
 */
package cn.com.pelribex.crm6.print.receipt;

import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;

import java.util.Collection;

public interface ItemBuilder {
    public Collection buildItems(SalePrintBean bean);

    public Collection buildItems(ChargePrintBean bean);

    public Collection buildItems(ConsumePrintBean bean);

    public Collection buildItems(ConcludePrintBean bean);
}
