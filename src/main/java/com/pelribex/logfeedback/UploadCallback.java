package com.pelribex.logfeedback;

/**
 * FeedbackUploader calls both methods on the main thread through its handler.
 */
public interface UploadCallback {

    void onSuccess();

    /**
     *
     * @param code -2 no log file;-3 file out of size;-4 network timeout;-5 upload failed;
     *             -6 build feedback failed
     *             -7 upload restrained
     * @param message the error message
     */
    void onError(int code, String message);
}
