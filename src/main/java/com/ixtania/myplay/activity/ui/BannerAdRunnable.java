/*
 * Loads a banner ad into a layout, but only when the layout holds no child and the orientation
 * matches the activity's fullScreen flag. Landscape needs fullScreen true and portrait needs it
 * false. When both hold, it shows the layout and asks the ad manager to load into it. It passes
 * itself to a BannerLoadListener, which checks the same rule again once loading ends.
 */
package com.ixtania.myplay.activity.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.util.Logger2;

class BannerAdRunnable implements Runnable {
    final LinearTvActivity linearTvActivity;
    final RelativeLayout layout;
    final boolean isLandscape;
    final DfpAdManager adManager;
    final AdPlacement placement;

    BannerAdRunnable(LinearTvActivity linearTvActivity, RelativeLayout layout, boolean landscape, DfpAdManager adManager, AdPlacement adPlacement) {
        this.linearTvActivity = linearTvActivity;
        this.layout = layout;
        this.isLandscape = landscape;
        this.adManager = adManager;
        this.placement = adPlacement;
    }

    @Override
    public void run() {
        try {
            // A child means a banner is already in place, so loading again would stack a second
            // one.
            if (this.layout.getChildCount() > 0) {
                return;
            }
            if (this.isLandscape && !this.linearTvActivity.fullScreen) {
                Logger2.logInfo("LinearTvActivity", "loadBannerAds:::: Landscape avoid");
            } else if (this.isLandscape || !this.linearTvActivity.fullScreen) {
                this.layout.setVisibility(View.VISIBLE);
                this.adManager.loadBannerWithListener(this.linearTvActivity.hostActivity, this.layout, this.placement, new BannerLoadListener(this));
            } else {
                Logger2.logInfo("LinearTvActivity", "loadBannerAds:::: Portrait avoid");
            }
        } catch (Exception e) {
            // Any failure while loading is printed and dropped, so the caller carries on with no
            // banner.
            e.printStackTrace();
        }
    }
}
