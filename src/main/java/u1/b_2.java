package u1;

import android.app.Application;

/** AndroidX's activity recreator step under its R8 name: the lifecycle check learns the token of the activity being recreated. */
public class b_2 implements Runnable {
    private final Application.ActivityLifecycleCallbacks callback;
    private final Object token;

    public b_2(Application.ActivityLifecycleCallbacks callback, Object token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        androidx.core.app.RecreatorAccess.setRecreatingToken(callback, token);
    }
}
