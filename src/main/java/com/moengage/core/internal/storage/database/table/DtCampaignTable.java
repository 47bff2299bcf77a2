/*
 * Names the dtcampaign table, its columns, a projection and a default sort order, and builds the
 * table's content URI from the context's provider authority. The columns hold campaign and event
 * identity, payloads, display limits, timing and status.
 */
package com.moengage.core.internal.storage.database.table;

import android.content.Context;
import android.net.Uri;

public final class DtCampaignTable {

    /**
     * Table columns.
     */
    public interface Columns {

        /**
         * Literal "_id", the same name as BaseColumns._ID, which the other tables use.
         */
        String COLUMN_NAME_INTERNAL_ID = "_id";

        String COLUMN_NAME_CAMPAIGN_ID = "campaign_id";

        String COLUMN_NAME_EVENT_NAME = "event_name";

        String COLUMN_NAME_EVENT_PAYLOAD = "payload";

        String COLUMN_NAME_CAMPAIGN_PAYLOAD = "campaign_payload";

        String COLUMN_NAME_CAMPAIGN_TYPE = "campaign_type";

        String COLUMN_NAME_MAX_COUNT = "max_count";

        String COLUMN_NAME_MIN_DELAY = "minimum_delay";

        String COLUMN_NAME_SHOW_OFFLINE = "should_show_offline";

        String COLUMN_NAME_MAX_SYNC_DELAY = "max_sync_delay_time";

        String COLUMN_NAME_EXPIRY_TIME = "expiry_time";

        String COLUMN_NAME_PRIORITY = "priority";

        String COLUMN_NAME_LAST_SHOWN_TIME = "last_show_time";

        String COLUMN_NAME_SHOW_COUNT = "show_count";

        String COLUMN_NAME_LAST_SYNC_TIME = "last_updated_time";

        String COLUMN_NAME_CAMPAIGN_STATUS = "status";

        String COLUMN_NAME_SHOULD_IGNORE_DND = "should_ignore_dnd";

        String COLUMN_NAME_DELAY_BEFORE_SHOWING = "delay_before_showing";

        String TABLE_NAME = "dtcampaign";
    }

    /**
     * Projection with all eighteen columns in declaration order, so cursor index 0 is _id and
     * index 17 is delay_before_showing.
     */
    public static final String[] columns =
            {Columns.COLUMN_NAME_INTERNAL_ID, Columns.COLUMN_NAME_CAMPAIGN_ID, Columns.COLUMN_NAME_EVENT_NAME,
                    Columns.COLUMN_NAME_EVENT_PAYLOAD,
                    Columns.COLUMN_NAME_CAMPAIGN_PAYLOAD,
                    Columns.COLUMN_NAME_CAMPAIGN_TYPE, Columns.COLUMN_NAME_MAX_COUNT, Columns.COLUMN_NAME_MIN_DELAY,
                    Columns.COLUMN_NAME_SHOW_OFFLINE, Columns.COLUMN_NAME_MAX_SYNC_DELAY,
                    Columns.COLUMN_NAME_EXPIRY_TIME,
                    Columns.COLUMN_NAME_PRIORITY, Columns.COLUMN_NAME_LAST_SHOWN_TIME, Columns.COLUMN_NAME_SHOW_COUNT,
                    Columns.COLUMN_NAME_LAST_SYNC_TIME, Columns.COLUMN_NAME_CAMPAIGN_STATUS,
                    Columns.COLUMN_NAME_SHOULD_IGNORE_DND,
                    Columns.COLUMN_NAME_DELAY_BEFORE_SHOWING};

    public static Uri getContentUri(Context context) {
        return Uri
                .parse("content://" + com.moengage.core.internal.storage.database.ContentAuthority
                        .getAuthority(context) + "/" + Columns.TABLE_NAME);
    }

    /**
     * Evaluates to "priority DESC, last_updated_time DESC". Higher priority comes first, and among
     * equal priorities the most recently synced row leads. For example, rows with priority 5 come
     * before priority 3, and two priority-5 rows order by newer last_updated_time.
     */
    public static String defaultSortOrder = Columns.COLUMN_NAME_PRIORITY + " DESC, " + Columns
            .COLUMN_NAME_LAST_SYNC_TIME + " DESC";
}
