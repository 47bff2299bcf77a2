package com.ixtania.myplay.activity.ui;

import android.os.Bundle;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.fragments.ArtistDetailFragment;

/**
 * An artist's page on its own screen: the artist of the intent ("EXTRA_MEDIAITEM_DATA", with the
 * source extras, which the page reads as its arguments) in the browse container, with the player
 * bar below. A similar artist opened from it opens another such screen.
 */
public class ArtistDetailActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailMode(true);
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            ArtistDetailFragment fragment = new ArtistDetailFragment();
            fragment.setArguments(new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_browse_by_fragmant_container, fragment, "ArtistDetailFragment")
                    .commit();
        }
    }

    @Override
    protected int getContentContainerId() {
        return R.id.home_browse_by_fragmant_container;
    }
}
