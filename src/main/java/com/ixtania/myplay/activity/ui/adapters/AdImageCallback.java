package com.ixtania.myplay.activity.ui.adapters;

import android.widget.ImageView;

import com.ixtania.myplay.activity.data.dao.campaigns.Placement;
import com.ixtania.myplay.activity.util.PicassoUtil;

/**
 * An ad tile's image: once it shows, the tile carries its placement (read back to report the
 * ad's view and its click) and taps go to the adapter, which reports the click.
 */
class AdImageCallback implements PicassoUtil.PicassoCallBack {
    private final MusicAdapter adapter;
    private final ImageView imageView;
    private final Placement placement;
    private final ImageView selector;

    AdImageCallback(MusicAdapter adapter, ImageView imageView, Placement placement, ImageView selector) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.placement = placement;
        this.selector = selector;
    }

    @Override
    public void onSuccess() {
        imageView.setTag(2131296701, placement);
        selector.setTag(2131296701, placement);
        imageView.setOnClickListener(adapter);
        selector.setOnClickListener(adapter);
    }

    @Override
    public void onError() {
        imageView.setTag(2131296701, null);
        selector.setTag(2131296701, null);
    }
}
