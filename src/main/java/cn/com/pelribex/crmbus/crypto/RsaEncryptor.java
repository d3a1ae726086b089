/*
 * Encrypts a byte array with an RSA public key given as Base64 X.509 text. It splits the input
 * into chunks and concatenates the ciphertext block of each chunk.
 */
package cn.com.pelribex.crmbus.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * @dw RSA算法实现
 */
public class RsaEncryptor {
    /**
     * 用公钥加密
     */
    public static byte[] encryptRsa(byte[] data, String publicKey) throws Exception {
        ByteArrayOutputStream out = null;
        try {
            byte[] keyBytes = Base64Codec.decodeBase64(publicKey);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            int inputLen = data.length;
            out = new ByteArrayOutputStream();
            // 117 bytes is 128 minus the 11 bytes of PKCS#1 v1.5 padding, the plaintext limit per
            // block for a 1024-bit key.
            int limitLen = 117;
            int offSet = 0;
            byte[] cache;
            int i = 0;

            // Example: 250 input bytes give chunks of 117, 117 and 16, so three blocks are
            // written; empty input skips the loop and returns an empty array.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > limitLen) {
                    cache = cipher.doFinal(data, offSet, limitLen);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // offSet is recomputed from the chunk count rather than incremented, so it lands
                // on 117, 234 and so on.
                offSet = i * limitLen;
            }
            return out.toByteArray();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
