package com.ixtania.myplay.activity.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of an item saved offline (a downloaded album, playlist or song, or an offline
 * search result): add to queue; for a song play next and view its album; share; view details;
 * save offline; delete. Each enabled option is handed to the listener with the item and its
 * position, then the options close. They are shown as a dialog; the listener set with
 * {@link #setDismissListener} hears when they close.
 */
public class OfflinePlaylistDialog extends BasePopupWindow implements PopupWindow.OnDismissListener {

    private final FragmentActivity activity;
    private final MediaItem mediaItem;
    private final int position;
    private final MediaItemListener listener;
    private final String source;
    private final boolean viewDetailsEnabled, shareEnabled, saveEnabled, trackOptions, deleteEnabled;
    private final List<OptionItemList.OptionItem> options = new ArrayList<>();
    private DismissListener dismissListener;

    /** A downloaded album or playlist: queue, details (when enabled) and delete. */
    public OfflinePlaylistDialog(Context context, int layoutType, MediaItem mediaItem, int position, MediaItemListener listener,
                                 FragmentActivity activity, String source, boolean viewDetailsEnabled) {
        this(context, layoutType, mediaItem, position, listener, activity, source, viewDetailsEnabled, false);
    }

    /** As above; a playlist the app keeps itself (not one the user made) cannot be deleted. */
    public OfflinePlaylistDialog(Context context, int layoutType, MediaItem mediaItem, int position, MediaItemListener listener,
                                 FragmentActivity activity, String source, boolean viewDetailsEnabled, boolean internalPlaylist) {
        this(context, layoutType, mediaItem, position, listener, activity, source, viewDetailsEnabled, false, false, false,
                !internalPlaylist);
    }

    public OfflinePlaylistDialog(Context context, int layoutType, MediaItem mediaItem, int position, MediaItemListener listener,
                                 FragmentActivity activity, String source, boolean viewDetailsEnabled, boolean shareEnabled,
                                 boolean saveEnabled, boolean trackOptions, boolean deleteEnabled) {
        super(context);
        this.activity = activity;
        this.mediaItem = mediaItem;
        this.position = position;
        this.listener = listener;
        this.source = source;
        this.viewDetailsEnabled = viewDetailsEnabled;
        this.shareEnabled = shareEnabled;
        this.saveEnabled = saveEnabled;
        this.trackOptions = trackOptions;
        this.deleteEnabled = deleteEnabled;
        View menuView = LayoutInflater.from(context).inflate(layoutType == 0 ? R.layout.popup_horizontal : R.layout.popup_vertical, null);
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(menuView);
        addOptions();
        ((ListView) menuView.findViewById(R.id.listview_hd_options)).setAdapter(new OptionsAdapter());
        bindMediaItem(menuView, mediaItem);
    }

    private void addOptions() {
        OptionItemList list = new OptionItemList(options);
        if (saveEnabled) {
            list.addItem(context.getString(R.string.media_details_custom_dialog_long_click_general_save_offline), R.string.ic_download);
        }
        list.addItem(context.getString(R.string.media_details_custom_dialog_long_click_add_to_queue), R.string.drawable_add_to_queue);
        if (trackOptions) {
            list.addItem(context.getString(R.string.music_detial_3dot_for_playnext), R.string.drawable_add_to_queue);
            list.addItem(context.getString(R.string.music_detial_3dot_for_viewalbum), R.string.drawable_view_detail);
        }
        if (shareEnabled) {
            list.addItem(context.getString(R.string.video_player_setting_menu_share), R.string.drawable_share);
        }
        if (viewDetailsEnabled) {
            list.addItem(context.getString(R.string.media_details_custom_dialog_long_click_view_details), R.string.drawable_view_detail);
        }
        if (deleteEnabled) {
            list.addItem(context.getString(R.string.media_details_custom_dialog_long_click_delete), R.string.drawable_delete);
        }
    }

    /** Hands the chosen option to the listener, then closes. */
    void onOptionSelected(String option) {
        AppLogger.logNotice("offline option " + option + " on " + mediaItem.getId() + " in " + source);
        if (listener != null) {
            if (option.equals(context.getString(R.string.media_details_custom_dialog_long_click_general_save_offline))) {
                listener.onMediaItemOptionSaveOfflineSelected(mediaItem, position);
            } else if (option.equals(context.getString(R.string.media_details_custom_dialog_long_click_add_to_queue))) {
                listener.onMediaItemOptionAddToQueueSelected(mediaItem, position);
            } else if (option.equals(context.getString(R.string.music_detial_3dot_for_playnext))) {
                listener.onMediaItemOptionPlayNextSelected(mediaItem, position);
            } else if (option.equals(context.getString(R.string.music_detial_3dot_for_viewalbum))) {
                listener.onMediaItemOptionViewAlubmSelected(mediaItem, position);
            } else if (option.equals(context.getString(R.string.video_player_setting_menu_share))) {
                listener.onMediaItemOptionShareSelected(mediaItem, position);
            } else if (option.equals(context.getString(R.string.media_details_custom_dialog_long_click_view_details))) {
                listener.onMediaItemOptionShowDetailsSelected(mediaItem, position);
            } else if (option.equals(context.getString(R.string.media_details_custom_dialog_long_click_delete))) {
                listener.onMediaItemOptionRemoveSelected(mediaItem, position);
            }
        }
        dismiss2();
        onDismiss();
    }

    /** Shows the options as a dialog; the anchor is enabled again when it closes. */
    public void show(final View anchor) {
        show();
        dialog = new Dialog(activity != null ? activity : context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupWindow.getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> onDismiss());
        dialog.setOnDismissListener(d -> anchor.setEnabled(true));
        dialog.show();
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnDismissListener(DismissListener listener) {
        setDismissListener(listener);
    }

    public interface DismissListener {
        void onDismiss();
    }

    private class OptionsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int index) {
            return options.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.list_item_options, parent, false);
            final OptionItemList.OptionItem option = options.get(index);
            ((LanguageTextView) row.findViewById(R.id.tv_option_item)).setText(AppUtils2.getLocalizedText(context, option.getTitle()));
            ((GlymphTextView) row.findViewById(R.id.img_option_item)).setImageResource(option.getIconResId());
            row.findViewById(R.id.media_details_progress_cache_state).setVisibility(View.GONE);
            row.setOnClickListener(v -> onOptionSelected(option.getTitle()));
            return row;
        }
    }
}
