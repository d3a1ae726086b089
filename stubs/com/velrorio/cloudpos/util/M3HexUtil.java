package com.velrorio.cloudpos.util;

/* Stand-in for the cloud POS device SDK utilities; only what the app calls. */
public class M3HexUtil {

    public static byte[] hexStringToByte(String hex) {
        return HexUtil.hexStringToByte(hex);
    }
}
