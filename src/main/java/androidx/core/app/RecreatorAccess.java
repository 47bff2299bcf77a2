package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * AndroidX's ActivityRecreator members that the merged runnable reads: the recreator is
 * package-private in androidx.core.app, so its statics are handed on from here.
 */
public final class RecreatorAccess {
    public static final Method requestRelaunchActivityMethod = ActivityRecreator.requestRelaunchActivityMethod;
    public static final Method performStopActivity2ParamsMethod = ActivityRecreator.performStopActivity2ParamsMethod;
    public static final Method performStopActivity3ParamsMethod = ActivityRecreator.performStopActivity3ParamsMethod;
    public static final Field tokenField = ActivityRecreator.tokenField;
    public static final Field mainThreadField = ActivityRecreator.mainThreadField;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RecreatorAccess() {
    }

    /** The recreator's lifecycle check for the activity (a private class there, so made by reflection). */
    public static Application.ActivityLifecycleCallbacks LifecycleCheckCallbacks(Activity activity) {
        try {
            Class<?> type = Class.forName("androidx.core.app.ActivityRecreator$LifecycleCheckCallbacks");
            java.lang.reflect.Constructor<?> make = type.getDeclaredConstructor(Activity.class);
            make.setAccessible(true);
            return (Application.ActivityLifecycleCallbacks) make.newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setRecreatingToken(Application.ActivityLifecycleCallbacks callback, Object token) {
        try {
            Field field = callback.getClass().getDeclaredField("currentlyRecreatingToken");
            field.setAccessible(true);
            field.set(callback, token);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
