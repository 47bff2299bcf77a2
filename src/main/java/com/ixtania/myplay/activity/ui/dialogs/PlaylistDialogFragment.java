package com.ixtania.myplay.activity.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistSetStatus;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds the given tracks to one of the user's playlists (picked from the cached list), or to a new
 * playlist named in the field. The change goes to the backend through the playlist request; the
 * dialog closes when the answer comes.
 */
public class PlaylistDialogFragment extends DialogFragment implements ResponseListener {

    private static final String ARG_TRACKS = "tracks";
    private static final String ARG_FLAG = "flag";
    private static final String ARG_SOURCE = "source";

    private ArrayList<Track> tracks = new ArrayList<Track>();
    private final List<PlaylistCM> playlists = new ArrayList<PlaylistCM>();
    private ArrayAdapter<String> playlistNames;
    private ProgressBar progressBar;
    private EditText nameEditText;
    private String playlistName;
    private Context appContext;

    /** The flag (false at every caller) and the source screen are kept with the tracks. */
    public static PlaylistDialogFragment newInstance(List<Track> tracks, boolean flag, String source) {
        PlaylistDialogFragment fragment = new PlaylistDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TRACKS, tracks == null ? new ArrayList<Track>() : new ArrayList<Track>(tracks));
        args.putBoolean(ARG_FLAG, flag);
        args.putString(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable(ARG_TRACKS) != null) {
            tracks = (ArrayList<Track>) getArguments().getSerializable(ARG_TRACKS);
        }
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_add_to_playlist, container, false);
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        nameEditText = (EditText) root.findViewById(R.id.play_list_edit_text);
        ListView list = (ListView) root.findViewById(R.id.playlists_list);
        playlistNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(playlistNames);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlaylistCM playlist = playlists.get(position);
                playlistName = playlist.getName();
                send(playlist.getId(), PlaylistAction.UPDATE);
            }
        });
        root.findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playlistName = nameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(playlistName)) {
                    AppUtils2.makeToast(appContext, appContext.getString(R.string.txt_error_create_playlist_name), Toast.LENGTH_SHORT).show();
                } else if (isNameAvailable(playlistName)) {
                    send(0, PlaylistAction.CREATE);
                }
            }
        });
        loadPlaylists();
        return root;
    }

    // Reads the cached playlists off the main thread, as CreatePlaylistDialog does.
    private void loadPlaylists() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                try {
                    final List<PlaylistCM> cached = AudioCacheManager2.getPlaylists(appContext, null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showPlaylists(cached);
                        }
                    });
                } catch (Exception ex) {
                    AppLogger.reportException(ex);
                }
            }
        }.start();
    }

    private void showPlaylists(List<PlaylistCM> cached) {
        playlists.clear();
        playlistNames.clear();
        if (cached != null) {
            for (PlaylistCM cm : cached) {
                playlists.add(cm);
                playlistNames.add(cm.getName());
            }
        }
        playlistNames.notifyDataSetChanged();
    }

    private boolean isNameAvailable(String name) {
        if (!UserPreferences.getInstance(appContext).isLoggedIn()) {
            AppUtils2.makeToast(appContext, "unable to add Playlist(s)", Toast.LENGTH_SHORT).show();
            return false;
        }
        for (PlaylistCM cm : playlists) {
            if (name.equals(cm.getName())) {
                AppUtils2.makeToast(appContext, "Playlist with this name exists.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private String trackIds() {
        StringBuilder ids = new StringBuilder();
        for (Track track : tracks) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(track.getId());
        }
        return ids.toString();
    }

    private void send(long playlistId, PlaylistAction action) {
        DataManager.getInstance(appContext).fetchTrackSuggestions(this, playlistId, playlistName, trackIds(), action);
    }

    @Override
    public void onStart(int requestType) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int requestType, Map<String, Object> data) {
        if (requestType == 200400) {
            PlaylistAction action = (PlaylistAction) data.get("method");
            UserPlaylistSetStatus status = (UserPlaylistSetStatus) data.get("response_key_playist");
            if (status != null && (status.getCode() == 200 || status.getCode() == 201)) {
                String message = action == PlaylistAction.CREATE
                        ? appContext.getString(R.string.playlist_create_success)
                        : appContext.getString(R.string.playlist_tracks_added, playlistName);
                AppUtils2.makeToast(appContext, message, Toast.LENGTH_LONG).show();
                LocalBroadcastManager.getInstance(appContext)
                        .sendBroadcast(new Intent("action_playlist_item_create_state_changed"));
            } else if (status != null && status.getCode() == 409) {
                String message = !TextUtils.isEmpty(status.getMessage()) ? status.getMessage()
                        : appContext.getString(R.string.song_already_exists_in_playlist);
                AppUtils2.makeToast(appContext, message, Toast.LENGTH_LONG).show();
            }
        }
        close();
    }

    @Override
    public void onFailure(int requestType, ApiClient.ErrorType type, String message) {
        if (requestType == 200400) {
            AppUtils2.makeToast(appContext, "Playlist could not be updated, Please try again", Toast.LENGTH_LONG).show();
        }
        close();
    }

    private void close() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
