/*
 * Callbacks UpdatePresenter uses to read the installed version and report check results and
 * download progress, completion or failure.
 */
package cn.com.pelribex.crm6.flow;

import java.io.File;

public interface UpdateView {
    String getCurrentVersion();

    void onUpdateAvailable(boolean update, boolean force, String apkUrl, String version);

    void onUpdateFailed();

    void onDownloadProgress(int percent);

    void onDownloadComplete(File file);

    void onDownloadFailed();
}
