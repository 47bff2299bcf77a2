/*
 * Builds a list of actions for one media item, shows it inside a Dialog and carries out the action
 * the user picks. showDialog calls inflateLayoutForType, whose inflatePopup reads the item's cache
 * state into cacheState and offlineStatus, adds rows according to the enable flags, and binds the
 * adapter and header. The popup's content view is then moved into a Dialog. A row click reaches
 * onItemClick, which logs analytics and dispatches on the row's title to the MediaItemListener, to
 * HomeActivity.instance or to the playlist flow. Album and playlist additions fetch details
 * through DataManager with this dialog as the ResponseListener, and the playlist dialog opens in
 * onSuccess.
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
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.listeners.ContinueListeningListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlaylistOptionsDialog extends BasePopupWindow implements PopupWindow.OnDismissListener,
		AdapterView.OnItemClickListener, ResponseListener {
	
	/**
	 * The item's index in the caller's list, passed back with every listener callback.
	 */
	private int position;
	/**
	 * Read by onDismiss: while this is false, closing the popup notifies dismissListener.
	 */
	private boolean itemSelected;
	private DismissListener dismissListener;
	/**
	 * itemOptionListener receives most option callbacks. saveOfflineListener is used for
	 * save-offline only when offlineTrack is also set.
	 */
	private MediaItemListener itemOptionListener;	private ContinueListeningListener saveOfflineListener;
	private MediaItem mediaItem;
	/**
	 * layoutType picks the horizontal or the vertical popup layout. iconResId is set to the
	 * download icon during inflation and used for the save-offline row.
	 */
	private int layoutType,iconResId;
	private LayoutInflater inflater;
	private FragmentActivity activity;
	/**
	 * source selects which analytics events a click sends. content is what add-to-queue, view
	 * details and video-playlist saving act on.
	 */
	private String source,alreadyOfflineTracklistMessage,alreadyOfflineMessage;	private HomeListingContent content;
	/**
	 * Layout Deisgn For Horizontal layout..
	 */
	public static final int HORIZONTAL_LAYOUT = 0;
	private View popupContentView;
	// Enable flags for the menu options
	boolean viewDetailsEnabled, shareEnabled = true, saveEnabled = false, deleteEnabled = false;
	boolean favoriteEnabled;
	// "yes" - offline, "no" - not offline, null - caching or queued
	String offlineStatus = null;
	/**
	 * Cache state read during inflatePopup; the save-offline row's progress bar displays it.
	 */
	AudioCacheHolder.CacheState cacheState;
	/**
	 * The rows in display order. onItemClick turns a clicked position into a title through this
	 * list, so adapter positions must match its indexes.
	 */
	private ArrayList<OptionItemList.OptionItem> options = new ArrayList<OptionItemList.OptionItem>();
	ListView listView;
	// Options menu adapter
	OptionsAdapter adapter;
	// Current Context
	Context hostContext;
	// Offline track data for displaying and caching
	private ContentTag offlineTrack = null;
	// Text of the save offline option
	private String saveOfflineText = "";
	OnDismissWhenSelectedListener dismissWhenSelectedListener;
	/**
	 * Looked up once in the constructor; onItemClick compares row titles with it by equality.
	 */
	String addToPlaylistText;

	/**
	 * Only stores the arguments and looks up strings; nothing is inflated until showDialog.
	 * hostContext drives inflation and string lookups, while activity is used for login dialogs
	 * and toasts.
	 */
	public VideoPlaylistOptionsDialog(final Context context, int layoutType,
									  MediaItem mediaItem, HomeListingContent content, int position,
									  MediaItemListener listener, FragmentActivity activity, String source,
									  boolean viewDetailsEnabled, boolean shareEnabled) {
		super(context);
		this.content = content;
		this.hostContext = context;
		this.viewDetailsEnabled = viewDetailsEnabled;
		this.shareEnabled = shareEnabled;
		this.mediaItem = mediaItem;
		this.position = position;
		this.itemOptionListener = listener;
		this.activity = activity;
		this.source = source;
		this.layoutType = layoutType;

		inflater = (LayoutInflater) this.hostContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This title names the save-offline row, and getView also uses it to recognise that row
		// and show the cache progress bar in place of an icon.
		saveOfflineText = hostContext.getResources().getString(
				R.string.media_details_custom_dialog_long_click_general_save_offline);
		addToPlaylistText = context.getString(R.string.more_menu_add_to_playlist);
	}


	private void showPlaylistDialog(List<Track> listOfTracks){
		// Casts hostContext to MainActivity, so any other context throws here. Both callers,
		// addToPlaylist and onSuccess, catch and log that.
		FragmentManager fm = ((MainActivity) hostContext).getSupportFragmentManager();
		PlaylistDialogFragment dialog = PlaylistDialogFragment.newInstance(listOfTracks,
				false, AnalyticsEvent2.PlaylistDetail.toString());
		dialog.show(fm, "PlaylistDialogFragment");

	}

	public void inflateLayoutForType() {
		if (this.layoutType == HORIZONTAL_LAYOUT) {
			inflatePopup(R.layout.popup_horizontal);
		} else {
			inflatePopup(R.layout.popup_vertical);
		}
	}

	void bindHeader() {
		// With no item the header has nothing to show, so it is hidden.
		if (mediaItem == null) {
			popupContentView.findViewById(R.id.ll_popup_header).setVisibility(
					View.GONE);
			return;
		}

		bindMediaItem(popupContentView, mediaItem);

	}

	void setupAdapter() {
		// The ListView's item listener and each row's own click listener set in getView both end
		// in onItemClick.
		adapter = new OptionsAdapter();
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this);
	}


	/**
	 * Opens the playlist dialog for a single track; albums and playlists
	 * first request their details and open the dialog on success.
	 */
	public void addToPlaylist()
	{
		try{

			if(this.mediaItem.getMediaType() == MediaType.ALBUM || this.mediaItem.getMediaType() == MediaType.PLAYLIST)
			{
				// This dialog is the response listener: onStart shows a loading dialog and
				// onSuccess opens the playlist dialog with the returned tracks.
				DataManager.getInstance(context).playMedia(mediaItem,null,this);
			}
			else
			{
				// Any other type becomes a one-track list built from the item's own fields.
				Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(),
						mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),mediaItem.getImages(), mediaItem.getAlbumId(), mediaItem.getSourceSection());

				List<Track> listOfTracks = new ArrayList<Track>();
				listOfTracks.add(track);

				showPlaylistDialog(listOfTracks);
			}
		}catch(Exception e)
		{
			// Any failure here, a null mediaItem included, is only logged at debug level.
			AppLogger.logDebug(VideoPlaylistOptionsDialog.class.getName() + ":1316", e.toString());
		}
	}

	@Override
	public void onDismiss() {
		// The caller's listener hears about the close only while no item is marked selected.
		if (!this.itemSelected && dismissListener != null) {
			dismissListener.onDismiss();
		}
		try {
			// Detaches the adapter from the list; an exception is printed and ignored.
			listView.setAdapter(null);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int requestId, ApiClient.ErrorType errorType, String messageId) {
		// Hides the loading dialog shown in onStart; a context that is not a MainActivity is
		// silently ignored.
		try {
			((MainActivity) context).hideLoadingDialog();
		} catch (Exception ex) {

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
		AppLogger.logNotice("onItemClick");
		int clickedItemPosition = pos;
		// Every branch below is chosen by this title. A title that matches none of the strings
		// only produces the analytics and the recorded user action.
		String actionText = options.get(clickedItemPosition).getTitle();

		// Videos opened from the player's similar list send one VideoPlayerSimilar event, other
		// videos send two logEvent calls, and non-video items send nothing. For example, title
		// "Clip" with id 42 gives the TitleContentID value "Clip_42".
		if (mediaItem.getMediaContentType() == MediaContentType.VIDEO &&
				source.equals(AnalyticsCategory.VideoPlayerSimilar.toString())) {
			try {
				mediaItem.screensource = AnalyticsCategory.VideoPlayerSimilar
						.toString();
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put(SourcePage.TitleContentID.toString(), mediaItem.getTitle()
						+ "_" + mediaItem.getId());
				paramMap.put(SourcePage.Type.toString(),
						MediaType.VIDEO.toString());
				paramMap.put(SourcePage.Source.toString(),
						AnalyticsCategory.VideoPlayerSimilar.toString());
				AnalyticsTracker.trackEvent(
						AnalyticsCategory.VideoPlayerSimilar.toString(),
						AnalyticsAction.ThreedotMenu.toString() + " - "
								+ actionText, paramMap);
			} catch (Exception exception) {
				AppLogger.reportException(exception);
			}
		} else if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
			// GA Action : Options - offline, add to queue, share, view details
			Map<String, String> videosSection3dotparams = new HashMap<String, String>();
			videosSection3dotparams
					.put(SourcePage.OptionSelected.toString(),
							actionText);
			AnalyticsTracker.logEvent(
					AnalyticsEvent2.VideosSection3dots.toString(),
					videosSection3dotparams);
			Map<String, String> threedotsClickedparams = new HashMap<String, String>();
			threedotsClickedparams.put(SourcePage.SourceSection.toString(),
					source);
			threedotsClickedparams.put(
					SourcePage.OptionSelected.toString(), actionText);
			AnalyticsTracker.logEvent(
					AnalyticsEvent2.ThreeDotsClicked.toString(),
					threedotsClickedparams);
		}

		// Recorded on every click before the chosen action runs.
		UserPreferences.recordUserAction(hostContext);

		if (actionText
				.equals(hostContext.getString(R.string.media_details_custom_dialog_long_click_add_to_queue))) {
			/**
			 * Added to Home Activity
			 */
			if (HomeActivity.instance != null) {
				HomeListingContent item_1 = null;
				try {
					// The content's first item, or null if getting it throws (for example when
					// there are no items).
					item_1 = this.content.getItems().get(0);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				HomeActivity.instance.addContentToQueue(
						this.content, item_1, 0, 2);
			}
			// Each handled branch closes the popup at its end.
			dismissPopup();
		} else if (actionText
				.equals(hostContext.getString(R.string.media_details_custom_dialog_long_click_view_details))) {
			// A logged-out user gets the login dialog and the option stops there. If activity is
			// not a MainActivity the cast throws, the exception is reported, and the details open
			// as they would for a logged-in user.
			if(!AppUtils2.isUserLoggedIn()){
				try {
					((MainActivity)activity).showLoginDialog(new MainActivity.MainActivityCallback() {
					});
					dismissPopup();
					return;
				} catch (Exception e) {
					AppLogger.reportException(e);
				}

			}

			/**
			 * Added to Home Activity
			 */
			if (HomeActivity.instance != null) {
				HomeActivity.instance.openContentDetails(
						this.content,
						null,
						false);
			}
			dismissPopup();
		} else if (actionText
				.equals(hostContext.getString(R.string.media_details_custom_dialog_long_click_general_save_offline))) {
			if(!AppUtils2.isUserLoggedIn()){
				try {
					((MainActivity)activity).showLoginDialog(new MainActivity.MainActivityCallback() {
					});
					dismissPopup();
					return;
				} catch (Exception e) {
					AppLogger.reportException(e);
				}

			}

			// A video playlist is saved through HomeActivity only when offlineStatus is "no".
			// Status "yes" (cached) or null (caching or queued) does nothing.
			if(mediaItem.getMediaType() == MediaType.VIDEO_PLAYLIST) {
				if (HomeActivity.instance != null) {

					if(offlineStatus != null && !offlineStatus.equals("yes")) {
						HomeActivity.instance.saveVideoPlaylistOffline("" + content.getId());
					}
				}
			} else {
				// Other items need itemOptionListener. A null offlineStatus (caching or queued)
				// falls through to the dismiss without any action.
				if (itemOptionListener != null) {
					if (offlineStatus != null) {
						if (offlineStatus.equals("yes")) {
							// For an already saved collection (neither a track nor a video) a
							// tracklist toast is shown, and its text is kept in a field after the
							// first lookup. Music goes to AudioCacheManager, and the remaining
							// items get a video or song toast.
							if (!(mediaItem.getMediaType() == MediaType.TRACK) && !(mediaItem.getMediaContentType() == MediaContentType.VIDEO)) {
								if (alreadyOfflineTracklistMessage == null) {
									alreadyOfflineTracklistMessage = AppUtils2.getLocalizedText(
											context,
											context.getResources().getString(
													R.string.already_offline_message_for_tracklist));
								}
								AppUtils2.makeToast(
										activity,
										alreadyOfflineTracklistMessage,
										Toast.LENGTH_SHORT).show();
							} else {
								if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
									AudioCacheManager.handleAlreadyCached(activity, mediaItem.getId(), MediaContentType.MUSIC);
								} else {
									if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
										// Unlike the tracklist message, this text is looked up
										// again on every click.
										alreadyOfflineMessage = AppUtils2.getLocalizedText(
												context,
												context.getResources().getString(
														R.string.already_offline_message_video));
									} else {
										alreadyOfflineMessage = AppUtils2.getLocalizedText(
												context,
												context.getResources().getString(
														R.string.already_offline_message_song));
									}
									AppUtils2.makeToast(
											activity,
											alreadyOfflineMessage,
											Toast.LENGTH_SHORT).show();
								}
							}
						} else if (offlineStatus.equals("no")) {
							// An offlineTrack with no saveOfflineListener to take it saves the item itself.
							if(offlineTrack != null && saveOfflineListener != null) {
								saveOfflineListener.onItemMenuClicked(offlineTrack, position);
							}
							else {
								itemOptionListener.onMediaItemOptionSaveOfflineSelected(mediaItem, position);
							}
						}
					}
				}
			}
			dismissPopup();
		} else if (actionText
				.equals(hostContext.getString(R.string.media_details_custom_dialog_long_click_delete))) {
			// Removal is left entirely to the listener; the popup only closes.
			if (itemOptionListener != null) {
				itemOptionListener.onMediaItemOptionRemoveSelected(mediaItem,
						this.position);
			}
			dismissPopup();
		} else if(actionText.equals(addToPlaylistText)){
			if(AppUtils2.isUserLoggedIn())
			{
				// An extra labeled event is sent only for items from the similar album or similar
				// playlist tabs. The label depends on whether the item is an album.
				if (mediaItem.getSourceSection() != null && (mediaItem.getSourceSection().equals(TabType.similaralbum.toString()) ||
						mediaItem.getSourceSection().equals(TabType.similarplaylist.toString()))) {

					AnalyticsTracker.trackLabeledEvent(mediaItem.getMediaType() == MediaType.ALBUM ? "Similar tab Album details page" :
									"Similar tab Playlist details page", AnalyticsAction.ThreedotMenu.toString() +
									" " + addToPlaylistText, addToPlaylistText, 0L);
				}
				// A logged-out user gets the login prompt instead, and the popup closes either
				// way.
				addToPlaylist();
			}else
			{
				AppUtils2.showLoginPrompt(activity);
			}
			dismissPopup();
		} else if (actionText.equals(hostContext.getString(R.string.music_detial_3dot_for_viewalbum))) {
			if (itemOptionListener != null) {
				itemOptionListener.onMediaItemOptionViewAlubmSelected(mediaItem, this.position);
			}
			// For video items, dismissWhenSelectedListener is also told, so the host that set it
			// can react to the close.
			if (mediaItem.getMediaType() == MediaType.VIDEO && dismissWhenSelectedListener != null) {
				dismissWhenSelectedListener.onDismissWhenSelected();
			}
			dismissPopup();
		} else if (actionText
				.equals(hostContext.getString(R.string.music_detial_3dot_for_playnext))) {
			if (itemOptionListener != null) {
				itemOptionListener.onMediaItemOptionPlayNextSelected(mediaItem, this.position);
			}
			dismissPopup();
		} else if (actionText
				.equals(hostContext.getString(R.string.video_player_setting_menu_share))) {
			if (itemOptionListener != null) {
				itemOptionListener.onMediaItemOptionShareSelected(mediaItem, this.position);
			}
			dismissPopup();
		} else if (actionText
				.equals(hostContext.getString(R.string.music_detial_3dot_for_video))) {
			if (itemOptionListener != null) {
				itemOptionListener.onMediaItemOptionShowVideoSelected(mediaItem, this.position);
			}
			dismissPopup();
		}
	}

	@Override
	public void onStart(int requestId) {
		// Shown while DataManager loads the details. If this fails, for example because the
		// context is not a MainActivity, a short toast with the same text is shown instead.
		try {
			((MainActivity) context).showLoadingDialog(context.getResources().getString(
					R.string.main_player_bar_text_not_playing));
		} catch (Exception ex) {
			AppUtils2.makeToast(
					context,
					context.getResources().getString(
							R.string.main_player_bar_text_not_playing),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onSuccess(int requestId, Map<String, Object> dataMap) {

		// Media details response for albums and playlists
		if(requestId == 200015)
		{
			// The type check uses the response's item, but tracks are filtered by this dialog's
			// own item source section. Failures are reported.
			MediaItem mediaItem = (MediaItem) dataMap.get("response_key_media_item");
			if(mediaItem != null && (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST))
			{
				try {

					MediaSetDetails mediaSetDetails = (MediaSetDetails)dataMap
							.get("response_key_media_details");
					List<Track> listOfTracks = mediaSetDetails.getTracks(this.mediaItem.getSourceSection());
					showPlaylistDialog(listOfTracks);
				}
				catch(Exception e)
				{
					AppLogger.reportException(e);
				}
			}
		}
		// Runs for every request id, so the loading dialog is hidden even when no playlist dialog
		// opened.
		try {
			((MainActivity) context).hideLoadingDialog();
		} catch (Exception ex) {

		}
	}

	/** Closes the popup once an option has been handled. */
	void dismissPopup() {
		dismiss2();
	}

	/** Shows the options as a dialog; the anchor is disabled meanwhile and enabled again on close. */
	public void show(View anchor) {
		showDialog(anchor);
	}

	/** In playlist mode the item is a video playlist, saved offline as one. */
	public void setPlaylistMode(boolean playlist) {
		// Changes the type on the MediaItem object given to the constructor. It has to be called
		// before the save-offline row is clicked to take effect; passing false changes nothing.
		if (playlist && mediaItem != null) {
			mediaItem.setMediaType(MediaType.VIDEO_PLAYLIST);
		}
	}

	/** Told when a video's option closes the popup (the full-screen player's similar videos). */
	public void setOnDismissListenerForVideo(OnDismissWhenSelectedListener listener) {
		this.dismissWhenSelectedListener = listener;
	}

	/** The offline track the save-offline option caches (null, or no save-offline listener: the item itself). */
	public void setOfflineTrack(ContentTag offlineTrack) {
		this.offlineTrack = offlineTrack;
	}

	public void setOnDismissListener(DismissListener listener) {
		// Same as setDismissListener.
		setDismissListener(listener);
	}

	public void setDismissListener(DismissListener listener) {
		// Hands this dialog, which is a PopupWindow.OnDismissListener, to setOnDismissListener, so
		// popup closes reach onDismiss, and onDismiss forwards to the stored listener.
		setOnDismissListener(this);
		this.dismissListener = listener;
	}

	public class OptionsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Logs the count every time the list asks for it.
			if ( options != null) {
				AppLogger.logNotice("Quicj Action:" + options.size());
				return options.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the option.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			OptionViewHolder holder = new OptionViewHolder();
			// A new row view is inflated only when there is none to reuse; reused views bring
			// their holder back through the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(hostContext).inflate(
						R.layout.list_item_options, parent, false);
				holder.text = (LanguageTextView) convertView
						.findViewById(R.id.tv_option_item);
				holder.icon = (GlymphTextView) convertView
						.findViewById(R.id.img_option_item);
				holder.cacheProgress = (CustomCacheStateProgressBar) convertView.findViewById(R.id.media_details_progress_cache_state);
				convertView.setTag(holder);
			} else
				holder = (OptionViewHolder) convertView.getTag();
			String optionValue = options.get(position).getTitle();

			// The shown text goes through getLocalizedText, but onItemClick matches against the
			// stored title.
			holder.text.setText(AppUtils2.getLocalizedText(hostContext,
					optionValue));

			// The save-offline row, and rows titled with the saving or play-offline texts, show
			// the cache progress bar set to cacheState instead of an icon.
			if(optionValue.equals(saveOfflineText)
					|| optionValue.equals(hostContext.getResources().getString(
					R.string.media_details_custom_dialog_long_click_general_save_offline))
					|| optionValue.equals(hostContext.getResources().getString(
					R.string.caching_text_saving))
					|| optionValue.equals(hostContext.getResources().getString(
					R.string.caching_text_play_offline))
					) {
				holder.icon.setVisibility(View.GONE);
				holder.cacheProgress.setVisibility(View.VISIBLE);
				holder.cacheProgress.setNotCachedStateVisibility(true);
				holder.cacheProgress.setisDefualtImageGray(true);
				holder.cacheProgress.showProgressOnly(true);
				holder.cacheProgress.setCacheState(cacheState);
			}else{
				holder.icon.setVisibility(View.VISIBLE);
				holder.cacheProgress.setVisibility(View.GONE);
				holder.icon.setImageResource(options.get(position).getIconResId());
			}

			// A click on the row calls onItemClick with no AdapterView and id -1; only the
			// position is used.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					 onItemClick(null,view,position,-1);
				}
			});
			return convertView;

		}
	}

	public interface DismissListener {
		public void onDismiss();
	}

	public interface OnDismissWhenSelectedListener {
		void onDismissWhenSelected();
	}


	static class OptionViewHolder {
		LanguageTextView text;
		GlymphTextView icon;
		CustomCacheStateProgressBar cacheProgress;
	}

	/**
	 * Set enable status for Save Offline option.
	 */
	public void setSaveEnabled(boolean saveEnabled) {
		// Read only while inflatePopup builds the rows, so it must be set before showDialog to add
		// the save-offline row.
		this.saveEnabled = saveEnabled;
	}

	/**
	 * Set enable status for the download option: the Save Offline row.
	 */
	public void setDownloadEnabled(boolean downloadEnabled) {
		setSaveEnabled(downloadEnabled);
	}

	/**
	 * Set by callers that offer a favourite option elsewhere; this dialog shows no favourite row,
	 * so the flag changes none of its rows.
	 */
	public void setFavoriteEnabled(boolean favoriteEnabled) {
		this.favoriteEnabled = favoriteEnabled;
	}

	/**
	 * Set enable status for Share option.
	 */
	public void setShareEnabled(boolean shareEnabled) {
		// Like the other flags, this is read only during inflation.
		this.shareEnabled = shareEnabled;
	}

	/**
	 * Set enable status for Delete option.
	 */
	public void setDeleteEnabled(boolean deleteEnabled) {
		this.deleteEnabled = deleteEnabled;
	}


	/**
	 * Any exception in the steps below is printed and reported, and no dialog appears.
	 */
	public void showDialog(final View anchor) {
		try {

			// Rebuilds the content view, cache state and rows each time the dialog is shown.
			inflateLayoutForType();
			show();
			// The popup's inflated content is reused as the dialog's content view.
			final View contentView = popupWindow.getContentView();
			// hostContext is preferred; activity is used only when hostContext is null.
			if (hostContext != null) {
				dialog = new Dialog(hostContext) {
					@Override
					public void dismiss() {
						super.dismiss();
					}
				};
			} else if (activity != null) {
				dialog = new Dialog(activity) {
					@Override
					public void dismiss() {
						super.dismiss();
					}
				};
			}
			// requestFeature must come before setContentView or Android throws. Both window calls
			// run only when cancelable is set.
			if (cancelable) {
				dialog.getWindow().setWindowAnimations(R.style.PopUpDialogAnimation);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			}
			dialog.setContentView(contentView);
			dialog.setCancelable(true);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			dialog.show();
			// Cancelling (back key or a tap outside) drops the popup window, enables the anchor
			// again and runs onDismiss. A plain dismiss only enables the anchor again.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
					popupWindow = null;

					anchor.setEnabled(true);

					VideoPlaylistOptionsDialog.this.onDismiss();
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					anchor.setEnabled(true);
					arg0.dismiss();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.reportException(e);
		}
	}

	public void inflatePopup(int layoutId) {
		OptionItemList mNeedsAdapter = new OptionItemList(options);
		// The PopupWindow is created once and reused; dismissing it first closes any earlier
		// showing before the new content is set.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(context);
		}
		popupWindow.dismiss();
		this.popupContentView = inflater.inflate(layoutId, null);
		listView = (ListView) popupContentView
				.findViewById(R.id.listview_hd_options);
		RelativeLayout scroller = (RelativeLayout) popupContentView
				.findViewById(R.id.scroller);
		popupContentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Set the content view
		setContentView(popupContentView);
		// The save-offline row's icon; the state mapping follows. CACHED gives "yes", CACHING or
		// QUEUED gives null, and any other state, or no item, leaves "no".
		iconResId = R.string.ic_download;
		offlineStatus = "no";
		cacheState = mediaItem != null ? AudioCacheManager2.getCacheState(context, ""+mediaItem.getId()) : null;
		if(cacheState == AudioCacheHolder.CacheState.CACHED){
			offlineStatus = "yes";
		} else if(cacheState == AudioCacheHolder.CacheState.CACHING){
			offlineStatus = null;
		} else if (cacheState == AudioCacheHolder.CacheState.QUEUED ) {
			offlineStatus = null;
		}

		// Rows are added in this order: save offline if saveEnabled, add to queue always, then
		// share, view details and delete by their flags. For example, with save and share on and
		// the other flags off, the rows are save offline, add to queue, share.
		if (saveEnabled) {
			mNeedsAdapter.addItem(saveOfflineText, iconResId);
		}
		mNeedsAdapter.addItem(hostContext
						.getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
				R.string.drawable_add_to_queue);
		if (shareEnabled) {
			mNeedsAdapter.addItem(
					hostContext.getString(R.string.video_player_setting_menu_share),
					R.string.drawable_share);
		}

		if (viewDetailsEnabled) {
			mNeedsAdapter.addItem(hostContext
					.getString(R.string.media_details_custom_dialog_long_click_view_details), R.string.drawable_view_detail);
		}
		if (deleteEnabled) {
			mNeedsAdapter.addItem(hostContext
					.getString(R.string.media_details_custom_dialog_long_click_delete), R.string.drawable_delete);
		}

		// The adapter is attached once the rows are added, and the header is bound last.
		this.setupAdapter();
		this.bindHeader();

	}
}
