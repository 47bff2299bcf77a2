/*
 * Coroutine body that calls setupUserViewModel on a FavoritedSongsDetailFragment. invoke gets a
 * fresh instance bound to the same fragment from m and runs p with Unit. p first rethrows a failed
 * result, then makes the call and returns Unit.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.data.model.BookmarkDataModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.FavoritedSongsDetailFragment$onContentLikedFromThreeDotMenu$1", f = "FavoritedSongsDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class FavoritedSongsLikeLambda extends kp.k_2 implements Function2 {
    public final FavoritedSongsDetailFragment fragment;

    public FavoritedSongsLikeLambda(FavoritedSongsDetailFragment fragment, kotlin.coroutines.Continuation<? super FavoritedSongsLikeLambda> continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoritedSongsLikeLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new FavoritedSongsLikeLambda(fragment, (kotlin.coroutines.Continuation) continuation2);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BookmarkDataModel bookmark = FavoritedSongsDetailFragment.bookmarkData;
        fragment.setupUserViewModel();
        return Unit.INSTANCE;
    }
}
