/*
 * Opens podcast details when a row in the library podcast list is tapped. The row at the tapped
 * position is read from the fragment's podcastList for its id, image and type, each turned into a
 * string and put into a Bundle, which becomes the arguments of a new PodcastDetailsFragment added
 * into fl_container. appendAndPut converts each value by appending it to a StringBuilder, so a
 * null value becomes the text "null" rather than a null entry.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.adapter.PodcastLibraryAdapter;
import com.ixtania.music.data.model.BookmarkDataModel;
import com.ixtania.myplay.activity.R;

public final class LibraryPodcastItemClickListener implements PodcastLibraryAdapter.ItemClickListener {
    /**
     * Fragment that holds podcastList and performs the fragment transaction.
     */
    public final LibraryPodcastFragment fragment;

    public LibraryPodcastItemClickListener(LibraryPodcastFragment libraryPodcastFragment) {
        this.fragment = libraryPodcastFragment;
    }

    @Override
    public final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        StringBuilder sb = new StringBuilder("");
        // The row is fetched again for each field; a null row or null data leaves that field null,
        // which later appears as "null".
        BookmarkDataModel.Data.Body.Row row = this.fragment.podcastList.get(position);
        Integer str = null;
        BookmarkDataModel.Data.Body.Row.Data data2 = row != null ? row.getData() : null;
        // For example, id "42" is stored as "42" under "id"; a null id is stored as "null".
        StringBuilder sb2 = appendAndPut(sb, data2 != null ? data2.getId() : null, bundle, "id", "");
        BookmarkDataModel.Data.Body.Row row2 = this.fragment.podcastList.get(position);
        BookmarkDataModel.Data.Body.Row.Data data22 = row2 != null ? row2.getData() : null;
        StringBuilder sb3 = appendAndPut(sb2, data22 != null ? data22.getImage() : null, bundle, "image", "");
        BookmarkDataModel.Data.Body.Row row3 = this.fragment.podcastList.get(position);
        if (row3 != null) {
            BookmarkDataModel.Data.Body.Row.Data data23 = row3.getData();
            if (data23 != null) {
                str = data23.getType();
            }
        }
        // type is an Integer, so type 3 becomes "3" under playerType and a missing type becomes
        // "null".
        bundle.putString("playerType", sb3.append(str).toString());
        // varient is false for podcasts; the rented-movie listener passes true.
        bundle.putBoolean("varient", false);
        PodcastDetailsFragment podcastDetailsFragment = new PodcastDetailsFragment();
        podcastDetailsFragment.setArguments(bundle);
        // Arguments are set before the add so the new fragment can read them once it is created.
        this.fragment.addFragment(R.id.fl_container, (Fragment) this.fragment, (Fragment) podcastDetailsFragment, false);
    }

    /** Appends [text] to [builder], puts the whole under [key] and goes on with [newText]. */
    private static StringBuilder appendAndPut(StringBuilder builder, String text, Bundle bundle, String key, String newText) {
        // StringBuilder.append writes "null" for a null text, so the key never receives a null
        // value.
        builder.append(text);
        bundle.putString(key, builder.toString());
        // A fresh builder is returned so each key holds only its own value; without it, the image
        // key would carry the id text in front.
        return new StringBuilder(newText);
    }
}
