/*
 * One payment method from a dictionary list, mapped by Gson.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

/**
 * 支付方式
 */
public class PaywayBean {
    /**
     * The keys are spelled dicName and dictId; both must stay exactly so for Gson to fill both
     * fields.
     */
    @SerializedName("dicName")
    private String dicName;

    @SerializedName("dictId")
    private String dictId;

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }
}
