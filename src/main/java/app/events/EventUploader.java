/*
 * Sends stored event rows to the server one at a time, oldest id first. sendNext queries a single
 * row, and sendRow either queues its upload or discards it as expired. On success, the response
 * callback deletes the sent row and asks for the next one. A failed upload clears the sending flag
 * but does not request the next row, so sending resumes at the next sendNext call.
 */
package app.events;

import android.database.Cursor;

import app.cache.DbManager;
import app.cache.operation.CursorHandler;
import app.cache.operation.DeleteOperation;

import app.logging.Logger2;
import app.util.JsonUtils;
import app.network.RequestException;
import app.network.RequestQueue;
import app.network.ResponseCallback;
import app.network.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

final class EventUploader implements ResponseCallback {
    private RequestQueue uploader;
    private String serviceId;
    private String adId;
    private boolean sending = false;
    private int retryCount;
    private boolean enabled = true;

    EventUploader(RequestQueue uploader, String serviceId) {
        this.uploader = uploader;
        this.serviceId = serviceId;
        this.retryCount = 0;
        // Clears rows older than seven days before anything is sent.
        deleteExpired();
    }

    /**
     * Adds the current advertising id to the stored JSON under "ad_id". Nothing changes when no id
     * is set or when the id text already appears anywhere in the data, and unparsable data is sent
     * as stored.
     */
    private String addAdId(String data) {
        try {
            if (adId != null && !data.contains(adId)) {
                JSONObject json = new JSONObject(data);
                json.put("ad_id", adId);
                return json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private void deleteEvent(int id) {
        DeleteOperation deleteOp = new DeleteOperation("events", "id=" + id);
        DbManager.getInstance().execute(deleteOp);
    }

    private void sendRow(Cursor cursor) {
        int id = cursor.getInt(0);
        String data = cursor.getString(1);
        long createdOn = cursor.getLong(2);

        // Rows older than 7 days are not sent. They are deleted here, together with any other
        // expired rows, and the next row is queried so the queue keeps moving.
        if (JsonUtils.Timestamp.ageInDays(createdOn) <= 7) {
            try {
                uploader.add(new EventRequest(this, id, addAdId(data), serviceId));
                // Set only after the request is queued; if add throws, the flag stays false and no
                // next row is requested here.
                sending = true;
            } catch (Exception e) {
                Logger2.getInstance().log(e);
            }
        } else {
            deleteEvent(id);
            deleteExpired();
            sendNext();
        }
    }

    private void deleteExpired() {
        // Seven days is 604800 seconds, so with now at 1000000 every row created at or before
        // 395200 is deleted.
        long expiry = JsonUtils.Timestamp.nowSeconds() - TimeUnit.DAYS.toSeconds(7);
        DeleteOperation deleteOp = new DeleteOperation("events", "created_on<=" + expiry);
        DbManager.getInstance().execute(deleteOp);
    }

    private void resetSending() {
        synchronized (this) {
            this.sending = false;
        }
        // Called outside the lock, after the flag is cleared, so the next row can pass the sending
        // check.
        sendNext();
    }

    @Override
    public void onResponse(int code, ResponseParser parser) {
        if (code == 1002) {
            retryCount = 0;
            // The parser is the EventAck created for this request, so its id names the row just
            // uploaded.
            deleteEvent(((EventRequest.EventAck) parser).id);
            resetSending();
        }
    }

    @Override
    public void onError(int code, RequestException error) {
        if (code == 1002) {
            synchronized (this) {
                retryCount++;
                sending = false;
            }
        }
    }

    void sendNext() {
        synchronized (this) {
            // only sending one event for the time to ensure ordering.
            if (enabled && !sending) {
                // after more than 3 failed attempts, stop sending until a request succeeds
                if (retryCount > 3) {
                    return;
                }
                CursorHandler handler = new CursorHandler() {
                    @Override
                    public void handle(Cursor cursor) {
                        if (cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                sendRow(cursor);
                            }
                        }
                    }
                };
                DbManager.getInstance().query("SELECT id, data, created_on FROM events ORDER BY id ASC LIMIT 1;", handler);
            }
        }
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void setAdId(String adId) {
        this.adId = adId;
    }
}
