/*
 * Keeps the locally cached copy of the user's playlists in step with a server-side revision
 * number. onHandleIntent runs on the IntentService worker thread and asks the server for the
 * current revision. When that differs from the stored revision, or when a forced update is
 * requested, it calls fetchPlaylistPage from record 1. That method pulls every page recursively,
 * retries a failed page once, rewrites the playlist cache from the first-page call, and saves the
 * revision only when no failure has been recorded. onCreate sets up the preferences, endpoints and
 * local broadcaster that every request uses. The static syncFailed and running flags are shared
 * across calls and reset per intent.
 */
package com.ixtania.myplay.activity.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.exceptions.AuthException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.PlaylistCombo;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.network.request.DownloadRequest;
import com.ixtania.myplay.activity.network.request.PagedListRequest;
import com.ixtania.myplay.activity.playlist.UserPlaylistTrack;
import com.ixtania.myplay.activity.playlist.UserPlaylist;
import com.ixtania.myplay.activity.playlist.UserPlaylistResponse;
import com.ixtania.myplay.activity.playlist.UserPlaylistStatus;
import com.ixtania.myplay.activity.ui.OnApplicationStartsActivity;
import com.ixtania.myplay.activity.ui.fragments.HomeContentFragment;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.JsonUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This service fetches this user's playlists from API if needed.
 */
public class UserPlaylistSyncService extends IntentService {

    /**
     * Set in onCreate. Every request takes the user id from here and the server URL from
     * sessionInfo.
     */
    private UserPreferences userPreferences;
    private AppInfo sessionInfo;
    /**
     * This flag is static, so every recursive fetchPlaylistPage call in one run sees it. It is set
     * when a page fails even after its retry, which stops later calls from saving the revision.
     * onHandleIntent clears it at the start and the end.
     */
    private static boolean syncFailed = false;
    private LocalBroadcastManager broadcaster;
    /**
     * True from onCreate until onDestroy, but also cleared at the end of each onHandleIntent.
     */
    public static boolean running = false;

    private DataManager dataManager;

    public UserPlaylistSyncService() {
        super("UserPlaylistSyncService");
    }

    /**
     * Starts the playlist sync service.
     *
     * @param context
     */
    public static void startSync(Context context) {
        // Starts the service with force_update and initial_loading both false.
        startSyncQuiet(context, false);
    }

    /**
     * Starts the playlist sync service without force update and initial loading.
     *
     * @param context
     */
    public static void startSyncQuiet(Context context, boolean forceUpdate) {
        // Passes false for both extras.
        startSyncService(context, false, false);
    }

    public static void startSyncService(Context context, boolean forceUpdate, boolean isInitialLoading) {
        // Any exception while building or starting the intent is reported, not thrown.
        try {
            Intent intent = new Intent(context.getApplicationContext(), UserPlaylistSyncService.class);
            intent.putExtra("force_update", forceUpdate);
            intent.putExtra("initial_loading", isInitialLoading);

            context.getApplicationContext().startService(intent);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Fetches a page of playlists from API, recursing for the following pages,
     * and caches them when the first page is requested.
     */
    private List<UserPlaylist> fetchPlaylistPage(int firstRecord, int pageSize, ApiClient apiClient, int revision, boolean keepRecursion) {
        // failed records whether this call's own request failed. It drives the single retry and
        // the syncFailed flag below.
        boolean failed = false;
        // prepare request
        List<UserPlaylist> playlists = new ArrayList<UserPlaylist>();
        // firstRecord is 1-based, so the first call asks for records 1 to 20.
        PagedListRequest request = new PagedListRequest(sessionInfo.getServerUrl(), firstRecord, pageSize, userPreferences.getUserId());

        // send request
        try {
            Map<String, Object> dataMap = request.parseResponse(apiClient.execute(new DownloadRequest(null, getApplicationContext(), request), getApplicationContext()));
            UserPlaylistStatus queueStatus = (UserPlaylistStatus) dataMap.get("response_key_playist");
            // A missing status entry throws a NullPointerException here, which the general catch
            // treats as a failure.
            if (queueStatus.getCode() == 200) {
                Gson gson = JsonUtils.getInstance().getGson(JsonUtils.GSON_DEFAULT);
                UserPlaylistResponse userPlaylistResponse = queueStatus.getResponse();
                if (userPlaylistResponse != null && !AppUtils2.isEmptyList(userPlaylistResponse.getPlaylists())) {
                    playlists.addAll(userPlaylistResponse.getPlaylists());
                }

                // Now recursive get next 20 playist, if part of playlist
                if (userPlaylistResponse != null && Integer.parseInt(userPlaylistResponse.getTotalCount()) >= (firstRecord + pageSize)) {
                    // Paging example with 20 per page and a total of 45: from record 1 the test 45
                    // >= 21 fetches from 21, then 45 >= 41 fetches from 41, and 45 >= 61 stops.
                    // Deeper pages are fetched before this page's caching, so the first call ends
                    // up holding the whole list. A non-numeric total throws and counts as a
                    // failure.
                    playlists.addAll(fetchPlaylistPage((firstRecord + pageSize), 20, apiClient, revision, true));
                }

                // Only do below for first page request to avoid
                // multiple call
                if (firstRecord == 1) {
                    // store playlists to cache (gson)
                    String playlistIDs;
                    // Existing cache states are read before clearPlaylists wipes them, so each
                    // playlist that comes back keeps its state. A playlist new to the cache gets
                    // NOT_CACHED.
                    HashMap<String, PlaylistCombo> existingPlaylistCacheStatus = AudioCacheManager2.getUserPlaylistCacheStates(getApplicationContext());
                    AudioCacheManager2.clearPlaylists(getApplicationContext());

                    // in reverse order
                    for (int counter = playlists.size() - 1; counter >= 0; counter--) {
                        // Playlists are saved last to first. Track ids are joined by commas, so
                        // tracks 5 and 9 give "5,9", and a playlist without tracks gets "".
                        UserPlaylist userPlaylist = playlists.get(counter);
                        AppLogger.logNotice("User Playlist ::: " + userPlaylist);
                        playlistIDs = "";
                        if (userPlaylist.getTracks() != null) {
                            for (UserPlaylistTrack playlistTrack : userPlaylist.getTracks()) {
                                if (TextUtils.isEmpty(playlistIDs)) {
                                    playlistIDs = String.valueOf(playlistTrack.getId());
                                } else {
                                    playlistIDs += "," + playlistTrack.getId();
                                }
                            }
                        }

                        // Keep the existing cache state of the playlist,
                        // otherwise fill with NOT CACHED
                        AudioCacheHolder.CacheState downloadStatus = AudioCacheHolder.CacheState.NOT_CACHED;
                        if (existingPlaylistCacheStatus.containsKey(userPlaylist.getId())) {
                            downloadStatus = existingPlaylistCacheStatus.get(userPlaylist.getId()).cacheState;
                        }

                        // The id list is stored alongside the full playlist serialized with the
                        // default Gson instance.
                        AudioCacheManager2.savePlaylist(getApplicationContext(), userPlaylist.getId(), userPlaylist.getName(), playlistIDs, gson.toJson(userPlaylist), "", downloadStatus);
                        AppboyEvents.sendAppboyAttribute(getApplicationContext(), AppboyEvents.MY_AUDIO_PLAYLIST, userPlaylist.getName());
                    }

                    // The home screen playlists are refreshed only when something was fetched, an
                    // activity is current and the home fragment has no playlist contents yet.
                    if (playlists.size() > 0 && IxtaniaMusicApp.getCurrentActivity() != null && (HomeContentFragment.getPlaylistContents() == null || HomeContentFragment.getPlaylistContents().size() == 0)) {
                        OnApplicationStartsActivity.refreshHomePlaylists(IxtaniaMusicApp.getCurrentActivity().getApplicationContext());
                    }
                    // update anyways with intent
                    Intent intent = new Intent("action_playlist_item_create_state_changed");
                    // This local broadcast follows every first-page cache rewrite, even when
                    // nothing changed.
                    broadcaster.sendBroadcast(intent);
                } else {
                    // later pages return without updating the revision
                    return playlists;
                }

            } else if (queueStatus.getCode() == 404) {
                // 404: clear cached playlists

                if (firstRecord == 1) {
                    // remove all cached playlists
                    AudioCacheManager2.clearPlaylists(getApplicationContext());
                }

            } else {
                // other cases...
                failed = true;
            }

            // Later pages answering 200 have already returned, and exceptions skip this point. It
            // is reached by the first page with 200, where a 404 clears the cache, and by pages
            // with other codes, which are marked failed. The revision is saved only if no page has
            // used up its retry and this request succeeded.
            if (!syncFailed && !failed) {
                // update revision value
                userPreferences.setPlaylistRevision(revision);
            }

        } catch (ConnectionException e) {
            AppLogger.reportException(e);
            failed = true;
        } catch (ParsingException e) {
            AppLogger.reportException(e);
            failed = true;
        } catch (InterruptedRequestException e) {
            AppLogger.reportException(e);
            failed = true;
        } catch (AuthException e) {
            AppLogger.reportException(e);
            failed = true;
        } catch (Exception e) {
            AppLogger.reportException(e);
            failed = true;
        }

        // A failure on a call that was already a retry marks the whole sync as failed.
        if (failed && !keepRecursion) {
            syncFailed = true;
        }

        // A first failure retries the same record once with 20 per page and keepRecursion false.
        // That retry's list is returned instead of anything gathered here.
        if (failed && keepRecursion) {
            // let's call endpoint again hoping success is close by
            return fetchPlaylistPage(firstRecord, 20, apiClient, revision, false);
        }

        // This goes through the application context's global broadcast rather than the local
        // broadcaster. It is sent after every call that did not return early, including failed
        // ones.
        try {
            if (IxtaniaMusicApp.getContext() != null) {
                Intent intent = new Intent("action_user_playlist_update");
                IxtaniaMusicApp.getContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return playlists;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // IntentService calls onCreate before handling intents, so the fields set here are ready
        // for onHandleIntent.
        running = true;
        AppLogger.logInfo("Playlist Refresh:", "URL:::::::::::::::::::::: Playlist Start:" + running);

        dataManager = DataManager.getInstance(getApplicationContext());

        userPreferences = dataManager.getPreferences();
        sessionInfo = dataManager.getEndpoints();

        // init broadcaster
        broadcaster = LocalBroadcastManager.getInstance(getApplicationContext());

    }

    @Override
    public void onDestroy() {
        running = false;
        AppLogger.logInfo("Playlist Refresh:", "URL:::::::::::::::::::::: Playlist onDestroy :" + running);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Clears a failure left from an earlier intent, since the flag is static.
        syncFailed = false;
        boolean forceUpdate = false;
        boolean isInitialLoading = false;
        try {
            // A null intent throws here and is reported, leaving both flags false.
            forceUpdate = intent.getBooleanExtra("force_update", false);
            isInitialLoading = intent.getBooleanExtra("initial_loading", false);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

        boolean serverUpdate = false;
        // get required information and paging stuff
        int revision = userPreferences.getPlaylistRevision();
        int firstRecord = 1;

        // prepare request
        ApiClient apiClient = new ApiClient();
        // This request carries only the stored revision. Its parsed "response_key_revision" entry
        // is the server's current revision.
        PagedListRequest request = new PagedListRequest(sessionInfo.getServerUrl(), userPreferences.getUserId(), revision);

        // send request
        try {

            Map<String, Object> dataMap = request.parseResponse(apiClient.execute(new DownloadRequest(null, getApplicationContext(), request), getApplicationContext()));
            if (dataMap.containsKey("response_key_revision")) {
                int fetched = (Integer) dataMap.get("response_key_revision");
                // The server's revision, not the stored one, is passed down so that a complete
                // fetch stores the new value.
                if (fetched != revision) {
                    // get the first page and move on
                    fetchPlaylistPage(firstRecord, 20, apiClient, fetched, true);

                    // serverUpdate is set even when the page fetch failed, which stops the forced
                    // fetch below from running a second time.
                    serverUpdate = true;
                }
            }

        } catch (ConnectionException e) {
            AppLogger.reportException(e);

        } catch (ParsingException e) {
            AppLogger.reportException(e);

        } catch (InterruptedRequestException e) {
            AppLogger.reportException(e);

        } catch (AuthException e) {
            AppLogger.reportException(e);

        } catch (Exception e) {
            AppLogger.reportException(e);
        }

        // A forced update re-fetches with the stored revision, so a success saves the same value
        // again. It also runs when the revision check threw.
        if (!serverUpdate && forceUpdate) {
            // re-download playlist
            fetchPlaylistPage(firstRecord, 20, apiClient, revision, true);

        }

        // Notify listeners that the initial loading is complete
        if (isInitialLoading) {
            // Sent after the fetches finish, whether they succeeded or not.
            Intent loadingIntent = new Intent("action_playlist_initial_loading_complete");
            broadcaster.sendBroadcast(loadingIntent);
        }
        // running and syncFailed are static, so these assignments reset the class-wide flags.
        this.running = false;
        this.syncFailed = false;
        AppLogger.logInfo("Playlist Refresh:", "URL:::::::::::::::::::::: Playlist End :" + running);

    }
}
