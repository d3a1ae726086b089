/*
 * Callbacks for loading one string value, such as a serial number, with error and retry.
 */
package cn.com.pelribex.crmbus.ui.listener;

/**
 * 单项数据（如流水号）加载回调
 */
public interface DataListener {
    void onDataLoaded(String data);

    void onDataError(String error);

    void onDataRetry();
}
