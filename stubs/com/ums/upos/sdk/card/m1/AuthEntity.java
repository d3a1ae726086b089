package com.ums.upos.sdk.card.m1;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public class AuthEntity {
    private int blkNo;
    private KeyTypeEnum keyType;
    private byte[] pwd;
    private String serialNo;

    public void setBlkNo(int blkNo) {
        this.blkNo = blkNo;
    }

    public void setKeyType(KeyTypeEnum keyType) {
        this.keyType = keyType;
    }

    public void setPwd(byte[] pwd) {
        this.pwd = pwd;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
