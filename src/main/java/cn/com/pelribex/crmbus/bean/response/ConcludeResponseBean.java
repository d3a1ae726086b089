/*
 * Carries the answer to the request ConcludePresenter sends for the span from midnight to now.
 * Gson maps the "data" key into a ConcludeBean.
 */
package cn.com.pelribex.crmbus.bean.response;

import cn.com.pelribex.crmbus.bean.data.ConcludeBean;

import com.google.gson.annotations.SerializedName;

public class ConcludeResponseBean extends BaseResponseBean {
    @SerializedName("data")
    private ConcludeBean data;

    public ConcludeBean getData() {
        return data;
    }

    public void setData(ConcludeBean data) {
        this.data = data;
    }
}
