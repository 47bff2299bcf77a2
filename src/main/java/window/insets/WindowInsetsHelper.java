/*
 * Static wrapper that sets the system window insets on a WindowInsets.Builder.
 */
package window.insets;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper {

    public static void setSystemInsets(WindowInsets.Builder b, Insets i) {
        b.setSystemWindowInsets(i);
    }
}
