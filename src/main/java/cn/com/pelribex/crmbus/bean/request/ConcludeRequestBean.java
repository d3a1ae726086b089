/*
 * Request body for the shift-handover summary, serialized by Gson under the key in each
 * SerializedName.
 */
package cn.com.pelribex.crmbus.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 交班汇总请求
 */
public class ConcludeRequestBean {
    /**
     * The JSON key is spelled operationeareaType; changing the SerializedName string changes the
     * key that is sent.
     */
    @SerializedName("operationeareaType")
    private String operationeareaType;

    @SerializedName("operationeareaContent")
    private String operationeareaContent;

    /**
     * beginTime and endTime are free strings; any format, or begin-before-end check, is up to the
     * caller.
     */
    @SerializedName("beginTime")
    private String beginTime;

    @SerializedName("endTime")
    private String endTime;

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

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
