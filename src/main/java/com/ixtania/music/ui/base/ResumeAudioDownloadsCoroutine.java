/*
 * Resumes queued audio downloads for a BaseActivity. invoke builds a fresh copy through m, bound
 * to the same activity, and runs p on it with Unit. p first calls resumeByContentType on the
 * download queue DAO with the audio content type value. It then calls resumeAll on the activity's
 * AudioDownloadManager and starts the download service if the activity reports it as not running.
 * Nothing happens when the activity holds no manager.
 */
package com.ixtania.music.ui.base;

import com.ixtania.music.data.database.AppDatabase;
import com.ixtania.music.data.model.ContentTypes;

import app.download.db.DownloadQueueDao;
import downloader.AudioDownloadManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$resumeAllAudioDownloads$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ResumeAudioDownloadsCoroutine extends kp.k_2 implements Function2 {
    public final BaseActivity activity;

    public ResumeAudioDownloadsCoroutine(BaseActivity activity, kotlin.coroutines.Continuation<? super ResumeAudioDownloadsCoroutine> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResumeAudioDownloadsCoroutine) (Object) m(obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ResumeAudioDownloadsCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object obj) {
        // throwOnFailure rethrows when the incoming result is a failure, so no work starts in that
        // case.
        kotlin.ResultKt.throwOnFailure(obj);
        BaseActivity activity = this.activity;
        // When the manager field is null, the whole body is skipped, including the queue update,
        // and Unit is returned.
        if (activity.audioDownloadManager != null) {
            // A null database or DAO skips only the queue update; the manager resume and the
            // service check still run.
            AppDatabase database = AppDatabase.Companion.getDatabase();
            if (database != null) {
                DownloadQueueDao downloadQueueDao = database.downloadQueueDao();
                if (downloadQueueDao != null) {
                    downloadQueueDao.resumeByContentType(ContentTypes.AUDIO.getValue());
                }
            }
            AudioDownloadManager downloadManager = activity.audioDownloadManager;
            if (downloadManager != null) {
                downloadManager.resumeAll();
            }
            // The service is started only when the activity reports it not running, so repeated
            // runs do not start it twice.
            if (!activity.isDownloadServiceRunning()) {
                activity.startDownloadService();
            }
        }
        return Unit.INSTANCE;
    }
}
