/*
 * Coroutine body that moves a RelativeLayout along with an AppBarLayout and toggles the layout's
 * two blur children as the bar scrolls. p acts only when the dependency view is an AppBarLayout.
 * It turns the bar's y and the behavior's scrollRange into a ratio, scans the layout's children
 * for fullBlur and fullBlur2, and then shifts the layout by scrollRange times that ratio. For
 * fullBlur, it passes the absolute offset to a ScrollingFabVisibilityLambda on a main-dispatcher
 * scope, and that lambda decides whether the floating button shows. invoke gets a fresh instance
 * from m, which carries over view, behavior and layout.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui.listeners.AppHelpers;
import com.google.android.material.appbar.AppBarLayout;
import com.ixtania.music.ui.main.view.activity.MainActivity;
import com.ixtania.music.utils.CommonUtils;
import com.ixtania.myplay.activity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

@kp.f_2(c = "com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment$ScrollingFABBehavior$onDependentViewChanged$1", f = "DiscoverMainTabFragment.kt", l = {}, m = "invokeSuspend")
public final class ScrollingFabDependentLambda extends kp.k_2 implements Function2 {
    public final View view;
    public final RelativeLayout layout;
    public final DiscoverMainTabFragment.ScrollingFABBehavior behavior;

    public ScrollingFabDependentLambda(View view, DiscoverMainTabFragment.ScrollingFABBehavior scrollingFABBehavior, RelativeLayout relativeLayout, kotlin.coroutines.Continuation<? super ScrollingFabDependentLambda> continuation) {
        super(continuation);
        this.view = view;
        this.behavior = scrollingFABBehavior;
        this.layout = relativeLayout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollingFabDependentLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ScrollingFabDependentLambda(view, behavior, layout, (kotlin.coroutines.Continuation) continuation2);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Any other dependency view leaves the layout and its children untouched.
        if (this.view instanceof AppBarLayout) {
            DiscoverMainTabFragment.ScrollingFABBehavior scrollingFABBehavior = this.behavior;
            int scrollRange = scrollingFABBehavior.scrollRange;
            float shiftedY = this.view.getY() + ((float) scrollingFABBehavior.scrollRange);
            int i = 0;
            // ratio is (y + scrollRange) / scrollRange. With scrollRange 400 and y -100, shiftedY
            // is 300 and ratio is 0.75; y 0 gives 1.0, and y -400 gives 0.
            float ratio = shiftedY / ((float) scrollingFABBehavior.scrollRange);
            int baseRange = scrollRange;
            CommonUtils.instance.logDebugMessage("scrollUpp", String.valueOf(((float) scrollRange) * ratio));
            RelativeLayout relativeLayout = this.layout;
            int childCount = relativeLayout.getChildCount();
            while (i < childCount) {
                View childAt = relativeLayout.getChildAt(i);
                if (childAt.getId() == R.id.fullBlur) {
                    CommonUtils commonUtils = CommonUtils.instance;
                    // The offset is -(y + scrollRange), truncated to int: -300 in the example
                    // above, -400 when y is 0, and 0 when y is -400.
                    int blurOffset = (int) (((float) (-baseRange)) * ratio);
                    StringBuilder sb = new StringBuilder();
                    sb.append(blurOffset);
                    commonUtils.logDebugMessage("scrollUpp1", sb.toString());
                    // Matching scrollRange needs y at -2 × scrollRange; then fullBlur is set GONE
                    // (8).
                    if (blurOffset == scrollingFABBehavior.scrollRange) {
                        CommonUtils.instance.logDebugMessage("scrollUpp2", String.valueOf(blurOffset));
                        if (childAt.getId() == R.id.fullBlur) {
                            childAt.setVisibility(8);
                        }
                    } else if (blurOffset <= 0 || blurOffset < scrollingFABBehavior.scrollRange) {
                        if (childAt.getId() == R.id.fullBlur) {
                            // Removing the minus sign turns the offset into its absolute value,
                            // e.g. -300 becomes 300, which is the number
                            // ScrollingFabVisibilityLambda compares with 85.
                            int parseInt = Integer.parseInt(kotlin.text.StringsKt.replace(String.valueOf(blurOffset), "-", "", false));
                            StringBuilder sb3 = new StringBuilder(" ");
                            sb3.append(parseInt);
                            sb3.append(' ');
                            sb3.append(DiscoverTabFragment.scrollDirection);
                            sb3.append(' ');
                            AppHelpers.appendAndLog(sb3, MainActivity.bottomNavPosition, "scrollUpp3");
                            qs.c_2 dispatcher = js.s0_2.a;
                            js.e_2.b(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new ScrollingFabVisibilityLambda(parseInt, null), 3);
                        }
                    }
                }
                if (childAt.getId() == R.id.fullBlur2) {
                    CommonUtils commonUtils2 = CommonUtils.instance;
                    int blur2Offset = (int) (((float) (-baseRange)) * ratio);
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(blur2Offset);
                    commonUtils2.logDebugMessage("scrollUpp4", sb4.toString());
                    // fullBlur2 becomes VISIBLE (0) only when the offset is 0, e.g. y -400 with
                    // scrollRange 400. Any offset that is negative or below scrollRange hides it
                    // (GONE, 8).
                    if (blur2Offset == 0) {
                        CommonUtils.instance.logDebugMessage("scrollUpp5", String.valueOf(blur2Offset));
                        if (childAt.getId() == R.id.fullBlur2) {
                            childAt.setVisibility(0);
                        }
                    } else if (blur2Offset <= 0 || blur2Offset < scrollingFABBehavior.scrollRange) {
                        CommonUtils.instance.logDebugMessage("scrollUpp6", String.valueOf(blur2Offset));
                        if (childAt.getId() == R.id.fullBlur2) {
                            childAt.setVisibility(8);
                        }
                    }
                }
                i++;
            }
            // The translation equals y + scrollRange as a float, e.g. 300 in the example, so the
            // layout moves with the bar.
            this.layout.setTranslationY((float) baseRange * ratio);
        }
        return Unit.INSTANCE;
    }
}
