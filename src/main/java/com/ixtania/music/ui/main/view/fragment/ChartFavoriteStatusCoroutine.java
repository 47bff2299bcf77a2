/*
 * Mirrors a ChartDetailFragment's isFollowing flag onto its two Lottie favorite icons as a
 * coroutine step that does not suspend. A true flag plays both animations; a false flag cancels
 * each one and sets its progress back to 0. invoke makes a fresh copy through create and runs its
 * body immediately, returning Unit.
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

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.ChartDetailFragment$setFollowingStatus$1", f = "ChartDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class ChartFavoriteStatusCoroutine extends SuspendLambda implements Function2 {
    // The chart fragment whose flag and views are used; every copy made by create shares it.
    public final ChartDetailFragment this$0;

    public ChartFavoriteStatusCoroutine(ChartDetailFragment chartDetailFragment, Continuation<? super ChartFavoriteStatusCoroutine> continuation) {
        super(continuation);
        this.this$0 = chartDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is passed to create, which ignores it; the cast back to this class
        // lets the body run on the new copy.
        return ((ChartFavoriteStatusCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChartFavoriteStatusCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if the result passed in is a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        // Evaluated on each run, so calling again after the flag changes switches the icons to the
        // other state.
        if (this.this$0.isFollowing) {
            // A null lookup skips just that icon; the action-bar icon below is still handled.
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
            // Progress goes back to 0 after cancelAnimation() so the unfollowed icon shows its first frame.
            LottieAnimationView lottieAnimationView4 = (LottieAnimationView) this.this$0._$_findCachedViewById(R.id.ivFavorite);
            if (lottieAnimationView4 != null) {
                lottieAnimationView4.setProgress(0.0f);
            }
            // The action-bar icon is cancelled first and rewound second, matching the main icon.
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
