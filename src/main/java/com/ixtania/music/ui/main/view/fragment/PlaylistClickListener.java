/*
 * Opens the detail screen for a tapped playlist, passing its image and id through fragment
 * arguments.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.adapter.ItemMenuHost;
import com.ixtania.music.data.model.PlaylistRespModel;
import com.ixtania.myplay.activity.R;

public final class PlaylistClickListener implements ItemMenuHost.ItemMenuListener {

    public final UserProfilePlaylistsFragment fragment;

    public PlaylistClickListener(UserProfilePlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        UserProfilePlaylistsFragment f = fragment;
        // A new callback object is created for each click.
        Fragment fragment1 = new MyPlaylistDetailFragment(new PlaylistDetailCallback());
        Bundle bundle = new Bundle();
        String imgurl;
        String id;

        // Any null along the playlists, item or data chain yields null for the value. The position
        // must still lie inside the list, or get throws.
        imgurl = f.playlists != null && f.playlists.get(position) != null && f.playlists.get(position).getData() != null ? f.playlists.get(position).getData().getImage() : null;

        bundle.putString("image", imgurl);

        id = f.playlists != null && f.playlists.get(position) != null && f.playlists.get(position).getData() != null ? f.playlists.get(position).getData().getId() : null;

        bundle.putString("id", id);
        // This listener always sends playerType as the string "0".
        bundle.putString("playerType", "0");
        fragment1.setArguments(bundle);
        // The detail fragment is placed in fl_container with f as host.
        f.addFragment(R.id.fl_container, f, fragment1, false);

    }
}
