package com.ums.upos.sdk.card.m1;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public class BlockEntity {
    private byte[] blkData;
    private int blkNo;

    public byte[] getBlkData() {
        return blkData;
    }

    public void setBlkData(byte[] blkData) {
        this.blkData = blkData;
    }

    public void setBlkNo(int blkNo) {
        this.blkNo = blkNo;
    }
}
