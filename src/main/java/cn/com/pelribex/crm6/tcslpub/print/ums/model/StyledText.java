/*
 * Immutable print line for device type 2 that pairs the text with the printer's size value.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums.model;

import cn.weipass.sdk.common.g;

/**
 * 旺POS打印行：文字和字号
 */
public class StyledText {
    private final String text;
    private final g.b_2 size;

    public StyledText(String text) {
        // The default size is MEDIUM.
        this(text, g.b_2.MEDIUM);
    }

    public StyledText(String text, g.b_2 size) {
        this.text = text;
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public g.b_2 getSize() {
        return size;
    }
}
