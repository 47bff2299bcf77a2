/*
 * Coroutine body that shows or hides DiscoverMainTabFragment.fabView based on a scroll offset. The
 * button is hidden only when bottomNavPosition is 0, the offset is above 85, and
 * DiscoverTabFragment.scrollDirection is -1, 0 or 1; every other case makes it visible. Nothing
 * happens while fabView is null.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;

import com.ixtania.music.ui.main.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment$ScrollingFABBehavior$onDependentViewChanged$1$1", f = "DiscoverMainTabFragment.kt", l = {}, m = "invokeSuspend")
public final class ScrollingFabVisibilityLambda extends kp.k_2 implements Function2 {
    // Absolute offset computed by ScrollingFabDependentLambda from the app bar's position.
    public final int offset;

    public ScrollingFabVisibilityLambda(int i, kotlin.coroutines.Continuation<? super ScrollingFabVisibilityLambda> continuation) {
        super(continuation);
        this.offset = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollingFabVisibilityLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ScrollingFabVisibilityLambda(offset, (kotlin.coroutines.Continuation) continuation2);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.lifecycle.MutableLiveData<String> liveData = DiscoverMainTabFragment.textLiveData;
        if (DiscoverMainTabFragment.fabView != null) {
            String tag = MainActivity.mainTabName;
            if (MainActivity.bottomNavPosition == 0) {
                // With offset 300 and direction 1, the button goes GONE (8). An offset of 85 or
                // less, e.g. 50, falls through to VISIBLE (0).
                if (this.offset > 85) {
                    int tabPosition = DiscoverTabFragment.selectedTabPosition;
                    int direction = DiscoverTabFragment.scrollDirection;
                    // Any other direction value, e.g. 2, also keeps the button visible.
                    if (direction == 0 || direction == 1 || direction == -1) {
                        View view = DiscoverMainTabFragment.fabView;
                        if (view == null) {
                            return Unit.INSTANCE;
                        }
                        view.setVisibility(8);
                        return Unit.INSTANCE;
                    }
                }
                View view = DiscoverMainTabFragment.fabView;
                if (view == null) {
                    return Unit.INSTANCE;
                }
                view.setVisibility(0);
                return Unit.INSTANCE;
            }
        }
        // Reached when fabView was null or another bottom tab is selected; a non-null fabView is
        // shown.
        View view = DiscoverMainTabFragment.fabView;
        if (view != null) {
            view.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
