/*
 * Callback for the censor-rating popup of MusicVideoDetailsFragment. Any result other than 0
 * starts the player service with the content list captured at construction, provided the fragment
 * is still added. A result of 0 does nothing.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.data.model.PlayableContentModel;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.utils.CommonUtils;

import java.util.ArrayList;

public final class MusicVideoCensorRatingListener implements UserCensorRatingPopup.CensorRatingListener {
    public final ArrayList<PlayableContentModel> contentList;
    public final MusicVideoDetailsFragment fragment;

    public MusicVideoCensorRatingListener(MusicVideoDetailsFragment fragment, ArrayList<PlayableContentModel> arrayList) {
        this.fragment = fragment;
        this.contentList = arrayList;
    }

    @Override
    public final void onCensorRatingResult(int pos) {
        if (pos != 0) {
            MusicVideoDetailsFragment fragment = this.fragment;
            // Skips the start when the popup answers after the fragment has been removed.
            if (fragment.isAdded()) {
                PlaylistDynamicModel model = MusicVideoDetailsFragment.currentPlaylist;
                fragment.startPlayerService(this.contentList);
                CommonUtils.instance.logDebugMessage("checkUserCensorRating", "startPlayerServer called");
            }
        }
    }
}
