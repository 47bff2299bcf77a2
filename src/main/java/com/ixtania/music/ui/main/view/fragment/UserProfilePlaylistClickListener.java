/*
 * Opens a MyPlaylistDetailFragment for the playlist clicked on another user's profile. The clicked
 * index selects an entry from the profile fragment's playlists list, and that entry's image and id
 * are put into the detail fragment's arguments along with playerType "0". The profile fragment
 * then adds the detail fragment into fl_container.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixtania.music.data.model.PlaylistRespModel;
import com.ixtania.myplay.activity.R;

import java.util.List;

import app.ui.adapter.ItemMenuHost;

public final class UserProfilePlaylistClickListener implements ItemMenuHost.ItemMenuListener {
    public final UserProfileOtherUserProfileFragment this$0;

    public UserProfilePlaylistClickListener(UserProfileOtherUserProfileFragment userProfileOtherUserProfileFragment) {
        this.this$0 = userProfileOtherUserProfileFragment;
    }

    @Override // app.ui.adapter.ItemMenuHost.ItemMenuListener
    public final void onItemClick(int i) {
        String str;
        // The detail fragment gets a UserProfilePlaylistCallback, which does nothing on dismiss.
        Fragment myPlaylistDetailFragment = new MyPlaylistDetailFragment(new UserProfilePlaylistCallback());
        Bundle bundle = new Bundle();
        String str2 = null;
        UserProfileOtherUserProfileFragment userProfileOtherUserProfileFragment = this.this$0;
        // The list is read from the fragment at click time, so it reflects whatever playlists hold
        // now.
        List<PlaylistRespModel.Data> list = userProfileOtherUserProfileFragment.playlists;
        PlaylistRespModel.Data data;
        PlaylistRespModel.Data.InnerData data2;
        // A null list, entry or inner data gives a null image; an index outside the list makes
        // List.get throw instead, as index 4 would on a 2-item list.
        if (list == null || (data = list.get(i)) == null || (data2 = data.getData()) == null) {
            str = null;
        } else {
            str = data2.getImage();
        }
        bundle.putString("image", str);
        // The field is read again for the id, with the same null and index rules as for the image.
        List<PlaylistRespModel.Data> list2 = userProfileOtherUserProfileFragment.playlists;
        if (list2 != null && (data = list2.get(i)) != null && (data2 = data.getData()) != null) {
            str2 = data2.getId();
        }
        bundle.putString("id", str2);
        bundle.putString("playerType", "0");
        myPlaylistDetailFragment.setArguments(bundle);
        // The profile fragment is passed both as the receiver and as the second argument, with
        // false as the last argument.
        userProfileOtherUserProfileFragment.addFragment(R.id.fl_container, userProfileOtherUserProfileFragment, myPlaylistDetailFragment, false);
    }
}
