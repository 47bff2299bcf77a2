/*
 * Opens artist details for a tapped similar item of a live event. The image and id of item i2 are
 * read from the model's similar list, and the fragment's playerType is added to a Bundle. An
 * ArtistDetailsFragment is then added into fl_container.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixtania.music.data.model.BodyDataItem;
import com.ixtania.music.data.model.BodyRowsItemsItem;
import com.ixtania.music.data.model.LiveEventDetailModel;
import com.ixtania.myplay.activity.R;

import app.ui.adapter.LikeAdapter;

import java.util.ArrayList;

public final class SimilarItemClickListener implements LikeAdapter.OnItemClickListener {
    /**
     * Taps read this captured model instance, not whatever the fragment holds later.
     */
    public final LiveEventDetailModel model;
    public final EventDetailFragment eventDetailFragment;

    public SimilarItemClickListener(LiveEventDetailModel liveEventDetailModel, EventDetailFragment fragment) {
        model = liveEventDetailModel;
        eventDetailFragment = fragment;
    }

    @Override
    public final void onItemClick(int i2) {
        Bundle bundle = new Bundle();
        LiveEventDetailModel detailModel = model;
        String str = null;
        LiveEventDetailModel.Data data;
        LiveEventDetailModel.Data.Body body;
        LiveEventDetailModel.Data.Body.Similar similar;
        ArrayList<BodyRowsItemsItem> items;
        BodyRowsItemsItem item;
        BodyDataItem data2;
        // Any null link in the chain stores a null image; items.get throws if i2 is out of range.
        bundle.putString("image", ((data = detailModel.getData()) == null || (body = data.getBody()) == null || (similar = body.getSimilar()) == null || (items = similar.getItems()) == null || (item = items.get(i2)) == null || (data2 = item.getData()) == null) ? null : data2.getImage());
        LiveEventDetailModel detailModel2 = model;
        // The same chain is walked again for the id, and a missing link leaves id null.
        if (!((data = detailModel2.getData()) == null || (body = data.getBody()) == null || (similar = body.getSimilar()) == null || (items = similar.getItems()) == null)) {
            BodyRowsItemsItem bodyrowsitemsitem = items.get(i2);
            if (!(bodyrowsitemsitem == null || (data2 = bodyrowsitemsitem.getData()) == null)) {
                str = data2.getId();
            }
        }
        bundle.putString("id", str);
        bundle.putString("playerType", eventDetailFragment.playerType);
        Fragment artistDetailsFragment = new ArtistDetailsFragment();
        artistDetailsFragment.setArguments(bundle);
        // The event fragment acts as the host and passes false, in the same way as the other
        // detail openers.
        eventDetailFragment.addFragment(R.id.fl_container, eventDetailFragment, artistDetailsFragment, false);
    }
}
