package cn.com.pelribex.crmbus.crypto;

/**
 * @dw Base64解/编码
 */
public class Base64Codec {

    public static byte[] decodeBase64(String base64) {
        return com.a.a.a.a.a_2.b(base64.getBytes());
    }

    public static String encodeBase64(byte[] data) {
        return new String(com.a.a.a.a.a_2.a(data));
    }
}
