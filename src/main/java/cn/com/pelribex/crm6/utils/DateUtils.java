/*
 * Formats the current moment in the device's default time zone. A new SimpleDateFormat is made on
 * each call, so no instance of that non-thread-safe class is shared between threads.
 */
package cn.com.pelribex.crm6.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间格式化
 */
public class DateUtils {

    /**
     * 当前时间，如 2024-05-06 14:30:00
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 当前日期，如 2024-05-06
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
