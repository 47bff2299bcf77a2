package com.ixtania.myplay.activity.ui;

import android.os.Bundle;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.fragments.BaseMediaListFragment;
import com.ixtania.myplay.activity.ui.fragments.MediaDetailsFragment;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;

/**
 * Media details on their own screen: the details of the item in the intent ("argument_mediaitem"
 * and the other extras, which the details read as their arguments) in
 * {@code R.id.main_fragmant_container_media_detail}, with the player bar below.
 */
public class MediaDetailsActivity extends MainActivity {

    private static final String DETAILS_TAG = "MediaDetailsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailMode(true);
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            MediaItem item = (MediaItem) getIntent().getSerializableExtra("argument_mediaitem");
            if (item != null) {
                showDetails(new Bundle(getIntent().getExtras()), false);
            }
        }
    }

    @Override
    protected int getContentContainerId() {
        return R.id.main_fragmant_container_media_detail;
    }

    private void showDetails(Bundle args, boolean addToBackStack) {
        MediaDetailsFragment details = new MediaDetailsFragment();
        details.setArguments(args);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragmant_container_media_detail, details, DETAILS_TAG);
        if (addToBackStack) {
            transaction.addToBackStack(DETAILS_TAG);
        }
        transaction.commit();
    }

    /** The details of another item, over the current ones. */
    public void openMediaDetails(MediaItem item) {
        Bundle args = new Bundle();
        args.putSerializable("argument_mediaitem", item);
        args.putString("flurry_source_section", item.getSourceSection());
        showDetails(args, true);
    }

    public void refreshMediaDetails(MediaItem mediaItem, MediaItemListener listener) {
        if (mediaItem != null) {
            openMediaDetails(mediaItem);
        }
    }

    /** A list of items the details opened (its "fragment_argument_media_items" and "title"). */
    public void openMediaItems(Bundle args, MediaItemListener listener) {
        BaseMediaListFragment list = new BaseMediaListFragment();
        list.setArguments(args);
        list.setMediaItemListener(listener);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragmant_container_media_detail, list)
                .addToBackStack(null)
                .commit();
    }
}
