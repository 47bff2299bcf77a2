/*
 * Click listener for the artist list that opens the tapped artist's details screen. It copies the
 * id, image and type of artistList[position] into a Bundle, sets varient to false and adds an
 * ArtistDetailsFragment into fl_container.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.adapter.LibraryAdapter;
import com.ixtania.myplay.activity.R;

public final class ArtistItemClickListener2 implements LibraryAdapter.ItemClickListener {
    public final ArtistFragment fragment;

    public ArtistItemClickListener2(ArtistFragment artistFragment) {
        this.fragment = artistFragment;
    }

    @Override
    public final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        ArtistFragment artistFragment = this.fragment;
        // Concatenating with "" turns a null id into the string "null" rather than omitting the
        // key. position must be a valid index into artistList, or get throws.
        bundle.putString("id", "" + artistFragment.artistList.get(position).getData().getId());

        bundle.putString("image", "" + artistFragment.artistList.get(position).getData().getImage());

        bundle.putString("playerType", "" + artistFragment.artistList.get(position).getData().getType());

        bundle.putBoolean("varient", false);

        Fragment detailsFragment = new ArtistDetailsFragment();
        detailsFragment.setArguments(bundle);
        artistFragment.addFragment(R.id.fl_container, artistFragment, detailsFragment, false);
    }
}
