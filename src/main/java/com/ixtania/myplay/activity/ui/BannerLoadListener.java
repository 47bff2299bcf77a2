/*
 * Handles the outcome of a banner load started by BannerAdRunnable, reading that runnable's layout
 * and orientation and the activity's fullScreen flag. When loading completes, it applies the
 * orientation rule again, because fullScreen is read at that moment and may differ from its value
 * when the load began. On a mismatch it clears that orientation's banner through the activity.
 * Otherwise it shows the layout's parent. When loading fails, it hides the parent so no empty ad
 * slot stays on screen.
 */
package com.ixtania.myplay.activity.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.util.Logger2;

class BannerLoadListener implements DfpAdManager.AdLoadListener {
    final BannerAdRunnable bannerAdRunnable;

    BannerLoadListener(BannerAdRunnable bannerAdRunnable) {
        this.bannerAdRunnable = bannerAdRunnable;
    }

    @Override
    public void onloadcomplete(AdPlacement adPlacement, RelativeLayout adLayout) {
        // Landscape with fullScreen off: the loaded banner no longer fits the screen state, so the
        // activity removes it.
        if (this.bannerAdRunnable.isLandscape && !this.bannerAdRunnable.linearTvActivity.fullScreen) {
            Logger2.logInfo("LinearTvActivity", "loadBannerAds:::: Landscape avoid 1");
            this.bannerAdRunnable.linearTvActivity.clearBannerAdLandscape();
            return;
        }
        // Portrait with fullScreen on is the mirror case, handled by the portrait clear method.
        if (!this.bannerAdRunnable.isLandscape && this.bannerAdRunnable.linearTvActivity.fullScreen) {
            Logger2.logInfo("LinearTvActivity", "loadBannerAds:::: Portrait avoid 1");
            bannerAdRunnable.linearTvActivity.clearBannerAdPortrait();
            return;
        }
        try {
            // The parent is shown rather than the layout itself, since BannerAdRunnable already
            // made the layout visible. The null checks cover a layout that has been detached, and
            // any exception is swallowed.
            if (bannerAdRunnable.layout != null && bannerAdRunnable.layout.getParent() != null) {
                Logger2.logNotice(" ::::::::::::::::rl_ad_banner:::::::::::::1 Start ");
                ((View) bannerAdRunnable.layout.getParent()).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onloadfail(AdPlacement adPlacement, RelativeLayout adLayout) {
        try {
            // Hiding the parent removes the whole ad slot; a detached layout has no parent and is
            // skipped.
            if (bannerAdRunnable.layout != null && bannerAdRunnable.layout.getParent() != null) {
                ((View) bannerAdRunnable.layout.getParent()).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
