package com.ums;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UMS payment helper: callTrans opens the UMS payment app for a result (request
 * code 1000); filterTransResult reads that app's answer (appName, transId, resultCode,
 * transData) from the result extras.
 */
public class AppHelper {
    public static final int TRANS_REQUEST_CODE = 1000;

    public static void callTrans(Activity activity, String appName, String transId, JSONObject transData) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ums.pay", "com.ums.pay.TransActivity"));
        intent.putExtra("appName", appName);
        intent.putExtra("transId", transId);
        intent.putExtra("transData", transData.toString());
        activity.startActivityForResult(intent, TRANS_REQUEST_CODE);
    }

    public static Map<String, String> filterTransResult(Intent data) {
        Map<String, String> result = new HashMap<>();
        for (String key : new String[]{"appName", "transId", "resultCode", "transData"}) {
            result.put(key, data.getStringExtra(key));
        }
        return result;
    }
}
