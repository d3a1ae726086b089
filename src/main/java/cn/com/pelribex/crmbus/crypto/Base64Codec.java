/*
 * Wraps Apache Commons Codec Base64, converting between Strings and bytes with the platform
 * default charset.
 */
package cn.com.pelribex.crmbus.crypto;

/**
 * @dw Base64解/编码
 */
public class Base64Codec {

    public static byte[] decodeBase64(String base64) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
    }

    public static String encodeBase64(byte[] data) {
        return new String(org.apache.commons.codec.binary.Base64.encodeBase64(data));
    }
}
