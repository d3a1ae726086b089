/*
 * Immutable print line for device type 7 that pairs the text with a FontSizes value.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums.model;

/**
 * 银商打印行：文字和字号
 */
public class PrintItem {
    private final String text;
    private final FontSizes.FontSize fontSize;

    public PrintItem(String text, FontSizes.FontSize fontSize) {
        this.text = text;
        this.fontSize = fontSize;
    }

    public String getText() {
        return text;
    }

    public FontSizes.FontSize getFontSize() {
        return fontSize;
    }
}
