/*
 * Deserializes an uploaded LogFeedBack, then writes its fields to n.txt and its error log to
 * n.zip, where n is half the folder's file count plus one.
 */
package crmserver;

import cn.com.pelribex.dbi.model.LogFeedBack;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The feedback server stand-in's storage: each upload becomes &lt;n&gt;.txt (work code, version,
 * content) and &lt;n&gt;.zip (the log archive) in the feedback folder.
 */
class FeedbackStore {

    static synchronized File store(File folder, byte[] serialized) throws IOException, ClassNotFoundException {
        LogFeedBack feedback;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serialized))) {
            feedback = (LogFeedBack) in.readObject();
        }
        folder.mkdirs();
        String[] existing = folder.list();
        int n = existing == null ? 1 : existing.length / 2 + 1;
        File text = new File(folder, n + ".txt");
        String description = "workCode: " + feedback.getWorkCode() + "\nversion: " + feedback.getVersion()
                + "\ncontent: " + feedback.getContent() + "\n";
        Files.write(text.toPath(), description.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, n + ".zip").toPath(), feedback.getErrorLog() == null ? new byte[0] : feedback.getErrorLog());
        return text;
    }
}
