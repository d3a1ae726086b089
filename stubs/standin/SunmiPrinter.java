package standin;

/**
 * Stand-in for the built-in printer of the Sunmi device (bill state 5): each printed line is
 * written to the device record; with no such device there printing returns false.
 */
public class SunmiPrinter {
    public static final String DEVICE = "sunmi";

    public boolean printText(String text, int align, float size) {
        if (!Devices.isPresent(DEVICE)) {
            return false;
        }
        Devices.record(DEVICE, "print[" + size + (align == 1 ? " centre" : "") + "] " + text.replace("\n", ""));
        return true;
    }
}
