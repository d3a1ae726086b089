/*
 * Sends a user's feedback, with the zipped log archive attached, as a form POST to a fixed HTTP
 * endpoint, and reports the outcome through an UploadCallback. upload runs a fixed chain of checks
 * first: the stored upload count, whether feedback files exist, and the archive size. It then
 * builds a LogFeedBack, serialises it and enqueues the request on a shared OkHttpClient. Every
 * callback call is posted to the main thread through a Handler and uses the negative codes listed
 * in UploadCallback. An HTTP 200 response raises the stored count that the first check reads, so
 * the counter and the limit work as a pair.
 */
package com.pelribex.logfeedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.pelribex.dbi.model.LogFeedBack;

import com.pelribex.logfeedback.storage.FeedbackCountStore;
import com.pelribex.logfeedback.storage.FeedbackFileManager;
import com.pelribex.logfeedback.storage.LogFeedBackSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FeedbackUploader {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FeedbackUploader instance;

    private OkHttpClient httpClient;
    private Context context;
    /**
     * Bound to the main looper, so UploadCallback methods run on the UI thread even when OkHttp
     * reports from its own worker threads.
     */
    private Handler handler;

    private FeedbackUploader(Context context) {
        // Only the application context is kept, so the long-lived singleton does not retain the
        // component that first called getInstance.
        this.context = context.getApplicationContext();
        initClient();
        handler = new Handler(Looper.getMainLooper());
    }

    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each time out after 15 s; a timeout reaches onFailure as a
        // SocketTimeoutException and becomes error -4.
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        httpClient = builder.build();
    }

    /**
     * Creates the single instance lazily; the context argument is used only on the first call, and
     * later calls ignore it.
     */
    public static FeedbackUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackUploader.class) {
                if (instance == null) {
                    instance = new FeedbackUploader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once, and the network result arrives later through the callback. A null callback
     * is allowed: the upload still runs but nothing is reported. Each failing check ends the call
     * with exactly one posted error, in the order -7, -2, -3, -6.
     */
    public void upload(FeedbackData feedbackData, UploadCallback callback) {
        // Example: after three successful uploads the stored count is 3, so 3 >= 3 and the call
        // ends here with -7 before the archive is touched.
        if (isUploadLimited()) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-7, context.getString(R.string.restrained));
                    }
                });
            }
            return;
        }
        if (!hasErrorLog(feedbackData)) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-2, context.getString(R.string.no_log_file));
                    }
                });
            }
            return;
        }
        // File.length is 0 for a file that does not exist, so a missing archive is reported as -3
        // rather than failing with an exception.
        final File file = getLogFile();
        if (!isFileSizeValid(file)) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-3, context.getString(R.string.out_of_size));
                    }
                });
            }
            return;
        }
        // The path must be set before buildFeedback, which opens the file through
        // feedbackData.getFilePath().
        feedbackData.setFilePath(file.getAbsolutePath());
        LogFeedBack logFeedBack = buildFeedback(feedbackData, callback);
        if (logFeedBack == null) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-6, context.getString(R.string.upload_failed));
                    }
                });
            }
            return;
        }
        //upload to server
        FormBody.Builder builder = new FormBody.Builder();
        // The whole record, log bytes included, travels as the single form field "logFeedBack" in
        // the serializer's string form.
        builder.add("logFeedBack", LogFeedBackSerializer.serialize(logFeedBack));
        FormBody body = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("http://feedback-server.example:9002/cy7server/dbi/feedback/uploadlogfeedback");
        requestBuilder.post(body);
        Request request = requestBuilder.build();
        // enqueue runs the call on OkHttp's dispatcher threads, so upload itself never blocks on
        // the network.
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    // Timeouts map to -4 with a localised message; any other IOException maps to
                    // -5 carrying the exception's own message, which can be null.
                    if (e instanceof SocketTimeoutException) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-4, context.getString(R.string.net_timeout));
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-5, e.getMessage());
                            }
                        });
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                // Only status 200 counts as success; any other status, other 2xx codes included,
                // leaves the count unchanged and is reported as -5 with the HTTP reason phrase.
                if (response.code() == 200) {
                    //upload successfully, increase the upload count
                    FeedbackCountStore.saveTodayCount(context, FeedbackCountStore.getTodayCount(context) + 1);
                }
                if (callback != null) {
                    if (response.code() == 200) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(-5, response.message());
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Only a 200 response increments the count, so rejected or failed attempts never use up the
     * limit of 3.
     */
    private boolean isUploadLimited() {
        int todayCount = FeedbackCountStore.getTodayCount(context);
        return todayCount >= 3;
    }

    private File getLogFile() {
        return FeedbackFileManager.getFeedbackZip(context);
    }

    // at most 4 MB
    private boolean isFileSizeValid(File file) {
        // Empty archives are rejected too; a file of exactly 4 * 1024 * 1024 = 4194304 bytes still
        // passes.
        return file.length() != 0L && file.length() <= 4194304L;
    }

    private boolean hasErrorLog(FeedbackData data) {
        // The answer comes from FeedbackFileManager's view of the stored feedback files for this
        // context.
        return FeedbackFileManager.hasFeedbacks(context);
    }

    /**
     * Fills a LogFeedBack from feedbackData plus fixed values and attaches the file's bytes as the
     * error log. Returns null only when reading fails, after posting -5 itself. A missing file
     * leaves the error log unset and still returns the record.
     */
    private LogFeedBack buildFeedback(FeedbackData feedbackData, UploadCallback callback) {
        LogFeedBack logFeedBack = new LogFeedBack();
        logFeedBack.setCode("1");
        logFeedBack.setContent(feedbackData.getContent());
        logFeedBack.setCreateTime(new Date());
        logFeedBack.setCreatorId(1L);
        logFeedBack.setCreatorName(feedbackData.getCreatorName());
        logFeedBack.setDataBackup(null);
        logFeedBack.setEmailStatus(true);
        logFeedBack.setFileName(null);
        logFeedBack.setFilePath(null);
        logFeedBack.setScreenShot(null);
        logFeedBack.setId(1);
        logFeedBack.setLevel(1);
        logFeedBack.setModifyName(null);
        logFeedBack.setScreenShot(null);
        logFeedBack.setServerIp(null);
        // The shop id 120 matches the argument passed to generateCode below, so the work code
        // starts with the same id.
        logFeedBack.setShopId(120);
        logFeedBack.setShopName(feedbackData.getShopName());
        logFeedBack.setStatus(1);
        logFeedBack.setSubCode("1");
        logFeedBack.setSubVersion(feedbackData.getAppVersion());
        logFeedBack.setTel("13000000000");
        logFeedBack.setTitle(feedbackData.getTitle());
        logFeedBack.setType(1);
        logFeedBack.setVersion(feedbackData.getAppVersion());
        logFeedBack.setWorkCode(generateCode(120));
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(feedbackData.getFilePath());
            // The buffer is sized from available() and filled by a single read call, so the error
            // log holds the bytes the stream reports as ready.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            logFeedBack.setErrorLog(bytes);
        } catch (FileNotFoundException e) {
            // the feedback is still sent without the error log
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-5, e.toString());
                    }
                });
            }
            return null;
        } finally {
            // Runs on every path, including the early null return from the IOException branch, so
            // the stream is always released.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return logFeedBack;
    }

    /**
     * Joins shopId, the current date in yyMMdd form and the constant 001 with hyphens, e.g.
     * 120-yyMMdd-001 for shop 120; uploads on the same day therefore get the same code.
     */
    private String generateCode(int shopId) {
        // A new formatter is built on each call, and the date is decided in the device's default
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
        String date = dateFormat.format(System.currentTimeMillis());
        return shopId + "-" + date + "-" + "001";
    }
}
