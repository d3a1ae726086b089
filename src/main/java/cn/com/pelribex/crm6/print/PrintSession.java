package cn.com.pelribex.crm6.print;

import cn.com.pelribex.crm6.settings.BillState;
import cn.com.pelribex.crm6.tcslpub.print.ums.BasePrintSession;

import java.util.Collection;

/**
 * Session whose base is built with the bill state at construction; getPrinterType rereads that
 * state on each call.
 */
public class PrintSession extends BasePrintSession {
    public PrintSession() {
        super(BillState.getState());
    }

    /**
     * Read live, so it can differ from the value passed to the base constructor if the state
     * changed since.
     */
    public int getPrinterType() {
        return BillState.getState();
    }

    public void setItems(Collection items) {
        this.items = items;
    }

    public void print(PrintCallback callback) {
        // The cast always succeeds because PrintCallback extends the base callback type.
        start((cn.com.pelribex.crm6.tcslpub.print.ums.PrintCallback) callback);
    }

    public interface PrintCallback extends cn.com.pelribex.crm6.tcslpub.print.ums.PrintCallback {
    }
}
