/*
 * Turns a filled receipt bean into a queue of print data ready to send to the printer. Each typed
 * buildItems overload forwards to buildQueue. That method picks the matching ReceiptLineBuilder
 * method by the bean's runtime type. Title lines are centred and printed at size 2, and all other
 * lines get a newline added. Items are queued in line order.
 */
package cn.com.pelribex.crm6.print.receipt;

import cn.com.pelribex.crm6.print.bean.BasePrintBean;
import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import com.sellato.printlib.PrintUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 将打印对象转为打印任务队列的构造器
 */
public class ReceiptQueueBuilder implements ItemBuilder {

    /**
     * One line builder per instance, reused by every call.
     */
    private ReceiptLineBuilder lineBuilder = new ReceiptLineBuilder();

    @Override
    public Collection buildItems(ChargePrintBean bean) {
        return buildQueue(bean);
    }

    @Override
    public Collection buildItems(SalePrintBean bean) {
        return buildQueue(bean);
    }

    @Override
    public Collection buildItems(ConsumePrintBean bean) {
        return buildQueue(bean);
    }

    @Override
    public Collection buildItems(ConcludePrintBean bean) {
        return buildQueue(bean);
    }

    /**
     * A bean that is none of the four handled subtypes leaves lines null, and the method then
     * returns an empty queue.
     */
    public Collection buildQueue(BasePrintBean bean) {
        Queue queue = new LinkedList<>();
        List<ReceiptLineBuilder.ReceiptLine> lines = null;
        if (bean instanceof SalePrintBean)
            lines = lineBuilder.buildSaleLines((SalePrintBean) bean);
        else if (bean instanceof ChargePrintBean)
            lines = lineBuilder.buildChargeLines((ChargePrintBean) bean);
        else if (bean instanceof ConsumePrintBean)
            lines = lineBuilder.buildConsumeLines((ConsumePrintBean) bean);
        else if (bean instanceof ConcludePrintBean)
            lines = lineBuilder.buildConcludeLines((ConcludePrintBean) bean);
        if (lines != null)
            for (int i=0; i<lines.size(); i++) {
                ReceiptLineBuilder.ReceiptLine line = lines.get(i);
                if (line.isTitle) {
                    // The width is taken for size 2, the same size used for printing, so the
                    // centring matches the larger characters.
                    int pageWidth = PrintUtils.getCharsPerLine(2);
                    queue.offer(PrintUtils.createSizedPrintData(PrintUtils.centerText(line.text, pageWidth), 2));
                } else
                    try {
                        queue.offer(PrintUtils.createPrintData(PrintUtils.appendNewline(line.text)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        // LinkedList keeps first-in-first-out order, so taking items from the queue yields the
        // receipt from top to bottom.
        return queue;
    }

}
