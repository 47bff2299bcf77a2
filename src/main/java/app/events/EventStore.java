/*
 * Turns an event and the client's AppInfo into one flat JSON object and inserts it, with its
 * creation time in seconds, as a row of the "events" table that EventUploader later reads and
 * sends. The JSON repeats every AppInfo field under its input key and adds a fixed "os" value. It
 * also holds the event's type, time, name and flattened properties, plus a "ts" taken when the
 * JSON is built.
 */
package app.events;

import org.json.JSONObject;

import app.cache.DbManager;
import app.cache.operation.InsertOperation;

import app.util.JsonUtils;

final class EventStore {
    private String buildJson(Event event, AppInfo info) {
        JSONObject json = new JSONObject();
        JsonUtils.putString(json, "did", info.getDeviceId());
        JsonUtils.putString(json, "app_key", info.getAppKey());
        JsonUtils.putString(json, "aff_id", info.getAffId());
        JsonUtils.putString(json, "service_id", info.getServiceId());
        JsonUtils.putString(json, "ad_id", info.getAdId());
        JsonUtils.putString(json, "uid", info.getUid());
        JsonUtils.putString(json, "uname", info.getUname());
        JsonUtils.putString(json, "utype", info.getUtype());
        JsonUtils.putInt(json, "vc", info.getVersionCode());
        JsonUtils.putString(json, "vn", info.getVersionName());
        JsonUtils.putInt(json, "sdkv", info.getSdkVersion());
        JsonUtils.putString(json, "os", "ANDROID");
        JsonUtils.putString(json, "osv", info.getOsVersion());
        JsonUtils.putString(json, "nwk", info.getNetwork());
        JsonUtils.putString(json, "nwk_bnd", info.getNetworkBundle());
        JsonUtils.putString(json, "nwk_crr", info.getNetworkCarrier());
        JsonUtils.putString(json, "type", event.getType());
        JsonUtils.putString(json, "etime", event.getEventTime());
        JsonUtils.putString(json, "event", event.getEventName());
        JsonUtils.putString(json, "property", event.buildProperties());
        JsonUtils.putLong(json, "ts", JsonUtils.Timestamp.nowSeconds());
        return json.toString();
    }

    /**
     * Returns what DbManager reports for the insert; EventTracker treats only values above zero as
     * a saved row and only then starts an upload.
     */
    long save(Event event, AppInfo info) {
        String json = buildJson(event, info);
        if (json != null) {
            InsertOperation insert = new InsertOperation("events");
            insert.putString("data", json);
            insert.putLong("created_on", JsonUtils.Timestamp.nowSeconds());
            return DbManager.getInstance().execute(insert);
        }
        return -1;
    }
}
