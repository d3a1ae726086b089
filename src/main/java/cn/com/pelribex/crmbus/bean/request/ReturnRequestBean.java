/*
 * Holds a return request with the main card number, an operation-area code and its content, and a
 * secondary card number with its password, all strings with plain accessors.
 */
package cn.com.pelribex.crmbus.bean.request;

public class ReturnRequestBean {
    /**
     * 主卡
     */
    private String cardNo;

    /***
     操作区域编码：主码（0转1：0  主码（刷卡），1  专营码，一维码，2  optcode扫描-二维码，3  optcode  识别-二维码，
     4   小程序码，5   固定二维码，6   货道串码
     10   固定二维码，不存在，用户未注册,11  活动码消费，12  无卡优惠券，13  无卡消费，14  菜折上折，15  快速记账，16  无卡充值）
     */
    private String operationeareaType;
    /**
     * The content goes with operationeareaType, whose codes are numbers written as strings, such
     * as "0" for a swiped main code.
     */
    private String operationeareaContent;
    /**
     * 次卡
     */
    private String sunCardNo;
    /**
     * The secondary password belongs to sunCardNo, but nothing here requires one to be set when
     * the other is.
     */
    private String sunCardPwd;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOperationeareaContent() {
        return operationeareaContent;
    }

    public void setOperationeareaContent(String operationeareaContent) {
        this.operationeareaContent = operationeareaContent;
    }

    public String getOperationeareaType() {
        return operationeareaType;
    }

    public void setOperationeareaType(String operationeareaType) {
        this.operationeareaType = operationeareaType;
    }

    public String getSunCardNo() {
        return sunCardNo;
    }

    public void setSunCardNo(String sunCardNo) {
        this.sunCardNo = sunCardNo;
    }

    public String getSunCardPwd() {
        return sunCardPwd;
    }

    public void setSunCardPwd(String sunCardPwd) {
        this.sunCardPwd = sunCardPwd;
    }
}
