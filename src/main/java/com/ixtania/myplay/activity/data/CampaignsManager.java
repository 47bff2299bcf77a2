package com.ixtania.myplay.activity.data;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.data.dao.campaigns.DFPPlacementType;
import com.ixtania.myplay.activity.data.dao.campaigns.Placement;
import com.ixtania.myplay.activity.data.dao.campaigns.PlacementType;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;

/**
 * The older screens' ad slots: the banner of a named placement loaded into a slot through the ad
 * manager (the placement of the same name), and the campaign placement configured for a tile type.
 */
public class CampaignsManager {

    /** Told when a slot's banner loaded or failed. */
    public interface onAdLoadCallback {
        void onloadcomplete(DFPPlacementType.PlacementName placementName, RelativeLayout adView);

        void onloadfail(DFPPlacementType.PlacementName placementName, RelativeLayout adView);
    }

    private static CampaignsManager instance;

    public static synchronized CampaignsManager getInstance(Context context) {
        if (instance == null) {
            instance = new CampaignsManager();
        }
        return instance;
    }

    public void setAndGetPlacementSize(Activity activity, RelativeLayout adView, DFPPlacementType.PlacementName placementName) {
        setAndGetPlacementSize(activity, adView, placementName, null);
    }

    /** Loads the placement's banner into the slot; a name the ad manager has no placement for loads nothing. */
    public void setAndGetPlacementSize(Activity activity, RelativeLayout adView, final DFPPlacementType.PlacementName placementName,
                                       final onAdLoadCallback callback) {
        AdPlacement placement;
        try {
            placement = AdPlacement.valueOf(placementName.name());
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onloadfail(placementName, adView);
            }
            return;
        }
        DfpAdManager.getInstance(activity).loadBannerWithListener(activity, adView, placement, callback == null ? null
                : new DfpAdManager.AdLoadListener() {
                    @Override
                    public void onloadcomplete(AdPlacement adPlacement, RelativeLayout layout) {
                        callback.onloadcomplete(placementName, layout);
                    }

                    @Override
                    public void onloadfail(AdPlacement adPlacement, RelativeLayout layout) {
                        callback.onloadfail(placementName, layout);
                    }
                });
    }

    /** The campaign placement for a tile type: no campaign server serves this build, so none. */
    public Placement getPlacementOfType(PlacementType type) {
        return null;
    }

    public static void dfpOnDestroy(Class screen, RelativeLayout adView) {
        DfpAdManager.destroyBannerAd(screen, adView);
    }

    public static void dfpOnPause(Class screen, RelativeLayout adView) {
        DfpAdManager.pauseBannerAd(screen, adView);
    }

    public static void dfpOnResume(Class screen, RelativeLayout adView) {
        DfpAdManager.resumeBannerAd(screen, adView);
    }
}
