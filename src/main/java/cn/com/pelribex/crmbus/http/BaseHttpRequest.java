/*
 * Base for HTTP requests that chooses between a live call and a canned demo reply. The constructor
 * captures a Handler for the creating thread. Subclasses pass it to JsonCallback so listener
 * callbacks run there. The constructor can also show the loading indicator that
 * AbstractResponseListener later hides. send checks the demo switch on every call and either logs
 * and plays back a demo response or hands off to the subclass execute.
 */
package cn.com.pelribex.crmbus.http;

import android.os.Handler;
import android.util.Log;

import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;
import cn.com.pelribex.crmbus.demo.DemoResponseProvider;
import cn.com.pelribex.crmbus.ui.ConfirmListenerHolder;

import com.google.gson.Gson;

/**
 * @description 基本http请求
 */
public abstract class BaseHttpRequest {

    private final String logTag = "BaseHttpRequest";

    /**
     * Bound to the Looper of the thread that constructed the request, so construction must happen
     * on a Looper thread such as the main thread. The no-argument android.os.Handler constructor
     * throws otherwise.
     */
    protected Handler handler; //handler，用于执行回调

    /**
     * 初始化
     */
    public BaseHttpRequest() {
        //在当前线程创建handler
        handler = new Handler();
    }

    /**
     * 初始化
     *
     * @param showLoading 是否打开加载框
     */
    public BaseHttpRequest(boolean showLoading) {
        this();
        // The indicator appears when the object is built, not when send is called.
        if (showLoading && ConfirmListenerHolder.getConfirmListener() != null) {
            try {
                ConfirmListenerHolder.getConfirmListener().showLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送请求
     *
     * @param url           请求地址
     * @param data          数据
     * @param listener      响应回调监听器
     * @param responseClass 响应类型
     */
    public void send(final String url, Object data, final ResponseListener listener, Class responseClass) {

        // Read on every send, so switching demo mode takes effect on the next request without
        // rebuilding anything.
        if (DemoResponseProvider.getDemoEnabled()) { //演示模式

            try {
                String dataJson = new Gson().toJson(data);
                Log.e(JsonRequest.class.getName(), "data-->" + dataJson);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The response class is not used in demo mode. The bean comes from the demo provider,
            // which is given only the URL.
            sendDemo(url, listener);

        } else { //真实请求
            Log.e(logTag, "url-->" + url);

            execute(url, data, listener, responseClass);
        }
    }

    /**
     * 执行http请求
     *
     * @param url           请求地址
     * @param data          数据
     * @param listener      响应回调监听器
     * @param responseClass 响应类型
     */
    protected abstract void execute(final String url, Object data, final ResponseListener listener, Class responseClass);

    /**
     * 发送【演示模式】请求
     */
    protected void sendDemo(final String url, final ResponseListener listener) {
        Log.e(JsonRequest.class.getName(), "demo:url-->" + url);

        // Demo replies only ever reach onSuccess. No failure or server-error callback is produced
        // on this path.
        DemoResponseProvider.respondDelayed(url, new DemoResponseProvider.ResponseCallback() {
            @Override
            public void onResponse(BaseResponseBean responseBean) {
                //回调到接口响应监听器
                listener.onSuccess(responseBean);
            }
        });
    }

}
