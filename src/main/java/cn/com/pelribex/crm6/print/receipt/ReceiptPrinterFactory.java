/*
 * Chooses which ItemBuilder renders receipts from an integer type code. Codes 1 through 7 each map
 * to a new builder instance, and any other code returns null, so callers must check the result.
 */
package cn.com.pelribex.crm6.print.receipt;

public class ReceiptPrinterFactory {

    public static ItemBuilder createPrinter(int type) {
        ItemBuilder builder = null;
        if( type == 1) {
            builder = new PrintItemObjBuilder();
        } else if(type == 2) {
            builder = new ScaledLinePrinter();
        } else if(type == 3) {
            builder = new ReceiptQueueBuilder();
        } else if(type == 4) {
            builder = new JobInfoItemBuilder();
        } else if(type == 6) {
            builder = new TcslItemBuilder();
        } else if(type == 5) {
            builder = new DefaultLinePrinter();
        } else if(type == 7) {
            builder = new CenteredLinePrinter();
        }

        return builder;
    }
}
