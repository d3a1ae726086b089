package com.torderel.cashbox.minisdk;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torderel.cashbox.minisdk.callback.IAuthCallback;
import com.torderel.cashbox.minisdk.callback.IFetchCardInfoCallback;
import com.torderel.cashbox.minisdk.callback.ITradeCallback;
import com.torderel.cashbox.minisdk.model.Config;
import com.torderel.cashbox.minisdk.model.ErrorMsg;
import com.torderel.cashbox.minisdk.model.ParcelableMap;

import standin.Devices;

/**
 * Stand-in for the box SDK: its serial is "false" when no box is there; sign-in needs a merchant
 * number; card reads and card payments take the presented card and fail without one.
 */
public class CashboxProxy {
    public static final String DEVICE = "box";
    private static CashboxProxy instance;

    public static String getBoxSn(Context context) {
        return Devices.isPresent(DEVICE) ? "BOX00000001" : "false";
    }

    public static synchronized CashboxProxy getInstance(Context context) {
        if (instance == null) {
            instance = new CashboxProxy();
        }
        return instance;
    }

    public void initAppInfo(Config config, IAuthCallback callback) {
        Devices.record(DEVICE, "sign in " + config.getIboxMchtNo());
        if (TextUtils.isEmpty(config.getIboxMchtNo())) {
            callback.onAuthFail(new ErrorMsg("E01", "商户号未设置"));
        } else {
            callback.onAuthSuccess();
        }
    }

    public void fetchCardInfo(IFetchCardInfoCallback callback) {
        Devices.record(DEVICE, "read magnetic card");
        String card = Devices.takeCard();
        if (card == null) {
            callback.onFetchCardInfoFail(new ErrorMsg("E02", "未检测到卡片"));
        } else {
            callback.onFetchCardInfoSuccess(card);
        }
    }

    /** An M1 card gives its data block as hex; the card number is at its start. */
    public void fetchM1CardInfo(int block, String sector, int keyType, String key, IFetchCardInfoCallback callback) throws RemoteException {
        Devices.record(DEVICE, "read M1 card block " + block);
        String card = Devices.takeCard();
        if (card == null) {
            callback.onFetchCardInfoFail(new ErrorMsg("E02", "未检测到卡片"));
        } else {
            StringBuilder data = new StringBuilder(card);
            while (data.length() < 32) {
                data.append('0');
            }
            callback.onFetchCardInfoSuccess(data.toString());
        }
    }

    public void startTrading(PayType payType, String amount, String seqNo, String transactionId, SignType signType,
                             String sign, ParcelableMap resv, ITradeCallback callback) {
        Devices.record(DEVICE, "trade " + payType + " amount=" + amount + " seq=" + seqNo);
        if (Devices.takeCard() == null) {
            callback.onTradeFail(new ErrorMsg("E03", "未刷卡，交易失败"));
        } else {
            ParcelableMap result = new ParcelableMap();
            result.put("transactionId", transactionId);
            callback.onTradeSuccess(result);
        }
    }
}
