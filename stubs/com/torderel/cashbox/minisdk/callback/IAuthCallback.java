package com.torderel.cashbox.minisdk.callback;

import com.torderel.cashbox.minisdk.model.ErrorMsg;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public interface IAuthCallback {
    void onAuthSuccess();

    void onAuthFail(ErrorMsg errorMsg);
}
