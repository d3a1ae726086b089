/*
 * Keeps one lazily built OkHttpClient whose connect, read and write timeouts all come from the
 * static timeout. setTimeout discards the client, so the next getClient builds a new one with the
 * new value.
 */
package cn.com.pelribex.crmbus.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @description http请求 okHttp
 */

public class OkHttpManager {

    private OkHttpClient client; //客户端单例
    private static OkHttpManager instance;

    private OkHttpManager() {
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * Stays 0 until setTimeout runs, and OkHttp treats 0 as no timeout.
     */
    private static long timeoutMillis; //超时时间，单位：毫秒

    public static void setTimeout(long timeoutMillis) {
        OkHttpManager.timeoutMillis = timeoutMillis;
        // Calls already running on the old client keep its timeouts.
        getInstance().client = null; //下次请求按新的超时时间创建
    }

    /**
     * 获取OkHttpClient单例
     */
    public OkHttpClient getClient() {

        if (client == null) {//第一次请求，创建OkHttpClient对象
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置超时
            builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            builder.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            builder.writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            client = builder.build();
        }

        return client;
    }
}
