/*
 * Coroutine body that cancels every audio and podcast download held by the activity. Work happens
 * only while the activity has an audioDownloadManager. Queue rows for both content types are
 * deleted from the database and the manager cancels all. The download service then stops if no
 * pending downloads remain.
 */
package com.ixtania.music.ui.base;

import com.ixtania.music.data.database.AppDatabase;
import com.ixtania.music.data.model.ContentTypes;
import app.download.db.DownloadQueueDao;
import downloader.AudioDownloadManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$cancelAllAudioDownloads$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class CancelAllAudioDownloadsLambda extends kp.k_2 implements Function2 {

	public final BaseActivity activity;

	public CancelAllAudioDownloadsLambda(BaseActivity baseActivity, kotlin.coroutines.Continuation<? super CancelAllAudioDownloadsLambda> continuation) {
		super(continuation);
		this.activity = baseActivity;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((CancelAllAudioDownloadsLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2)).p(Unit.INSTANCE);
	}

	@Override
	public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
		return (kotlin.coroutines.Continuation<Unit>) (Object) new CancelAllAudioDownloadsLambda(activity, (kotlin.coroutines.Continuation<? super CancelAllAudioDownloadsLambda>) continuation);
	}

	@Override
	public final Object p(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		BaseActivity baseActivity = activity;
		if (baseActivity.audioDownloadManager != null) {
			// A missing database or DAO skips the row delete but not the cancel below.
			AppDatabase database = AppDatabase.Companion.getInstance();
			if (database != null) {
				DownloadQueueDao downloadQueueDao = database.downloadQueueDao();
				if (downloadQueueDao != null) {
					downloadQueueDao.deleteByContentTypes(ContentTypes.AUDIO.getValue(), ContentTypes.PODCAST.getValue());
				}
			}
			// The field is read again and null-checked before the cancel.
			AudioDownloadManager audioDownloadManager = baseActivity.audioDownloadManager;
			if (audioDownloadManager != null) {
				audioDownloadManager.cancelAll();
			}
			// Checked only after the rows are deleted and the manager cancelled, so the service
			// keeps running only if the activity still reports pending downloads afterwards.
			if (!baseActivity.hasPendingDownloads()) {
				baseActivity.stopDownloadService();
			}
		}
		return Unit.INSTANCE;
	}
}
