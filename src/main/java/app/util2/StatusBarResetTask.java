/*
 * Holds an Activity and looks up its Window when run is called rather than at construction, so the
 * change applies to whichever window the activity has at that moment.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

// Task that makes the window status bar transparent
public final class StatusBarResetTask implements Runnable {
    public final Activity activity;

    public StatusBarResetTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Window window = this.activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
