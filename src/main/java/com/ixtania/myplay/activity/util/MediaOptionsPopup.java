/*
 * Shows a list of actions for one media item as a popup window, and showDialog then moves that
 * window's content into a Dialog. The constructor stores the display flags and the offline mode.
 * initView then picks a horizontal or vertical layout, builds parallel title and icon arrays from
 * the flags, attaches the adapter and fills or hides the header. In offline mode the adapter greys
 * out four of the actions. A tap calls dismiss2 and passes the row's index and title to
 * MediaOptionListener; onDismiss calls MediaDismissCallback and detaches the adapter.
 */
package com.ixtania.myplay.activity.util;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

public class MediaOptionsPopup extends BasePopupWindow implements PopupWindow.OnDismissListener,
		AdapterView.OnItemClickListener {


	
	Activity activity;
	/**
	 * The display type from the constructor. It is handed back unchanged as the type argument of
	 * onOptionClick and plays no part in choosing the layout.
	 */
	private int layoutType = 0;
	/**
	 * 0 selects the horizontal layout and any other value the vertical one; the shorter
	 * constructor passes 1.
	 */
	private int popupType;
	/**
	 * Read once, at construction. Rows are styled from this value, so a mode change made while the
	 * popup exists is not reflected.
	 */
	private boolean isOffline = false;
	MediaOptionListener optionListener;
	ListView listView;
	/**
	 * Parallel to optionIcons and built in initView: row i shows optionTitles[i] with
	 * optionIcons[i], and a tap on that row reports optionTitles[i].
	 */
	private String[] optionTitles;
	private MediaItem mediaItem;
	
	/** The flag indicates whether to show add to playlist option or not.*/
	private boolean  showAddToPlaylist;
	
	/** The flag indicates whether to show play next option or not.*/
	private boolean  showPlayNext;

	/**
	 * Consulted only when showPlayNext is false; see the selection in initView.
	 */
	private boolean showDelete;

	MediaOptionsAdapter adapter;

	private int[] optionIcons;

	private LayoutInflater inflater;
	private View popupView;

	/**
	 * When true, onDismiss skips the dismiss callback; it starts false.
	 */
	private boolean notifyOnDismiss;

	private MediaDismissCallback dismissCallback;


	/**
	 * Passes popupType 1, so this form always uses the vertical layout.
	 */
	public MediaOptionsPopup(Activity activity, MediaOptionListener optionListener, boolean showAddToPlaylist, boolean showPlayNext, int displayType, boolean showDelete, MediaItem items) {
		this(activity, 1,optionListener,showAddToPlaylist,showPlayNext,displayType,showDelete,items);
	}

	/**
	 * The activity, the flags and isOffline are all stored before initView runs. initView reads
	 * them to build the option arrays, and the adapter reads activity and isOffline.
	 */
	public MediaOptionsPopup(Activity activity,int popupType, MediaOptionListener optionListener, boolean showAddToPlaylist, boolean showPlayNext, int displayType, boolean showDelete, MediaItem items) {
		super(activity);
		this.activity = activity;
		mediaItem = items;
		isOffline = DataManager.getInstance(activity).getPreferences().isOfflineMode();
		this.optionListener=optionListener;
		this.popupType = popupType;
		this.showAddToPlaylist = showAddToPlaylist;
		this.showPlayNext = showPlayNext;
		this.layoutType = displayType;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.showDelete = showDelete;
		if (this.popupType == 0) {
			initView(R.layout.popup_horizontal);
		} else {
			initView(R.layout.popup_vertical);
		}
	}


	
	/**
	 * With no item the header block is hidden; otherwise bindMediaItem fills it from the item.
	 */
	void bindHeader() {
		if (mediaItem == null) {
			// Hide it.
			View headerView = popupView.findViewById(R.id.ll_popup_header);
			headerView.setVisibility(View.GONE);
		} else {
			bindMediaItem(popupView, mediaItem);
		}
	}

	/**
	 * The adapter reads optionTitles and optionIcons directly, so both must already exist;
	 * initView builds them before it calls this.
	 */
	void setupList() {
		adapter = new MediaOptionsAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Registers this popup as its own dismiss listener, so onDismiss runs on dismissal only after
	 * a callback has been set here. The cancel path in showDialog calls onDismiss directly.
	 */
	public void setDismissCallback(MediaDismissCallback dismissCallback) {
		setOnDismissListener(this);
		this.dismissCallback = dismissCallback;
	}

	@Override
	public void onDismiss() {

		if (!notifyOnDismiss && dismissCallback != null) {
			dismissCallback.onDismiss();
		}
		try {
			// Detaching the adapter releases the list's hold on it. Any failure is only printed,
			// so the dismissal still finishes.
			listView.setAdapter(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		AppLogger.logNotice("onItemClick");
		// dismiss2 runs before the listener. position indexes optionTitles directly; for example,
		// the third row of the six-option menu reports the add-to-playlist title.
		dismiss2();
		optionListener.onOptionClick(position,layoutType,optionTitles[position],showAddToPlaylist);
	}

	public class MediaOptionsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return optionTitles.length;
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
			// A new holder is made on every call but replaced by the tagged one when a row is
			// recycled, so only new rows look up their child views.
			MediaOptionViewHolder holder = new MediaOptionViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.list_item_options_offline, parent, false);
				holder.title = (LanguageTextView) convertView
						.findViewById(R.id.tv_option_item);
				holder.icon = (GlymphTextView) convertView
						.findViewById(R.id.img_option_item);
				holder.disabledOverlay = (LinearLayout) convertView.findViewById(R.id.llDisableView);
				holder.container = (RelativeLayout) convertView.findViewById(R.id.rlmain);
				convertView.setTag(holder);
			} else {
				holder = (MediaOptionViewHolder) convertView.getTag();
			}
			String option = optionTitles[position];
			// Recycled rows can keep a previous row's overlay and background, so every branch sets
			// both. Offline, the download, view details, view album and add to playlist rows get a
			// white background and a visible overlay. All other rows, and every row when online,
			// get the dark or light selector and a hidden overlay.
			if(isOffline){
				// Options are matched by their title text, so these strings have to be the same
				// resources initView used to build optionTitles.
				if(option.equals(activity.getString(R.string.general_download))){
					holder.disabledOverlay.setVisibility(View.VISIBLE);
					holder.container.setBackgroundColor(Color.WHITE);
				}else if(option.equals(activity.getString(R.string.media_details_custom_dialog_long_click_view_details))){
					holder.container.setBackgroundColor(Color.WHITE);
					holder.disabledOverlay.setVisibility(View.VISIBLE);

				}else if(option.equals(activity.getString(R.string.music_detial_3dot_for_viewalbum))){
					holder.container.setBackgroundColor(Color.WHITE);
					holder.disabledOverlay.setVisibility(View.VISIBLE);
				}else if(option.equals(activity.getString(R.string.more_menu_add_to_playlist))){
					holder.container.setBackgroundColor(Color.WHITE);
					holder.disabledOverlay.setVisibility(View.VISIBLE);
				}else{
					if(UserPreferences.getInstance(activity).isDarkMode())
					{
						holder.container.setBackgroundResource(R.drawable.background_media_details_long_press_menu_item_selector_dark);
					}
					else {
						holder.container.setBackgroundResource(R.drawable.background_media_details_long_press_menu_item_selector);
					}
					holder.disabledOverlay.setVisibility(View.GONE);
				}


			}else {
				if(UserPreferences.getInstance(activity).isDarkMode())
				{
					holder.container.setBackgroundResource(R.drawable.background_media_details_long_press_menu_item_selector_dark);
				}
				else {
					holder.container.setBackgroundResource(R.drawable.background_media_details_long_press_menu_item_selector);
				}
				holder.disabledOverlay.setVisibility(View.GONE);
			}



			// The title goes through AppUtils2.getLocalizedString, and the icon comes from the
			// same index in optionIcons.
			holder.title.setText(AppUtils2.getLocalizedString(activity, option));
			holder.icon.setImageResource(optionIcons[position]);
			return convertView;
		}

	}

	static class MediaOptionViewHolder {
		LanguageTextView title;
		GlymphTextView icon;
		LinearLayout disabledOverlay;
		RelativeLayout container;
	}

	public interface MediaDismissCallback {
		void onDismiss();
	}

	public interface MediaOptionListener {

		/**
		 * Receives the tapped row's index, the display type passed to the constructor, the option
		 * title and the showAddToPlaylist flag.
		 */
		void onOptionClick(int position,int type, String option,boolean showAddToPlaylistOption);


	}

	public void initView(int type) {
		popupView = inflater.inflate(type, null);


		listView = (ListView) popupView.findViewById(R.id.listview_hd_options);

		// Set up the layout.
		RelativeLayout scroller = (RelativeLayout) popupView
				.findViewById(R.id.scroller);
		// The view is inflated without a parent, so the root gets explicit WRAP_CONTENT params
		// before it becomes the content view.
		ViewGroup.LayoutParams params;
		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		popupView.setLayoutParams(params);
		setContentView(popupView);

		// The first matching flag decides the options. showPlayNext gives play next and add to
		// queue. Otherwise showAddToPlaylist gives six options when showDelete is set, or only add
		// to queue and view details when it is not. Otherwise showDelete alone gives delete, and
		// with no flag set the list is empty. For example, showPlayNext and showDelete both true
		// still yields only two rows.
		if(showPlayNext){
			optionTitles=new String[]{
					activity.getString(R.string.music_detial_3dot_for_playnext),
					activity.getString(R.string.media_details_custom_dialog_long_click_add_to_queue)};

			optionIcons=new int[]{R.string.drawable_next,R.string.drawable_add_to_queue};
		}else if(showAddToPlaylist){
			if (showDelete){
				optionTitles=new String[]{activity.getString(R.string.music_detial_3dot_for_playnext),
						activity.getString(R.string.media_details_custom_dialog_long_click_add_to_queue),activity.getString(R.string.more_menu_add_to_playlist),
						activity.getString(R.string.music_detial_3dot_for_viewalbum),activity.getString(R.string.media_details_custom_dialog_long_click_view_details),activity.getString(R.string.media_details_custom_dialog_long_click_delete)};

				optionIcons=new int[]{R.string.drawable_next,R.string.drawable_add_to_queue,R.string.drawable_add_to_playlist,R.string.drawable_album,
						R.string.drawable_view_detail,R.string.drawable_delete};
			} else {
				optionTitles=new String[]{activity.getString(R.string.media_details_custom_dialog_long_click_add_to_queue),activity.getString(R.string.media_details_custom_dialog_long_click_view_details)};
				optionIcons=new int[]{R.string.drawable_add_to_queue,R.string.drawable_view_detail};
			}
		}else if (showDelete){
            optionTitles = new String[]{activity.getString(R.string.media_details_custom_dialog_long_click_delete)};
            optionIcons = new int[]{R.string.drawable_delete};
        } else {
			optionTitles = new String[0];
			optionIcons = new int[0];
		}


		// Must follow the array setup, since the adapter's count comes from optionTitles;
		// bindHeader needs popupView, inflated above.
		setupList();
		bindHeader();
	}

 	 public void showDialog(final View view) {
	    	try {
				// show() runs first because the content view of popupWindow is then taken and
				// placed into a new Dialog with a transparent background.
				show();
				View popupcon = popupWindow.getContentView();
				dialog = new Dialog(activity) {
					@Override
					public void dismiss() {
						super.dismiss();
					}
				};
				// requestFeature is allowed only before setContentView, so the no-title feature
				// and the animation are applied here, and only when cancelable is set.
				if(cancelable){
					dialog.getWindow().setWindowAnimations(R.style.PopUpDialogAnimation);
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				}
				dialog.setContentView(popupcon);
				dialog.setCancelable(true);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				// A cancel dismisses the dialog, clears popupWindow, re-enables the passed view
				// and runs onDismiss. A plain dismissal only re-enables the view.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
						popupWindow = null;
						
						view.setEnabled(true);
						onDismiss();
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						view.setEnabled(true);
						dialog.dismiss();
					}
				});
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
	    	
	 }

}
