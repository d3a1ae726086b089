package cn.com.pelribex.crmbus.view;

/**
 * 简单View
 */
public interface SimpleView {

    /**
     * 加载成功
     */
    void onLoadSuccess();

    /**
     * 显示错误信息
     *
     * @param error 错误描述
     */
    void showSimpleError(String error);

    /**
     * 重试
     */
    void onLoadRetry();
}
