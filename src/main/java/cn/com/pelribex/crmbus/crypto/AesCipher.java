package cn.com.pelribex.crmbus.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @dw AES 算法实现
 */
public class AesCipher {

    /**
     * AES解密
     *
     * @param data
     * @param key
     * @return byte[]
     * @throws Exception
     */
    public static byte[] decryptAes(byte[] data, byte[] key) throws Exception {
        // The key must be 16, 24 or 32 bytes long, or cipher.init throws InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // With PKCS5 padding the output rounds up to the next 16-byte multiple: 20 bytes give 32,
        // and exactly 16 give 32. This mode takes no IV, so both sides need only the key.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // A wrong key or corrupted input makes doFinal throw BadPaddingException, and the
        // exception reaches the caller.
        return cipher.doFinal(data);
    }

    /**
     * AES解密
     *
     * @param data
     * @param key
     * @return byte[]
     * @throws Exception
     */
    public static byte[] decryptAesWithKey(byte[] data, String key) throws Exception {
        return decryptAes(data, Base64Codec.decodeBase64(key));
    }

    /**
     * AES加密
     *
     * @param data
     * @param key
     * @return byte[]
     * @throws Exception
     */
    public static byte[] encryptAes(byte[] data, byte[] key) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(data);
    }

    /**
     * AES加密
     *
     * @param data
     * @param key
     * @return byte[]
     * @throws Exception
     */
    public static byte[] encryptAesWithKey(byte[] data, String key) throws Exception {
        return encryptAes(data, Base64Codec.decodeBase64(key));
    }

    public static String encryptString(String data)throws Exception{
        // The Base64 encode and decode give back data.getBytes() unchanged. That call uses the
        // platform default charset, which decryptString must match.
        byte encryptAesWithKey[] = encryptAesWithKey(Base64Codec.decodeBase64(Base64Codec.encodeBase64(data.getBytes())), "ezBGRjFDNDU3LUZCMUMtNA==");
        return Base64Codec.encodeBase64(encryptAesWithKey);
    }

    public static String decryptString(String value)throws Exception{
        byte[] valueBytes = Base64Codec.decodeBase64(value);
        byte[] decryptAesWithKey = decryptAesWithKey(valueBytes, "ezBGRjFDNDU3LUZCMUMtNA==");
        // This uses the platform default charset, the same one encryptString used to turn the text
        // into bytes.
        return new String(decryptAesWithKey);
    }


}
