package com.b.a;

import android.util.Log;

/**
 * Stand-in for the logging library: messages go to the Android log.
 */
public class e {

    public static void a(Object message) {
        Log.d("Logger", String.valueOf(message));
    }
}
