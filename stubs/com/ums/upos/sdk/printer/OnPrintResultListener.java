package com.ums.upos.sdk.printer;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public interface OnPrintResultListener {
    void onPrintResult(int result);
}
