/*
 * Holds three strings for a deal query: an operation-area code, its content and a serial number.
 * It has plain accessors and no Gson keys, so the field names serve as any serialized names.
 */
package cn.com.pelribex.crmbus.bean.request;

public class QueryDealRequestBean {
    private String operationeareaType;
    private String operationeareaContent;
    /**
     * serialNo is independent of the area fields, and each stays null unless set.
     */
    private String serialNo;

    public String getOperationeareaType() {
        return operationeareaType;
    }

    public void setOperationeareaType(String operationeareaType) {
        this.operationeareaType = operationeareaType;
    }

    public String getOperationeareaContent() {
        return operationeareaContent;
    }

    public void setOperationeareaContent(String operationeareaContent) {
        this.operationeareaContent = operationeareaContent;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
