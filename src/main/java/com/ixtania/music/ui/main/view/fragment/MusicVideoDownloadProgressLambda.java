/*
 * Coroutine body that handles a download-progress value for MusicVideoDownloadFragment: it logs
 * the progress under the fragment's tag and then calls refreshDownloads. invoke gets a fresh
 * instance from m, which carries over both progress and fragment, and runs p with Unit.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.ui.base.LogBuilderHelper;
import com.ixtania.music.utils.CommonUtils;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.MusicVideoDownloadFragment$onDownloadProgress$1", f = "MusicVideoDownloadFragment.kt", l = {}, m = "invokeSuspend")
public final class MusicVideoDownloadProgressLambda extends kp.k_2 implements Function2 {
    public final MusicVideoDownloadFragment fragment;
    // Used only in the log message; refreshDownloads does not receive it.
    public final int progress;

    public MusicVideoDownloadProgressLambda(int pos, MusicVideoDownloadFragment fragment, kotlin.coroutines.Continuation<? super MusicVideoDownloadProgressLambda> continuation) {
        super(continuation);
        this.progress = pos;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MusicVideoDownloadProgressLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        // Arguments go progress first, then fragment, to match the constructor.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new MusicVideoDownloadProgressLambda(progress, fragment, (kotlin.coroutines.Continuation) continuation2);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CommonUtils commonUtils = CommonUtils.instance;
        // Logging happens before the refresh, so the progress value is logged even if
        // refreshDownloads throws.
        LogBuilderHelper.appendIntAndLog(new StringBuilder("onDownloadProgress-progress-"), this.progress,
                "MusicVideoDownloadFragment");
        ArrayList<DownloadedAudio> list = MusicVideoDownloadFragment.downloadedList;
        this.fragment.refreshDownloads();
        return Unit.INSTANCE;
    }
}
