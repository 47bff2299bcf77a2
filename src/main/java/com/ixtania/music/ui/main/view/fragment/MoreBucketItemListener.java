/*
 * Listener for in-app action items of a bucket list adapter, bound to one MoreBucketListFragment.
 * Both adapter callbacks are declared native. The static block runs EntryPoint.stub(31) when the
 * class loads, before either callback can be called.
 */
package com.ixtania.music.ui.main.view.fragment;

import adapter.BucketListAdapter;
import android.view.View;

import com.ixtania.music.data.model.InAppSelfHandledModel;

import np.dcc.protect.EntryPoint;

public final class MoreBucketItemListener implements BucketListAdapter.InAppActionListener {
    public final MoreBucketListFragment fragment;

    // Binds the native implementations of this class.
    static {
        EntryPoint.stub(31);
    }

    public MoreBucketItemListener(MoreBucketListFragment moreBucketListFragment) {
        this.fragment = moreBucketListFragment;
    }

    @Override
    public final native void a(View view, int position);

    @Override
    public final native void b(InAppSelfHandledModel notificationModelItem, int position);
}
