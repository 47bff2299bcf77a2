package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.MediaDetailsActivity;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AnalyticsUtils;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.moengage.widgets.NudgeView;
import java.util.ArrayList;
import java.util.List;

public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener {

    private LinearLayout actionsLayout;
    
    private LinearLayout headerLayout;
    private View contentView;
    private View rootView;
    private String contentTag;
    public MediaItem mediaItem;
    
    public MediaSetDetails mediaSetDetails;
    private PlaylistCM playlistManager;
    public int currentPosition;
    public boolean isLoading;

	private TextView titleView;

    public int alpha = 255;

    private NudgeView nudgeView;

    private Handler handler;
    
    private CacheReceiver receiver;

	boolean hasNoContent = false;

	/**
	 * Shows the loading bar when a request is still running after the posted delay.
	 */
	Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			showLoadingBar();
		}
	};

    private List<MediaItemDetail> mediaItemDetails = new ArrayList<>();
    private boolean isRefreshing = false;
    private int scrollPosition;
    private Track pendingTrack;

    @Override
	public void onFailure(int responseId, ApiClient.ErrorType errorType, String errorMessage) {
		// Any exception in these branches, including a failed cast of the host activity, is
		// reported instead of being thrown.
		try {
			if (responseId == 200015) {
				AppLogger.logInfo("MediaDetailsFragment","Failed loading media details");
				handler.removeCallbacks(refreshRunnable);
				rootView.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
				((MainActivity) getActivity()).hideLoadingDialog(new MainActivity.MainActivityCallback() {});
				showNoContentState();
				if(contentView!=null){
                    ((LinearLayout) contentView).removeAllViews();
                }
			}  else if (responseId == 200041) {
				AppLogger.logInfo("MediaDetailsFragment","Failed loading video streaming");
				((MainActivity) getActivity()).hideLoadingDialog(new MainActivity.MainActivityCallback() {});
			} else if (responseId == 200042) {
				AppLogger.logInfo("MediaDetailsFragment","Failed loading video related");
			}
			
			else if (responseId == 200201) {
				// Both areas are re-enabled after either favourite failure, so the user can act
				// again.
				headerLayout.setEnabled(true);
				actionsLayout.setEnabled(true);
				AppLogger.logInfo("MediaDetailsFragment","Failed add to favorite");
			}
			else if (responseId == 200202) {
				headerLayout.setEnabled(true);
				actionsLayout.setEnabled(true);
				AppLogger.logInfo("MediaDetailsFragment","Failed remove from favorite");
			}else if (responseId == 200067){
				((LinearLayout) contentView).removeAllViews();
			}else if (responseId == 200423){
				updateFavouriteState(0);
			}
			else if (responseId == 200400) {
				AppLogger.logInfo("MediaDetailsFragment","Failed loading media details");
				hasNoContent = false;
				handler.removeCallbacks(refreshRunnable);
		        rootView.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
		        hideLoadingViews();
				// These messages are matched as exact text, ignoring case. Any other message falls
				// through to the no-content state.
				if(errorMessage.equalsIgnoreCase("Problem while updating to playlist.")){
					setHeaderInfo(playlistManager.getName(),"");
					updateTitleTextColor(alpha);
				}else if(errorMessage.equalsIgnoreCase("Unable to delete playlist.")){
					// pendingTrack must be set before this request fails, because its title goes
					// into the message.
					AppUtils2.makeToast(getActivity(), 
							getResources().getString(
									R.string.playlist_item_error_removing,
									pendingTrack.getTitle()),
							1).show();
					// Cleared so a later failure is not reported against the same track.
					pendingTrack=null;
				}else{
					showNoContentState();
				}

				((MainActivity) getActivity()).hideLoadingDialog(new MainActivity.MainActivityCallback() {});
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
		// Runs for every response id, and also after a branch throws, because it sits outside the
		// try block.
		onRequestFinished();
	}

    /**
     * Called when invoked on a specified media item.
     */
    public void onMediaItemOptionShowDetailsSelected(MediaItem item ,int itempos) {
    		AnalyticsUtils.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), item.getTitle(), 
    				AppUtils2.getItemTypeName(item), itempos);
    	
		// Inside MediaDetailsActivity, the activity opens every item itself, videos included. The
		// video and list branches below only run in other hosts.
		if (getActivity() instanceof MediaDetailsActivity) {
			((MediaDetailsActivity) getActivity()).openMediaDetails(item);
		} else if(item.getMediaType() == MediaType.VIDEO){
			item.setMediaContentType(MediaContentType.VIDEO);
			
			// Videos start only when the set has items and HomeActivity.instance exists. Otherwise
			// the tap leads to no playback.
			if(mediaSetDetails != null && mediaSetDetails !=null &&
			        mediaSetDetails.getMediaItems() != null && mediaSetDetails.getMediaItems().size() > 0 ){
			    try {
			        if (HomeActivity.instance != null) {
						// Runs before playVideos so that the list handed over has already passed
						// through markAsMusicVideos.
						markAsMusicVideos(mediaSetDetails.getMediaItems());
			            HomeActivity.instance.playVideos((ArrayList) mediaSetDetails.getMediaItems(), indexOfMediaItem(mediaSetDetails.getMediaItems(),item));
			        }
			    } catch (Exception e) {
                    AppLogger.reportException(e);
                }
			}
		} else {
			ArrayList<MediaItem> mediaItems = new ArrayList<>();
        	int selectedPos = 0;
        	if(mediaItemDetails != null && mediaItemDetails.size() > 0) {
        		selectedPos = 0;
        		// Each row gives at most two items. A null or video first item skips the whole
        		// row, so its second item is never added. Example: rows (A,B), (video,C), (D,none)
        		// with D tapped give [A,B,D] and selectedPos 2.
        		for(int i=0; i<mediaItemDetails.size(); i++) {
        			MediaItemDetail mediaItemDetail = mediaItemDetails.get(i);
        			MediaItem firstItem = mediaItemDetail.getFirstItem();
        			if(firstItem != null && firstItem.getMediaType() != MediaType.VIDEO) {
        				mediaItems.add(firstItem);
        				// Items are matched by id. If the same id appears twice, the later
        				// position wins. If nothing matches, selectedPos stays 0.
        				if(firstItem.getId()==item.getId()) {
        					selectedPos = mediaItems.size()-1;
        				}
        			} else {
	        			continue;
        			}
        			MediaItem secondItem = mediaItemDetail.getSecondItem();
        			if(secondItem != null && secondItem.getMediaType() != MediaType.VIDEO) {
        				mediaItems.add(secondItem);
        				if(secondItem.getId()==item.getId()) {	
        					selectedPos = mediaItems.size()-1;
        				}
        			}
        		}
        	}
           Fragment fragment = new FragmentCallbacks();
           final Bundle extras = new Bundle();
           String sSendSourceSection;
			// Only albums get the similaralbum source. Every other media type is sent as
			// similarplaylist.
			if (item.getMediaType() == MediaType.ALBUM) {
				sSendSourceSection = PageSource.similaralbum.toString();
			} else {
				sSendSourceSection = PageSource.similarplaylist.toString();
			}
           extras.putSerializable("EXTRA_MEDIA_ITEM", item);
           extras.putString("flurry_source_section", sSendSourceSection);
           extras.putString("flurry_sub_source_section", "");

           // The position and the list are only passed when at least one non-video item was
           // collected. Otherwise the new fragment receives only the tapped item.
           if(mediaItems.size()>0) {
           	extras.putSerializable("EXTRA_MEDIA_ITEM_POS", selectedPos);
           	extras.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", mediaItems);
           }

           fragment.setArguments(extras);

           FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (getActivity() instanceof MediaDetailsActivity) {
                transaction.c(R.id.main_fragmant_container_media_detail, fragment,
                        "MediaDetailsActivity");
            } else if (getActivity() instanceof HomeActivity) {
                transaction.c(R.id.home_browse_by_fragmant_container, fragment,
                        "MediaDetailsActivity");
            }
            transaction.addToBackStack("MediaDetailsActivity");
            transaction.j();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with restartLoadingTimer in onResume, so pending callbacks do not fire while the
        // fragment is paused.
        cancelPendingCallbacks();
        if(rootView!= null)
	    DfpAdManager.pauseBannerAd(MediaDetailsFragment.class,
				(RelativeLayout) rootView.findViewById(R.id.rl_ad_banner));
    }

    @Override
    public void onResume() {
	if(nudgeView!=null){
	    nudgeView.e(getActivity());
	}
	AppLogger.logDebug("onResume:*","count**");
	
	super.onResume();
	AppLogger.logNotice(
		"-------------------MediaDetailsActivity MediaDetailsFragment Resume Start---------------------");
	if(rootView!= null)
		DfpAdManager.resumeBannerAd(MediaDetailsFragment.class,
					(RelativeLayout) rootView.findViewById(R.id.rl_ad_banner));
	AppLogger.logNotice(
		"-------------------MediaDetailsActivity MediaDetailsFragment Resume Finish---------------------");
	restartLoadingTimer();

    }

    @Override
    public void onStart() {
        super.onStart();
    }
    long lastRefreshTime;
    @Override
	public void onStart(int responseType) {
    		// Set at the start of every request, whatever its type.
    		lastRefreshTime = System.currentTimeMillis();
    		
			i.a.a.k.g();
		if (responseType == 200015) {
			isRefreshing= true;
			// The loading bar appears only if the request is still running 2 seconds after it
			// starts; both failure paths that remove refreshRunnable keep it from showing once the
			// request has failed.
			handler.postDelayed(refreshRunnable, 2000);
		} else if (responseType == 200041) {
			((MainActivity) getActivity()).showLoadingDialog(R.string.application_dialog_loading_content);
			isRefreshing = true;
		} else if (responseType == 200042) {
			((MainActivity) getActivity()).showLoadingDialog(R.string.application_dialog_loading_content);
		} else if (responseType == 200201) {

		} else if (responseType == 200202) {

		} else if (responseType == 200400) {
			isRefreshing = true;
			// While hasNoContent is set, no delayed loading bar is posted for this response type.
			// The failure branch below clears the flag again.
			if(!hasNoContent)
				handler.postDelayed(refreshRunnable, 1000);
		}
	}
    
    @Override
	public void onStop() {
		broadcastManager.e(broadcastReceiver);

		super.onStop();
		AnalyticsTracker.endSession(getActivity());
	}
    private FavoriteStateReceiver broadcastReceiver;
	private d.m.a.a_2 broadcastManager;
}
