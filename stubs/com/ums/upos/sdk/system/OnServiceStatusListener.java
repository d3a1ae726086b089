package com.ums.upos.sdk.system;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public interface OnServiceStatusListener {
    void onStatus(int status);
}
