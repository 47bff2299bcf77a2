package com.ixtania.myplay.activity.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;

/**
 * A video playlist's options popup under the name the video buckets use: the options dialog
 * (VideoPlaylistOptionsDialog, same arguments), its download row being the save-offline row.
 */
public class QuickActionVideoPlaylist extends VideoPlaylistOptionsDialog {

    public interface OnDismissListener extends DismissListener {
    }

    public QuickActionVideoPlaylist(Context context, int layoutType, MediaItem mediaItem, HomeListingContent content,
                                    int position, MediaItemListener listener, FragmentActivity activity, String source,
                                    boolean viewDetailsEnabled, boolean shareEnabled) {
        super(context, layoutType, mediaItem, content, position, listener, activity, source, viewDetailsEnabled,
                shareEnabled);
    }

    public void showDownloadOption(boolean show) {
        setDownloadEnabled(show);
    }
}
