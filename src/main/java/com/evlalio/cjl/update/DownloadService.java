/*
 * Downloads an APK over HTTP on IntentService's worker thread, writes it into the cache directory,
 * shows percentage progress in a notification and then launches the installer. The URL arrives as
 * an intent extra set by DownloadLauncher, and the file name comes from the URL's last path
 * segment. Requests are handled one at a time. Any exception ends the attempt with only a log
 * line.
 */
package com.evlalio.cjl.update;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * app更新的时候下载使用的 Service
 */
public class DownloadService extends IntentService {

    private static final String LOG_TAG = "DownloadService";
    /**
     * Bytes read per call; progress is recomputed after each read.
     */
    private static final int BUFFER_SIZE = 10 * 1024; // 10k

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Created for each request; cancelled only after the install intent has been started.
        DownloadNotification progress = new DownloadNotification(this);
        FileOutputStream fos = null;
        InputStream is = null;
        String url = intent.getStringExtra(UpdateConstants.EXTRA_DOWNLOAD_URL);
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            //连接
            urlConnection.connect();
            //获取下载的文件长度
            long total = urlConnection.getContentLength();
            // A long, so that totalRead * 100 cannot overflow an int for files larger than about
            // 21 MB.
            long totalRead = 0l;
            //获取下载的输入流
            is = urlConnection.getInputStream();
            //将数据写入缓存文件夹
            File cacheDirectory = StorageUtils.getCacheDirectory(DownloadService.this);
            // Everything after the last slash becomes the file name, e.g. .../files/app-2.apk
            // gives app-2.apk; the output stream overwrites an existing file with that name.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            //新建一个文件
            File outputFile = new File(cacheDirectory, fileName);
            //获取输出流
            fos = new FileOutputStream(outputFile);
            //新建一个buffer数组
            byte data[] = new byte[BUFFER_SIZE];
            //数据写入文件
            int readByte;
            int lastProgress = 0;
            while ((readByte = is.read(data)) != -1) {
                totalRead += readByte;
                fos.write(data, 0, readByte);
                // Whole percent, e.g. 5120 bytes read of 20480 gives 25.
                int progressValue = (int) (totalRead * 100 / total);
                // The notification is updated only when the percent changes, so a large file
                // causes about 100 updates instead of one per buffer.
                if (progressValue != lastProgress) {
                    progress.updateProgress(progressValue);
                }
                lastProgress = progressValue;
            }
            // Starting an activity from a service relies on the NEW_TASK flag that ApkInstaller
            // sets.
            ApkInstaller.installAPk(DownloadService.this, outputFile);
            progress.cancel();
        } catch (Exception e) {
            Log.e(LOG_TAG, "download apk file error:" + e.getMessage());
        } finally {
            // Both streams are closed on success and on failure; errors while closing are ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
