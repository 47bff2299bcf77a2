/*
 * Checks that a view is present and is a CustomBlurView, then returns a new binder that holds no
 * fields.
 */
package app.binding;

import android.view.View;

import com.ixtania.music.utils.customview.blurview.CustomBlurView;

public final class BlurViewBinder2 {

    public static BlurViewBinder2 bind(View rootView) {
        // A null view fails fast with a NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast throws ClassCastException when the view is of any other type, so bind fails
            // instead of returning.
            CustomBlurView customBlurView = (CustomBlurView) rootView;
            return new BlurViewBinder2();
        }
    }
}
