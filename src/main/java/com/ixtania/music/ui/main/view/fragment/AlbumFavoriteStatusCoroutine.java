/*
 * Keeps the two Lottie favorite icons of an AlbumDetailFragment in step with its isFollowing flag,
 * as a coroutine step that runs straight through and never suspends. When following, both icons
 * play their animation; when not, each is cancelled and then rewound to progress 0. invoke builds
 * a new instance through create and runs invokeSuspend at once, while run lets a caller do the
 * same work on an existing instance.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtania.myplay.activity.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment$setFollowingStatus$1", f = "AlbumDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class AlbumFavoriteStatusCoroutine extends SuspendLambda implements Function2 {
    // Fragment whose isFollowing flag and cached views are read; create hands this same reference
    // to each new copy.
    public final AlbumDetailFragment this$0;

    // The continuation is passed up to SuspendLambda unchanged; the one-argument constructor
    // passes null here.
    public AlbumFavoriteStatusCoroutine(AlbumDetailFragment albumDetailFragment, Continuation<? super AlbumFavoriteStatusCoroutine> continuation) {
        super(continuation);
        this.this$0 = albumDetailFragment;
    }

    /** The step run in place, on the caller's coroutine. */
    public AlbumFavoriteStatusCoroutine(AlbumDetailFragment albumDetailFragment) {
        this(albumDetailFragment, null);
    }

    // Feeds Unit in as the result, so throwOnFailure passes and the icons update synchronously on
    // the calling thread.
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument reaches create but is ignored there; only the continuation goes into
        // the new instance.
        return ((AlbumFavoriteStatusCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AlbumFavoriteStatusCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure; a Unit result passes through.
        ResultKt.throwOnFailure(obj);
        // The flag is read when the step runs, not when the instance is built, so the icons show
        // its latest value.
        if (this.this$0.isFollowing) {
            // Each lookup is null-checked separately, so a missing icon is skipped and the other
            // one still updates.
            LottieAnimationView lottieAnimationView = (LottieAnimationView) this.this$0._$_findCachedViewById(R.id.ivFavorite);
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) this.this$0._$_findCachedViewById(R.id.ivFavoriteActionBar);
            if (lottieAnimationView2 != null) {
                lottieAnimationView2.playAnimation();
            }
        } else {
            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) this.this$0._$_findCachedViewById(R.id.ivFavorite);
            if (lottieAnimationView3 != null) {
                lottieAnimationView3.cancelAnimation();
            }
            // Progress is reset to 0 after cancelAnimation() so an unfollowed icon shows its first frame.
            LottieAnimationView lottieAnimationView4 = (LottieAnimationView) this.this$0._$_findCachedViewById(R.id.ivFavorite);
            if (lottieAnimationView4 != null) {
                lottieAnimationView4.setProgress(0.0f);
            }
            // The action-bar icon gets the same cancel-then-rewind pair as the main icon, in the
            // same order.
            LottieAnimationView lottieAnimationView5 = (LottieAnimationView) this.this$0._$_findCachedViewById(R.id.ivFavoriteActionBar);
            if (lottieAnimationView5 != null) {
                lottieAnimationView5.cancelAnimation();
            }
            LottieAnimationView lottieAnimationView6 = (LottieAnimationView) this.this$0._$_findCachedViewById(R.id.ivFavoriteActionBar);
            if (lottieAnimationView6 != null) {
                lottieAnimationView6.setProgress(0.0f);
            }
        }
        return Unit.INSTANCE;
    }
}
