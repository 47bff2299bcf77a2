package com.ixtania.myplay.activity.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;

/**
 * A media item's options popup under the name the full-screen video page uses: the options
 * dialog (VideoPlaylistOptionsDialog) with its save-offline, delete, details and share rows set
 * from the arguments, and its two dismiss listeners under this class's names.
 */
public class QuickAction extends VideoPlaylistOptionsDialog {

    public interface OnDismissListener extends DismissListener {
    }

    public interface OnDismissListenerForVideo extends OnDismissWhenSelectedListener {
    }

    public QuickAction(Activity context, int layoutType, MediaItem mediaItem, int position,
                       MediaItemListener listener, FragmentActivity activity, String source,
                       boolean saveEnabled, boolean deleteEnabled, ContentTag offlineTrack,
                       boolean viewDetailsEnabled, boolean shareEnabled) {
        super(context, layoutType, mediaItem, null, position, listener, activity, source,
                viewDetailsEnabled, shareEnabled);
        setSaveEnabled(saveEnabled);
        setDeleteEnabled(deleteEnabled);
        setOfflineTrack(offlineTrack);
    }
}
