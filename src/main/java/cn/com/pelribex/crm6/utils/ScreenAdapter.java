/*
 * Converts dp to pixels through a singleton, using the system display density read once when the
 * class loads.
 */
package cn.com.pelribex.crm6.utils;

import android.content.res.Resources;

/**
 * 功能描述：屏幕适配工具
 */

public class ScreenAdapter {

    /**
     * Only the density is set, from the system's display metrics.
     */
    private static float fontScale = 0.0f;
    private static int screenWidthPx = 0;
    private static int screenHeightPx = 0;
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    private static ScreenAdapter instance = new ScreenAdapter();

    private ScreenAdapter() {
    }

    public static ScreenAdapter getInstance() {
        return instance;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3 dp at
        // density 1.5 is 4.5, which becomes 5.
        return (int) (dp * density + 0.5f);
    }
}
