package com.ums.upos.sdk.cardslot;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public interface OnCardInfoListener {
    void onCardInfo(int errCode, CardInfoEntity cardInfo);
}
