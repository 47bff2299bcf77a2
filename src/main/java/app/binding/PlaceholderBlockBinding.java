package app.binding;

import android.view.View;

/**
 * Binds the included placeholder block of the search screen's loading shimmer; the block has no
 * views of its own to map.
 */
public final class PlaceholderBlockBinding {
    public final View rootView;

    private PlaceholderBlockBinding(View rootView) {
        this.rootView = rootView;
    }

    public static PlaceholderBlockBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PlaceholderBlockBinding(rootView);
    }
}
