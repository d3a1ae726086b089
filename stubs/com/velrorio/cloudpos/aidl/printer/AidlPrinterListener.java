package com.velrorio.cloudpos.aidl.printer;

/* Stand-in for the cloud POS device SDK (see standin.Devices); only what the app calls. */
public interface AidlPrinterListener {
    void onPrintFinish();

    void onError(int errorCode);
}
