/*
 * Holds one log feedback record as a Java-serializable bean. It carries ids and codes, a title and
 * text, raw bytes for an error log and a screenshot, a file name and path, creator and modifier
 * names, shop and server details, two version strings, a phone number and a work code. Most fields
 * have only a setter, so apart from serialization only content, errorLog, version and workCode can
 * be read back through methods.
 */
package cn.com.pelribex.dbi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A log feedback record, sent to the feedback server as a serialized object.
 */
public class LogFeedBack implements Serializable {
    /**
     * Fixed at 1, so serialization treats records with added or removed fields as the same class.
     * Changing a field's type still breaks reading old data.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String code;
    private String subCode;
    private String title;
    private String content;
    /**
     * errorLog and screenShot keep the array reference they are given, with no copy. A caller that
     * changes the array afterwards changes this record too, and getErrorLog hands out that same
     * array.
     */
    private byte[] errorLog;
    private byte[] screenShot;
    private String dataBackup;
    private String fileName;
    private String filePath;
    /**
     * createTime keeps the caller's Date object, so later changes to that Date show up here.
     */
    private Date createTime;
    /**
     * creatorId is a boxed Long and may be null. id and shopId are primitives and default to 0.
     */
    private Long creatorId;
    private String creatorName;
    private String modifyName;
    /**
     * The flag and the int fields below default to false and 0 when no setter is called, and no
     * range is checked.
     */
    private boolean emailStatus;
    private int level;
    private int status;
    private int type;
    private long shopId;
    private String shopName;
    private String serverIp;
    private String version;
    private String subVersion;
    private String tel;
    private String workCode;

    public void setId(long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getErrorLog() {
        return errorLog;
    }

    public void setErrorLog(byte[] errorLog) {
        this.errorLog = errorLog;
    }

    public void setScreenShot(byte[] screenShot) {
        this.screenShot = screenShot;
    }

    public void setDataBackup(String dataBackup) {
        this.dataBackup = dataBackup;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setEmailStatus(boolean emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSubVersion(String subVersion) {
        this.subVersion = subVersion;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWorkCode() {
        return workCode;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }
}
