/*
 * Masks text for display with asterisks, either every character but the first or the characters at
 * positions 3 to 6.
 */
package cn.com.pelribex.crm6.utils;

/**
 * 功能描述：掩码输出
 */

public class MaskUtils {


    /**
     * 除首字符外全部星号化
     * @param source 输入
     * @return 返回星号化处理后的字符串
     */
    public static String maskAll(String source) {
        if(source == null) {
            return "";
        }
        StringBuffer mask = new StringBuffer();
        // For example "abc" becomes "a**"; null or empty input gives an empty string.
        for(int i = 0; i < source.length(); i++) {
            if(i == 0)
                mask.append(source.charAt(i));
            else
                mask.append("*");
        }
        return mask.toString();
    }

    /**
     * 手机号，身份证号中间四位星号话
     * 业务场景， 手机号、身份证号中间四位星号化
     * @param source 输入
     * @return 星号化之后的字符串
     */
    public static String maskMiddle(String source) {
        if(source == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < source.length(); i++) {
            // Indices 3 to 6 are masked, so "13812345678" becomes "138****5678" and a 5-character
            // input "12345" becomes "123**".
            if(i > 2 && i < 7) {
                buffer.append("*");
            } else {
                buffer.append(source.charAt(i));
            }
        }
        return buffer.toString();
    }


}
