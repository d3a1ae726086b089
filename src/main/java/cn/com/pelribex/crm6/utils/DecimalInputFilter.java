package cn.com.pelribex.crm6.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：小数输入过滤器
 */

public class DecimalInputFilter implements InputFilter {

    /**
     * This is static, so every filter instance shares it. Building a filter with a new digit count
     * changes the limit for all existing filters too.
     */
    private static int decimalDigits = 2;//设置保留小数位

    /**
     * Matches digits with at most one dot, including an empty string.
     */
    Pattern numberPattern = Pattern.compile("[0-9]*\\.?[0-9]*");

    public DecimalInputFilter() {
    }

    public DecimalInputFilter(int decimalDigits) {
        this();
        DecimalInputFilter.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();
        CharSequence result = "";

        if (TextUtils.isEmpty(sourceText)) {
            return result;
        }

        Matcher matcher = numberPattern.matcher(source);

        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return result;
            }
            // A second decimal point is rejected once the text already has one.
            if (sourceText.contains(".")) {
                return result;
            }

            //已输入小数点的情况下，只能输入decimalDigits位小数
            int index = destText.indexOf(".");
            // Counts characters after the point up to the edit end, with the new text. For
            // example, with dest "12.34", index 2, dend 5 and one typed digit, tCount is 3, which
            // is more than 2 digits, so the edit keeps the replaced text and adds nothing.
            int tCount = dend - index + sourceText.length() - 1;
            if ((tCount > decimalDigits)) {
                result = dest.subSequence(dstart, dend);
                return result;
            }
        } else {

            if (!matcher.matches()) {
                return result;
            } else {
                // A leading "." is rejected, so values always start with a digit.
                if (".".equals(sourceText) && TextUtils.isEmpty(destText)) {//首位数输入的是小数点
                    return result;
                }
            }
        }

        //验证输入的是否超过整型范围
        double value = Double.parseDouble(destText + sourceText);
        if (value > Integer.MAX_VALUE) {

            result = dest.subSequence(dstart, dend);

        } else {

            result = sourceText;

        }
        return result;
    }
}
