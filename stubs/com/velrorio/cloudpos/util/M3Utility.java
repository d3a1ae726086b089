package com.velrorio.cloudpos.util;

import java.nio.charset.Charset;

/* Stand-in for the cloud POS device SDK utilities; only what the app calls. */
public class M3Utility {

    /** The card number is the part of the track before its separator ("=" or "D"). */
    public static String getCardNo(byte[] track) {
        String text = new String(track, Charset.forName("US-ASCII"));
        int end = text.indexOf('=');
        if (end < 0) {
            end = text.indexOf('D');
        }
        return end < 0 ? text : text.substring(0, end);
    }

    /** Keeps the first six and last four digits, masking the rest. */
    public static String enctryCardNo(String cardNo) throws Exception {
        if (cardNo.length() <= 10) {
            return cardNo;
        }
        StringBuilder masked = new StringBuilder(cardNo.substring(0, 6));
        for (int i = 6; i < cardNo.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(cardNo.substring(cardNo.length() - 4)).toString();
    }
}
