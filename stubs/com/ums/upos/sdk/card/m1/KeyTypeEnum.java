package com.ums.upos.sdk.card.m1;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public enum KeyTypeEnum {
    KEY_A, KEY_B
}
