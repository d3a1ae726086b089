/*
 * Immutable print line for device type 6. The constructor takes the text last, but the printer
 * call receives it first.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums.model;

/**
 * 美团打印行：加粗（1 是）、对齐（0 左，1 居中）、字号和文字
 */
public class PrintFormat {
    private final int bold;
    private final int align;
    private final int size;
    private final String text;

    public PrintFormat(String text) {
        // The default is not bold, left-aligned, size 1.
        this(0, 0, 1, text);
    }

    public PrintFormat(int bold, int align, int size, String text) {
        this.bold = bold;
        this.align = align;
        this.size = size;
        this.text = text;
    }

    public int getBold() {
        return bold;
    }

    public int getAlign() {
        return align;
    }

    public int getSize() {
        return size;
    }

    public String getText() {
        return text;
    }
}
