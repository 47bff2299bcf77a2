/*
 * Coroutine body that pauses audio downloads. While the activity has an audioDownloadManager, it
 * marks audio-type queue rows paused in the database, pauses the manager and clears the activity's
 * isDownloading flag. The download service is stopped only when stopPlayback is true. Only the
 * AUDIO content type is passed to the DAO here, where the cancel path passes AUDIO and PODCAST.
 */
package com.ixtania.music.ui.base;

import com.ixtania.music.data.database.AppDatabase;
import com.ixtania.music.data.model.ContentTypes;
import app.download.db.DownloadQueueDao;
import downloader.AudioDownloadManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$pauseAllAudioDownloads$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class PauseAllAudioDownloadsLambda extends kp.k_2 implements Function2 {
    public final BaseActivity activity;
    // Decides only whether stopDownloadService is called at the end; m copies it into each new
    // instance.
    public final boolean stopPlayback;

    public PauseAllAudioDownloadsLambda(BaseActivity baseActivity, boolean z, kotlin.coroutines.Continuation<? super PauseAllAudioDownloadsLambda> continuation) {
        super(continuation);
        activity = baseActivity;
        stopPlayback = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PauseAllAudioDownloadsLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (Object) new PauseAllAudioDownloadsLambda(activity, stopPlayback, (kotlin.coroutines.Continuation<? super PauseAllAudioDownloadsLambda>) continuation);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BaseActivity baseActivity = activity;
        if (baseActivity.audioDownloadManager != null) {
            AppDatabase database = AppDatabase.Companion.getInstance();
            if (database != null) {
                DownloadQueueDao downloadQueueDao = database.downloadQueueDao();
                if (downloadQueueDao != null) {
                    // The count returned by pauseByContentType is boxed and dropped.
                    kotlin.coroutines.jvm.internal.Boxing.boxInt(downloadQueueDao.pauseByContentType(ContentTypes.AUDIO.getValue()));
                }
            }
            AudioDownloadManager audioDownloadManager = baseActivity.audioDownloadManager;
            if (audioDownloadManager != null) {
                audioDownloadManager.pauseAll();
            }
            // Cleared whether or not the DAO step ran, since it sits outside the database null
            // checks.
            baseActivity.isDownloading = false;
            if (stopPlayback) {
                baseActivity.stopDownloadService();
            }
        }
        return Unit.INSTANCE;
    }
}
