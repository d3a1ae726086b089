/*
 * Immutable print line for device type 5 that holds the text, the alignment and the size.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums.model;

/**
 * 商米打印行：文字、对齐（0 左，1 居中）和字号
 */
public class PrintFont {
    private final String text;
    private final int align;
    private final float size;

    public PrintFont(String text) {
        // The default is left-aligned at size 24.
        this(text, 0, 24.0F);
    }

    public PrintFont(String text, int align, float size) {
        this.text = text;
        this.align = align;
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public int getAlign() {
        return align;
    }

    public float getSize() {
        return size;
    }
}
