/*
 * Formats a Float amount with two decimals and no grouping, e.g. 3.5 gives "3.50".
 */
package cn.com.pelribex.crm6.tcslpub.pay;

import java.text.DecimalFormat;

public class MoneyFormatter {

	public static String formatMoney(Float money) {
		DecimalFormat df = new DecimalFormat("####0.00");
		return ""+df.format(money);
	}
	
}
