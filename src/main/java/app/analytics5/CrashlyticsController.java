/*
 * Wraps a Crashlytics core object to record non-fatal exceptions and to switch data collection on.
 * A non-fatal is stamped with the current time and thread and handed to the core's dispatcher.
 * Enabling collection updates the arbiter's flags and stored preference under the arbiter's lock,
 * then completes or resets the arbiter's task.
 */
package app.analytics5;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

import lc.e_2;
import zc.d0_2;
import zc.f_2;
import zc.g_2;
import zc.p_2;
import zc.r_2;
import zc.x;

public final class CrashlyticsController {
    public final x crashlyticsCore;

    public CrashlyticsController(x crashlyticsCore) {
        this.crashlyticsCore = crashlyticsCore;
    }

    public final void logNonFatal(Exception exception) {
        p_2 controller = crashlyticsCore.g;
        Thread thread = Thread.currentThread();

        // getClass() here only forces a NullPointerException if the controller is null.
        controller.getClass();

        r_2 r = new r_2(controller, System.currentTimeMillis(), exception, thread);
        f_2 dispatcher = controller.d;

        dispatcher.getClass();

        dispatcher.a(new g_2(r));
    }

    public final void setDataCollectionEnabled() {
        // With the toggle fixed at true, g becomes true and the stored preference is set to true.
        Boolean dataCollectionToggle = true;

        x crashlyticsCore = this.crashlyticsCore;

        d0_2 arbiter = crashlyticsCore.b;
        synchronized (arbiter) {
            if (dataCollectionToggle != null) {
                arbiter.f = false;
            }

            Boolean b;

            if (dataCollectionToggle != null) {
                b = dataCollectionToggle;
            } else {
                e_2 firebaseApp = arbiter.b;
                firebaseApp.a();
                b = arbiter.a(firebaseApp.a);
            }

            arbiter.g = b;

            SharedPreferences.Editor editor = arbiter.a.edit();

            if (dataCollectionToggle != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }

            editor.apply();

            // The task in d is completed once, when b() allows collection; if b() later disallows
            // it, a new source replaces d because a completed TaskCompletionSource cannot be
            // reset.
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.trySetResult(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new TaskCompletionSource<>();
                    arbiter.e = false;
                }
            }
        }
    }
}
