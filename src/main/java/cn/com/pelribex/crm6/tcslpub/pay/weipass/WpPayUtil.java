/*
 * Builds JSON requests for the POS payment service and sends them through the given client as
 * UTF-8 bytes, together with a command name, an identifier and the callback that receives the
 * reply.
 */
package cn.com.pelribex.crm6.tcslpub.pay.weipass;

import cn.com.pelribex.crm6.tcslpub.pay.MoneyFormatter;
import cn.weipass.sdk.common.a_2;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 旺POS支付服务请求：请求和应答均为 JSON，应答的 errCode 为 "0" 表示成功
 */
public class WpPayUtil {

    /**
     * 清除本应用未完成的外部订单
     */
    public static void clearAllOutOrders(a_2 client, String packageName, a_2.a_3 callback) throws UnsupportedEncodingException {
        String request = "{\"appId\":\"" + packageName + "\"}";
        // The package name doubles as the identifier of this request.
        client.a("clearOrders", packageName, request.getBytes("UTF-8"), callback);
    }

    /**
     * 发起刷卡支付，金额单位为元
     */
    public static void pay(a_2 client, a_2.a_3 callback, Float amount, String packageName, String activityName, String orderId) throws Exception {
        JSONObject request = new JSONObject();
        request.put("appId", packageName);
        request.put("activity", activityName);
        request.put("orderNo", orderId);
        request.put("amount", MoneyFormatter.formatMoney(amount));
        // Here the order number is the identifier, and the amount was first run through
        // MoneyFormatter.
        client.a("pay", orderId, request.toString().getBytes("UTF-8"), callback);
    }
}
