package com.dorvero.android.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.dorvero.android.ads.common.data.ads.AdData;

/**
 * Stand-in for the Dorvero (Vmax) ad SDK's ad view (not served; ads are not rebuilt): a plain
 * container that never fills, so it holds no native ad.
 */
public class VmaxAdView extends FrameLayout {
    public static Context context;

    public VmaxAdView(Context context) {
        super(context);
        VmaxAdView.context = context;
    }

    public int getTimeOut() {
        return 0;
    }

    public void refreshAdForTwoClickMode() {
    }

    public AdData getNativeAd() {
        return null;
    }
}
