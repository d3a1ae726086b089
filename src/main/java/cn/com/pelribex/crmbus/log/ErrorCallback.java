package cn.com.pelribex.crmbus.log;

/**
 * Receives each request log entry by tag, so it can be kept outside the request flow.
 */
public interface ErrorCallback {
    void log(String tag, String content);
}
