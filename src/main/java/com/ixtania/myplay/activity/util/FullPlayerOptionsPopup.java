/*
 * Shows a list of option labels, with optional icons and an optional media item header, and
 * reports which one the user picks. The constructor stores its arguments and then inflates the
 * layout, which wires the list to an inner adapter and binds the header. showAtAnchor calls show()
 * and then moves the popup's content view into a transparent Dialog. A row click logs an analytics
 * event, passes the label and then the position to the selection listener, and runs onDismiss
 * before dismiss2. onDismiss forwards to the dismiss listener unless suppressDismissCallback is
 * set, and always detaches the adapter.
 */
package com.ixtania.myplay.activity.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

import java.util.HashMap;
import java.util.Map;

public class FullPlayerOptionsPopup extends BasePopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {

	// For identifying source of the event in the events relevant to 3dots.
	private String sourceSection;

	private LayoutInflater layoutInflater;

	private View popupView;

	/**
	 * Picks which layout the constructor inflates: 0 is the horizontal popup and 1 the vertical
	 * full player settings popup; the constructor always sets 1.
	 */
	private int layoutMode;

	/**
	 * The constructor's context, used to inflate the list rows and to build the Dialog in
	 * showAtAnchor.
	 */
	Context context3;

	// List
	ListView optionsListView;

	OptionsAdapter optionsAdapter;
	
	/**
	 * Labels indexed by list position; the adapter's count and the analytics label both come from
	 * this array. optionIcons runs parallel to it and may be null, in which case icons are hidden.
	 */
	private String[] optionLabels;
	private int[] optionIcons;
	private MediaItem mediaItem;

	/**
	 * On each row click, onItemSelected receives the label first and onOptionChosen then receives
	 * its position.
	 */
	public interface OnOptionSelectedListener {
		public void onOptionChosen(int position);
		public void onItemSelected(String selectedPlaylistName);
	}

	/**
	 * onItemClick calls this without a null check, so it must be set before any row can be
	 * clicked.
	 */
	private OnOptionSelectedListener selectionListener;
	private OnPopupDismissListener dismissListener;

	/**
	 * This inteface listen to the popup dismiss event.
	 * 
	 */
	public interface OnPopupDismissListener {
		public void onDismiss();
	}

	/**
	 * When true, onDismiss skips dismissListener but still detaches the list adapter.
	 */
	private boolean suppressDismissCallback;

	/**
	 * Fields are assigned before inflateLayout runs because bindHeader reads mediaItem right away.
	 */
	public FullPlayerOptionsPopup(Context context, String[] optionLabels, int[] optionIcons, String sourceSection, MediaItem mediaItem) {
		super(context);
		this.context3 = context;

		layoutMode = 1;

		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.sourceSection = sourceSection;
		this.optionLabels = optionLabels;
		this.optionIcons = optionIcons;
		this.mediaItem = mediaItem;

		// Inflate the appropriate layout according to the layout mode
		switch (layoutMode) {
		case 0:
			inflateLayout(R.layout.popup_horizontal);
			break;
		case 1:
			inflateLayout(R.layout.popup_vertical_fullplayer_setting);
			break;
		}

		
	}

	/**
	 * Binds the item view at the top.
	 */
	void bindHeader() {
		// With no media item the header row is hidden, so only the option list shows.
		if (mediaItem == null) {
			this.popupView.findViewById(R.id.ll_popup_header).setVisibility(View.GONE);
			return;
		}
		bindMediaItem(popupView, mediaItem);
	}

	/**
	 * Setup the list view and the adapter
	 */
	void setupListView() {
		// Set the list's adapter and listen to it's item clicks
		optionsAdapter = new OptionsAdapter();
		// The adapter reads optionLabels and optionIcons on each getView, so its row count is
		// optionLabels.length.
		optionsListView.setAdapter(optionsAdapter);
		optionsListView.setOnItemClickListener(this);
	}

	/**
	 * set the callback for the lister to handle option selection
	 * 
	 * @param listener
	 */
	public void setSelectionListener(OnOptionSelectedListener listener) {
		selectionListener = listener;
	}

	public void setDismissListener(OnPopupDismissListener listener) {
		// Registers this object through the inherited setOnDismissListener so its onDismiss can
		// forward to the listener stored next.
		setOnDismissListener(this);
		dismissListener = listener;
	}

	@Override
	public void onDismiss() {
		if (!suppressDismissCallback) {
			if (dismissListener != null)
				dismissListener.onDismiss();
		}
		

		try {
			// Detaching the adapter drops the rows; any exception is printed and ignored so the
			// dismiss flow carries on.
			optionsListView.setAdapter(null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	
		// Notify analytics for the selected option
		Map<String, String> analyticsOptionsMap = new HashMap<String, String>();
		analyticsOptionsMap.put(AnalyticsParam.SourceSection.toString(), sourceSection);

		// The position indexes optionLabels directly, so a click on the third row logs
		// optionLabels[2].
		analyticsOptionsMap.put(AnalyticsParam.OptionSelected.toString(), optionLabels[position]);
		AnalyticsTracker.logEvent(AnalyticsEvent.ThreeDotsClicked.toString(), analyticsOptionsMap);
		selectionListener.onItemSelected(optionLabels[position]);
		selectionListener.onOptionChosen(position);
		// Called explicitly so the dismiss listener fires and the adapter is detached before
		// dismiss2 runs.
		this.onDismiss();
		dismiss2();
	}

	public void inflateLayout(int layoutId) {

		// Views

		popupView = layoutInflater.inflate(layoutId, null);
		// The inflated layout must contain listview_hd_options; ll_popup_header is also looked up
		// when mediaItem is null.
		optionsListView = (ListView) popupView.findViewById(R.id.listview_hd_options);
		
		RelativeLayout layout= (RelativeLayout) popupView.findViewById(R.id .scroller);
		popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(popupView);

		
		// The list is set up before the header is bound; bindHeader may return early, which would
		// leave nothing after it.
		setupListView();
		bindHeader();

		
	}

	
	/**
	 * Calls show() first so popupWindow has a content view, then shows that view inside a new
	 * Dialog; the anchor is re-enabled whenever the dialog is cancelled or dismissed.
	 */
	public void showAtAnchor(final View anchor) {
		try {
			
			
			show();
			View v = popupWindow.getContentView();
			dialog = new Dialog(context3) {
				@Override
				public void dismiss() {
					super.dismiss();
				}
			};
		

			// requestFeature must come before setContentView, as Android rejects it once content
			// is set.
			if(cancelable) {
				
				dialog.getWindow().setWindowAnimations(R.style.PopUpDialogAnimation);
			dialog.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
						
			}
			dialog.setContentView(v);
			dialog.setCancelable(true);
			// The transparent background leaves only the inflated layout's own background visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			dialog.show();
			
		
			// Cancelling (back key or outside touch) clears popupWindow and also runs onDismiss,
			// which notifies the dismiss listener; a plain dismiss only re-enables the anchor.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
					popupWindow = null;
					anchor.setEnabled(true);
					onDismiss();
				}
			});
			
			dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface arg0) {
					anchor.setEnabled(true);
					arg0.dismiss();
					
				}
			});

			
		} catch(Exception e) {
			// Any failure while building or showing the dialog is reported, not thrown to the
			// caller.
			Logger2.reportException(e);
		}
	}

	

		
		
	
	/**
	 * Adapter to show the option items in the popup
	 */
	public class OptionsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return optionLabels.length;
		}

		@Override
		public Object getItem(int position) {
			// The item is just its position index; labels are read straight from optionLabels.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new holder is made on each call but replaced by the stored tag when a row is
			// recycled.
			ViewHolder holder = new ViewHolder();

			if (convertView == null) {
				convertView = LayoutInflater.from(context3).inflate(R.layout.list_item_options_fullplayer, parent, false);
				holder.titleView = (LanguageTextView)  convertView.findViewById(R.id.tv_option_item);
				holder.iconView = (GlymphTextView)  convertView.findViewById(R.id.img_option_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			TextView titleView = holder.titleView;
			String label = optionLabels[position];
			// The translated label is what gets shown.
			titleView.setText(AppUtils2.translateText(context, label));
			// A null icon array hides the icon view; otherwise optionIcons must be at least as
			// long as optionLabels.
			if(null == optionIcons)
				holder.iconView.setVisibility(View.GONE);
			else
				holder.iconView.setImageResource(optionIcons[position]);

			return convertView;
		}

		
	}

	static class ViewHolder {
		LanguageTextView titleView;
		GlymphTextView iconView;
	}

	
}
