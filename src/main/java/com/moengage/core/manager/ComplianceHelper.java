/*
 * Wipes stored SDK data on a background job in response to a compliance request. Shared
 * preferences are cleared first, the database is cleared unless the request type is GDPR, and then
 * DataCleaner runs its own cleanup. Any exception is logged and skips the remaining steps, so a
 * failing preference clear leaves the database and the cleaner untouched.
 */
package com.moengage.core.manager;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.executor.BackgroundJob;
import com.moengage.core.internal.executor.TaskManager2;
import com.moengage.core.manager.cleanup.DataCleaner;
import com.moengage.core.manager.database.DatabaseManager;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.model.ComplianceType;
import com.moengage.core.manager.storage.SharedPrefsManager;

/**
 * Class deals with handling data clearing compliance requests
 * 
 */
public final class ComplianceHelper {

	private final String logTag = "Core_ComplianceHelper";

	/**
	 * Clears SDK data in the background. The database is kept for GDPR requests.
	 */
	public void clearData(final Context context, final ComplianceType complianceType) {
		TaskManager2.getInstance().executeInBackground(new BackgroundJob() {
			@Override
			public void perform() {
				Logger2.info(logTag + " clearData() : Clearing data");
				try {
					SharedPrefsManager.INSTANCE
							.getPreferences(context, SdkConfig.getConfig()).clearPreferences();
					// Only GDPR keeps the database; every other ComplianceType, including OTHER,
					// empties it before DataCleaner runs.
					if (complianceType != ComplianceType.GDPR)
						DatabaseManager.getInstance(context).clearDatabase();
					DataCleaner.getInstance().clearData(context);
				} catch (Exception e) {
					Logger2.error(logTag + " clearData() : ", e);
				}
			}
		});

	}

}
