package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.data.model.PlaylistDynamicModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts play all for the album.
 */
@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment$playAllAlbumList$3", f = "AlbumDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class AlbumPlayAllLambda extends kp.k_2 implements Function2 {
    public final AlbumDetailFragment fragment;

    public AlbumPlayAllLambda(AlbumDetailFragment fragment, ip.d_2<? super AlbumPlayAllLambda> continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AlbumPlayAllLambda) (Object) m((js.e0_2) obj, (ip.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final ip.d_2<Unit> m(Object obj, ip.d_2<?> continuation2) {
        return (ip.d_2<Unit>) (ip.d_2) new AlbumPlayAllLambda(fragment, (ip.d_2) continuation2);
    }

    @Override
    public final Object p(Object obj) {
        fp.m_2.b(obj);
        PlaylistDynamicModel model = AlbumDetailFragment.currentPlaylist;
        // Passing true to playAllAlbum selects one of its modes; the other playAllAlbum calls
        // supply their own flag.
        this.fragment.playAllAlbum(true);

        return Unit.INSTANCE;

    }
}
