/*
 * Receives an upload's outcome: the response body on success, an error text otherwise.
 */
package cn.com.pelribex.shangmisn;

/**
 * 上传结果回调（在网络线程回调）
 */
public interface ResultListener {
    void onSuccess(String result);

    void onFailure(String error);
}
