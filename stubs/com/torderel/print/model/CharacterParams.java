package com.torderel.print.model;

/* Stand-in for the box printer SDK (see standin.Devices); only what the app calls. */
public class CharacterParams {
    private final int widthScale;
    private final int heightScale;
    private final int align;

    public CharacterParams() {
        this(1, 1, 0);
    }

    public CharacterParams(int widthScale, int heightScale, int align) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.align = align;
    }

    @Override
    public String toString() {
        return widthScale + "x" + heightScale + (align == 1 ? " centre" : "");
    }
}
