package com.ums.upos.sdk.card.m1;

import com.ums.upos.sdk.exception.CallServiceException;
import com.ums.upos.sdk.exception.SdkException;

/**
 * Stand-in for the UMS M1 card access; the stand-in card slot only hands over magnetic cards, so
 * no M1 card is there to authenticate (result -1).
 */
public class M1CardManager {

    public int authority(AuthEntity auth) throws SdkException, CallServiceException {
        return -1;
    }

    public int readBlock(BlockEntity block) throws SdkException, CallServiceException {
        return -1;
    }
}
