/*
 * Keeps a per-day feedback counter in private shared preferences as a single string holding a date
 * and a count joined by a caret. saveTodayCount stamps the count with today's date, and
 * getTodayCount reads it back, returning 0 unless the stored date falls on today, so the counter
 * restarts each new day. Both methods share one lazily built date formatter.
 */
package com.pelribex.logfeedback.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

public class FeedbackCountStore {

    /**
     * Created on first use by ensureDayFormat, which each method calls before touching it.
     */
    private static SimpleDateFormat dayFormat;


    public static final synchronized int getTodayCount(final Context context) {
        int count = 0;

        String counts = getPrefs(context.getApplicationContext())
                .getString("feedback_count", "");

        if (!TextUtils.isEmpty(counts)) {
            ensureDayFormat();
            // Quoted because split takes a regular expression, in which a bare caret is an anchor
            // rather than the literal separator.
            String[] tokens = counts.split(Pattern.quote("^"));

            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(dayFormat.parse(tokens[0]));

                Calendar now = Calendar.getInstance();
                // Both year and day of year must match, so the same day of year in another year is
                // not treated as today.
                if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                    count = Integer.parseInt(tokens[1]);
                }
            } catch (ParseException e) {
                // A stored date that does not parse leaves the count at 0.
                e.printStackTrace();
            }
        }

        return count;
    }

    // Stored as "yyyy-MM-dd^count"
    public static final void saveTodayCount(Context context, int number) {
        ensureDayFormat();
        String dateStr = dayFormat.format(System.currentTimeMillis());
        // commit writes synchronously, so the new value is on disk when this returns.
        getPrefs(context.getApplicationContext())
                .edit()
                .putString("feedback_count", dateStr + "^" + number)
                .commit();
    }

    private static void ensureDayFormat() {
        if (dayFormat == null) {
            dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
    }

    private static final SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("sp_feedback", Context.MODE_PRIVATE);
    }
}
