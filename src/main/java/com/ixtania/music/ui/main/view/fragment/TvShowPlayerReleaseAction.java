/*
 * Coroutine body that runs after a TV show detail list loads. If the fragment is still added, it
 * records detailLoadTime. With a non-blank trailer URL in the fragment's playlist head, it loads
 * the player view with the result data. Without one, it releases an existing ExoPlayer.
 */
package com.ixtania.music.ui.main.view.fragment;

import androidx.media3.exoplayer.ExoPlayer;

import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.data.model.PlaylistModel;

import app.state.Resource;

import app.util2.DateUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.TvShowDetailsFragment$setUpTVShowDetailListViewModel$1$1", f = "TvShowDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class TvShowPlayerReleaseAction extends kp.k_2 implements Function2 {
    public final TvShowDetailsFragment tvShowDetailsFragment;
    // The loaded resource may be null; only its data is used, and only on the trailer path.
    public final Resource<PlaylistDynamicModel> result;

    public TvShowPlayerReleaseAction(TvShowDetailsFragment fragment, Resource<PlaylistDynamicModel> r2, kotlin.coroutines.Continuation<? super TvShowPlayerReleaseAction> continuation) {
        super(continuation);
        tvShowDetailsFragment = fragment;
        result = r2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((TvShowPlayerReleaseAction) (Object) m((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new TvShowPlayerReleaseAction(tvShowDetailsFragment, result, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object p0) {
        kotlin.ResultKt.throwOnFailure(p0);
        TvShowDetailsFragment tvShowDetailsFragment2 = tvShowDetailsFragment;
        // The isAdded guard skips all work once the fragment has left its activity.
        if (tvShowDetailsFragment2.isAdded()) {
            tvShowDetailsFragment2.detailLoadTime = DateUtils2.getCurrentTime();
            PlaylistDynamicModel playlistDynamicModel = tvShowDetailsFragment2.playlistDynamicModel;
            PlaylistDynamicModel.Data data;
            PlaylistModel.Data.Head head;
            String trailer_url = null;
            // The trailer URL comes from the fragment's own playlistDynamicModel, not from result.
            if (!(playlistDynamicModel == null || (data = playlistDynamicModel.getData()) == null || (head = data.getHead()) == null)) {
                trailer_url = head.getTrailer_url();
            }
            // isBlank treats text made only of whitespace as no trailer.
            if (trailer_url != null && !StringsKt.isBlank(trailer_url)) {
                // 0L is passed as the second argument.
                tvShowDetailsFragment2.loadPlayerView(result != null ? result.getData() : null, 0L);
            } else if (!(tvShowDetailsFragment.exoPlayer == null || tvShowDetailsFragment.exoPlayer == null)) {
                // Without a trailer the player is not needed any more.
                ExoPlayer exoPlayer = tvShowDetailsFragment.exoPlayer;
                exoPlayer.release();
            }
        }
        // The body never suspends and returns Unit whichever branch ran.
        return Unit.INSTANCE;
    }
}
