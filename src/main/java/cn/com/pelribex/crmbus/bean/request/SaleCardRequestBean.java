/*
 * Request body for opening a member card, serialized by Gson under the keys in each
 * SerializedName. comeType picks the card source: "0" for a physical card, where cardNo is filled,
 * and "1" for a virtual card, where a card kind is chosen instead. Every field is a String, so the
 * caller supplies codes and dates as text and nothing is checked here. Keys mix cases, such as
 * loginID, cardKindID and IDCard, and must match exactly.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 开卡请求，comeType：0 实体卡（填卡号），1 虚拟卡（选卡类型）
 */
public class SaleCardRequestBean {
    /**
     * apptype and operatorType are opaque codes passed through as text.
     */
    @SerializedName("apptype")
    private String apptype;

    @SerializedName("operatorType")
    private String operatorType;

    /**
     * cardKind and cardKindID are separate keys; both are sent whenever set, and this class does
     * not choose between them.
     */
    @SerializedName("cardKind")
    private String cardKind;

    @SerializedName("loginID")
    private String loginID;

    /**
     * With "0" fill cardNo; with "1" set the kind and leave cardNo null, which Gson then leaves
     * out of the JSON by default.
     */
    @SerializedName("comeType")
    private String comeType;

    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("cardKindID")
    private String cardKindID;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    @SerializedName("sex")
    private String sex;

    @SerializedName("birthday")
    private String birthday;

    /**
     * Travels beside birthday as its own string, so the caller sets both.
     */
    @SerializedName("birthdaytype")
    private String birthdaytype;

    /**
     * Sent exactly as set; any hashing is up to the caller.
     */
    @SerializedName("pwd")
    private String pwd;

    /**
     * The field keeps the upper-case name IDCard, so its accessors are getIDCard and setIDCard.
     */
    @SerializedName("IDCard")
    private String IDCard;

    @SerializedName("introducer")
    private String introducer;

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getCardKind() {
        return cardKind;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getComeType() {
        return comeType;
    }

    public void setComeType(String comeType) {
        this.comeType = comeType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardKindID() {
        return cardKindID;
    }

    public void setCardKindID(String cardKindID) {
        this.cardKindID = cardKindID;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthdaytype() {
        return birthdaytype;
    }

    public void setBirthdaytype(String birthdaytype) {
        this.birthdaytype = birthdaytype;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getIntroducer() {
        return introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }
}
