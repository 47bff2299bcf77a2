/*
 * Plays a native video ad inside a layout inflated by resource name, and moves that layout into a
 * full-screen popup window when tapped. The constructor looks up the ad data by key, finds the
 * child views and starts loading the video URL. A countdown timer stops playback if preparing the
 * video takes longer than the ad view's timeout. The prepared, completion and error listeners
 * registered on the video view switch the overlays, report to the NativeViewListener and send
 * tracking URLs through AdEventTracker. A handler loop refreshes the progress bar and
 * remaining-time text while the video plays. handlePauseVideo stores the position in pauseState,
 * and handleResumeVideo seeks back to it using the MediaPlayer captured in onPrepared.
 */
package com.dorvero.android.ads.nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.AdUtils;
import com.dorvero.android.ads.common.data.ads.AdData;
import com.dorvero.android.ads.common.data.ads.AdRegistry;
import com.dorvero.android.ads.common.data.config.AdSettings;
import com.dorvero.android.ads.tracking.AdEventTracker;
import com.dorvero.android.ads.vast.VmaxNativeVastView;
import com.dorvero.android.ads.vast.VmaxVastTimeTracker;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public class VmaxNativeMediaView extends RelativeLayout implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener {

	/**
	 * Message code that show() schedules after its timeout.
	 */
	private static final int FADE_OUT = 1;
	/**
	 * Message code that makes the handler refresh progress and reschedule itself.
	 */
	private static final int SHOW_PROGRESS = 2;

	private Context context;
	NativeViewListener viewListener;
	private String videoUrl;
	/**
	 * Progress in thousandths of the duration, written by setProgress and read by a Runnable
	 * posted to the bar.
	 */
	long progress = 0;
	/**
	 * Last playback position read, in milliseconds.
	 */
	int currentPosition = 0;
	/**
	 * Set in onPrepared; the timeout timer stops playback only while this is false.
	 */
	boolean prepared = false;
	/**
	 * Set on completion and cleared by the next onPrepared, which treats that prepare as a replay;
	 * it also stops resume tracking.
	 */
	private boolean completed = false;
	private boolean completionNotified = false;
	/**
	 * Set by handleResumeVideo so that a later onPrepared does not send the start event again.
	 */
	private boolean resumed = false;
	private boolean started = false;
	VmaxNativeVastView vastView;
	RelativeLayout rootLayout;
	ProgressBar progressBar;
	TextView progressCountText;
	private FrameLayout progressLayout;
	private FrameLayout replayLayout;
	FrameLayout fullscreenLayout;
	FrameLayout smallscreenLayout;
	private VmaxVastTimeTracker vastTimeTracker;
	private MediaPlayer mediaPlayer;
	AdData nativeAd;
	private CountDownTimer timeoutTimer;
	/**
	 * True while rootLayout sits in the popup; onClick uses it to choose between expanding and
	 * clicking through.
	 */
	boolean fullScreen = false;
	/**
	 * Holds "video_paused_position" (Integer, in ms) and "do_video_paused" (Boolean) between pause
	 * and resume.
	 */
	private HashMap pauseState;
	/**
	 * Writes into formatBuilder, which must be cleared before each format because the formatter
	 * appends.
	 */
	java.util.Formatter formatter;
	StringBuilder formatBuilder;
	private TextView errorText;
	private ProgressBar loadingBar;
	VmaxAdView adView;
	PopupWindow popupWindow;
	/**
	 * Set when a full-screen click-through opens the link; the popup's dismiss listener then
	 * refreshes the ad.
	 */
	boolean interacted = false;
	
	VmaxNativeMediaView$VmaxNativeVideoViewListener videoViewListener;

	// Refreshes the progress bar and counter once a second while the video plays
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			long pos;
			switch (msg.what) {
				case SHOW_PROGRESS:
					pos = setProgress();
					// The loop ends once playback stops, and show() starts it again.
					if (vastView != null && vastView.isPlaying()) {
						msg = obtainMessage(SHOW_PROGRESS);
						// Aligns the next refresh to the next whole second of playback: at 2350 ms
						// the delay is 1000 - 350 = 650 ms.
						sendMessageDelayed(msg, 1000 - (pos % 1000));
					}
					break;
			}
		}
	};

	/**
	 * The Context must be an Activity, because the cast below throws otherwise; any exception here
	 * ends in onAttachFailed.
	 */
	public VmaxNativeMediaView(final Context context, String videoUrl, VmaxAdView adView,String key,NativeViewListener listener) {
		super(context);
		try
		{
			this.context = context;
			this.videoUrl = videoUrl;
			this.adView = adView;
			this.viewListener = listener;
			this.nativeAd = (AdData) AdRegistry.getInstance().getAds().get(key);
			pauseState = new HashMap();
			((Activity) getContext()).getRequestedOrientation();
			LayoutInflater inflater;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Layout and view ids are resolved by name at runtime, so the app must ship resources
			// with these names; a missing layout makes inflation throw into the catch.
			rootLayout = (RelativeLayout) inflater.inflate(context
					.getResources().getIdentifier("vmax_native_mediaview_layout", "layout",
							context.getPackageName()), null);
			vastView = (VmaxNativeVastView) rootLayout.findViewById(getResources().getIdentifier(
					"vv_vast_video", "id", context.getPackageName()));
			progressBar = (ProgressBar) rootLayout.findViewById(getResources().getIdentifier(
					"mediacontroller_progress", "id",
					context.getPackageName()));
			progressCountText = (TextView) rootLayout.findViewById(getResources()
					.getIdentifier("progressCount", "id",
							context.getPackageName()));
			progressLayout = (FrameLayout) rootLayout.findViewById(getResources().getIdentifier(
					"progressLayout", "id", context.getPackageName()));
			replayLayout = (FrameLayout) rootLayout.findViewById(getResources().getIdentifier(
					"replayLayout", "id", context.getPackageName()));
			fullscreenLayout = (FrameLayout) rootLayout.findViewById(getResources().getIdentifier(
					"fullscreenLayout", "id", context.getPackageName()));
			smallscreenLayout = (FrameLayout) rootLayout.findViewById(getResources().getIdentifier(
					"smallscreenLayout", "id", context.getPackageName()));
			formatBuilder = new StringBuilder();
	        formatter = new Formatter(formatBuilder, Locale.getDefault());
	        
	        loadingBar = (ProgressBar) rootLayout.findViewById(getResources().getIdentifier( "pb_video_loading", "id", context.getPackageName()));
			errorText = (TextView) rootLayout.findViewById(getResources().getIdentifier( "video_errortext", "id", context.getPackageName()));
			
			// The inflated layout becomes the only child.
			this.removeAllViews();
			addView(rootLayout);
			
			// With an empty or null URL, the error URLs are sent and attach fails without loading
			// a video.
			if (!TextUtils.isEmpty(this.videoUrl)) {
				launchVastVideo(this.videoUrl);
			} else {
				reportAdError();
	            if(viewListener != null){
                    viewListener.onAttachFailed("Could not prepare Video. Video Url missing.");
                }
			}
		}catch(Exception e)
		{
			if(viewListener != null){
				viewListener.onAttachFailed("Could not prepare Video.");
			}
			
		}
	}
	
	/**
	 * Sends the ad's error tracking URLs, but only when the ad has settings.
	 */
	private void reportAdError() {
		AdEventTracker eventTracker = new AdEventTracker();
		AdSettings settings = (AdSettings) nativeAd.getSettings();
		if (settings != null)
			eventTracker.trackErrors(nativeAd.getErrorUrls()); 
	}

	private void launchVastVideo(String video) {
		try {
			if (vastView != null) {
				vastView.setOnPreparedListener(this);
				vastView.setOnCompletionListener(this);
				vastView.setOnErrorListener(this);
				replayLayout.setOnClickListener(this);
				fullscreenLayout.setOnClickListener(this);
				smallscreenLayout.setOnClickListener(this);
				Log.i("vmax", "launchVastVideo: "+video);
				// Surrounding whitespace is trimmed from the URL before it is parsed.
				vastView.setVideoURI(Uri.parse(video.trim()));
				
				// Ticks every second but acts only on finish; onPrepared and onError call onFinish
				// themselves and then cancel, so the stop check runs at most once.
				timeoutTimer = new CountDownTimer(adView.getTimeOut(), 1000) {

	    			   public void onTick(long millisUntilFinished) {

	    			   }

	    			   public void onFinish() {
	    				   if (!prepared) {
	    					   stopVideo();
	    				   }
	    			   }
	    			}.start();
			}
		} catch (Exception e) {
		}
	}

	private void stopVideo() {
		try {
			if (vastView != null) {
				vastView.stopPlayback();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the ad's URLs for the action, and for "start" also its impression URLs; tracking
	 * failures are swallowed.
	 */
	private void trackEvent(String action){
		AdEventTracker eventTracker = new AdEventTracker();
		try{
			eventTracker.trackEvents(nativeAd.getEventUrls(action));
			if(action.equals("start"))
				eventTracker.trackImpressions(nativeAd.getImpressionUrls());
		}catch(Exception e){}
	}

	/**
	 * Reads position and duration, posts the bar and countdown updates to the views' threads and
	 * returns the position. With 45000 of 60000 ms played, progress is 750 of 1000 and the text
	 * reads 00:15.
	 */
	private int setProgress() {
		if (vastView == null) {
			return 0;
		}
		currentPosition = vastView.getCurrentPosition();
		final int duration = vastView.getDuration();
		// Before the duration is known it is not positive, so the update is skipped and the
		// division below never runs with zero.
		if (progressBar != null && duration > 0) {
			// The 1000L keeps the multiplication in long arithmetic, so long positions do not
			// overflow int.
			progress = 1000L * currentPosition / duration;
			progressBar.post(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress((int) progress);
				}
			});
			progressCountText.post(new Runnable() {
				@Override
				public void run() {
					int remaining = (duration - currentPosition) / 1000;
					// Clears the text left by the previous format.
					formatBuilder.setLength(0);
					progressCountText.setText(formatter.format("%02d:%02d", remaining / 60, remaining % 60).toString());
				}
			});
		}
		return currentPosition;
	}
	
	public void handlePauseVideo() {
		try {
			Log.e("vmax", "handlePauseVideo ");
			fullscreenLayout.setVisibility(View.GONE);
			
			progressLayout.setVisibility(View.GONE);
			replayLayout.setVisibility(View.GONE);
			int pausePos = 0;
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				pausePos = mediaPlayer.getCurrentPosition();
				// The position is saved so handleResumeVideo can seek back to it. Without a
				// playing player and no pending pause, 0 is saved and a resume restarts from the
				// beginning.
				pauseState.put("video_paused_position", pausePos);
				pauseState.put("do_video_paused", true);
				
			} else if (!Boolean.TRUE.equals(pauseState.get("do_video_paused"))) {
				pauseState.put("video_paused_position", 0);
				pauseState.put("do_video_paused", true);
	
			}
			Log.i("vmax", "handlePauseVideo pausePos: "+pausePos);

			// The pause event is tracked only when the video was actually playing.
			if (vastView.isPlaying()) {
				vastView.pause();
				try{
					trackEvent("pause");
				}catch(Exception e){}
				
			}

			if (vastView != null) {
				vastView.setVisibility(View.INVISIBLE);
				// Calls the view's surface-destroyed callback directly while the view is hidden.
				vastView.onSurfaceTextureDestroyed(vastView.surfaceTexture);
			}
		} catch (Exception e) {
			fullscreenLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
			replayLayout.setVisibility(View.GONE);
			loadingBar.setVisibility(View.GONE);
			errorText.setVisibility(View.VISIBLE);
		}
	}

	public void handleResumeVideo() {
		try {
			Log.i("vmax", "handleResumeVideo");
			// After completion no resume event is sent; the resumed flag stops onPrepared from
			// sending start again.
			if(!completed)
			{
				trackEvent("resume");
				resumed = true;
			}
			rootLayout.setOnClickListener(this);
			if (vastView != null) {
				vastView.setVisibility(View.VISIBLE);
				
			}

			// Resumes only after a recorded pause, and clears the flag so a second resume does not
			// seek again.
			if (pauseState.containsKey("do_video_paused") && (Boolean) pauseState.get("do_video_paused")) {
				int pausePos = (Integer) pauseState.get("video_paused_position");
				pauseState.put("do_video_paused", false);
				Log.i("vmax", "onPrepared handleResumeVideo pausePos: "+pausePos);
				// Needs the MediaPlayer stored by onPrepared; before that this call throws and the
				// catch ends the resume.
				mediaPlayer.seekTo(pausePos);
				mediaPlayer.start();
				// The expand button is shown only while inline.
				if(!fullScreen){
					fullscreenLayout.setVisibility(View.VISIBLE);
				}
				progressLayout.setVisibility(View.VISIBLE);
				// Starts the progress loop and schedules FADE_OUT 36000000 ms (ten hours) ahead.
				show(36000000);
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Replay restarts from 0, the shrink button dismisses the popup, and any other view expands to
	 * full screen when inline or, in full screen, clicks through if it is the video view.
	 */
	@Override
	public void onClick(View v) {
		Log.i("vmax", "MediaView onclick");
		// Ids are looked up by resource name on each click.
		if (v.getId() == getResources().getIdentifier("replayLayout",
				"id", context.getPackageName())) {
			replayLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			show(36000000);
			vastView.seekTo(0);
			vastView.start();
		} else if (v.getId() == getResources().getIdentifier("smallscreenLayout", "id", context.getPackageName())){
			// Dismissing runs the dismiss listener, which moves rootLayout back inline.
			popupWindow.dismiss();
		}
		else {
			if(!fullScreen)
			{
				nativeAd.onFullScreenBegin();
				Log.i("vmax", "MediaView onclick expand");
				try
				{
					// The popup is created around adView, then its content is replaced with
					// rootLayout below; it fills the window and takes focus.
					popupWindow = new PopupWindow( adView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
				    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
					popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							if(interacted){
								// The ad is refreshed only when the popup closed after a
								// click-through.
								adView.refreshAdForTwoClickMode();
							}
							fullScreen = false;
							started = false;
							smallscreenLayout.setVisibility(View.GONE);
							fullscreenLayout.setVisibility(View.VISIBLE);
							vastView.setFullScreen(false);
							// Inline playback is muted, and full screen plays at volume 1.
							vastView.setVolume(0);
							// A view can have only one parent, so rootLayout is detached from the
							// popup before it is added back here.
							if(rootLayout.getParent() != null)
								((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
							VmaxNativeMediaView.this.addView(rootLayout);
							if(videoViewListener !=null)
								videoViewListener.onVideoMinimized();
						}
					});
					if(videoViewListener !=null)
						videoViewListener.onVideoMaximised();
					View view = rootLayout;
					// Detached from this view so it can become the popup's content.
					if(view.getParent() != null)
					      ((ViewGroup) view.getParent()).removeView(view);
					smallscreenLayout.setVisibility(View.VISIBLE);
					interacted = false;
					fullscreenLayout.setVisibility(View.GONE);
					popupWindow.setContentView(rootLayout);
					
					fullScreen = true;
					vastView.setFullScreen(true);
					vastView.setVolume(1);
					
					try{
						// The host Activity is taken from the static VmaxAdView.context.
						WeakReference<Activity> weakActivity = new WeakReference<Activity>((Activity) VmaxAdView.context);
						
						boolean isTargetActivityFinished = false;
						// isDestroyed exists only from API 17, so older versions check only
						// isFinishing.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							isTargetActivityFinished = weakActivity.get().isDestroyed();
						}
						
						Log.i("vmax", "WeakReference Activity isTargetActivityFinished: "+isTargetActivityFinished);
						
						if (weakActivity.get() != null && !weakActivity.get().isFinishing() && !isTargetActivityFinished) {
							Log.i("vmax", "WeakReference Activity.");
							Handler mainHandler = new Handler();
							// The popup is shown 100 ms later, centred on the Activity's decor
							// view.
							mainHandler.postDelayed(new Runnable(){

								@Override
								public void run() {
									popupWindow.showAtLocation(((Activity) VmaxAdView.context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
								}
							}, 100);
						}else{
							Log.i("vmax", "Cannot show icon PopUp on finish of Activity.");
						}
						
					}catch (Exception e){
						Log.i("vmax", "WeakReference icon: "+e.getMessage());
					}
					
				}catch(Exception e){}
			}
			else
			{
				// In full screen, only taps on the video view click through; other taps do
				// nothing.
				if (v.getId() == getResources().getIdentifier("vv_vast_video",
						"id", context.getPackageName())) {
					AdEventTracker eventTracker = new AdEventTracker();
					try{
						eventTracker.trackClicks(nativeAd.getClickTrackingUrls());
					}
					catch(Exception e){
					}
					// The link comes from adView.getNativeAd(), not from nativeAd.
					String action = adView.getNativeAd().getLink();
					// Opens the link only if it is non-empty, the network is available and some
					// app can handle it.
					if(!TextUtils.isEmpty(action) && AdUtils.isNetworkAvailable(context) && AdUtils.canHandleLink(context, action))
					{
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(action));
						context.startActivity(i);
						nativeAd.onAdClicked();
						nativeAd.onAdInteraction();
						// Only with a video listener set is interacted marked and the popup
						// dismissed, which then triggers the ad refresh.
						if(videoViewListener !=null)
						{
							interacted = true;
							popupWindow.dismiss();	
							videoViewListener.didVideoInteracted();
						}
					}
				}
			}
		}
	}

	public void setVmaxNativeVideoViewListener(VmaxNativeMediaView$VmaxNativeVideoViewListener listener){
		videoViewListener = listener;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		try{
			// Completion is tracked once per ad: both the local flag and the ad's own flag must
			// still be false.
			if(!completed && !nativeAd.isVideoCompleted())
			{trackEvent("complete");
			nativeAd.setVideoCompleted(true , mp.getCurrentPosition(), mp.getDuration());
			Log.d("vmax","VIDEO COMPLETED NOTIFIED ");}
			
			completed = true;
			completionNotified = true;
			nativeAd.setCompletionNotified(completionNotified);
			//replay button visible
			replayLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.INVISIBLE);
			
		}catch(Exception e)
		{
			
		}
	}

	 /**
	  * Starts the progress loop now and replaces any pending FADE_OUT with one after timeout ms; a
	  * timeout of 0 schedules none.
	  */
	 public void show(int timeout)
	 {
			 handler.sendEmptyMessage(SHOW_PROGRESS);
			 Message msg = handler.obtainMessage(FADE_OUT);
	        if (timeout != 0) {
	            handler.removeMessages(FADE_OUT);
	            handler.sendMessageDelayed(msg, timeout);
	        }
	    }

	  /**
	   * Starts playback, shows the progress overlay and starts the refresh loop.
	   */
	  public void startVideo()
	  {
		  Log.i("vmax", "startVideo");
		  vastView.start();
		  progressLayout.setVisibility(View.VISIBLE);
		  show(36000000);
	  }

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			if (timeoutTimer != null) {
				// onFinish stops playback if the video was never prepared; cancel then stops the
				// timer from firing again.
				timeoutTimer.onFinish();
				timeoutTimer.cancel();
				timeoutTimer = null;
			}
		} catch (Exception e) {
		}
		vastView.setVisibility(View.INVISIBLE);
		replayLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		errorText.setVisibility(View.VISIBLE);
		fullscreenLayout.setVisibility(View.GONE);

		if (viewListener != null) {
            viewListener.onAttachFailed("Error occured in video");
        }
		Log.i("vmax", "onError what: "+what+" onError extra: "+extra);
		reportAdError();
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		try
		{Log.i("vmax", "onPrepared vast view");
		prepared = true;
		// Kept so that handleResumeVideo can seek and restart playback.
		this.mediaPlayer = mediaPlayer;
		try {
			if (timeoutTimer != null) {
				// prepared is already true here, so this onFinish call does not stop playback.
				timeoutTimer.onFinish();
				timeoutTimer.cancel();
				timeoutTimer = null;
			}
		} catch (Exception e) {
		}
		if (viewListener != null) {
            viewListener.onAttachSuccess(null);
        }
		// The video starts muted; going full screen raises the volume to 1.
		vastView.setVolume(0);
		
		fullscreenLayout.setVisibility(View.VISIBLE);
		vastView.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		// When completed is set, this prepare is a replay: no tracker or start event, and the flag
		// is cleared.
		if(!completed)
		{
			// Any earlier tracker is cancelled, so only one time tracker is active.
			if(vastTimeTracker!=null)
				vastTimeTracker.cancel(true);
			
			vastTimeTracker = new VmaxVastTimeTracker();
			// The start event and impressions are sent only on a prepare that was not preceded by
			// a resume.
			if(!resumed){
				trackEvent("start");
				
			}
			vastTimeTracker.execute(vastView ,nativeAd);
		}
		else // for replay
		{
			completed = false;
			
		}
		
		loadingBar.setVisibility(View.GONE);
			
		}catch(Exception e)
		{
			
		}
	}

}
