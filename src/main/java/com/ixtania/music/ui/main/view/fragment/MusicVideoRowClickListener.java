/*
 * Handles a tap in a music video list. It stores the tapped position as the fragment's
 * currentIndex. If the row at that index in the static currentPlaylist has item type 1012 and a
 * later row exists, the index moves forward by one. The id of the row at the final index is then
 * passed to loadVideo as a string.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.data.model.BodyDataItem;
import com.ixtania.music.data.model.BodyRowsItemsItem;
import com.ixtania.music.data.model.PlaylistModel;

import app.ui.adapter.VideoListAdapter;

import java.util.ArrayList;

public final class MusicVideoRowClickListener implements VideoListAdapter.OnItemClickListener {
    public final MusicVideoDetailsFragment musicVideoFragment;

    public MusicVideoRowClickListener(MusicVideoDetailsFragment fragment) {
        musicVideoFragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        // currentIndex is written before any lookup, so it holds the tapped position even when the
        // playlist is missing.
        musicVideoFragment.currentIndex = position;
        Boolean bool = false;
        // currentPlaylist is static, so every MusicVideoDetailsFragment instance reads the same
        // playlist.
        PlaylistDynamicModel checkedPlaylist = MusicVideoDetailsFragment.currentPlaylist;
        PlaylistDynamicModel.Data data;
        PlaylistModel.Data.Head head;
        PlaylistModel.Data.Head.Data data2;
        ArrayList<BodyRowsItemsItem> items;
        if (checkedPlaylist != null) {
            // Any missing link in the chain makes bool null, which skips the advance; a null
            // playlist leaves bool false.
            if (checkedPlaylist == null || (data = checkedPlaylist.getData()) == null || (head = data.getHead()) == null || (data2 = head.getData()) == null || (items = data2.getItems()) == null) {
                bool = null;
            } else {
                // items.get throws IndexOutOfBoundsException when the position is outside the
                // list.
                BodyRowsItemsItem row = items.get(musicVideoFragment.currentIndex);
                if (row != null) {
                    // Integer.valueOf(1012).equals also gives false for a null itype. With 5 items
                    // and a 1012 row at index 2, the index becomes 3; with a 1012 row at index 4,
                    // it stays 4, because 5 < 5 is false.
                    bool = Boolean.valueOf(Integer.valueOf(1012).equals(row.getItype())
                            && musicVideoFragment.currentIndex + 1 < items.size());
                }
            }
        }
        // Rows of item type 1012 are skipped.
        if (bool != null) {
            if (bool.booleanValue()) {
                MusicVideoDetailsFragment musicVideoDetailsFragment = musicVideoFragment;
                // Skips only one row, and never past the last index; a following 1012 row is not
                // guarded.
                musicVideoDetailsFragment.currentIndex = musicVideoDetailsFragment.currentIndex + 1;
            }
        }
        // The static playlist is read again, now with the possibly advanced index.
        PlaylistDynamicModel selectedPlaylist = MusicVideoDetailsFragment.currentPlaylist;
        PlaylistDynamicModel.Data data3;
        PlaylistModel.Data.Head head2;
        PlaylistModel.Data.Head.Data data4;
        ArrayList<BodyRowsItemsItem> items2;
        BodyRowsItemsItem row2;
        BodyDataItem data5;
        String id;
        if (selectedPlaylist != null && (data3 = selectedPlaylist.getData()) != null && (head2 = data3.getHead()) != null
                && (data4 = head2.getData()) != null && (items2 = data4.getItems()) != null
                && (row2 = items2.get(musicVideoFragment.currentIndex)) != null && (data5 = row2.getData()) != null) {
            id = data5.getId();
        } else {
            id = null;
        }
        // String.valueOf on a null id yields the text "null", so loadVideo never receives null.
        musicVideoFragment.loadVideo(String.valueOf(id));
    }
}
