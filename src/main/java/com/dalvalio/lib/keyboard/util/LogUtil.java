/*
 * Writes debug messages to Logcat under the tag JKeyboard.
 */
package com.dalvalio.lib.keyboard.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {
	private static final String TAG = "JKeyboard";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
