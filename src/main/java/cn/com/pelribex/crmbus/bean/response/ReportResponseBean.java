/*
 * Carries a report answer. Gson maps the JSON key data into one ReportBean, which is left null
 * when the server omits it.
 */
package cn.com.pelribex.crmbus.bean.response;

import cn.com.pelribex.crmbus.bean.data.ReportBean;

import com.google.gson.annotations.SerializedName;

public class ReportResponseBean extends BaseResponseBean {
    @SerializedName("data")
    private ReportBean data;

    public ReportBean getData() {
        return data;
    }

    public void setData(ReportBean data) {
        this.data = data;
    }
}
