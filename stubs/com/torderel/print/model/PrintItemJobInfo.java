package com.torderel.print.model;

/* Stand-in for the box printer SDK (see standin.Devices); only what the app calls. */
public class PrintItemJobInfo {
    private final String text;
    private final CharacterParams params;

    public PrintItemJobInfo(String text, CharacterParams params) {
        this.text = text;
        this.params = params;
    }

    public String getText() {
        return text;
    }

    public CharacterParams getParams() {
        return params;
    }
}
