package cn.com.pelribex.crm6.tcslpub.pay.weipass;

import cn.com.pelribex.crmbus.http.PasswordHasher;

import com.torderel.cashbox.minisdk.model.AppInfo;
import com.torderel.cashbox.minisdk.model.Config;

import java.util.Map;
import java.util.TreeMap;

/**
 * 盒子支付的应用信息与交易签名
 */
public class PayUtils {
    public static final AppInfo appInfo = new AppInfo("crm6pos", "crm6pos");
    public static final String signKey = "crm6pos-sign";

    /**
     * MD5 (upper case) of the trade fields and reserved fields sorted by name, joined as
     * key=value with "&amp;", followed by "&amp;key=" and the sign key; empty values are left out.
     */
    public static String sign(Config config, String amount, String seqNo, String notifyUrl, String key, Map<String, String> resv) {
        // Trade fields are put after the reserved ones, so a reserved entry with the same name is
        // overwritten; TreeMap keeps the names sorted.
        Map<String, String> fields = new TreeMap<>(resv);
        fields.put("appCode", config.getAppInfo().getAppCode());
        fields.put("mchtNo", config.getIboxMchtNo());
        fields.put("transAmount", amount);
        fields.put("seqNo", seqNo);
        fields.put("notifyUrl", notifyUrl);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null && field.getValue().length() > 0) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        // Signs with the key argument, not signKey. If only appCode=A and seqNo=9 are non-empty,
        // the text is "appCode=A&seqNo=9&key=K".
        text.append("key=").append(key);
        return PasswordHasher.hash(text.toString()).toUpperCase();
    }
}
