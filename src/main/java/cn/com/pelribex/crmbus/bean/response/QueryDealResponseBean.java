/*
 * Carries a deal query answer. The JSON key is dto, so the field name dealBean and its accessors
 * do not match the name on the wire.
 */
package cn.com.pelribex.crmbus.bean.response;

import cn.com.pelribex.crmbus.bean.data.DealBean;

import com.google.gson.annotations.SerializedName;

public class QueryDealResponseBean extends BaseResponseBean {
    @SerializedName("dto")
    private DealBean dealBean;

    public DealBean getDealBean() {
        return dealBean;
    }

    public void setDealBean(DealBean dealBean) {
        this.dealBean = dealBean;
    }
}
