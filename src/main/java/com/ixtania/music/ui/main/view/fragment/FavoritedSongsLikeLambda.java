package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.data.model.BookmarkDataModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that refreshes the user view model after content is liked from the three dot
 * menu.
 */
@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.FavoritedSongsDetailFragment$onContentLikedFromThreeDotMenu$1", f = "FavoritedSongsDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class FavoritedSongsLikeLambda extends kp.k_2 implements Function2 {
    public final FavoritedSongsDetailFragment fragment;

    public FavoritedSongsLikeLambda(FavoritedSongsDetailFragment fragment, ip.d_2<? super FavoritedSongsLikeLambda> continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoritedSongsLikeLambda) (Object) m((js.e0_2) obj, (ip.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final ip.d_2<Unit> m(Object obj, ip.d_2<?> continuation2) {
        return (ip.d_2<Unit>) (ip.d_2) new FavoritedSongsLikeLambda(fragment, (ip.d_2) continuation2);
    }

    @Override
    public final Object p(Object obj) {
        // Rethrows a failure result passed in on resume before any work runs.
        fp.m_2.b(obj);
        BookmarkDataModel bookmark = FavoritedSongsDetailFragment.bookmarkData;
        fragment.setupUserViewModel();
        return Unit.INSTANCE;
    }
}
