package cn.com.pelribex.crmbus.log;

/**
 * Receives failures by tag so they can be reported outside the request flow.
 */
public interface ErrorCallback {
    void log(String tag, String errorContent);
}
