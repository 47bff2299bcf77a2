package d.f.q;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * ViewCompat under the name the brand page calls: l0 is setNestedScrollingEnabled.
 */
public final class v {
    private v() {
    }

    public static void l0(View view, boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
    }
}
