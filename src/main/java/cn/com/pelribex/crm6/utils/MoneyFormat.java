/*
 * Formats an amount with two decimals and at least one integer digit: 3.5 gives "3.50".
 */
package cn.com.pelribex.crm6.utils;

import java.text.DecimalFormat;

/**
 * 功能描述：金额格式化
 */

public class MoneyFormat {

    public static String format2(Float money){
        DecimalFormat format = new DecimalFormat("####0.00");
        return format.format(money);
    }
}
