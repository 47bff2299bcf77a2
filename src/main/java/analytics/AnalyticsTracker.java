package analytics;

import android.content.Context;

import model.SdkInstance;
import sdk.core.Repositories;

/**
 * The SDK's tracker of events, install/update status and whitelisted events for one instance.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class AnalyticsTracker {
    public final String tag = "Core_AnalyticsTracker";
    public final SdkInstance sdkInstance;

    public AnalyticsTracker(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /** The first run's install, kept once: a later install status is not tracked again. */
    public void trackInstall(Context context, Repositories.LocalRepository repository, int appVersion) {
        if (repository.isInstallTracked()) {
            return;
        }
        repository.setInstallTracked(true);
        sdkInstance.getLogger().log(0, null, () -> tag + " trackInstall() : INSTALL, version " + appVersion);
    }

    /** An update: tracked when the stored version is an older one. */
    public void trackUpdate(Context context, Repositories.LocalRepository repository, int appVersion) {
        int previous = repository.getAppVersion();
        if (previous == -1 || previous == appVersion) {
            return;
        }
        sdkInstance.getLogger().log(0, null, () -> tag + " trackUpdate() : UPDATE, from " + previous + " to " + appVersion);
    }
}
