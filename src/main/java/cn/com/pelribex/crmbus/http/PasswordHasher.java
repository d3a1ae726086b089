package cn.com.pelribex.crmbus.http;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the text as 32 lower-case hex digits; passwords and device keys are sent this way. No
 * text (a demo login's password) stays null.
 */
public class PasswordHasher {

    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Explicit UTF-8, so the same text gives the same hash whatever the device's default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff makes the byte unsigned and %02x pads it. Byte -1 gives "ff", byte 5
                // gives "05", and 16 bytes give 32 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
