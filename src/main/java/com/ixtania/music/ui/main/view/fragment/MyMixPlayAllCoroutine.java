/*
 * Coroutine step for a MyMixDetailFragment that switches its play/pause state by calling
 * playPauseStatusChange with true. It never suspends: invoke makes a copy with create and runs
 * invokeSuspend straight away, returning Unit.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.data.model.PlaylistDynamicModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment$playAllAlbumList$4", f = "MyMixDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class MyMixPlayAllCoroutine extends SuspendLambda implements Function2 {
    // Fragment whose play state is changed; each copy made by create shares it.
    public final MyMixDetailFragment this$0;

    public MyMixPlayAllCoroutine(MyMixDetailFragment myMixDetailFragment, Continuation<? super MyMixPlayAllCoroutine> continuation) {
        super(continuation);
        this.this$0 = myMixDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MyMixPlayAllCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MyMixPlayAllCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Fails fast if the resumed result is a failure, before any play state changes.
        ResultKt.throwOnFailure(obj);
        PlaylistDynamicModel playlistDynamicModel = MyMixDetailFragment.playlistDynamicModel;
        this.this$0.playPauseStatusChange(true);
        return Unit.INSTANCE;
    }
}
