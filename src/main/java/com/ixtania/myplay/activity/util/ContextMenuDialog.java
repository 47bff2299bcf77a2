package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * A search result's "more" menu, dropped down from its button: play; for a song play next, add to
 * queue and its album; its details; saving offline (under the label the caller gives); and the
 * download (MP4 for a video). A chosen option is handed to the listener by its shown text, with
 * the result's position.
 */
public class ContextMenuDialog {

    public interface ContextMenuListener {
        /** The chosen option's text, for the analytics. */
        void onItemSelected(String itemValue);

        /** The chosen option of the result at the position ({@code addSong}: the result is a song). */
        void onMenuItemSelected(int dialogId, int position, boolean addSong, String itemValue);
    }

    public interface ContextMenuDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private final int position;
    private final ContextMenuListener listener;
    private final boolean song;
    private final List<String> options = new ArrayList<>();
    private final String saveText;
    private final int saveIconRes;
    private boolean showIcons;
    private ContextMenuDismissListener dismissListener;

    /**
     * @param saveText     the saving offline option's label
     * @param saveIconRes  its glyph (the saved mark when the item is saved), shown before it with {@link #setShowIcons}
     * @param isVideo      a video: its download is the MP4
     * @param showDownload whether the download option is offered
     * @param cacheState   the item's saving state
     */
    public ContextMenuDialog(Activity activity, String saveText, int saveIconRes, boolean isVideo, int position,
                             ContextMenuListener listener, MediaType mediaType, boolean showDownload,
                             AudioCacheHolder.CacheState cacheState, MediaItem item) {
        this.activity = activity;
        this.position = position;
        this.listener = listener;
        this.song = mediaType == MediaType.TRACK;
        this.saveText = saveText;
        this.saveIconRes = saveIconRes;
        options.add(activity.getString(R.string.caching_text_play));
        if (song) {
            options.add(activity.getString(R.string.music_detial_3dot_for_playnext));
            options.add(activity.getString(R.string.media_details_custom_dialog_long_click_add_to_queue));
            options.add(activity.getString(R.string.music_detial_3dot_for_viewalbum));
        }
        options.add(activity.getString(R.string.media_details_custom_dialog_long_click_view_details));
        options.add(saveText);
        if (showDownload) {
            options.add(activity.getString(isVideo ? R.string.general_download_mp4 : R.string.general_download));
        }
    }

    /** Shows the saving option's glyph before its label (the listener still gets the label alone). */
    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setDismissListener(ContextMenuDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /** Opens the menu under the anchor. */
    public void show(View anchor) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        List<String> labels = new ArrayList<>(options);
        if (showIcons && labels.contains(saveText)) {
            labels.set(labels.indexOf(saveText), activity.getString(saveIconRes) + " " + saveText);
        }
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        popup.setWidth(activity.getResources().getDisplayMetrics().widthPixels / 2);
        popup.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        popup.setOnItemClickListener((parent, view, which, id) -> {
            popup.dismiss();
            if (listener != null) {
                String value = options.get(which);
                listener.onItemSelected(value);
                listener.onMenuItemSelected(0, position, song, value);
            }
        });
        popup.show();
    }
}
