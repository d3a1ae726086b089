/*
 * Checks an identity number in three steps: the length must be 15 or 18, with digits in every
 * place but the last; the birth date must be real; and 18-digit numbers must carry the right
 * weighted check character.
 */
package cn.com.pelribex.crm6.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验：合法时返回 "YES"，否则返回原因
 */
public class ResultParser {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10x98765432";

    /**
     * Takes the number in lower case, so an 18-digit number ends in a digit or "x".
     */
    public static String parse(String idNumber) {
        // Null is handled here, before any string method is called on the input.
        if (idNumber == null || (idNumber.length() != 15 && idNumber.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        String body = idNumber.length() == 18 ? idNumber.substring(0, 17) : idNumber;
        if (!body.matches("[0-9]+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // The birth date sits at positions 6 to 13 of an 18-digit number. A 15-digit number holds
        // only a two-digit year, so "850101" becomes "19850101".
        String birthday = idNumber.length() == 18 ? body.substring(6, 14) : "19" + body.substring(6, 12);
        if (!isValidDate(birthday)) {
            return "身份证号码中的出生日期无效";
        }
        if (idNumber.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // For example, a weighted sum of 167 gives 167 % 11 = 2, so the last character must be
            // 'x'.
            if (CHECK_CODES.charAt(sum % 11) != idNumber.charAt(17)) {
                return "身份证号码校验位错误";
            }
        }
        return "YES";
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19850230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // The date must not be in the future, and the string comparison accepts 1900 onward:
            // "19000101" is greater than "1900", while "18991231" is not.
            return !date.after(new Date()) && yyyyMMdd.compareTo("1900") > 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
