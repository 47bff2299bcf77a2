/*
 * Animator listener that, unless the animation was cancelled, applies any menu the bar has queued
 * in D0. It then calls the bar's B with the stored view, menu resource and FAB flag.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarMenuSwapListener extends AnimatorListenerAdapter {
    public boolean cancelled;

    public final BottomAppBar bar;
    public final int menuResId;
    public final ActionMenuView view;
    public final boolean showFab;

    public BottomAppBarMenuSwapListener(BottomAppBar bar, ActionMenuView view, int menuResId, boolean showFab) {
        this.bar = bar;
        this.view = view;
        this.menuResId = menuResId;
        this.showFab = showFab;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this flag stops a
        // cancelled animation from changing the menu.
        if (!cancelled) {
            int pendingMenu = bar.D0;
            boolean shouldAnimateOnExit = pendingMenu != 0;
            if (pendingMenu != 0) {
                // D0 is reset before the menu is cleared and k is called, so the queued menu is
                // applied only once.
                bar.D0 = 0;
                bar.getMenu().clear();
                bar.k(pendingMenu);
            }
            // The last argument tells B whether a queued menu was just applied.
            bar.B(view, menuResId, showFab, shouldAnimateOnExit);
        }
    }
}
