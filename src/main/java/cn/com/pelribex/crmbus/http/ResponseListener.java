package cn.com.pelribex.crmbus.http;

import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;

/**
 * @description 接口请求回调 监听器
 */
public interface ResponseListener<T extends BaseResponseBean> {
    /**
     * 接口调用成功
     */
    void onSuccess(T responseData);

    /**
     * 交易处理错误
     * <p>根据CRM接口返回的错误</p>
     * <p>会收到可用的错误码和错误信息，但是具体处理根据具体交易需要</p>
     */
    void onServerError(String errorCode, final String errorMessage);

    /**
     * 交易处理失败
     */
    void onFailure(boolean isNetworkException, final String errorMessage);

    /**
     * 是否处理自定义的错误消息
     */
    boolean handlesCustomErrors();
}
