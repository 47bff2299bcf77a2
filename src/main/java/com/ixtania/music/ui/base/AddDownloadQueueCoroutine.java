/*
 * Registers the activity's download callback, stores a non-empty list of queue entries in the
 * database's download queue, and starts queue processing. invoke builds a fresh instance through m
 * and runs p with Unit. p processes the queue at most once: after an insert, or, when the list is
 * null or empty, only if isNeedToRefresh is set.
 */
package com.ixtania.music.ui.base;

import com.ixtania.music.data.database.AppDatabase;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue;

import app.download.db.DownloadQueueDao;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$addOrUpdateDownloadVideoQueue$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class AddDownloadQueueCoroutine extends kp.k_2 implements Function2 {
    public final boolean $isNeedToRefresh;
    public final BaseActivity activity;
    public final BaseActivity.DownloadCallback $callback;
    public final ArrayList<DownloadQueue> $downloadQueue;

    public AddDownloadQueueCoroutine(boolean z, BaseActivity baseActivity, BaseActivity.DownloadCallback callback, ArrayList<DownloadQueue> arrayList, kotlin.coroutines.Continuation<? super AddDownloadQueueCoroutine> continuation) {
        super(continuation);
        this.$isNeedToRefresh = z;
        this.activity = baseActivity;
        this.$callback = callback;
        this.$downloadQueue = arrayList;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AddDownloadQueueCoroutine) (Object) m(coroutineScope, (kotlin.coroutines.Continuation) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Returns a new instance with the same captured values, bound to the given continuation;
        // the first argument is ignored.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AddDownloadQueueCoroutine(this.$isNeedToRefresh, this.activity, this.$callback, this.$downloadQueue, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object obj) {
        DownloadQueueDao dao;
        boolean isNeedToRefresh = this.$isNeedToRefresh;
        kotlin.ResultKt.throwOnFailure(obj);
        // The callback is set first, so it is in place even when nothing is queued and no
        // processing runs.
        this.activity.downloadCallback = this.$callback;
        if (this.$downloadQueue != null && this.$downloadQueue.size() > 0) {
            AppDatabase database = AppDatabase.Companion.getInstance();
            // If the database or the dao is null the insert is skipped, but processing still runs
            // below.
            if (database != null && (dao = database.downloadQueueDao()) != null) {
                dao.insertQueues(this.$downloadQueue);
            }
            this.activity.processDownloadQueue();
            // Clearing the flag stops the check below from processing a second time; a list of
            // three entries with the flag true gives one insert and one processing run.
            isNeedToRefresh = false;
        }
        if (isNeedToRefresh) {
            this.activity.processDownloadQueue();
        }
        return Unit.INSTANCE;
    }
}
