package com.ixtania.myplay.activity.datamanager.media.ads;

import android.content.Context;
import android.widget.VideoView;

/** The view a video ad plays in, put into the video panel's ad container by the ad handler. */
public class AdVideoView extends VideoView {

    public AdVideoView(Context context) {
        super(context);
    }

    /** Goes on with the ad from where {@link #pause} left it. */
    public void resumePlayback() {
        start();
    }
}
