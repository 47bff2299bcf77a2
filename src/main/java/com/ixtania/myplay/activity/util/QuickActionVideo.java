package com.ixtania.myplay.activity.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;

/**
 * A video's options popup under the name the video buckets use: the options dialog
 * (VideoPlaylistOptionsDialog) for one video, with no listing row behind it.
 */
public class QuickActionVideo extends VideoPlaylistOptionsDialog {

    public interface OnDismissListener extends DismissListener {
    }

    public QuickActionVideo(Context context, int layoutType, MediaItem mediaItem, int position,
                            MediaItemListener listener, FragmentActivity activity, String source,
                            boolean viewDetailsEnabled, boolean shareEnabled) {
        super(context, layoutType, mediaItem, null, position, listener, activity, source, viewDetailsEnabled,
                shareEnabled);
    }
}
