package app.binding;

import android.view.View;

/**
 * Binds one included placeholder row of the search screen's loading shimmer; the row has no
 * views of its own to map.
 */
public final class PlaceholderRowBinding {
    public final View rootView;

    private PlaceholderRowBinding(View rootView) {
        this.rootView = rootView;
    }

    public static PlaceholderRowBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PlaceholderRowBinding(rootView);
    }
}
