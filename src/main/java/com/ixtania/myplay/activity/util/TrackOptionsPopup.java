/*
 * Shows track actions supplied by the caller as a list in a popup window, and showDialog moves
 * that window's content into a Dialog. The constructor stores the item, the track and the parallel
 * title and icon arrays. initView then inflates a horizontal or vertical layout, attaches the
 * adapter and fills or hides the header. A tap reports the track with the option's title and then
 * with its index to TrackOptionListener, then calls dismiss2. onDismiss calls DismissCallback and
 * detaches the adapter.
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

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

public class TrackOptionsPopup extends BasePopupWindow implements PopupWindow.OnDismissListener,
		AdapterView.OnItemClickListener {

	/**
	 * Used for inflating rows, for localizing titles and as the Dialog's context.
	 */
	Context context4;
	private int layoutType;

	private TrackOptionListener optionListener;
	ListView listView;
	private String[] optionTitles;
	private MediaItem mediaItem;
	Track track;

	TrackOptionsAdapter adapter;

	private int[] optionIcons;

	private LayoutInflater inflater;
	private View popupView;

	private boolean notifyOnDismiss;

	private DismissCallback dismissCallback;

	public TrackOptionsPopup(Context context, String[] optionTitles, int[] optionIcons, Track act_track,
			MediaItem items) {
		// Passes type 1, so this form always uses the vertical layout.
		this(context, 1, optionTitles, optionIcons, act_track, items);
	}

	/**
	 * @param type
	 *            0 - horizontal view 1 - vertical view
	 */
	public TrackOptionsPopup(Context context, int type,
			String[] optionTitles, int[] icons, Track act_track, MediaItem items) {
		super(context);
		mediaItem = items;
		context4 = context;
		this.layoutType = type;
		track = act_track;
		// Both arrays must be stored before initView, because the adapter set up there reads them.
		// They must be the same length: getView indexes both by position, while the count comes
		// from optionTitles alone.
		optionIcons = icons;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.optionTitles = optionTitles;
		if (this.layoutType == 0) {
			initView(R.layout.popup_horizontal);
		} else {
			initView(R.layout.popup_vertical);
		}
	}
	
	public  void cancelDialog(){
		// dialog is created in showDialog, so this has to be called after showDialog.
		dialog.cancel();
	}

	void bindHeader() {
		if (mediaItem == null) {
			// Hide it.
			View headerView = popupView.findViewById(R.id.ll_popup_header);
			headerView.setVisibility(View.GONE);
		} else {
			bindMediaItem(popupView, mediaItem);
		}
	}

	void setupList() {
		adapter = new TrackOptionsAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void setDismissCallback(DismissCallback dismissCallback) {
		// Makes this popup its own dismiss listener, so onDismiss is hooked to dismissal only once
		// a callback is set here.
		setOnDismissListener(this);
		this.dismissCallback = dismissCallback;
	}

	@Override
	public void onDismiss() {
		// The callback fires only when notifyOnDismiss is false and a callback was set.
		if (!notifyOnDismiss && dismissCallback != null) {
			dismissCallback.onDismiss();
		}
		try {
			listView.setAdapter(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// setOptionListener must be called before any tap. The title callback runs before the
		// position callback, and both run before dismiss2.
		optionListener.onOptionTitle(track, optionTitles[position]);
		optionListener.onOptionPosition(track, position);
		dismiss2();
	}

	public void setOptionListener(TrackOptionListener optionListener) {
		this.optionListener = optionListener;
	}

	public class TrackOptionsAdapter extends BaseAdapter {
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
			// New rows look up their views once and keep them in the tag; recycled rows reuse the
			// tagged holder.
			TrackOptionViewHolder holder = new TrackOptionViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context4).inflate(
						R.layout.list_item_options, parent, false);
				holder.title = (LanguageTextView) convertView
						.findViewById(R.id.tv_option_item);
				holder.icon = (GlymphTextView) convertView
						.findViewById(R.id.img_option_item);
				convertView.setTag(holder);
			} else {
				holder = (TrackOptionViewHolder) convertView.getTag();
			}

			// The title is localized and the icon comes from the same index in optionIcons.
			holder.title.setText(AppUtils2.getLocalizedString(context4,optionTitles[position]));
			holder.icon.setImageResource(optionIcons[position]);
			return convertView;
		}

	}

	static class TrackOptionViewHolder {
		LanguageTextView title;
		GlymphTextView icon;
	}

	public interface DismissCallback {
		public void onDismiss();
	}

	public interface TrackOptionListener {

		public void onOptionTitle(Track track, String trackName);

		public void onOptionPosition(Track track, int position);
	}

	public void initView(int type) {
		popupView = inflater.inflate(type, null);
		listView = (ListView) popupView.findViewById(R.id.listview_hd_options);

		// Set up the layout.
		RelativeLayout scroller = (RelativeLayout) popupView
				.findViewById(R.id.scroller);
		// The view is inflated without a parent, so it needs explicit WRAP_CONTENT params.
		// setupList and bindHeader run after popupView and listView exist.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		popupView.setLayoutParams(params);
		setContentView(popupView);

		setupList();
		bindHeader();
	}

	 public void showDialog(final View view) {
	    	try {
				// The popup is shown, and its content view is then placed into a new Dialog.
				// requestFeature comes before setContentView because it is not allowed after
				// content is added.
				show();
				View popupcon = popupWindow.getContentView();
				dialog = new Dialog(context4) {
					@Override
					public void dismiss() {
						super.dismiss();
					}
				};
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
				// If showing fails, the passed view is still set enabled again, as on the
				// dismissal paths.
				e.printStackTrace();
				view.setEnabled(true);
			}
	    	
	    }
	
}
