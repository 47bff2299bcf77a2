package fenronor.pd.internal;

import android.app.Activity;

/** What a parking screen tells the service about itself: the screen it is. */
public final class ServiceHelper {
    public final String source;

    public ServiceHelper(Activity activity) {
        source = activity.getClass().getSimpleName();
    }
}
