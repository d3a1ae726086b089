package com.velrorio.cloudpos.aidl.printer;

/* Stand-in for the cloud POS device SDK (see standin.Devices); only what the app calls. */
public class PrintItemObj {
    public enum ALIGN {
        LEFT, CENTER, RIGHT
    }

    private final String text;
    private final int fontSize;
    private final boolean bold;
    private final ALIGN align;

    public PrintItemObj(String text, int fontSize, boolean bold, ALIGN align) {
        this.text = text;
        this.fontSize = fontSize;
        this.bold = bold;
        this.align = align;
    }

    @Override
    public String toString() {
        return "[" + fontSize + (bold ? " bold" : "") + " " + align + "] " + text;
    }
}
