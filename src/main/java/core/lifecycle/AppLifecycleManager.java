package core.lifecycle;

import android.content.Context;

import model.SdkInstance;

/**
 * The SDK's handler of app open and app close for one instance.
 * The tree holds only the log messages this class writes, which read its tag, and the app-close
 * runnable's calls.
 */
public class AppLifecycleManager {
    public final String tag = "Core_AppLifecycleManager";
    public final SdkInstance sdkInstance;

    public AppLifecycleManager(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /** The app closed: logged under the tag (the close runnable then syncs, tracks and completes it). */
    public void handleAppClose(Context context) {
        android.util.Log.d(tag, "handleAppClose() : " + context.getPackageName());
    }
}
