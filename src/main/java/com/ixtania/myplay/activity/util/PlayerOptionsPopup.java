/*
 * Shows a player options menu of actions for one media item, either as a popup or wrapped in a
 * dialog. The constructor picks a layout, and inflateLayout then builds the view, the label and
 * icon arrays, the list adapter and the optional media header in that order. Tapping a row hands
 * its label to the ItemSelectedListener and dismisses the popup; onDismiss then notifies the
 * DismissListener and detaches the adapter. showAsDialog moves the same content view into a Dialog
 * and re-enables the anchor view when that dialog closes.
 */
package com.ixtania.myplay.activity.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

public class PlayerOptionsPopup extends BasePopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {

    public interface ItemSelectedListener {
        /**
         * @param title title which was selected.
         */
        void onItemSelected(String title);
    }

    public interface DismissListener {
        /**
         * Call when dialog is dismissed.
         */
        void onDismiss();
    }

    private DismissListener dismissListener;
    private ItemSelectedListener itemSelectedListener;

    Context context2;
    private LayoutInflater inflater;
    ListView listView;
    private String[] optionLabels;
    private int[] optionIcons;
    private boolean dismissedByUser;
    private MediaItem mediaItem;
    OptionsAdapter adapter;
    private View rootView;
    private int popupType;//0-horizontal, otherwise vertical

    public PlayerOptionsPopup(Context context, int popupType, boolean isCached, MediaItem mediaItem) {
        super(context);
        this.mediaItem = mediaItem;
        // context2 and inflater must both be set before inflateLayout runs, because it uses both
        // of them.
        this.context2 = context;
        this.popupType = popupType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.popupType == 0)
            inflateLayout(R.layout.popup_horizontal);
        else
            inflateLayout(R.layout.popup_vertical_fullplayer_setting);
    }

    void bindMediaHeader() {
        // Without a media item the header row is hidden; otherwise rootView and the item go to
        // bindMediaItem.
        if (mediaItem == null) {
            rootView.findViewById(R.id.ll_popup_header).setVisibility(View.GONE);

        } else {
            bindMediaItem(rootView, mediaItem);
        }
    }

    void setupListView() {
        adapter = new OptionsAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setDismissListener(DismissListener dismissListener) {
        // Registers this object as the popup's dismiss listener, so onDismiss runs on popup
        // dismissal only after this setter has been called.
        this.setOnDismissListener(this);
        this.dismissListener = dismissListener;
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public void onDismiss() {
        // The DismissListener hears of the dismissal only while dismissedByUser is false; a
        // failure while detaching the adapter is printed and does not stop the dismissal.
        if (!dismissedByUser) {
            if (dismissListener != null) dismissListener.onDismiss();

        }
        try {
            listView.setAdapter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

        // The listener gets the raw label string, not the localized text shown in the row. It must
        // be set before any click, since it is called without a null check.
        itemSelectedListener.onItemSelected(optionLabels[position]);
        dismiss();
    }

    public void inflateLayout(int layoutId) {
        // The view is inflated with no parent, so its layout params are set explicitly below
        // before it becomes the content view.
        rootView = inflater.inflate(layoutId, null);
        listView = (ListView) rootView.findViewById(R.id.listview_hd_options);
        RelativeLayout scrView = (RelativeLayout) rootView.findViewById(R.id.scroller);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(rootView);

        String triviaConfig = context2.getString(R.string.full_player_setting_menu_Trend_This);
        // optionLabels and optionIcons are parallel arrays: index i of each describes the same
        // row, so adding an option means adding to both.
        optionLabels = new String[]{
                context2.getString(R.string.music_detial_3dot_for_viewalbum),
                triviaConfig

        };
        // These are R.string ids, and each row passes its id to GlymphTextView.setImageResource.
        optionIcons = new int[]{
                R.string.drawable_album,
                R.string.drawable_tweet_this,

        };

        // This must follow the arrays, because the adapter reads optionLabels.length for its row
        // count.
        setupListView();

        bindMediaHeader();
    }

    /**
     * Shows the popup content inside a dialog.
     *
     * @param anchorView The View that is re-enabled when the dialog closes.
     */
    public void showAsDialog(final View anchorView) {
        // Any failure while building or showing the dialog is logged, leaving no dialog shown.
        try {
            // show() runs first so popupWindow has its content view, which is then moved into the
            // dialog.
            show();
            final View view = popupWindow.getContentView();
            dialog = new Dialog(context2) {
                @Override
                public void dismiss() {
                    super.dismiss();
                }
            };
            // requestFeature has to come before setContentView, because Android rejects it once
            // content is set.
            if (cancelable) {
                dialog.getWindow().setWindowAnimations(R.style.PopUpDialogAnimation);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setContentView(view);
            // Back always cancels the dialog; the cancelable field only controls the animation and
            // title feature above.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

            dialog.show();
            // Cancelling clears popupWindow, re-enables the anchor and runs this popup's
            // onDismiss, so listeners are notified and the adapter is detached.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    popupWindow = null;
                    anchorView.setEnabled(true);
                    PlayerOptionsPopup.this.onDismiss();
                }
            });

            // A plain dismiss only re-enables the anchor and does not call onDismiss.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                    anchorView.setEnabled(true);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter to populate the list items in the OptionsPopup's listview.
     */
    public class OptionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return optionLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on each call, but it is replaced by the tagged one when a
            // recycled view is passed in.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {

                convertView = LayoutInflater.from(context2).inflate(R.layout.list_item_options, parent, false);
                viewHolder.labelView = (LanguageTextView) convertView.findViewById(R.id.tv_option_item);
                viewHolder.iconView = (GlymphTextView) convertView.findViewById(R.id.img_option_item);
                viewHolder.progressBar = (CustomCacheStateProgressBar) convertView.findViewById(R.id.media_details_progress_cache_state);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TextView labelView = viewHolder.labelView;
            // The localized label is what gets shown.
            labelView.setText(AppUtils2.localizeText(context, optionLabels[position]));
            viewHolder.iconView.setImageResource(optionIcons[position]);
            // Visibility is reset on every bind because a recycled row may carry state from
            // another position.
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.iconView.setVisibility(View.VISIBLE);

            return convertView;
        }
    }

    /**
     * ViewHolder used to speed the loading of the options listview items.
     */
    static class ViewHolder {

        LanguageTextView labelView;
        GlymphTextView iconView;
        CustomCacheStateProgressBar progressBar;
    }

}
