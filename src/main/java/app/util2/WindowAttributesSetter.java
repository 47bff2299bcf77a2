/*
 * Runnable that applies stored layout params to a window when run, so the update can be deferred
 * to whenever the task is executed.
 */
package app.util2;

import android.view.Window;
import android.view.WindowManager;

public final class WindowAttributesSetter implements Runnable {
    public final WindowManager.LayoutParams params;
    public final Window window;

    public WindowAttributesSetter(Window window, WindowManager.LayoutParams params) {
        this.window = window;
        this.params = params;
    }

    @Override
    public final void run() {
        this.window.setAttributes(this.params);
    }
}
