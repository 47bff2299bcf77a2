/*
 * Coroutine body that starts playback of a whole album from AlbumDetailFragment. invoke gets a
 * fresh instance bound to the same fragment from m and runs its body p with Unit; p calls
 * playAllAlbum(true) on that fragment and returns Unit.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.data.model.PlaylistDynamicModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment$playAllAlbumList$3", f = "AlbumDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class AlbumPlayAllLambda extends kp.k_2 implements Function2 {
    public final AlbumDetailFragment fragment;

    public AlbumPlayAllLambda(AlbumDetailFragment fragment, kotlin.coroutines.Continuation<? super AlbumPlayAllLambda> continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AlbumPlayAllLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    // Each call yields a new instance carrying the given continuation, so the same lambda can be
    // started more than once; the only other state it has is the final fragment reference.
    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AlbumPlayAllLambda(fragment, (kotlin.coroutines.Continuation) continuation2);
    }

    @Override
    public final Object p(Object obj) {
        // A failed incoming result is rethrown here, before any playback call runs.
        kotlin.ResultKt.throwOnFailure(obj);
        PlaylistDynamicModel model = AlbumDetailFragment.currentPlaylist;
        this.fragment.playAllAlbum(true);

        return Unit.INSTANCE;

    }
}
