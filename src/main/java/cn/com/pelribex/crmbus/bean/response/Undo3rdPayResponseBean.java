/*
 * Gson maps the JSON key data into one Undo3rdPayData object. The field is left null when the
 * server sends no data key.
 */
package cn.com.pelribex.crmbus.bean.response;

import cn.com.pelribex.crmbus.bean.data.Undo3rdPayData;

import com.google.gson.annotations.SerializedName;

public class Undo3rdPayResponseBean extends BaseResponseBean {
    @SerializedName("data")
    private Undo3rdPayData data;

    public Undo3rdPayData getData() {
        return data;
    }

    public void setData(Undo3rdPayData data) {
        this.data = data;
    }
}
