package com.ums.upos.sdk.printer;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public enum GrayLevelEnum {
    LEVEL_10
}
