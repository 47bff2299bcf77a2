/*
 * Animator listener for a bottom app bar that clears the bar's v0 field when the animation ends.
 * The start callback does nothing beyond a null check on the bar.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimationEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        bar.getClass();
        bar.v0 = null;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        bar.getClass();
    }
}
