package com.ums.upos.sdk.cardslot;

import android.os.Bundle;

import com.ums.upos.sdk.exception.CallServiceException;
import com.ums.upos.sdk.exception.SdkException;
import com.ums.upos.sdk.system.BaseSystemManager;

import java.util.Map;
import java.util.Set;

import standin.Devices;

/**
 * Stand-in for the UMS card slots: a read hands over the presented card as a swiped magnetic card
 * (track 2 is the card number); with no card the read waits, and stopRead ends it.
 */
public class CardSlotManager {

    public void setConfig(Map<CardSlotTypeEnum, Bundle> config) throws SdkException, CallServiceException {
    }

    public void readCard(Set<CardSlotTypeEnum> slots, Set<CardTypeEnum> types, int timeout,
                         OnCardInfoListener listener, Bundle bundle) throws SdkException, CallServiceException {
        Devices.record(BaseSystemManager.DEVICE, "read card");
        String card = Devices.takeCard();
        if (card != null) {
            listener.onCardInfo(0, new CardInfoEntity(CardTypeEnum.MAG_CARD, null, card));
        }
    }

    public void stopRead() throws SdkException, CallServiceException {
    }
}
