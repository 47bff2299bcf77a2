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

    /* The app's open, step by step (TaskDispatchRunnable kind 13): each is logged under the tag; the
       core's stand-ins keep no user, device or sync state beyond what the runnable itself stores. */
    public void prepare(Context context) {
        android.util.Log.d(tag, "prepare()");
    }

    public void updateUserState(Context context) {
        android.util.Log.d(tag, "updateUserState()");
    }

    public void updateDeviceState(Context context) {
        android.util.Log.d(tag, "updateDeviceState()");
    }

    public void syncData(Context context) {
        android.util.Log.d(tag, "syncData() : no server to sync with");
    }

    public void finishAppOpen(Context context) {
        android.util.Log.d(tag, "onAppOpen() : complete");
    }

    /** The app closed: logged under the tag (the close runnable then syncs, tracks and completes it). */
    public void handleAppClose(Context context) {
        android.util.Log.d(tag, "handleAppClose() : " + context.getPackageName());
    }
}
