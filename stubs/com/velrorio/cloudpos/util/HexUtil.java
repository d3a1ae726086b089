package com.velrorio.cloudpos.util;

/* Stand-in for the cloud POS device SDK utilities; only what the app calls. */
public class HexUtil {

    /** The bytes as upper-case hex digits, two per byte. */
    public static String bcd2str(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xff));
        }
        return text.toString();
    }

    /** Hex digits, two per byte, back to bytes. */
    public static byte[] hexStringToByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
