/*
 * Coroutine body that matches the two favorite Lottie animations, the main one and the action-bar
 * one, to the fragment's favoriteAction flag. When the flag is true, both animations play. When it
 * is false, both are cancelled and reset to progress 0. Each view is looked up and null-checked
 * separately, so a missing view is simply skipped.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtania.myplay.activity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment$setFollowingStatus$1", f = "MyMixDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class FollowingStatusUpdater extends kp.k_2 implements Function2 {
    public final MyMixDetailFragment myMixDetailFragment;

    public FollowingStatusUpdater(MyMixDetailFragment fragment, kotlin.coroutines.Continuation<? super FollowingStatusUpdater> continuation) {
        super(continuation);
        myMixDetailFragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // invoke builds a fresh instance bound to the same fragment through m and runs p with
        // Unit.
        return ((FollowingStatusUpdater) (Object) m((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Only the fragment reference is carried into the new instance; the scope argument is not
        // used.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new FollowingStatusUpdater(myMixDetailFragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object p0) {
        // throwOnFailure rethrows a failed result before any animation changes.
        kotlin.ResultKt.throwOnFailure(p0);
        // favoriteAction is read once, so both views follow the same value for the whole call.
        if (myMixDetailFragment.favoriteAction) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) myMixDetailFragment._$_findCachedViewById(R.id.ivFavorite);
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) myMixDetailFragment._$_findCachedViewById(R.id.ivFavoriteActionBar);
            if (lottieAnimationView2 != null) {
                lottieAnimationView2.playAnimation();
            }
        } else {
            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) myMixDetailFragment._$_findCachedViewById(R.id.ivFavorite);
            if (lottieAnimationView3 != null) {
                // Cancelling first stops a running animation from overwriting the reset frame set
                // just below.
                lottieAnimationView3.cancelAnimation();
            }
            LottieAnimationView lottieAnimationView4 = (LottieAnimationView) myMixDetailFragment._$_findCachedViewById(R.id.ivFavorite);
            if (lottieAnimationView4 != null) {
                // A progress of 0.0f puts the animation on its first frame, the unfavorited look.
                lottieAnimationView4.setProgress(0.0f);
            }
            LottieAnimationView lottieAnimationView5 = (LottieAnimationView) myMixDetailFragment._$_findCachedViewById(R.id.ivFavoriteActionBar);
            if (lottieAnimationView5 != null) {
                // The action-bar copy is reset the same way, cancel then progress 0, so both icons
                // agree.
                lottieAnimationView5.cancelAnimation();
            }
            LottieAnimationView lottieAnimationView6 = (LottieAnimationView) myMixDetailFragment._$_findCachedViewById(R.id.ivFavoriteActionBar);
            if (lottieAnimationView6 != null) {
                lottieAnimationView6.setProgress(0.0f);
            }
        }
        // The body never suspends and completes in one call.
        return Unit.INSTANCE;
    }
}
