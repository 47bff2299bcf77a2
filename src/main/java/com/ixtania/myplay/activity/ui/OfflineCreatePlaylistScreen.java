package com.ixtania.myplay.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.ArrayList;

/**
 * Creates a playlist while the app works offline (CreatePlaylistDialog opens it with
 * "playlist_name"): the empty playlist is kept on the device among the saved playlists, the
 * playlists are told of it ("action_playlist_item_create_state_changed"), and the screen closes.
 */
public class OfflineCreatePlaylistScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("playlist_name");
        if (!TextUtils.isEmpty(name)) {
            long id = System.currentTimeMillis();
            PlaylistCM playlist = new PlaylistCM(id, name, ContentType.playlist);
            playlist.setName(name);
            playlist.setItems(new ArrayList<>());
            AudioCacheManager2.savePlaylist(this, String.valueOf(id), name, "", null,
                    new Gson().toJson(new MediaSetDetails(playlist, true)), AudioCacheHolder.CacheState.NOT_CACHED);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_playlist_item_create_state_changed"));
            AppUtils2.makeToast(this, getString(R.string.playlist_create_success), 1).show();
        }
        finish();
    }
}
