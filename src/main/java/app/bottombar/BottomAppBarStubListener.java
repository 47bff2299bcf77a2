/*
 * Animator listener holding a bottom app bar; its start callback null-checks the bar and then
 * throws a NullPointerException through throw null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarStubListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarStubListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        bar.getClass(); throw null;
    }
}
