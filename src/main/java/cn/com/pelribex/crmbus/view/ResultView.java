package cn.com.pelribex.crmbus.view;

/**
 * 结果View
 */
public interface ResultView {

    /**
     * 查询失败
     *
     * @param error 错误信息描述
     */
    void showResultError(String error);

    /**
     * 查询成功
     */
    void onResultSuccess();

    /**
     * 用户撤销支付
     */
    void onResultCancelled();
}
