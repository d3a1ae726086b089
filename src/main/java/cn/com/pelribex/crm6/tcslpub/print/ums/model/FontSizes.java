/*
 * Two font sizes. PrintPadding centres big text on 24 bytes and normal text on 32.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums.model;

/**
 * 打印字号
 */
public class FontSizes {
    public enum FontSize {
        normal, big
    }
}
