/*
 * Centres a line by its GBK width. For example, "CRM开卡凭证" is 11 bytes, so normal text gets (32 −
 * 11) / 2 = 10 leading spaces and big text gets 6.
 */
package cn.com.pelribex.crm6.tcslpub.print.ums.util;

import cn.com.pelribex.crm6.tcslpub.print.ums.model.FontSizes;
import cn.com.pelribex.crm6.utils.PrintTextUtils;

/**
 * 按字号的行宽居中：大字每行 24 个 GBK 字节，普通字每行 32 个
 */
public class PrintPadding {

    public static String padText(String text, FontSizes.FontSize fontSize) {
        return PrintTextUtils.format(fontSize == FontSizes.FontSize.big ? 24 : 32, text);
    }
}
