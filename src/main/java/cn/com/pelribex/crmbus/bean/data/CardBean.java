/*
 * Short member-card record filled from JSON by Gson; each field takes the key named in its
 * SerializedName, and a key absent from the response leaves its field null.
 */
package cn.com.pelribex.crmbus.bean.data;

import com.google.gson.annotations.SerializedName;

/**
 * 会员卡简要信息
 */
public class CardBean {
    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("kindName")
    private String kindName;

    /**
     * Kept as a String, so leading zeros or a prefix survive unchanged.
     */
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    /**
     * Kept as raw text from the response; no coding of its values is applied here.
     */
    @SerializedName("sex")
    private String sex;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
