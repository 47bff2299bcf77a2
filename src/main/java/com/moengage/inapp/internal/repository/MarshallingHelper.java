/*
 * Converts between SQLite rows and the campaign model. Reads go by fixed column index from a
 * Cursor and parse the state and meta columns as JSON; writes go to ContentValues keyed by column
 * name. The list and map readers walk the whole cursor, skip rows that fail to parse, and return
 * null for a null or empty cursor; none of these methods close the cursor.
 */
package com.moengage.inapp.internal.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.moengage.core.manager.logger.Logger;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignMeta;
import com.moengage.inapp.internal.model.meta.CampaignState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes and de-serializes data into a suitable format.
 */
class MarshallingHelper {

    /**
     * Column 10 holds the meta JSON; every index read here assumes the query returns columns in
     * the table's order.
     */
    private CampaignMeta payloadFromCursor(Cursor cursor) throws JSONException {
        String metaString = cursor.getString(10);
        // Empty or missing meta still yields a campaign: only the id from column 1 is kept, and
        // every other field is zero or null.
        if (CoreUtils.isEmptyString(metaString)) {
            String campaignId = cursor.getString(1);
            return new CampaignMeta(campaignId, null, 0, 0, null, null, null, null);
        }
        return CampaignMeta.fromJson(new JSONObject(metaString));
    }

    private CampaignState stateFromCursor(Cursor cursor) throws JSONException {
        // Column 4 must hold valid state JSON; a JSONException goes to the caller, and the list
        // and map readers then skip that row.
        String stateString = cursor.getString(4);
        return CampaignState.fromJson(new JSONObject(stateString));
    }

    HashSet<String> idSetFromCursor(Cursor cursor) {
        // A null or empty cursor gives null, not an empty set.
        if (cursor != null && cursor.moveToFirst()) {
            HashSet<String> campaignIds = new HashSet<>();
            do {
                campaignIds.add(cursor.getString(0));
            } while (cursor.moveToNext());
            return campaignIds;
        }
        return null;
    }

    /**
     * A bad row is logged and dropped, so the list can be non-null yet shorter than the cursor, or
     * even empty.
     */
    ArrayList<Campaign> campaignListFromCursor2(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<Campaign> campaigns = new ArrayList<>();
            do {
                try {
                    Campaign campaign = campaignFromCursor(cursor);
                    campaigns.add(campaign);
                } catch (Exception e) {
                    Logger.errorWithThrowable("InApp_5.0.01_MarshallingHelper campaignListFromCursor() : ", e);
                }
            } while (cursor.moveToNext());
            return campaigns;
        }
        return null;
    }

    Map<String, Campaign> campaignMapFromCursor(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            Map<String, Campaign> campaigns = new HashMap<>();
            do {
                try {
                    Campaign campaign = campaignFromCursor(cursor);
                    // Keyed by campaign id, so when two rows share an id the later one wins.
                    if (campaign != null) campaigns.put(campaign.campaignMeta.campaignId, campaign);
                } catch (Exception e) {
                    Logger.errorWithThrowable("InApp_5.0.01_MarshallingHelper campaignListFromCursor() : ", e);
                }
            } while (cursor.moveToNext());
            return campaigns;
        }
        return null;
    }

    ContentValues stateToValues(CampaignState state) {
        ContentValues values = new ContentValues();
        // Holds only the state column, for updating a campaign's state in place.
        values.put("state", CampaignState.toJson(state).toString());
        return values;
    }

    ContentValues campaignToValues(Campaign campaign) {
        ContentValues values = new ContentValues();

        // -1 marks a campaign with no row id yet, so _id is left out of the values.
        if (campaign.id != -1)
            values.put("_id", campaign.id);

        values.put("campaign_id", campaign.campaignMeta.campaignId);
        values.put("type", campaign.campaignType);
        values.put("status", campaign.status);
        values.put("state", CampaignState.toJson(campaign.campaignState).toString());
        values.put("priority", campaign.campaignMeta.deliveryControl.priority);
        values.put("last_updated_time", campaign.campaignMeta.lastUpdatedTime);
        values.put("template_type", campaign.campaignMeta.templateType);
        values.put("deletion_time", campaign.deletionTime);
        values.put("last_received_time", campaign.lastReceivedTime);
        // The full meta is stored as JSON beside the separate priority, time and template columns,
        // and payloadFromCursor rebuilds the meta from here.
        values.put("campaign_meta", CampaignMeta.toJson(campaign.campaignMeta).toString());
        return values;
    }

    /**
     * Arguments in order: row id (column 0), type (2), status (3), the longs from 8 and 9, then
     * meta and state; a parse failure in either of the last two throws.
     */
    Campaign campaignFromCursor(Cursor cursor) throws JSONException {
        return new Campaign(
                cursor.getLong(0),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getLong(8),
                cursor.getLong(9),
                payloadFromCursor(cursor),
                stateFromCursor(cursor)
        );

    }

}
