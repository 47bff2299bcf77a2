/*
 * Ignores the given listener and only logs that breadcrumb registration failed, when debug logging
 * is enabled for the tag.
 */
package logging;

import android.util.Log;

public final class CrashlyticsBreadcrumbRegistrar implements PlaybackController {

    @Override
    public final void registerHandler(PlaybackListener listener) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
