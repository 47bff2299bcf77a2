/*
 * Opens a MyPlaylistDetailFragment for the playlist item clicked in a SettingsFragment list. The
 * clicked index picks an entry from the captured PlaylistRespModel, and that entry's image and id
 * go into the new fragment's arguments along with playerType "0". The settings fragment then adds
 * the new fragment into fl_container.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixtania.music.data.model.PlaylistRespModel;
import com.ixtania.myplay.activity.R;

import java.util.ArrayList;

import app.ui.adapter.ItemMenuHost;

public final class PlaylistItemClickListener implements ItemMenuHost.ItemMenuListener {
    public final SettingsFragment $tmp0;
    /**
     * May be null, in which case both the image and the id put into the arguments are null.
     */
    public final PlaylistRespModel $playlistModel;

    public PlaylistItemClickListener(PlaylistRespModel playlistRespModel, SettingsFragment settingsFragment) {
        this.$playlistModel = playlistRespModel;
        this.$tmp0 = settingsFragment;
    }

    @Override // app.ui.adapter.ItemMenuHost.ItemMenuListener
    public final void onItemClick(int i) {
        String str;
        // The detail fragment gets a PlaylistDetailCallback, whose methods do nothing.
        Fragment myPlaylistDetailFragment = new MyPlaylistDetailFragment(new PlaylistDetailCallback());
        Bundle bundle = new Bundle();
        String str2 = null;
        PlaylistRespModel playlistRespModel = this.$playlistModel;
        ArrayList<PlaylistRespModel.Data> data;
        PlaylistRespModel.Data data2;
        PlaylistRespModel.Data.InnerData data3;
        // Any null link in the chain gives a null image, but an index past the end makes
        // ArrayList.get throw, as index 5 would in a 3-item list.
        if (playlistRespModel == null || (data = playlistRespModel.getData()) == null || (data2 = data.get(i)) == null || (data3 = data2.getData()) == null) {
            str = null;
        } else {
            str = data3.getImage();
        }
        bundle.putString("image", str);
        // The same chain is walked a second time for the id, with the same null and index rules.
        if (playlistRespModel != null && (data = playlistRespModel.getData()) != null && (data2 = data.get(i)) != null && (data3 = data2.getData()) != null) {
            str2 = data3.getId();
        }
        bundle.putString("id", str2);
        bundle.putString("playerType", "0");
        myPlaylistDetailFragment.setArguments(bundle);
        int i2 = SettingsFragment.staticInitFlag;
        // The settings fragment is passed both as the receiver and as the second argument.
        this.$tmp0.addFragment(R.id.fl_container, this.$tmp0, myPlaylistDetailFragment, false);
    }
}
