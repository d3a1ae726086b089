package com.torderel.cashbox.minisdk;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public enum SignType {
    TYPE_MD5
}
