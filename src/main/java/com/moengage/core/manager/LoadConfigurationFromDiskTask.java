/*
 * Restores persisted configuration into in-memory singletons as a unique background task. The
 * stored config is loaded into ConfigManager first, then feature and session settings are applied,
 * and finally the stored exclusion set is handed to DeviceInfoProvider. The order matters because
 * applyFeatureConfig reads ConfigManager's config only after loadRemoteConfig has called
 * loadConfig on it. An exception in any step is logged, skips the later steps, and the inherited
 * result is still returned.
 */
package com.moengage.core.manager;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.config.ConfigManager;
import com.moengage.core.manager.logging.FeatureManager;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.storage.DeviceInfoProvider;
import com.moengage.core.manager.storage.SharedPrefsManager;

import java.util.Set;

/**
 * Loads stored configuration values from disk
 * 
 */
public final class LoadConfigurationFromDiskTask extends BaseTask {

	private final String logTag = "Core_LoadConfigurationFromDisk";

	public LoadConfigurationFromDiskTask(Context context) {
		super(context);
	}

	@Override
	public boolean isUnique() {
		return true;
	}

	@Override
	public String getTaskTag() {
		return "LOAD_CONFIGURATION_FROM_DISK";
	}

	@Override
	public TaskResult execute() {
		try {
			Logger2.info(logTag + " execute() : Executing Task.");

			loadRemoteConfig();

			applyFeatureConfig();

			loadPreferenceSet();

			Logger2.info(logTag + " execute() : Completed Execution.");
		} catch (Exception e) {
			Logger2.error(logTag + " execute() : ", e);
		}
		return result;
	}

	private void loadRemoteConfig() {
		ConfigManager con = ConfigManager.INSTANCE;
		con.loadConfig(context);
		Logger2.info(logTag + " loadRemoteConfig() : " + con.getConfig());
	}

	private void loadPreferenceSet(){
		Set<String> set = SharedPrefsManager.INSTANCE.getPreferences(context, SdkConfig.getConfig()).getExclusionSet();
		// A null stored set leaves DeviceInfoProvider's current exclusion set unchanged.
		if (set != null) {
			DeviceInfoProvider.Companion.getInstance().setExclusionSet(set);
		}
	}

	private void applyFeatureConfig() {
		ConfigManager con = ConfigManager.INSTANCE;
		// Features are applied only when the loaded config asks for it.
		if (con.getConfig().shouldLoadFeatures()) {
			FeatureManager.Companion.getInstance().applyConfig(context, con.getConfig());
		}
		// When preferences mark sessions enabled, the global session config is forced on with a
		// count of 5, the same override onAppOpen applies.
		if (SharedPrefsManager.INSTANCE
				.getPreferences(context, SdkConfig.getConfig()).isSessionEnabled()) {
			SdkConfig.getConfig().sessionConfig.enabled = true;
			SdkConfig.getConfig().sessionConfig.count = 5;
		}
	}
}
