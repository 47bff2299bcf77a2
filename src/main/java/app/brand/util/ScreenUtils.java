package app.brand.util;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen Utility class
 */
public class ScreenUtils {
    /**
     * Shared across recyclers once initRecycledPool has run; stays null until then.
     */
    public static RecyclerView.RecycledViewPool recycledPool;

    /**
     * Retrieves current device screen width
     *
     * @return int value for screen width
     */
    public static int getScreenWidth() {
        // System resources give the full display width, independent of this app's configuration or
        // window size.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Initializes recycled view pool
     */
    public static void initRecycledPool() {
        // Lazy and idempotent; repeated calls keep the first pool.
        if (recycledPool == null) {
            recycledPool = new RecyclerView.RecycledViewPool();
        }
    }
}
