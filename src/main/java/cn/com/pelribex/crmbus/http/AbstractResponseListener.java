/*
 * A base response listener that first hides the loading indicator on every outcome, then routes
 * the result to subclass hooks. Success goes to handleSuccess and server-coded errors go to
 * handleServerError. Failures flagged as network problems may be intercepted, offered for retry
 * through a confirm dialog, or turned into a generic network message for handleError. Other
 * failures pass their text straight to handleError.
 */
package cn.com.pelribex.crmbus.http;

import android.text.TextUtils;
import android.view.View;

import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.ui.ConfirmListenerHolder;
import cn.com.pelribex.crmbus.ui.DialogListenerHolder;

/**
 * @description 抽象的接口响应监听器
 */
public abstract class AbstractResponseListener<T extends BaseResponseBean> implements ResponseListener<T> {

    /**
     * Fixed at construction. When false, network failures never show the retry dialog.
     */
    private boolean canRetry;

    /**
     * @param canRetry 网络请求失败时是否允许重试
     */
    public AbstractResponseListener(boolean canRetry) {
        this.canRetry = canRetry;
    }

    /**
     * 接口请求成功
     *
     * @param response 响应数据对象
     */
    @Override
    public void onSuccess(final T response) {
        //隐藏加载框
        hideLoading();
        handleSuccess(response);
    }

    /**
     * Errors thrown by the UI hook are printed and swallowed, so the response still reaches the
     * subclass.
     */
    private void hideLoading() {
        if (ConfirmListenerHolder.getConfirmListener() != null) {
            try {
                ConfirmListenerHolder.getConfirmListener().hideLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理接口请求成功
     *
     * @param response 响应数据对象
     */
    public abstract void handleSuccess(T response);

    @Override
    public void onFailure(boolean isNetworkException, final String errorMessage) {
        //隐藏加载框
        hideLoading();

        String errorMsg = "";
        if (isNetworkException) { //网络错误，或服务器无内容返回

            //先拦截处理，如不拦截再处理重试
            if (!interceptFailure() && (!canRetry || !showRetryDialog(errorMessage))) {
                errorMsg = "网络错误";
            } else {
                return;
            }
        } else { //接口调用失败
            // Business failures keep the server or client text unchanged.
            errorMsg = errorMessage;
        }

        //业务错误处理
        handleError(errorMsg);
    }

    /**
     * 解析CRM接口错误码
     */
    @Override
    public void onServerError(String errorCode, String errorText) {
        //隐藏加载框
        hideLoading();
        //服务器错误处理
        handleServerError(errorCode, errorText);
    }

    /**
     * 是否拦截网络错误的处理
     * <p>
     * true-拦截，false-继续处理
     * </p>
     */
    public boolean interceptFailure() {
        return false;
    }

    /**
     * 显示重试对话框
     *
     * @param errorMsg 错误信息
     */
    private boolean showRetryDialog(String errorMsg) {
        boolean result = false;
        // With no registered dialog listener this returns false, so the caller falls back to
        // handleError.
        if (DialogListenerHolder.getDialogListener() != null) {
            //显示加载框
            showLoading();

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "网络异常，是否重试？";
            }
            //显示一个dialog，询问是否重试
            result = DialogListenerHolder.getDialogListener().showConfirmDialog(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重试
                    retry();
                }
            }, new View.OnClickListener() {
                // Choosing cancel does nothing, so handleError is not called after the retry offer
                // is dismissed.
                @Override
                public void onClick(View v) {
                }
            });
        }
        // True only when showConfirmDialog reports that the dialog was shown.
        return result;
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
    }

    /**
     * 重试
     */
    public abstract void retry();

    /**
     * 处理接口请求失败
     *
     * @param errorMessage 错误信息
     */
    public abstract void handleError(String errorMessage);

    /**
     * 处理服务器错误，或者CRM响应错误
     * <p>
     * 子类决定具体的处理
     * </p>
     */
    public void handleServerError(final String errorCode, final String errorMessage) {
    }

    /**
     * 是否定制错误处理
     */
    @Override
    public boolean handlesCustomErrors() {
        return false;
    }
}
