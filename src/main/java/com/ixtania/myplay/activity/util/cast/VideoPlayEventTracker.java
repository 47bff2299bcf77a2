/*
 * Keeps one record per cast video item while it plays and reports the play to several analytics
 * services when it stops. startTracking stores a MediaDetail keyed by item id, together with the
 * session id current at that moment. stopTracking looks that record up, logs a VideoPlayed event,
 * sends content, stream-start and attribution events when the position is above zero, and then
 * removes the record. A ReentrantLock guards the shared mediaDetails map across these calls.
 */
package com.ixtania.myplay.activity.util.cast;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AnalyticsEvent;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.ApsalarTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.BundleHelper;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoPlayEventTracker {
    public static String TAG = "CastPlayEventTracking";
    /**
     * Created on the first getInstance call; later calls return it and ignore their context.
     */
    private static VideoPlayEventTracker instance = null;
    /**
     * Static, so each construction replaces the context that every instance uses.
     */
    private static Context appContext;
    DataManager appSettings;

    private Lock lock = new ReentrantLock();

    public static VideoPlayEventTracker getInstance(Context context) {

        if (instance == null) {
            instance = new VideoPlayEventTracker(context);
            appContext = context;
        }
        return instance;
    }

    public VideoPlayEventTracker(Context context) {
        appContext = context;
        appSettings = DataManager.getInstance(appContext);
        getSessionId();
    }

    /**
     * Keyed by item id; a second startTracking for the same id replaces the earlier record.
     */
    public HashMap<String, MediaDetail> mediaDetails = new HashMap<String, VideoPlayEventTracker.MediaDetail>();

    public void startTracking(String itemId, String title, long startTime) {
        try {
            lock.lockInterruptibly();

            appSettings = DataManager.getInstance(appContext);
            // The session id is captured at start, so stopTracking reports the session the play
            // began in.
            String sessionID = getSessionId();
            MediaDetail mediaDetail = new MediaDetail(itemId, sessionID, title, startTime);
            AppLogger.logInfo(TAG, "start Tracking Video Play Event1: " + itemId + " ::: Size: mediaDetail:" + mediaDetails.size() + " has:" + mediaDetails.containsKey(itemId));

            mediaDetails.put(itemId, mediaDetail);
            AppLogger.logInfo(TAG, "start Tracking Video Play Event2: " + itemId + " ::: Size: mediaDetail:" + mediaDetails.size() + " has:" + mediaDetails.containsKey(itemId));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        lock.unlock();

    }

    /**
     * The start time of the latest play still being tracked, as text (the time the last video
     * event was stamped with); null when nothing is tracked.
     */
    public String getEventStartTimestamp() {
        MediaDetail latest = null;
        lock.lock();
        try {
            // Iterates over a copy of the values and keeps the largest startTime; on ties the
            // first record met wins. Example: records started at 1000 and 2500 give "2500".
            for (MediaDetail detail : new java.util.ArrayList<>(mediaDetails.values())) {
                if (latest == null || detail.startTime > latest.startTime) {
                    latest = detail;
                }
            }
        } finally {
            lock.unlock();
        }
        return latest != null ? String.valueOf(latest.startTime) : null;
    }

    public String getSessionId() {
        return DeviceInfo.getInstance(appContext).getSessionId();
    }

    /**
     * Reports the play for itemId and removes its record. Early returns inside the try release
     * the lock before returning.
     */
    public void stopTracking(boolean acrossAllDetails,
                             int playCurrentPostion, String itemId) {
        try {
            lock.lockInterruptibly();

            // With no records there is nothing to report, and the call releases the lock and
            // returns.
            if (mediaDetails.size() == 0) {
                lock.unlock();
                return;
            }

            MediaDetail detail = mediaDetails.get(itemId);
            // A record without a content id is left in the map and nothing is reported for it.
            if (detail == null || TextUtils.isEmpty(detail.contentId)) {
                lock.unlock();
                return;
            }

            String sessionId = detail.sessionId;
            // VideoPlayed is logged whenever a session id exists, even at position 0.
            if (sessionId != null ) {
                try {
                    Map<String, String> data = new HashMap<String, String>();
                    data.put(SourcePage.Title.toString(), detail.title);
                    AppLogger.logInfo(TAG, "PlayEvent " + "playCurrentPostion Duration: 1 " + playCurrentPostion);
                    data.put(SourcePage.Duration.toString(),
                            String.valueOf(playCurrentPostion));
                    AnalyticsTracker.logEvent(
                            AnalyticsEvent.VideoPlayed.toString(), data);
                } catch (Exception w) {
                    AppLogger.reportException(w);
                }

            }

            // The content, stream-start and attribution events are sent only for a position above
            // 0.
            if (sessionId != null && playCurrentPostion > 0) {
                long startTime = 0;
                try {
                    startTime = detail.startTime;
                } catch (Exception w) {
                }
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    ContentEventTracker.populateUserParams(appContext, map);
                    map.put("cast_device", "chromecast");
                    // The content id must parse as a long. If it does not, the exception is caught
                    // below, the rest of this block is skipped, and the record is still removed.
                    ContentEventTracker.trackContentEvent(Long.parseLong(detail.contentId),
                            ContentType.video, String.valueOf(startTime), map, playCurrentPostion, acrossAllDetails);

                    Bundle data = new Bundle();
                    data.putString("stream_type", "online");
                    data.putString("content_type", "video");
                    data.putString("subscription_type", appSettings.getPreferences().getSubscriptionType());
                    data.putString("app_version", DataManager.getVersionName(appContext));
                    data.putString("content_id", detail.contentId);
                    // A logged-in user is tagged logged_in, an explicit logged-out status gives
                    // logged_out, and every other case is reported as silent.
                    if (appSettings.getPreferences().isUserLoggedIn()) {
                        data.putString("login_type", "logged_in");
                    } else if (appSettings.getPreferences().getLoginStatus().equalsIgnoreCase(AppboyEvents.LOGGED_OUT)) {
                        data.putString("login_type", "logged_out");
                    } else {
                        data.putString("login_type", "silent");
                    }
                    BundleHelper.logBundle(appContext, data);

                    CommonAnalytics.trackStreamStart(appContext, "Video", detail.contentId);
                    // The played duration from PlayerBarFragment is divided by 1000 and truncated
                    // to int.
                    IxtaniaAnalytics.sendMediaStreamStartEvent(String.valueOf(detail.contentId), "", "22", "", "1", (int) (PlayerBarFragment.getPlayedDuration() / 1000), "");

                    try {
                        AppLogger.logDebug(TAG, "Play Apsalar event posted");
                        ApsalarTracker.trackSourceEvent(appContext, "VPO", "ChromeCast");
                        ApsalarTracker.trackEvent(appContext, "MPO");
                    } catch (Exception w) {
                        AppLogger.reportException(w);
                    }

                    AppLogger.logDebug(TAG, "Play event posted");
                } catch (Exception w) {
                    AppLogger.reportException(w);
                }
            }

            // Removal happens after reporting, whether or not the reporting calls succeeded.
            mediaDetails.remove(itemId);
            AppLogger.logInfo(TAG, "Stop Video Play Event: " + detail.contentId + " ::: Size: mediaDetail:" + mediaDetails.size());

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        lock.unlock();

    }

    /**
     * contentId holds the item id given to startTracking, and startTime is its start value as
     * passed in.
     */
    public class MediaDetail {
        public String contentId;
        public String sessionId;
        public String title;
        public long startTime;

        public MediaDetail(String contentId, String sessionId, String title, long startTime) {
            this.contentId = contentId;
            this.sessionId = sessionId;
            this.title = title;
            this.startTime = startTime;
        }
    }
}
