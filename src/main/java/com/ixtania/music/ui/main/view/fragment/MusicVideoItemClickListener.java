/*
 * Row click listener for MusicVideoDetailsFragment. It takes the id of row i from the data body of
 * the captured PlaylistDynamicModel and passes it to the fragment's onRowItemClick.
 */
package com.ixtania.music.ui.main.view.fragment;

import app.ui.adapter.AdRecyclerAdapter;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.data.model.PlaylistModel;

public final class MusicVideoItemClickListener implements AdRecyclerAdapter.ItemClickListener {
    public final MusicVideoDetailsFragment fragment;
    public final PlaylistDynamicModel model;

    public MusicVideoItemClickListener(MusicVideoDetailsFragment fragment, PlaylistDynamicModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onItemClick(int i) {
        // i must index an existing row, and each step of this chain must be non-null, or this line
        // throws.
        String id = model.getData().getBody().getRows().get(i).getData().getId();
        PlaylistDynamicModel playlist = MusicVideoDetailsFragment.currentPlaylist;
        fragment.onRowItemClick(id);
    }
}
