/*
 * Coroutine body that decides how the sticky bottom ad area of a SwipablePlayerViewFragment
 * behaves. With a network connection, it registers a StickyAdLayoutListener on the ad container's
 * ViewTreeObserver. Without one, it logs the ads-enabled flag and hides clStickyAdsMain. Every
 * exception is swallowed and Unit is returned, so a failure only leaves the ad area unchanged.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.music.utils.CommonUtils;
import com.ixtania.myplay.activity.R;

import app.util2.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.SwipablePlayerViewFragment$loadBottomAds$1", f = "SwipablePlayerViewFragment.kt", l = {}, m = "invokeSuspend")
public final class BottomAdsLoader extends kp.k_2 implements Function2 {
    public final SwipablePlayerViewFragment fragment;

    public BottomAdsLoader(SwipablePlayerViewFragment fragment, kotlin.coroutines.Continuation<? super BottomAdsLoader> continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // m creates a new instance bound to the same fragment, and p then runs on it with Unit.
        return ((BottomAdsLoader) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new BottomAdsLoader(fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object p0) {
        // throwOnFailure rethrows a failed result before the ad logic starts.
        kotlin.ResultKt.throwOnFailure(p0);
        try {
            SwipablePlayerViewFragment fragment = this.fragment;
            try {
                // The network check alone picks the branch; the ads-enabled flag only appears in
                // the log line.
                if (CommonUtils.isNetworkAvailable()) {
                    FrameLayout stickyAdContainer = (FrameLayout) fragment._$_findCachedViewById(R.id.sticky_ad_view_container);
                    // A missing container yields a null observer, and then no listener is added.
                    ViewTreeObserver viewTreeObserver = stickyAdContainer != null ? stickyAdContainer.getViewTreeObserver() : null;
                    if (viewTreeObserver != null) {
                        // The listener fires on every global layout pass of the view tree, and
                        // this code never removes it.
                        viewTreeObserver.addOnGlobalLayoutListener(new StickyAdLayoutListener(fragment));
                    }
                } else {
                    CommonUtils.logDebugMessage("loadBottomAds", "CommonUtils.isAdsEnable():" + CommonUtils.isAdsEnable());
                    ConstraintLayout clStickyAdsMain = (ConstraintLayout) fragment._$_findCachedViewById(R.id.clStickyAdsMain);
                    if (clStickyAdsMain != null) {
                        // Offline, the whole sticky ad area is hidden rather than left empty.
                        ViewUtils.hide(clStickyAdsMain);
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e2) {
        }
        // The body never suspends, so the caller gets Unit at once.
        return Unit.INSTANCE;
    }
}
