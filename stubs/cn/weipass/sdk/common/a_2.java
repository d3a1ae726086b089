package cn.weipass.sdk.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import standin.Devices;

/**
 * Stand-in for the WangPOS service client: a request names a service and carries JSON; the
 * answer comes back to the callback as JSON with errCode ("0" = done) and errMsg. "pay" and
 * "readCard" take the presented card ("readCard" waits while there is none); "clearOrders" always
 * succeeds; with no WangPOS there every request fails.
 */
public class a_2 {
    public static final String DEVICE = "weipass";

    /** Callback for service answers. */
    public interface a_3 {
        void a(String sdCode, String tagName, byte[] data);

        void a(boolean sdMode, String tagName);
    }

    /** Sends a request to a WangPOS service. */
    public void a(String service, String tagName, byte[] data, a_3 callback) {
        String request = data == null ? "" : new String(data, Charset.forName("UTF-8"));
        Devices.record(DEVICE, service + " " + request);
        JSONObject answer = new JSONObject();
        try {
            if (!Devices.isPresent(DEVICE)) {
                answer.put("errCode", "-1").put("errMsg", "旺POS服务不可用");
            } else if ("clearOrders".equals(service)) {
                answer.put("errCode", "0").put("errMsg", "");
            } else {
                String card = Devices.takeCard();
                if (card == null && "readCard".equals(service)) {
                    return;
                }
                if (card == null) {
                    answer.put("errCode", "1").put("errMsg", "未刷卡，支付失败");
                } else {
                    answer.put("errCode", "0").put("errMsg", "").put("cardNo", card);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.a("0", tagName, answer.toString().getBytes(Charset.forName("UTF-8")));
    }
}
