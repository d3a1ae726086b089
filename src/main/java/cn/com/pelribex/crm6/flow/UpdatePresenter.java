/*
 * Checks for a newer app release and downloads it, reporting each stage to an UpdateView.
 * checkUpdate hands the request to an AppUpdatePresenter, which calls back onAppUpdateLoaded or
 * onUpdateError on this object. downloadApk streams the file to storage on the io thread and
 * reports on the main thread, while the ApiClient's progress interceptor calls onProgress with
 * byte counts.
 */
package cn.com.pelribex.crm6.flow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import cn.com.pelribex.crm6.network.ApiClient;
import cn.com.pelribex.crm6.network.progress.ProgressListener;
import cn.com.pelribex.crmbus.bean.request.AppUpdateRequestBean;
import cn.com.pelribex.crmbus.bean.response.AppUpdateResponseBean;
import cn.com.pelribex.crmbus.presenter.AppUpdatePresenter;
import cn.com.pelribex.crmbus.view.AppUpdateView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class UpdatePresenter implements ProgressListener, AppUpdateView
{
    private UpdateView view;

    private AppUpdatePresenter updateChecker;

    public UpdatePresenter(UpdateView view)
    {
        this.view = view;
        // Passes itself as the AppUpdateView, so the checker's results arrive in onAppUpdateLoaded
        // and onUpdateError.
        updateChecker = new AppUpdatePresenter(this);
    }

    public void checkUpdate(AppUpdateRequestBean bean)
    {
        updateChecker.checkUpdate(bean);
    }

    @Override
    public void onAppUpdateLoaded(AppUpdateResponseBean response)
    {
        // Only the exact string "1" means forced; null or any other value gives false.
        boolean force = "1".equals(response.getAppForceUpdate());

        String version = response.getAppNewVersion();
        // older is true when the installed version is lower than the offered one, and it is passed
        // on as the update flag.
        boolean older = isVersionOlder(view.getCurrentVersion(), version);

        view.onUpdateAvailable(older, force, response.getAppDownUrl(), response.getAppNewVersion());
    }

    @Override
    public void onUpdateError(String errorCode, String errorMsg)
    {
        view.onUpdateFailed();
    }

    /**
     * Returns true only when the current version is strictly lower; missing parts count as 0, so
     * 3.1 against 3.1.0 gives false, and a part that is not a whole number throws
     * NumberFormatException.
     */
    private boolean isVersionOlder(String currentVersion, String newVersion)
    {
        // Compares part by part as numbers, so 3.10 is newer than 3.9
        String[] current = currentVersion.split("\\.");
        String[] next = newVersion.split("\\.");
        for (int i = 0; i < Math.max(current.length, next.length); i++)
        {
            // For 2.4 against 2.4.1, index 2 gives 0 and 1, so the method returns true.
            int c = i < current.length ? Integer.parseInt(current[i]) : 0;
            int n = i < next.length ? Integer.parseInt(next[i]) : 0;
            if (c != n)
            {
                return c < n;
            }
        }
        return false;
    }

    /**
     * Writes the stream to a file named after the url's last path segment, replacing any file of
     * that name; the input stream is closed in every case, and an IOException is printed and
     * rethrown.
     */
    public File saveFile(String url, InputStream inputStream) throws IOException
    {

        String dirName = "/sdcard/crm6pos";
        File dir = new File(dirName);
        if (!dir.exists())
        {
            dir.mkdirs();
        }

        // lastIndexOf keeps the separator, so a url ending in /files/app.apk gives "/app.apk",
        // which File(dir, name) resolves to app.apk inside dir.
        String name = url.subSequence(url.lastIndexOf(File.separator), url.length()).toString();
        File file = new File(dir, name);

        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int len = 0;

            while ((len = inputStream.read(buf)) != -1)
            {
                fos.write(buf, 0, len);
            }

            fos.flush();

        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            // fos stays null if opening the file failed, so only an opened stream is closed.
            if (fos != null)
            {
                fos.close();
            }
            inputStream.close();
        }
        return file;
    }

    /**
     * A new ApiClient is built on each call with this presenter as its progress listener, which is
     * how onProgress receives byte counts.
     */
    public void downloadApk(final String url)
    {
        final ApiClient apiClient = new ApiClient(this);
        apiClient.getService()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>()
                {
                    @Override
                    public File apply(ResponseBody body) throws Exception
                    {
                        // reads the body and writes the file on the io thread
                        InputStream stream = body.byteStream();
                        return saveFile(url, stream);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>()
                {

                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(File file)
                    {
                        view.onDownloadComplete(file);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.d(e.toString());

                        // Network errors and errors thrown by saveFile both end here, on the main
                        // thread.
                        view.onDownloadFailed();
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    @Override
    public void onProgress(long progress, long total, boolean done)
    {
        // Scales in float before the int cast: 512 of 2048 bytes gives 25; a total of 0, or the -1
        // an unknown length returns, gives 0.
        int percent = total > 0 ? (int) (1.0f * 100 * progress / total) : 0;
        // Progress arrives on the thread reading the body, so the value is re-posted to the main
        // thread before the view sees it.
        Observable.just(percent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer t) throws Exception {
                        return t.intValue();
                    }
                })
                .subscribe(new Observer<Integer>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(Integer percent)
                    {
                        showProgress(percent);
                    }

                    public void showProgress(Integer percent)
                    {
                        Logger.d("update progress " + percent);
                        view.onDownloadProgress(percent);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }
}
