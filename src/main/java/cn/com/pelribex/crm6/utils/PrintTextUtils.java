package cn.com.pelribex.crm6.utils;

import java.nio.charset.Charset;

/**
 * 小票文字排版：按打印宽度（GBK 字节数，汉字占两位）居中
 */
public class PrintTextUtils {

    /**
     * Centres the text in a line of the given width with leading spaces; text as wide as the line
     * or wider is returned unchanged.
     */
    public static String format(int width, String text) {
        int padding = (width - text.getBytes(Charset.forName("GBK")).length) / 2;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < padding; i++) {
            line.append(' ');
        }
        return line.append(text).toString();
    }
}
