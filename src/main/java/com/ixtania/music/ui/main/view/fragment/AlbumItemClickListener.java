/*
 * Opens album details when a library row is tapped. It copies the id, image and type of the row at
 * the tapped position into a Bundle and adds an AlbumDetailFragment into fl_container.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.R;

import app.ui.adapter.LibraryAdapter;

public final class AlbumItemClickListener implements LibraryAdapter.ItemClickListener {
    public final AlbumsFragment albumsFragment;

    public AlbumItemClickListener(AlbumsFragment fragment) {
        albumsFragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns a null value into the text "null", so every key always holds
        // a string; position must be a valid index into rows.
        bundle.putString("id", "" + this.albumsFragment.rows.get(position).getData().getId());
        bundle.putString("image", "" + this.albumsFragment.rows.get(position).getData().getImage());
        bundle.putString("playerType", "" + this.albumsFragment.rows.get(position).getData().getType());
        bundle.putString("source", "101");
        Fragment fragment = new AlbumDetailFragment();
        fragment.setArguments(bundle);
        this.albumsFragment.addFragment(R.id.fl_container, this.albumsFragment, fragment, false);
    }
}
