package com.ixtania.myplay.activity.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.xender_encryption.TrackDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * Finishes a completed system download (FileDownloadReceiver): the downloaded file of a track or
 * media item is encrypted into the saving folder, the item is kept as saved there, and the plain
 * download is removed. One runs at a time; then the next one waiting in
 * FileDownloadReceiver.encryptRunnables is started.
 */
public class EncryptRunnable implements Runnable {

    public static boolean isRunning;

    private final Context context;
    private final String id;
    private final boolean isTrack;
    private final long referenceId;
    private final Handler handler;

    public EncryptRunnable(Context context, String id, boolean isTrack, long referenceId, Handler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.id = id;
        this.isTrack = isTrack;
        this.referenceId = referenceId;
        this.handler = handler;
    }

    @Override
    public void run() {
        isRunning = true;
        try {
            String source = downloadedPath();
            if (source != null && new File(source).exists()) {
                File target = new File(AudioCacheManager.getCacheFolderPath(), id + (isTrack ? ".hgm" : ".hgv"));
                boolean saved;
                try (FileOutputStream out = new FileOutputStream(target)) {
                    saved = new TrackDownloader(context).downloadWithId(source, out, id);
                }
                if (saved) {
                    new AudioCacheManager(context).onDownloadSaved(id, target.getAbsolutePath());
                    new File(source).delete();
                } else {
                    target.delete();
                }
            }
        } catch (Exception e) {
            AppLogger.logNotice("EncryptRunnable " + id + " failed: " + e);
        } finally {
            isRunning = false;
            startNext();
        }
    }

    /** The local file the system download of this reference wrote, or null. */
    private String downloadedPath() {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor c = dm.query(new DownloadManager.Query().setFilterById(referenceId))) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            return uri == null ? null : Uri.parse(uri).getPath();
        }
    }

    private void startNext() {
        synchronized (FileDownloadReceiver.encryptRunnables) {
            Iterator<EncryptRunnable> waiting = FileDownloadReceiver.encryptRunnables.values().iterator();
            if (!waiting.hasNext()) {
                return;
            }
            final EncryptRunnable next = waiting.next();
            waiting.remove();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BackgroundExecutor.execute(next);
                }
            });
        }
    }
}
