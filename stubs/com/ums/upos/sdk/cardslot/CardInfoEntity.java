package com.ums.upos.sdk.cardslot;

/* Stand-in for the UMS device SDK (see standin.Devices); only what the app calls. */
public class CardInfoEntity {
    private final CardTypeEnum enterType;
    private final String cardNo;
    private final String tk2;

    public CardInfoEntity(CardTypeEnum enterType, String cardNo, String tk2) {
        this.enterType = enterType;
        this.cardNo = cardNo;
        this.tk2 = tk2;
    }

    public CardTypeEnum getActuralEnterType() {
        return enterType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getTk2() {
        return tk2;
    }
}
