package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Stand-in for the analytics service: events are only logged.
 */
public class StatService {

    /**
     * The args are ignored here, whereas the real service reports them with the event.
     */
    public static void trackCustomEvent(Context context, String event, String... args) {
        Log.i("StatService", "event " + event);
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
        Log.i("StatService", "event " + event + " " + properties);
    }
}
