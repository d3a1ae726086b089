package cn.com.pelribex.crmbus.util;

import java.util.Locale;

/**
 * Formats amounts with two decimals and no grouping, so the text parses back as a number.
 */
public class AmountFormatter {

    public static String formatAmount(float amount) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, e.g. 1.5f
        // gives "1.50".
        return String.format(Locale.US, "%.2f", amount);
    }

    /**
     * Text that is not a number is returned unchanged.
     */
    public static String formatText(String amount) {
        try {
            return formatAmount(Float.parseFloat(amount));
        } catch (Exception e) {
            // Any parse failure returns the input unchanged, and null input gives null back.
            return amount;
        }
    }
}
