package com.torderel.cashbox.minisdk.model;

/* Stand-in for the box (cash box) SDK (see standin.Devices); only what the app calls. */
public class PrintPreference {
    private String orderTitle;

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }
}
