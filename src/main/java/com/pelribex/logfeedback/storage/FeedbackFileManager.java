/*
 * Manages daily feedback text files in a "feedbacks" folder under the app's internal files
 * directory, one file per day named feedback_ plus the date in yyyy_MM_dd form. getTodayFile
 * creates the folder and the day's file when needed. writeEntry appends a timestamped entry and a
 * separator line through a writer the caller opens. deleteExpiredFiles removes files whose name
 * date is three or more days from today, and getFeedbackZip packs the whole folder into
 * feedback.zip through FeedbackZipper. Two date formatters are created lazily and shared across
 * calls.
 */
package com.pelribex.logfeedback.storage;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FeedbackFileManager {
    private static SimpleDateFormat fileDayFormat;
    private static SimpleDateFormat timestampFormat;

    /**
     * 获取反馈日记的zip文件
     */
    public static final File getFeedbackZip(final Context context) {
        return FeedbackZipper.zipFiles(getFeedbackDir(context)
                , context.getFilesDir().getAbsolutePath() + "/feedback.zip");
    }

    /**
     * 是否有反馈记录
     */
    public static final boolean hasFeedbacks(final Context context) {
        List<File> list = listFeedbackFiles(context);
        // listFeedbackFiles returns null, not an empty list, when the folder is missing or empty,
        // so both cases are checked.
        return list != null && list.size() != 0;
    }

    /**
     * 获取反馈文件 获取不到就创建
     */
    public static final File getOrCreateFile(final Context context, final String filePath) {
        // The folder has to exist before createNewFile runs, or that call fails with an
        // IOException.
        ensureFeedbackDir(context);
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Callers get null when the file could not be created and must check for it.
                file = null;
            }
        }

        return file;
    }

    private static final void ensureFeedbackDir(final Context context) {
        File dirFile = new File(getFeedbackDir(context));

        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
    }

    public static final File getTodayFile(final Context context) {
        // Has to be set here because buildTodayFilePath uses the formatter without checking it.
        if (fileDayFormat == null) {
            fileDayFormat = new SimpleDateFormat("yyyy_MM_dd");
        }

        return getOrCreateFile(context, buildTodayFilePath(context));
    }

    public static final String getFeedbackDir(final Context context) {
        return context.getApplicationContext().getFilesDir() + "/feedbacks/";
    }

    private static final String buildTodayFilePath(final Context context) {
        return getFeedbackDir(context) + "feedback_"
                + fileDayFormat.format(Calendar.getInstance().getTime())
                + ".txt";
    }


    /**
     * The caller owns the writer, and flushing after every entry pushes each entry to the
     * underlying stream at once.
     */
    public static void writeEntry(final BufferedWriter writer, final String entry) throws IOException {
        if (timestampFormat == null) {
            timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        }

        writer.write(timestampFormat.format(Calendar.getInstance().getTime()));
        writer.newLine();
        writer.write(entry);
        writer.newLine();
        writer.write("------------------------------------------------------------------------------------------");
        writer.newLine();
        writer.flush();
    }

    /**
     * 删除超过3天的反馈记录文件
     */
    public static final void deleteExpiredFiles(Context context) {
        List<File> files = listFeedbackFiles(context);
        if (files == null || files.size() == 0) {
            return;
        }

        for (File file : files) {
            if (isExpired(file)) {
                file.delete();
            }
        }
    }

    private static boolean isExpired(File file) {
        if (fileDayFormat == null) {
            fileDayFormat = new SimpleDateFormat("yyyy_MM_dd");
        }

        Calendar fileCal = Calendar.getInstance();
        boolean isExpired = false;

        try {
            // Stripping the prefix and extension leaves just the yyyy_MM_dd date from the name.
            fileCal.setTime(fileDayFormat.parse(file.getName().replace("feedback_", "").replace(".txt", "")));
            // Formatting and reparsing truncates now to midnight, so both times are day starts and
            // their difference is close to whole days.
            long today = fileDayFormat.parse(fileDayFormat.format(new Date())).getTime();

            // Whole days between the file's day and today, across years: a file from Dec 30
            // checked on Jan 1 is two days old and kept.
            if (Math.abs(Math.round((today - fileCal.getTimeInMillis()) / 86400000.0)) >= 3) {
                isExpired = true;
            }
        } catch (ParseException e) {
            // A name whose date part does not parse is never treated as expired, so that file is
            // kept.
            e.printStackTrace();
        }

        return isExpired;
    }

    private static List<File> listFeedbackFiles(Context context) {
        List<File> files = new ArrayList<>();
        File feedbackDir = new File(getFeedbackDir(context));
        File[] dirFiles = feedbackDir.listFiles();
        if (dirFiles != null && dirFiles.length != 0) {
            for (File file : dirFiles) {
                if (file.getName().startsWith("feedback_")) {
                    files.add(file);
                }
            }
        } else {
            files = null;
        }

        return files;
    }

}
