package com.torderel.cashbox.minisdk;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public enum PayType {
    TYPE_CARD
}
