package com.ixtania.myplay.activity.ui.adapters;

import android.app.Activity;

import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.ui.fragments.ListingFragment;
import com.ixtania.myplay.activity.ui.homelisting.HomeContentAdapter;
import com.ixtania.myplay.activity.ui.listeners.BucketItemClickListener;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;

import java.util.List;

/**
 * The home rows adapter under the name HomeContentListFragment gives it: HomeContentAdapter (whose
 * own logs call it HomeContentListingAdapter), with its members under the names this page calls.
 */
public class HomeContentListingAdapter extends HomeContentAdapter {

    public HomeContentListingAdapter(Activity activity, List<HomeListingData> data, boolean isRealUser) {
        super(activity, data, isRealUser, null);
    }

    /** A tapped tile goes to the page's bucket listener. */
    public void setBucketItemClickListener(final BucketItemClickListener listener) {
        setItemListener(listener == null ? null : new ContentListener() {
            @Override
            public void onListingLoaded(HomeListingData listingData) {
            }

            @Override
            public void onContentChanged(HomeListingContent oldContent, HomeListingContent newContent, int eventfrom, int selectedListingType) {
            }

            @Override
            public void onDataReceived(Object data) {
            }

            @Override
            public ListingFragment createListingFragment(HomeListingData listingData, String name) {
                return null;
            }

            @Override
            public void onContentClick(HomeListingContent content) {
                listener.clickedOnBucket(content);
            }

            @Override
            public void onPlaylistVideoClick(HomeListingContent playlist, HomeListingContent video, int index, int count) {
                listener.onVideoPlaylistBucketClick(playlist, video, index, count);
            }
        });
    }

    public void setRecentlyPlayedList(List<ContinueListeningItem> items) {
        setContinueListeningItems(items);
    }

    public List<HomeListingData> getHomeListingData() {
        return getItems();
    }

    /** Whether the recommended rows are in the list already. */
    public boolean isRecommandedAdded() {
        for (HomeListingData data : getItems()) {
            if (data.isRecommended()) {
                return true;
            }
        }
        return false;
    }

    public void setAdLogicInList() {
        refreshItems();
    }

    public void updateList() {
        refreshItems();
    }

    public void updateSignInBucket(boolean isRealUser) {
        setUserSignedIn(isRealUser);
    }

    public void onDestroy() {
        releaseAdapters();
    }
}
