/*
 * Callback that, given the floating action button, sets its horizontal translation to the value
 * the bar's y method derives from the stored offset. It then calls the button's k with true and a
 * callback whose b only null-checks the bar.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabTranslateListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int translationX;

    public BottomAppBarFabTranslateListener(BottomAppBar bar, int translationX) {
        this.bar = bar;
        this.translationX = translationX;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.y(translationX));
        fab.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                bar.getClass();
            }
        }, true);
    }
}
