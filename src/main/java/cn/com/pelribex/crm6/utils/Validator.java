/*
 * Checks form input; each method returns null when the text is acceptable and otherwise an error
 * message, from string resources or, for ID numbers, from the parser.
 */
package cn.com.pelribex.crm6.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.pelribex.crm6.R;

/**
 * 功能描述：校验
 */

public class Validator {

    public static String checkMobile(Context context, String text){

        // Only length 11 and a leading "1" are checked; the characters are not checked to be
        // digits.
        if(TextUtils.isEmpty(text) || text.length() != 11 || !text.startsWith("1")){
            return context.getString(R.string.crm_error_mobile);
        }
        return null;
    }

    public static String checkCardNo(Context context, String text){

        if(TextUtils.isEmpty(text)){
            return context.getString(R.string.crm_error_cardno);
        }
        return null;
    }

    public static String checkMoney(Context context, String text){

        // Empty text or a trailing point is rejected, then only the integer part is checked for a
        // leading zero, so "0.5" and ".5" pass while "05" and "00.1" fail.
        if(TextUtils.isEmpty(text) || text.endsWith(".")){
            return context.getString(R.string.crm_error_money);
        }

        if(text.contains(".")){
            text = text.split("\\.")[0];//去除小数部分
        }

        if(text.length() > 1 && text.startsWith("0")){//数字开头第一位是0
            return context.getString(R.string.crm_error_money);
        }

        return null;
    }


    /**
     * 校验身份证号码
     *
     * @param idNumber
     * @return 结果为YES时返回null，否则返回解析后的信息
     */
    public static String checkIdNumber(String idNumber){
        String parsed = ResultParser.parse(idNumber);
        if ("YES".equals(parsed)) {
            return null;
        }
        return parsed;
    }
}
