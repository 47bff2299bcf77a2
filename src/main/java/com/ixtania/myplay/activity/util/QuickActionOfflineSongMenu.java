package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" menu of a row of the offline screen, dropped down from the row: for a song play next,
 * add to queue, add to playlist, and (a saved one) its details and album; for a video its details
 * and its download; delete for all. The chosen option's text goes to the listener with the option's
 * place, the row's position and whether the device is online.
 */
public class QuickActionOfflineSongMenu {

    public interface OnOfflineItemSelectListener {
        void onItemSelectedPosition(int pos, int pos1, String tag, boolean isOnline);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private final OnOfflineItemSelectListener listener;
    private final int position;
    private final List<String> options = new ArrayList<>();
    private OnDismissListener dismissListener;

    /**
     * @param isSong      the row is a song (saved or on the device), else a video
     * @param isLocalSong the song is a file of the device (no details, album or download)
     * @param showDelete  whether delete is offered
     */
    public QuickActionOfflineSongMenu(Activity activity, OnOfflineItemSelectListener listener, boolean isSong,
                                      boolean isLocalSong, int position, boolean showDelete, MediaItem item) {
        this.activity = activity;
        this.listener = listener;
        this.position = position;
        if (isSong) {
            options.add(activity.getString(R.string.tag_play_next));
            options.add(activity.getString(R.string.offline_add_to_queue));
            options.add(activity.getString(R.string.offline_add_to_playlist));
            if (!isLocalSong) {
                options.add(activity.getString(R.string.offline_view_info));
                if (item != null && item.getAlbumId() > 0) {
                    options.add(activity.getString(R.string.label_option_menu_view_album));
                }
            }
        } else {
            options.add(activity.getString(R.string.offline_view_info));
            options.add(activity.getString(R.string.offline_dowlload_tab));
        }
        if (showDelete) {
            options.add(activity.getString(R.string.offline_delete));
        }
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show(View anchor) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options));
        popup.setWidth(activity.getResources().getDisplayMetrics().widthPixels / 2);
        popup.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        popup.setOnItemClickListener((parent, view, which, id) -> {
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelectedPosition(which, position, options.get(which), AppUtils2.isOnline());
            }
        });
        popup.show();
    }
}
