package cn.com.pelribex.crm6.print;

import android.content.Context;
import android.content.Intent;

import cn.com.pelribex.crm6.print.bean.ChargePrintBean;
import cn.com.pelribex.crm6.print.bean.ConcludePrintBean;
import cn.com.pelribex.crm6.print.bean.ConsumePrintBean;
import cn.com.pelribex.crm6.print.bean.SalePrintBean;
import cn.com.pelribex.crm6.print.receipt.ItemBuilder;
import cn.com.pelribex.crm6.print.receipt.ReceiptPrinterFactory;

/**
 * Every print call builds items for the current printer type, hands them to the one shared session,
 * then starts printing.
 */
public class PrintDispatcherImpl implements PrintDispatcher {
    private PrintSession session;

    public PrintDispatcherImpl() {
        session = new PrintSession();
    }

    @Override
    public void initialize(Context context) {
        session.init(context);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return session.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void release() {
        session.release();
    }

    @Override
    public boolean printSale(SalePrintBean bean, PrintSession.PrintCallback callback) {
        // The builder is chosen from the printer type on every call, so a changed bill state
        // takes effect on the next print.
        ItemBuilder builder = ReceiptPrinterFactory.createPrinter(session.getPrinterType());
        // No builder for this printer type: returns false without printing, and the callback is never
        // invoked.
        if (builder == null) {
            return false;
        }

        // Items must be set before print, since the session prints whatever items it holds when
        // started.
        session.setItems(builder.buildItems(bean));
        session.print(callback);
        return true;
    }

    @Override
    public boolean printCharge(ChargePrintBean bean, PrintSession.PrintCallback callback) {
        ItemBuilder builder = ReceiptPrinterFactory.createPrinter(session.getPrinterType());
        if (builder == null) {
            return false;
        }

        session.setItems(builder.buildItems(bean));
        session.print(callback);
        return true;
    }

    @Override
    public boolean printConsume(ConsumePrintBean bean, PrintSession.PrintCallback callback) {
        ItemBuilder builder = ReceiptPrinterFactory.createPrinter(session.getPrinterType());
        if (builder == null) {
            return false;
        }

        session.setItems(builder.buildItems(bean));
        session.print(callback);
        return true;
    }

    @Override
    public boolean printConclude(ConcludePrintBean bean, PrintSession.PrintCallback callback) {
        // Same flow as the other print methods, except a missing builder also calls onStopped
        // before returning false.
        ItemBuilder builder = ReceiptPrinterFactory.createPrinter(session.getPrinterType());
        if (builder == null) {
            callback.onStopped();
            return false;
        }

        session.setItems(builder.buildItems(bean));
        session.print(callback);
        return true;
    }
}
