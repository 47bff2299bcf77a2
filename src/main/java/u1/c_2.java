package u1;

import android.app.Application;

/** AndroidX's activity recreator step under its R8 name: the lifecycle check is taken off the application. */
public class c_2 implements Runnable {
    private final Application application;
    private final Application.ActivityLifecycleCallbacks callback;

    public c_2(Application application, Application.ActivityLifecycleCallbacks callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callback);
    }
}
