package cn.com.pelribex.crm6.print.receipt;

/**
 * Maps a printer type code to its item builder.
 */
public class ReceiptPrinterFactory {

    /**
     * Codes 1 to 7 each pick one builder; any other code returns null, so callers must check for
     * null before use.
     */
    public static ItemBuilder createPrinter(int type) {
        ItemBuilder rt = null;
        if( type == 1) {
            rt = new PrintItemObjBuilder();
        } else if(type == 2) {
            rt = new ScaledLinePrinter();
        } else if(type == 3) {
            rt = new ReceiptQueueBuilder();
        } else if(type == 4) {
            rt = new JobInfoItemBuilder();
        } else if(type == 6) {
            rt = new TcslItemBuilder();
        } else if(type == 5) {
            rt = new DefaultLinePrinter();
        } else if(type == 7) {
            rt = new CenteredLinePrinter();
        }

        return rt;
    }
}
