/*
 * Starts a consume transaction in an external payment app through AppHelper.callTrans. The amount
 * is passed in fen under "amt", so 12.50 yuan is sent as 1250.
 */
package cn.com.pelribex.crm6.tcslpub.pay.ums;

import android.app.Activity;

import com.ums.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银商交易：经全民惠应用发起，结果在 onActivityResult（请求码 1000）中返回
 */
public class UmsTransHelper {

    /**
     * 消费，金额单位为分
     */
    public static void consume(Activity activity, int amountInFen) {
        JSONObject transData = new JSONObject();
        try {
            transData.put("amt", amountInFen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppHelper.callTrans(activity, "全民惠", "消费", transData);
    }
}
