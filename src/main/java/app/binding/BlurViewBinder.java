/*
 * Rejects a null root view with NullPointerException, then casts it to CustomBlurView, which
 * throws ClassCastException for any other view type.
 */
package app.binding;

import android.view.View;

import com.ixtania.music.utils.customview.blurview.CustomBlurView;

public final class BlurViewBinder {

    public static void bindBlurView(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CustomBlurView blurView = (CustomBlurView) rootView;
    }
}
