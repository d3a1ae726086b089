package com.torderel.cashbox.minisdk.callback;

import com.torderel.cashbox.minisdk.model.ErrorMsg;
import com.torderel.cashbox.minisdk.model.ParcelableBitmap;
import com.torderel.cashbox.minisdk.model.ParcelableMap;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public interface ITradeCallback {
    void onTradeSuccessWithSign(ParcelableMap resultMap, ParcelableBitmap bitmapSign);

    void onTradeSuccess(ParcelableMap resultMap);

    void onTradeFail(ErrorMsg errorMsg);
}
