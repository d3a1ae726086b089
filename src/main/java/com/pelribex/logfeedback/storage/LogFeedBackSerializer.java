/*
 * Turns a LogFeedBack into text by Java-serializing it to bytes and Base64-encoding them,
 * rethrowing any failure as an unchecked exception.
 */
package com.pelribex.logfeedback.storage;

import android.util.Base64;

import cn.com.pelribex.dbi.model.LogFeedBack;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;

public class LogFeedBackSerializer {
    public static String serialize(LogFeedBack logFeedBack) {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        byte[] bytes = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(logFeedBack);
            bytes = bos.toByteArray();

        } catch (Exception e) {
            throw new RuntimeException("序列化出错", e);
        }
        // Base64.DEFAULT wraps its output with line breaks, so long results span several lines.
        return new String(Base64.encode(bytes, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
