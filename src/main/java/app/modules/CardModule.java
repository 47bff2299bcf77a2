/*
 * Lifecycle hooks for a card module. Every hook except initialiseModule receives the SdkInstance
 * it concerns, and the migration hook also gets a second instance plus two DbAdapters.
 */
package app.modules;

import android.content.Context;

import storage.database.DbAdapter;

import model.SdkInstance;

public interface CardModule {
    void initialiseModule(Context context);

    void onAppOpen(Context context, SdkInstance sdkInstance);

    void onDatabaseMigration(Context context, SdkInstance sdkInstance, SdkInstance sdkInstance2, DbAdapter dbAdapter, DbAdapter dbAdapter2);

    void onLogout(Context context, SdkInstance sdkInstance);

    void syncCampaigns(Context context, SdkInstance sdkInstance);
}
