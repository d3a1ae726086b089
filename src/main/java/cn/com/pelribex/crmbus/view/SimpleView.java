package cn.com.pelribex.crmbus.view;

/**
 * 简单View
 */
public interface SimpleView {

    /**
     * 加载开始
     */
    void onLoadStart();

    /**
     * 显示错误信息
     *
     * @param error 错误描述
     */
    void showSimpleError(String error);

    /**
     * 加载结束
     */
    void onLoadEnd();
}
