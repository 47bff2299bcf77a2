/*
 * Coroutine step that reacts to a download progress event by asking a MovieDownloadFragment to
 * refresh its downloads. It never suspends; invoke builds a copy with create and runs the body
 * immediately, and the result is Unit. Any exception thrown while refreshing propagates out of
 * invokeSuspend.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.MovieDownloadFragment$onDownloadProgress$1", f = "MovieDownloadFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieDownloadProgressCoroutine extends SuspendLambda implements Function2 {
    // Fragment refreshed by the step; create passes it to each new copy.
    public final MovieDownloadFragment $this_onDownloadProgress;

    public MovieDownloadProgressCoroutine(MovieDownloadFragment movieDownloadFragment, Continuation<? super MovieDownloadProgressCoroutine> continuation) {
        super(continuation);
        this.$this_onDownloadProgress = movieDownloadFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MovieDownloadProgressCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MovieDownloadProgressCoroutine(this.$this_onDownloadProgress, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList<DownloadedAudio> downloadedList = MovieDownloadFragment.downloadedList;
        // The refresh is the step's only effect; calling it again simply refreshes again.
        this.$this_onDownloadProgress.refreshDownloads();
        return Unit.INSTANCE;
    }
}
