/*
 * Appends each tagged log line to the day's feedback file, opening and closing the file on every
 * call.
 */
package cn.com.pelribex.crmbus.log;

import android.content.Context;

import com.pelribex.logfeedback.storage.FeedbackFileManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends every logged request and response to today's feedback file, which the feedback upload
 * sends.
 */
public class RequestLogWriter implements ErrorCallback {
    private final Context context;

    public RequestLogWriter(Context context) {
        // The application context is kept, so the writer never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized keeps concurrent calls from interleaving their writes in the same file.
     */
    @Override
    public synchronized void log(String tag, String content) {
        File file = FeedbackFileManager.getTodayFile(context);
        // With no file for today the entry is dropped without notice.
        if (file == null) {
            return;
        }
        // Opened in append mode; try-with-resources closes it even when writeEntry throws.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
            FeedbackFileManager.writeEntry(writer, tag + " " + content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
