/*
 * Tracks an INSTALL or UPDATE event for the app's version code and then stores that version.
 * execute reads the version code, branches on the given install type and stores the version
 * afterwards, so the next UPDATE run compares against it. INSTALL is guarded instead by a separate
 * stored install-tracked flag. The result reports success only when an event is tracked.
 */
package com.moengage.core.internal.track;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.EventAttributes;
import com.moengage.core.SdkConfig;
import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.config.ConfigManager;
import com.moengage.core.manager.logger.Logger;
import com.moengage.core.manager.storage.DeviceInfoProvider;
import com.moengage.core.manager.storage.SharedPrefsManager;
import com.moengage.core.model.InstallType;

import java.util.Date;

public class InstallUpdateTask extends BaseTask {
    private final InstallType appStatus;

    public InstallUpdateTask(Context context, InstallType appStatus) {
        super(context);
        this.appStatus = appStatus;
    }

    @Override
    public boolean isUnique() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "INSTALL_UPDATE_TASK";
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.debug("Core_TrackInstallUpdateTask execute() : executing task.");
            // When the app is disabled nothing is tracked and the stored version is not updated.
            if (!ConfigManager.Companion.getInstance().isAppEnabled()) {
                return result;
            }
            Logger.debug("Core_TrackInstallUpdateTask execute() : Tracked App Status: " + appStatus);
            int appVersion = DeviceInfoProvider.getInstance().getAppMeta(context).getVersionCode();

            // Install types other than UPDATE and INSTALL track nothing but still go on to store
            // the version.
            switch (appStatus) {
                case UPDATE:
                    trackUpdateIfRequired(appVersion);
                    break;
                case INSTALL:
                    trackInstall(appVersion);
            }
            // Stored after either branch, even when tracking was skipped, so the next update
            // comparison starts from this version.
            SharedPrefsManager.INSTANCE.getRepository(context, SdkConfig.getConfig()).storeAppVersion(appVersion);
            Logger.debug("Core_TrackInstallUpdateTask execute() : completed task.");
        } catch (Exception e) {
            Logger.error("Core_TrackInstallUpdateTask execute() : ", e);
        }
        return result;
    }

    private void trackInstall(int appVersion) {
        if (SharedPrefsManager.INSTANCE.getRepository(context, SdkConfig.getConfig())
                .isInstallTracked()) {
            Logger.info("Core_TrackInstallUpdateTask execute() : Install event is already tracked will not track again.");
            return;
        }
        Logger.debug("Core_TrackInstallUpdateTask execute() : Will track install.");
        EventAttributes eAttr = new EventAttributes();
        eAttr.addAttribute("VERSION", appVersion);
        eAttr.addAttribute("sdk_ver", 11003);
        eAttr.addAttribute("INSTALLED_TIME", System.currentTimeMillis());
        eAttr.addAttribute("os", "ANDROID");
        MoEHelper.getInstance(context).trackEvent("INSTALL", eAttr);
        // Set only after trackEvent returns, so an exception from trackEvent leaves install
        // untracked for a later run.
        SharedPrefsManager.INSTANCE.getRepository(context, SdkConfig.getConfig()).setInstallTracked(true);
        result.setSuccess(true);
    }

    private void trackUpdateIfRequired(int appVersion) {
        int previousAppVersion = SharedPrefsManager.INSTANCE.getRepository(context, SdkConfig.getConfig()).getStoredAppVersion();
        // Equal versions mean this version was already stored. Example: stored 10 and current 12
        // tracks UPDATE with VERSION_FROM 10 and VERSION_TO 12, then execute stores 12, so a later
        // run at 12 skips.
        if (appVersion == previousAppVersion) {
            Logger.info("Core_TrackInstallUpdateTask trackUpdateEventIfRequired() : Update is already tracked for this version.");
            return;
        }
        Logger.debug("Core_TrackInstallUpdateTask trackUpdateEventIfRequired() : Will track update.");
        EventAttributes eAttr = new EventAttributes();
        eAttr.addAttribute("VERSION_FROM", previousAppVersion);
        eAttr.addAttribute("VERSION_TO", appVersion);
        eAttr.addAttribute("UPDATED_ON", new Date());
        MoEHelper.getInstance(context).trackEvent("UPDATE", eAttr);
        result.setSuccess(true);
    }
}
