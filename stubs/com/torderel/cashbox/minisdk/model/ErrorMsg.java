package com.torderel.cashbox.minisdk.model;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public class ErrorMsg {
    private final String errorCode;
    private final String errorMsg;

    public ErrorMsg(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
