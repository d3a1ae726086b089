package com.ums.upos.sdk.cardslot;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public enum CardTypeEnum {
    M1CARD, MAG_CARD
}
