/*
 * Carries the answer ScanCodePollPresenter polls for. Gson maps the key data into a PayResultBean,
 * and the poller reads its trade state directly on each success.
 */
package cn.com.pelribex.crmbus.bean.response;

import cn.com.pelribex.crmbus.bean.data.PayResultBean;

import com.google.gson.annotations.SerializedName;

public class ScanCodeStatusResponseBean extends BaseResponseBean {
    @SerializedName("data")
    private PayResultBean data;

    public PayResultBean getData() {
        return data;
    }

    public void setData(PayResultBean data) {
        this.data = data;
    }
}
