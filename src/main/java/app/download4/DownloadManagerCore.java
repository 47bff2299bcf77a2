/*
 * Runnable download task contract with cancel, resume and cancelled-state queries, a
 * PlaybackController listener slot, and access to its DownloadRecord.
 */
package app.download4;

import app.download3.DownloadRecord;

import download2.SliceState;

import downloads.DownloadError;

import java.util.List;

import playback.PlaybackController;

public interface DownloadManagerCore extends Runnable {

    void cancel();

    boolean isCancelled();

    void setListener(PlaybackController listener);

    void resume();

    DownloadRecord getInfo();

     /**
      * Callbacks for a download's start, per-slice errors with a code, failures with a reason and
      * exception, byte progress against total size, slice-list loading and completion.
      */
     interface DownloadProgressListener {

         void onStart(DownloadRecord item);

        void onError(DownloadRecord item, SliceState slice, int errorCode);

        void onFailure(DownloadRecord item, DownloadError reason, Exception e);

        void onProgress(DownloadRecord item, long totalRead, long totalSize);

        void onListLoaded(DownloadRecord item, List slices, int streamDataType);

        void onComplete(DownloadRecord item);

        DownloadRecord getCurrent();
    }
}
