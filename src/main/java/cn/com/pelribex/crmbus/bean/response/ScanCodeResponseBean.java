/*
 * Scan-code payment response whose data key stays a raw String; Gson parses nothing inside it.
 */
package cn.com.pelribex.crmbus.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 扫码支付请求响应
 */
public class ScanCodeResponseBean extends BaseResponseBean {
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
