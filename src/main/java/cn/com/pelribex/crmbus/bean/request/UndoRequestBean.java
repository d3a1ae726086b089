/*
 * Collects an undo request as strings: business number, scanned content, controlCard, an area
 * code, a password and an order serial number, with accessors that only store and return them.
 */
package cn.com.pelribex.crmbus.bean.request;

public class UndoRequestBean {
    /**
     * businessNo and paySerialNo, the order serial number, are separate fields, each null until
     * set.
     */
    private String businessNo;
    /**
     * This content goes with operationeareaType, whose note here lists only codes 0 to 6, fewer
     * than the 0 to 16 list on the other request beans.
     */
    private String operationeareaContent;//二微码
    private String controlCard;
    /**
     *      操作区域编码：0  主码（cep主码扫描），1  专营码
     2  optcode扫描-二维码，3  optcode  识别-二维码
     4   小程序码，5   固定二维码，6   货道串码
     */
    private String operationeareaType;
    private String password;//密码
    private String paySerialNo;  // 下单流水号

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getControlCard() {
        return controlCard;
    }

    public void setControlCard(String controlCard) {
        this.controlCard = controlCard;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPaySerialNo() {
        return paySerialNo;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
    }
}
