package com.moengage.inapp.internal.repository;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.moengage.core.SdkConfig;
import com.moengage.core.manager.model.UserState;
import com.moengage.core.manager.utils.JsonBuilder;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignState;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-app campaigns on the device: a table in the columns MarshallingHelper reads, and the sync
 * times and delays in the module's preferences.
 */
public class InAppDataStore {
    static final String TABLE = "INAPP_V3";
    /** The columns in the order MarshallingHelper reads them. */
    static final String[] COLUMNS = {"_id", "campaign_id", "type", "status", "state", "priority",
            "last_updated_time", "template_type", "deletion_time", "last_received_time", "campaign_meta"};

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "moe_inapp", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT UNIQUE, "
                    + "type TEXT, status TEXT, state TEXT, priority INTEGER, last_updated_time INTEGER, template_type TEXT, "
                    + "deletion_time INTEGER, last_received_time INTEGER, campaign_meta TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private final Helper helper;
    private final SharedPreferences preferences;
    private final MarshallingHelper marshallingHelper = new MarshallingHelper();

    InAppDataStore(Context context, SdkConfig sdkConfig) {
        helper = new Helper(context.getApplicationContext());
        preferences = context.getApplicationContext().getSharedPreferences("moe_inapp", Context.MODE_PRIVATE);
    }

    private Cursor query(String selection, String[] args) {
        return helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "priority DESC");
    }

    void addOrUpdateCampaigns(List<Campaign> campaigns) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Campaign campaign : campaigns) {
            ContentValues values = marshallingHelper.campaignToValues(campaign);
            if (db.update(TABLE, values, "campaign_id = ?", new String[]{campaign.campaignMeta.campaignId}) == 0) {
                db.insert(TABLE, null, values);
            }
        }
    }

    /** The user the requests are for: the app's MoEngage app id, the Android platform, this SDK's version. */
    UserState getUserState() throws JSONException {
        return userState(getDeviceId(), SdkConfig.getConfig().appId);
    }

    /** The user's unique id on this device ("" before one is set). */
    String getDeviceId() {
        return preferences.getString("unique_id", "");
    }

    /** The user state an API request carries for the user and app. */
    public static UserState userState(String uniqueId, String appId) throws JSONException {
        return new UserState(uniqueId, 11003, "ANDROID", appId,
                new JsonBuilder().putString("os", "ANDROID").putString("app_id", appId));
    }

    void deleteAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    /** The campaigns read into memory are read afresh from the table each time: nothing to clear. */
    void clearCampaignCache() {
    }

    void clearStatCache() {
        preferences.edit().remove("stats").apply();
    }

    Map<String, Campaign> getCampaignsMap() {
        try (Cursor cursor = query(null, null)) {
            Map<String, Campaign> campaigns = marshallingHelper.campaignMapFromCursor(cursor);
            return campaigns != null ? campaigns : new HashMap<>();
        }
    }

    List<Campaign> getAllCampaigns() {
        try (Cursor cursor = query(null, null)) {
            List<Campaign> campaigns = marshallingHelper.campaignListFromCursor2(cursor);
            return campaigns != null ? campaigns : new ArrayList<>();
        }
    }

    Campaign getCampaignById(String campaignId) {
        try (Cursor cursor = query("campaign_id = ?", new String[]{campaignId})) {
            return cursor.moveToFirst() ? marshallingHelper.campaignFromCursor(cursor) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    List<Campaign> getCampaignsByStatus(String status) {
        try (Cursor cursor = query("status = ?", new String[]{status})) {
            List<Campaign> campaigns = marshallingHelper.campaignListFromCursor2(cursor);
            return campaigns != null ? campaigns : new ArrayList<>();
        }
    }

    List<Campaign> getSelfHandledCampaigns() {
        try (Cursor cursor = query("template_type = ?", new String[]{"SELF_HANDLED"})) {
            List<Campaign> campaigns = marshallingHelper.campaignListFromCursor2(cursor);
            return campaigns != null ? campaigns : new ArrayList<>();
        }
    }

    Set<String> getCampaignIds() {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"campaign_id"}, null, null, null, null, null)) {
            Set<String> ids = marshallingHelper.idSetFromCursor(cursor);
            return ids != null ? ids : new HashSet<>();
        }
    }

    int updateState(CampaignState state, String campaignId) {
        return helper.getWritableDatabase().update(TABLE, marshallingHelper.stateToValues(state), "campaign_id = ?",
                new String[]{campaignId});
    }

    /** Drops the campaigns past their deletion time, and self-handled ones older than the given seconds. */
    void deleteExpired(long selfHandledExpiryDuration) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        helper.getWritableDatabase().delete(TABLE, "deletion_time < ? OR (template_type = ? AND last_received_time < ?)",
                new String[]{String.valueOf(nowSeconds), "SELF_HANDLED", String.valueOf(nowSeconds - selfHandledExpiryDuration)});
    }

    long getLastSyncTime() {
        return preferences.getLong("last_sync_time", 0);
    }

    void setLastSyncTime(long time) {
        preferences.edit().putLong("last_sync_time", time).apply();
    }

    long getGlobalDelay() {
        return preferences.getLong("global_delay", 0);
    }

    void setGlobalDelay(long delay) {
        preferences.edit().putLong("global_delay", delay).apply();
    }

    /** When the campaigns are next to be synced (ms): the last sync (ms) plus the sync interval (seconds). */
    long getLastDelayTime() {
        return getLastSyncTime() + preferences.getLong("sync_interval", 0) * 1000;
    }

    void setSyncInterval(long interval) {
        preferences.edit().putLong("sync_interval", interval).apply();
    }
}
