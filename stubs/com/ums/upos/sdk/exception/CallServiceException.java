package com.ums.upos.sdk.exception;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public class CallServiceException extends Exception {
    public CallServiceException(String message) {
        super(message);
    }
}
