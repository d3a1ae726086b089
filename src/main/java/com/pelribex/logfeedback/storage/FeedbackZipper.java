/*
 * Writes every file under a folder, recursively, into one zip archive and returns the archive as a
 * File, or null when opening or writing it fails. addToZip walks the tree, adding each directory's
 * last path segment to the entry path, and streams every regular file into its own entry.
 * getEntryPrefix derives that segment from an absolute path.
 */
package com.pelribex.logfeedback.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FeedbackZipper {

    public static final File zipFiles(String folderPath, String zipfileName) {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(
                    zipfileName));
            addToZip(folderPath, "", zipOutputStream);
            // Closing here finishes the archive and raises any write error, so a failure returns
            // null. The finally block still closes the stream on the error paths.
            zipOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return new File(zipfileName);
    }

    private static void addToZip(String folderName, String pathName,
                                 ZipOutputStream zipOutputStream) throws IOException {
        File folder = new File(folderName);
        if (folder.isDirectory()) {
            File files[] = folder.listFiles();
            for (File file : files) {
                // For a top folder ending in "feedbacks", the children get the path "/feedbacks",
                // so a file's entry becomes "/feedbacks/feedback_x.txt", with a leading slash.
                addToZip(file.getAbsolutePath(), pathName
                        + getEntryPrefix(folder), zipOutputStream);
            }
        } else {
            ZipEntry zipEntry = new ZipEntry(pathName + "/"
                    + new File(folderName).getName());

            zipOutputStream.putNextEntry(zipEntry);
            InputStream inputStream = null;

            // A 1 MiB buffer is allocated for each file copied.
            int bufferSize = 1024 * 1024;// 1M
            byte readBuffers[] = new byte[bufferSize];
            inputStream = new FileInputStream(new File(folderName));

            int realLength = 0;
            while ((realLength = inputStream.read(readBuffers)) != -1) {
                zipOutputStream.write(readBuffers, 0, realLength);
            }
            inputStream.close();
            zipOutputStream.flush();
        }
    }

    private static final String getEntryPrefix(final File sourcePathFile) {
        String sourcePath = sourcePathFile.getAbsolutePath();

        if (sourcePathFile.isFile()) {
            // For a file, the name of its containing folder is used instead.
            String parentPath = sourcePath.substring(0, sourcePath.lastIndexOf("/"));
            return getEntryPrefix(new File(parentPath));
        } else if (sourcePath.lastIndexOf("/") == 0) {
            return "/";
        } else if (sourcePath.endsWith("/")) {
            String parentPath = sourcePath.substring(sourcePath.lastIndexOf("/"));
            return parentPath.substring(parentPath.lastIndexOf("/"), parentPath.length());
        } else {
            // A path such as "/data/files/feedbacks" yields "/feedbacks", with its leading slash.
            return sourcePath.substring(sourcePath.lastIndexOf("/"), sourcePath.length());
        }

    }
}
