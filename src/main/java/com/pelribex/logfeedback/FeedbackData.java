/*
 * Holds what goes with a log upload: app name and version, device key, category, content, file
 * path, creator, shop and title. creatorName, shopName and title have getters but no setters, so
 * they stay null on any instance filled through these methods. appName, deviceKey and category can
 * be set but not read back.
 */
package com.pelribex.logfeedback;

/**
 * What the user reports with a log upload.
 */
public class FeedbackData {
    private String appName;
    private String appVersion;
    private String deviceKey;
    private String category;
    private String content;
    private String filePath;
    private String creatorName;
    private String shopName;
    private String title;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }
}
