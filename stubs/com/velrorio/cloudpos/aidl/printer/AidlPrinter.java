package com.velrorio.cloudpos.aidl.printer;

import java.util.List;

import standin.Devices;

/**
 * Stand-in for the cloud POS printer: the items are written to the device record; with no device
 * there the print ends in error -1.
 */
public class AidlPrinter {
    public static final String DEVICE = "cloudpos";

    public void printText(List<PrintItemObj> items, AidlPrinterListener listener) {
        if (!Devices.isPresent(DEVICE)) {
            listener.onError(-1);
            return;
        }
        for (PrintItemObj item : items) {
            Devices.record(DEVICE, "print" + item);
        }
        listener.onPrintFinish();
    }
}
