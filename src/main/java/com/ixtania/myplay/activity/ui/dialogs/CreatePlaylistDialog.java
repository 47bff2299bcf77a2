/*
 * Lets the user name and create a new playlist, checking the name against the locally cached
 * playlists before requesting creation through DataManager with this dialog as the
 * ResponseListener. onCreate loads the cached list on a background thread and wires Cancel and
 * Save. Save either requests creation or hands the name to OfflineCreatePlaylistScreen, depending
 * on AudioCacheManager2.getConnectionType. For request type 200400, the callbacks show progress
 * and report the result; a successful CREATE also caches an empty playlist and broadcasts the
 * change. The shared fields playlistName and playlists link the Save click to the later callbacks.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.PlaylistItemCM;
import com.ixtania.myplay.activity.playlist.UserPlaylist;
import com.ixtania.myplay.activity.playlist.UserPlaylistSetStatus;
import com.ixtania.myplay.activity.ui.OfflineCreatePlaylistScreen;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreatePlaylistDialog extends Dialog implements ResponseListener {

    /**
     * Starts as an empty list, so the name check finds no clash until fetchPlaylists has replaced
     * it.
     */
    private ArrayList<PlaylistCM> playlists = new ArrayList<PlaylistCM>();
    private LocalBroadcastManager broadcastManager;
    public Context context;

    private ProgressBar progressBar;
    private String playlistName;

    public EditText nameEditText;

    public CreatePlaylistDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads the cached playlists off the main thread; the outer try only covers creating and
     * starting the thread, since failures inside run are caught and reported there.
     */
    private void fetchPlaylists() {
        try {
            new Thread() {
                public void run() {
                    try {
                        super.run();
                        // Assigned from the worker thread, then read by isNameAvailable on the
                        // main thread; a Save tap before this finishes checks against the empty
                        // initial list.
                        playlists = AudioCacheManager2.getPlaylists(context, null);
                    } catch (Exception ex) {
                        AppLogger.reportException(ex);
                    }
                }
            }.start();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * Wraps the playlist in a MediaSetDetails built with false and converts it to JSON using the
     * shared GSON_CONFIG Gson from JsonUtils, giving the cached content string passed to
     * savePlaylist.
     */
    private String serializePlaylist(PlaylistCM playlist) {
        MediaSetDetails mediaSetDetails = new MediaSetDetails(playlist, false);
        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.GSON_CONFIG);
        String contentJsonString = gson.toJson(mediaSetDetails);
        return contentJsonString;
    }

    /**
     * Returns false and shows a toast when the user is not logged in or a cached playlist already
     * has this name; otherwise returns true, including when the cached list is empty.
     */
    private boolean isNameAvailable(String name) {
        if (!UserPreferences.getInstance(context).isLoggedIn()) {
            AppUtils2.makeToast(context, "unable to add Playlist(s)", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!AppUtils2.isEmptyList(playlists)) {
            for (PlaylistCM cm : playlists) {
                // Exact, case-sensitive match, so "Rock" and "rock" count as different names.
                if (cm.getName().equals(name)) {
                    Toast toast = Toast.makeText(context.getApplicationContext(), "Playlist with this name exists.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return false;
                }
            }
        }
        return true;
    }

    public void hideProgress() {
        try {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * The title argument has no effect; both progress methods do nothing until onCreate has found
     * the progress bar.
     */
    public void showProgress(String title) {
        try {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Gives the window a transparent background, so only the dialog layout's own drawing shows
        // behind its content.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.create_playlist_name_dialog);

        broadcastManager = LocalBroadcastManager.getInstance(context);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        nameEditText = (EditText) findViewById(R.id.play_list_edit_text);
        if (UserPreferences.getInstance(context).isDarkTheme()) {
            nameEditText.setBackgroundResource(R.drawable.background_search_menu_dark);
        }
        // Started before the buttons are wired, so the cached list can load while the user types.
        fetchPlaylists();
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatePlaylistDialog.this.dismiss();
            }
        });
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field because onSuccess uses it later as the name of the cached
                // playlist; trimming makes an all-space name count as empty.
                playlistName = nameEditText.getText().toString().trim();

                if (TextUtils.isEmpty(playlistName)) {
                    AppUtils2.makeToast(context, context.getResources().getString(R.string.txt_error_create_playlist_name), Toast.LENGTH_SHORT).show();
                } else {
                    // The name check and the server request happen only when the connection type
                    // is 0; any other value goes straight to the offline screen without checking
                    // the name.
                    if (AudioCacheManager2.getConnectionType(context) == 0) {
                        if (isNameAvailable(playlistName)) {
                            // Passes this dialog as the listener, so the result comes back through
                            // onStart, onSuccess and onFailure below.
                            DataManager.getInstance(context.getApplicationContext()).fetchTrackSuggestions(CreatePlaylistDialog.this, 0, playlistName, "", PlaylistAction.CREATE);
                        }
                    } else {
                        // The offline screen receives the name under the "playlist_name" extra,
                        // and the dialog closes right away.
                        Intent intent = new Intent(context, OfflineCreatePlaylistScreen.class);
                        intent.putExtra("playlist_name", playlistName);
                        context.startActivity(intent);
                        CreatePlaylistDialog.this.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(int requestType, ApiClient.ErrorType type, String message) {
        // Failures for other request types leave the dialog open with its progress state
        // unchanged.
        if (requestType == 200400) {
            AppUtils2.makeToast(context, "Playlist could not be created, Please try again", Toast.LENGTH_LONG).show();
            hideProgress();
            CreatePlaylistDialog.this.dismiss();
        }
    }

    @Override
    public void onStart(int requestType) {
        // Shows progress for any request type, not just 200400.
        showProgress("");
    }

    @Override
    public void onSuccess(int requestType, Map<String, Object> data) {
        if (requestType == 200400) {
            PlaylistAction action = (PlaylistAction) data.get("method");
            if (action == PlaylistAction.CREATE || action == PlaylistAction.UPDATE) {
                UserPlaylistSetStatus userPlaylistSetStatus = (UserPlaylistSetStatus) data.get("response_key_playist");
                // Both 200 and 201 count as success; a null status or any other code except 409
                // shows no message, and the dialog still closes below.
                if (userPlaylistSetStatus != null && (userPlaylistSetStatus.getCode() == 200 || userPlaylistSetStatus.getCode() == 201)) {
                    if (action == PlaylistAction.CREATE) {
                        // save the playlist in the cache
                        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.GSON_CONFIG);
                        // UserPlaylist is the server's record of the new playlist; it is cached
                        // alongside the locally built PlaylistCM.
                        com.ixtania.myplay.activity.playlist.UserPlaylist playlist = userPlaylistSetStatus.getData().getPlaylist();
                        AudioCacheHolder.CacheState cacheState = AudioCacheHolder.CacheState.NOT_CACHED;
                        ArrayList<PlaylistItemCM> setItems = new ArrayList<>();

                        PlaylistCM newPlaylistCM = new PlaylistCM();
                        newPlaylistCM.setName(playlistName);
                        newPlaylistCM.setItems(setItems);

                        String jsonPlaylist = serializePlaylist(newPlaylistCM);
                        // A new playlist has an empty item list, so the track count saved is 0.
                        playlist.setTrackCount(newPlaylistCM.getItems().size());

                        // Stored as NOT_CACHED under the server's id and name, with the server
                        // record and the local content both as JSON.
                        AudioCacheManager2.savePlaylist(context, playlist.getId(), playlist.getName(), "", gson.toJson(playlist), jsonPlaylist, cacheState);
                        //broadcasting the playlist addition
                        Intent intent = new Intent("action_playlist_item_create_state_changed");
                        // Sent through the local broadcast manager, so only receivers inside this
                        // app that listen for this action are told about the new playlist.
                        broadcastManager.sendBroadcast(intent);
                    }
                    try {
                        AppUtils2.makeToast(context, context.getResources().getString(R.string.playlist_create_success), Toast.LENGTH_LONG).show();

                        // Analytics use the server's playlist name and run only for CREATE; an
                        // UPDATE only gets the success toast.
                        if ( null != userPlaylistSetStatus.getData() && null != userPlaylistSetStatus.getData().getPlaylist() ) {
                            if ( action == PlaylistAction.CREATE ) {
                                String playlist_name = userPlaylistSetStatus.getData().getPlaylist().getName();
                                Map<String , String> aMap = new HashMap<>();
                                aMap.put(AppboyEvents.CONTENT_TYPE, "Audio");
                                aMap.put(AppboyEvents.PLAYLIST_NAME, playlist_name);
                                AppboyEvents.logMapEvent(context, AppboyEvents.CREATED_PLAYLIST, aMap);
                                AppboyEvents.sendAppboyAttribute(context, AppboyEvents.MY_AUDIO_PLAYLIST, playlist_name);
                                CommonAnalytics.trackPlaylistCreated( playlist_name );
                            }
                        }
                    } catch (Exception e) {

                        // Errors from the toast or analytics are only logged, so the dialog still
                        // hides progress and closes below.
                        try {
                            AppLogger.logDebug(getClass().getName() + ":386", e.toString());
                        } catch (Exception e2) {

                            AppLogger.reportException(e2);
                        }
                    }
                } else if (userPlaylistSetStatus != null && userPlaylistSetStatus.getCode() == 409) {
                    if (!TextUtils.isEmpty(userPlaylistSetStatus.getMessage())) {
                        AppUtils2.makeToast(context, userPlaylistSetStatus.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        AppUtils2.makeToast(context, context.getResources().getString(R.string.song_already_exists_in_playlist), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // Reached for every request type and outcome, so any success callback ends by closing the
        // dialog.
        hideProgress();
        CreatePlaylistDialog.this.dismiss();
    }

}
