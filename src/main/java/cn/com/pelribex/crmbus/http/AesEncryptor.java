/*
 * Encrypts request text with AES under a key given as a Base32 string, and returns the ciphertext
 * encoded with the same Base32 codec.
 */
package cn.com.pelribex.crmbus.http;

import org.apache.commons.codec.binary.Base32;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description AES加密
 */
public class AesEncryptor {

    private SecretKey secretKey;
    private Cipher cipher;
    private Base32 encoder;

    private byte[] iv = {};

    public AesEncryptor(String keyStr) {
        try {
            // Uses Base32 with the hex alphabet, a 32-character line length and an empty
            // separator, both to decode the key and to encode the output.
            encoder = new Base32(32, iv, true);
            byte[] key = encoder.decode(keyStr);
            secretKey = new SecretKeySpec(key, "AES"); //创建密钥

            cipher = Cipher.getInstance("AES");// 初始化加密器
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because the one Cipher instance is initialized again on each call. A key of
     * invalid length surfaces here as an InvalidKeyException from init.
     */
    public synchronized String encrypt(String data) throws Exception {
        //初始化密码器(加密模式)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        //加密操作
        byte[] result = cipher.doFinal(data.getBytes());
        byte[] valueBuffer = encoder.encode(result);
        //最终返回加密字符串
        return new String(valueBuffer);
    }
}
