/*
 * Tells whether a click comes too soon after the last accepted one, using one static timestamp
 * shared by every caller.
 */
package cn.com.pelribex.crm6.utils;

public class ClickThrottle {

    private static long lastClickTime;

    public static boolean isRapidClick(long threshold) {

        boolean rapid = false;

        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;

        // With threshold 500, an accepted click at 1 000 ms and a call at 1 300, elapsed 300 is
        // rapid and the timestamp stays, so the window counts from the last accepted click.
        if (0 < elapsedTime && elapsedTime < threshold) {
            rapid = true;
        } else {
            lastClickTime = currentClickTime;
        }

        return rapid;
    }
}
