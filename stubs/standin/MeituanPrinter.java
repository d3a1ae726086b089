package standin;

/**
 * Stand-in for the built-in printer of the Meituan device (bill state 6): each printed line is
 * written to the device record; with no such device there printing returns false.
 */
public class MeituanPrinter {
    public static final String DEVICE = "meituan";

    public boolean printLine(String text, int bold, int align, int size) {
        if (!Devices.isPresent(DEVICE)) {
            return false;
        }
        Devices.record(DEVICE, "print[" + size + (bold == 1 ? " bold" : "") + (align == 1 ? " centre" : "") + "] " + text);
        return true;
    }
}
