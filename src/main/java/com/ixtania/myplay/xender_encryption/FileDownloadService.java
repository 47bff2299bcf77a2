/*
 * Background service that fetches a remote file over HTTP into local storage, then hands the saved
 * file to FileDownloadThread for processing. Each queued intent reaches onHandleIntent on the
 * IntentService worker thread. That method builds a local file name from the URL and the track id,
 * then calls downloadIfConnected. downloadIfConnected checks for an active network before
 * downloadFile streams the response to disk and updates a progress notification. The notification
 * manager is fetched in onCreate, so it is ready before any intent is handled.
 */
package com.ixtania.myplay.xender_encryption;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixtania.myplay.activity.util.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadService extends IntentService {

    /**
     * Set in onCreate; downloadFile posts, updates and cancels the progress notification with id
     * 1025 through it.
     */
    private NotificationManager notificationManager;

    public FileDownloadService() {
        super("FileDownloadService");
    }

    /**
     * Shows an indeterminate notification, then copies the response body into destinationPath in
     * 100 KB chunks and updates the notification after each chunk. When the copy loop ends
     * normally, it cancels the notification and starts a FileDownloadThread on the saved file. Any
     * IOException propagates to downloadIfConnected, and the finally block closes both streams
     * either way.
     */
    private void downloadFile(String fileUrl, String destinationPath,String trackId) throws IOException {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // The title is the file name between the last '/' and the last '.', so
        // "/Music/song_42_hun.hgmt" gives "song_42_hun".
        builder.setContentTitle("Downloading " + destinationPath.substring(destinationPath.lastIndexOf('/') + 1, destinationPath.lastIndexOf('.')));
        builder.setProgress(0, 0, true);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationManager.notify(1025, builder.build());
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // A read stall of more than 10 s or a connect taking more than 15 s throws a timeout
            // IOException, which downloadIfConnected logs.
            connection.setReadTimeout(10000 /* milliseconds */);
            connection.setConnectTimeout(15000 /* milliseconds */);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            // The content length becomes the progress maximum in the loop below.
            int totalBytes = connection.getContentLength();
            DebugLog.logWarning("FileDownloadService:downloadUrl", "The response is: " + responseCode + " ::: " + totalBytes);
            inputStream = connection.getInputStream();
            File file = new File(destinationPath);
            if(!file.exists()){
                file.createNewFile();
            }
            outputStream = new FileOutputStream(destinationPath);
            DebugLog.logWarning("IxtaniaUtils", "Bytes read :::::::::::: " + inputStream.available());
            int read = 0;
            byte[] bytes = new byte[1024 * 100];
            int totalRead = 0;
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
                // totalRead counts the bytes written so far and drives the determinate progress
                // bar.
                totalRead += read;
                builder.setProgress(totalBytes, totalRead, false);
                notificationManager.notify(1025, builder.build());
            }
            // The stream is closed before the thread starts, so all bytes are on disk when
            // FileDownloadThread reads the file. Closing it again in finally has no further
            // effect.
            outputStream.close();
            DebugLog.logWarning("FileDownloadService:Download Complete", "File downloaded to : " + destinationPath);
            notificationManager.cancel(1025);
            // The thread deletes this downloaded file once it has processed it; see
            // FileDownloadThread.run.
            FileDownloadThread fileDownloadThread = new FileDownloadThread(getApplicationContext(), destinationPath,trackId);
            fileDownloadThread.start();
        } finally {
            // Makes sure that the InputStream is closed after the app is
            // finished using it.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }
    }

    /**
     * When there is no connected active network, the download is skipped with only a log line.
     * Download errors are logged here and not rethrown, so the intent always completes.
     */
    private void downloadIfConnected(Context context, String urlString, String filePath,String trackId) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            try {
                downloadFile(urlString, filePath,trackId);
            } catch (IOException e) {
                DebugLog.logException(e);
                DebugLog.logWarning("IxtaniaUtils:isConnected", "Unable to retrieve web page. URL may be invalid.");
            }
        } else {
            DebugLog.logWarning("IxtaniaUtils:isConnected", "No network connection available.");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no extras, so there is nothing to download.
        if (intent == null) return;
        String fileUrl = intent.getStringExtra("file_url");
        // The extra key is spelled "trac_id", and senders must use that exact key.
        String trackId = intent.getStringExtra("trac_id");
        AppLogger.logNotice(fileUrl + " ::::::: " + trackId);
        String DOWNLOAD_PATH = MediaDatabase.getDownloadPath(getApplicationContext());
        // Falls back to the public Music directory when no download path is stored in preferences.
        if(TextUtils.isEmpty(DOWNLOAD_PATH)){
        	DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
        }
        // The name ends at ".mp3" if present. Otherwise it ends at the end of the URL, so the last
        // path segment is kept whole.
        int extIndex = fileUrl.indexOf(".mp3");
        if (extIndex < 0) {
            extIndex = fileUrl.length();
        }
        int start = fileUrl.lastIndexOf('/', extIndex);
        String path = fileUrl.substring(start, extIndex) + "_" + trackId + "_hun.hgmt";
        String downloadPath = DOWNLOAD_PATH + path;
        DebugLog.logWarning("File url", "path :::: " + DOWNLOAD_PATH + path);
        downloadIfConnected(getApplicationContext(), fileUrl, downloadPath,trackId);
    }
}
