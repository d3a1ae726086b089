package cn.weipass.sdk.common;

import standin.Devices;

/**
 * Stand-in for the WangPOS printer: each printed line is written to the device record; with no
 * WangPOS there printing returns -1.
 */
public class g {

    /** Font sizes. */
    public enum b_2 {
        MEDIUM, EXTRALARGE
    }

    /** Prints one line at the given size; 0 when printed. */
    public int a(String text, b_2 size) {
        if (!Devices.isPresent(a_2.DEVICE)) {
            return -1;
        }
        Devices.record(a_2.DEVICE, "print[" + size + "] " + text);
        return 0;
    }
}
