package com.ixtania.myplay.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.fragments.BaseFragment;
import com.ixtania.myplay.activity.ui.fragments.BaseMediaListFragment;
import com.ixtania.myplay.activity.ui.fragments.MediaDetailsFragment;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;

/**
 * The media details screen inside the home: holds a {@link MediaDetailsFragment} for the item in
 * its arguments ("EXTRA_MEDIA_ITEM", with "EXTRA_MEDIA_ITEM_ARRAY" and "EXTRA_MEDIA_ITEM_POS"
 * when opened from a list), which reads these arguments through it. Lists the details open
 * (related songs or videos) and details opened from them replace the child, on the child back
 * stack. It also keeps the measured top of the details' tabs for the header.
 */
public class FragmentCallbacks extends BaseFragment {

    private static final String CHILD_TAG = "media_details_child";

    private int headerTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.media_details_child_container);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(CHILD_TAG) == null && getArguments() != null) {
            MediaItem item = (MediaItem) getArguments().getSerializable("EXTRA_MEDIA_ITEM");
            if (item != null) {
                showDetails(item, false);
            }
        }
    }

    private void showDetails(MediaItem item, boolean addToBackStack) {
        MediaDetailsFragment details = new MediaDetailsFragment();
        // The parent must be set before the child's onCreate, which picks its fragment manager.
        details.setCallback(this);
        Bundle args = new Bundle();
        args.putSerializable("argument_mediaitem", item);
        Bundle own = getArguments();
        if (own != null) {
            args.putString("flurry_source_section", own.getString("flurry_source_section"));
            args.putString("flurry_sub_source_section", own.getString("flurry_sub_source_section", ""));
        }
        details.setArguments(args);
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(R.id.media_details_child_container, details, CHILD_TAG);
        if (addToBackStack) {
            transaction.addToBackStack(CHILD_TAG);
        }
        transaction.commit();
    }

    /** A list of items the details opened (its "fragment_argument_media_items" and "title"). */
    public void openMediaItems(Bundle args, MediaItemListener listener) {
        BaseMediaListFragment list = new BaseMediaListFragment();
        list.setArguments(args);
        list.setMediaItemListener(listener);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.media_details_child_container, list)
                .addToBackStack(null)
                .commit();
    }

    /** The details of another item, over the current ones. */
    public void refreshMediaDetails(MediaItem mediaItem, MediaItemListener listener) {
        if (mediaItem != null) {
            showDetails(mediaItem, true);
        }
    }

    /** Back goes through the child screens first. */
    @Override
    public boolean onBackPressed() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    public void setHeaderTop(int top) {
        headerTop = top;
    }

    public int getHeaderOffset() {
        return headerTop;
    }

}
