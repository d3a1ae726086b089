/*
 * Keeps one process-wide ErrorCallback in a static field, so each new setListener call or direct
 * write replaces the previous listener.
 */
package cn.com.pelribex.crmbus.log;

public class CallbackHolder {
    public static ErrorCallback listener;

    public static ErrorCallback getListener() {
        return listener;
    }

    public static void setListener(ErrorCallback listener) {
        CallbackHolder.listener = listener;
    }
}
