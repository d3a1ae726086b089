/*
 * Prints four kinds of receipt bean and forwards setup, teardown and activity results; the shown
 * implementation sends each to one shared session, and a print call returns false when the printer
 * type has no item builder.
 */
package cn.com.pelribex.crm6.print;

import android.content.Context;
import android.content.Intent;

import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;

public interface PrintDispatcher {
    void initialize(Context context);

    boolean printSale(SalePrintBean bean, PrintSession.PrintCallback callback);

    boolean printCharge(ChargePrintBean bean, PrintSession.PrintCallback callback);

    boolean printConsume(ConsumePrintBean bean, PrintSession.PrintCallback callback);

    /**
     * In the shown implementation, only this print method also calls the callback's onStopped on
     * that false path.
     */
    boolean printConclude(ConcludePrintBean bean, PrintSession.PrintCallback callback);

    void release();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

}
