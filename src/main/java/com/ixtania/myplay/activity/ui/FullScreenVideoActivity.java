/*
 * Shows the video that HomeActivity's shared VideoActivityView plays in a landscape full-screen
 * window; it owns no player and forwards its own buttons and lifecycle calls to that view.
 * onCreate takes the view from HomeActivity.Instance, pads the title bar and seek bar by the
 * system bar heights, requests landscape and fills a vertical list of similar videos from the
 * player's list. An OrientationEventListener releases a requested orientation once the device is
 * physically turned to match it and back again. When the screen then leaves landscape,
 * onConfigurationChanged closes the activity through onBackPressed. A static Instance exposes the
 * live activity to other classes and is cleared on back and on destroy.
 */
package com.ixtania.myplay.activity.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.ImagesManager;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.VideoActivityView;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurryEventAction;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurryEventCategory;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurryKeys;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;
import com.ixtania.myplay.activity.util.QuickAction;
import com.ixtania.myplay.activity.util.QuickAction.OnDismissListener;
import com.ixtania.myplay.activity.util.QuickAction.OnDismissListenerForVideo;
import com.ixtania.myplay.activity.util.Utils;
import com.ixtania.myplay.activity.util.dragdrop.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullScreenVideoActivity extends AppCompatActivity implements OnClickListener {

	private SurfaceView full_video_player_SurfaceView;
	/**
	 * Shared with HomeActivity rather than created here, so pausing or resuming it affects the
	 * player seen there as well; stays null if HomeActivity.Instance was null during onCreate.
	 */
	private VideoActivityView videoActivityView;
	public ImageView ivMediaFav;
	/**
	 * Set once a close starts; after that onResume and onPause stop forwarding to the shared
	 * player, and onConfigurationChanged stops calling onBackPressed again.
	 */
	private boolean isBackPress=false;
	private LinearLayout llSimilarVideo;
	private RelativeLayout linearlayout_video_seekbar;
	@SuppressLint("InlinedApi")
	private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	@SuppressLint("InlinedApi")
	private static final int LANDSCAPE_ORIENTATION = Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	private Activity activity;
	/**
	 * Set in onCreate and cleared in onBackPressed and onDestroy, so getInstance returns null once
	 * the screen is closing.
	 */
	private static FullScreenVideoActivity Instance= null;
	/**
	 * Both heights are read once in onCreate and used as padding; each is 0 when the platform
	 * check or the system resource lookup fails.
	 */
	int statusBarHeight = 0;
	int navigationBarHeight = 0;
    /**
     * Stays false until the first onResume, and until then setMediaControlVisibility does nothing.
     */
    boolean isScreenCreated = false;
    private UserPreferences mApplicationConfigurations;
    private PlaybackState mPlaybackState;
    /**
     * Steps of the sensor handshake in initialiseSensor: each WATCH state waits for the device to
     * reach the requested orientation, and each SWITCH state waits for it to turn back before the
     * lock is released.
     */
    private enum SensorOrientationState { WATCH_FOR_LANDSCAPE_CHANGES, SWITCH_FROM_LANDSCAPE_TO_STANDARD, WATCH_FOR_POTRAIT_CHANGES, SWITCH_FROM_POTRAIT_TO_STANDARD }
    private SensorOrientationState mSensorStateChanges;
    OrientationEventListener sensorEvent;
	String TAG = "Full Video Player";
	private boolean isApplicationWithCastConnected = false;
	private int mRouteCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before getNavigationBarHeight, which passes this field to hasNavBar.
		activity=this;
		Instance=this;
		// Computed before setContentView because the padding calls below use both values.
		statusBarHeight = getStatusBarHeight();
		navigationBarHeight = getNavigationBarHeight();
		mApplicationConfigurations =  UserPreferences.getInstance(this);
		setContentView(R.layout.activity_full_video_player);
		ImageView iv_media_similar = (ImageView)findViewById(R.id.iv_media_similar);
		iv_media_similar.setOnClickListener(this);
		iv_media_similar.setVisibility(View.GONE);
		RelativeLayout rl_full_screen_btn = ((RelativeLayout)findViewById(R.id.rl_landscape_title));
		// Pushes the landscape title below the status bar, since showSystemUIForLandscape lets the
		// layout extend behind the bars.
		rl_full_screen_btn.setPadding(0, statusBarHeight, 0, 0);
		llSimilarVideo=(LinearLayout)findViewById(R.id.llSimilarVideo);
		llSimilarVideo.setVisibility(View.GONE);
		findViewById(R.id.video_player_cache_state_progress_full).setVisibility(View.VISIBLE);
		linearlayout_video_seekbar=(RelativeLayout)findViewById(R.id.linearlayout_video_seekbar);
		// Keeps the seek bar clear of a navigation bar drawn on the right edge in landscape.
		linearlayout_video_seekbar.setPadding(0, 0, navigationBarHeight, 0);
		RelativeLayout rlVideoMainScreen=(RelativeLayout)findViewById(R.id.rlVideoMainScreen);
		full_video_player_SurfaceView= (SurfaceView)findViewById(R.id.videoview_video_surface_view);
		if(HomeActivity.Instance!=null){
			videoActivityView=HomeActivity.Instance.getVideoActivityView();
		}
		ImageView ivBack = (ImageView)findViewById(R.id.ivBackArrow);
		Utils.whiteArrow(ivBack, this);
		ivBack.setOnClickListener(this);
		ImageButton IbtFullScreenBtn=(ImageButton)findViewById(R.id.button_video_player_fullscreen);
		IbtFullScreenBtn.setImageResource(R.drawable.icon_small_screen_white);
		ivMediaFav = (ImageView)findViewById(R.id.iv_media_fav);
		findViewById(R.id.button_video_player_play_pause).setOnClickListener(this);
		findViewById(R.id.button_video_player_fullscreen).setOnClickListener(this);
		findViewById(R.id.video_previous).setOnClickListener(this);
		findViewById(R.id.video_next).setOnClickListener(this);
		findViewById(R.id.iv_media_fav).setOnClickListener(this);
		findViewById(R.id.iv_media_share).setOnClickListener(this);
		// Runs before goFullScreen, so it applies the flags for whatever orientation the display
		// has at this moment.
		showSystemUIForLandscape();
		UIupdateForVideo();
		initializeCromCast();
		ImageView ivMiniPlayerBorder = (ImageView)findViewById(R.id.ivMiniPlayerBorder);
		ivMiniPlayerBorder.setAlpha(0.0f);
		// Requesting landscape last means the views and the player reference are already set up
		// when the configuration changes.
		goFullScreen();
		initSimilarView();
	}


	@Override
	protected void onResume() {
		if(!isBackPress && videoActivityView!=null)
			videoActivityView.onResume();
		// Marks the screen as ready so that later calls to setMediaControlVisibility take effect.
		isScreenCreated = true;
		super.onResume();
	}
	@Override
	protected void onPause() {
		
		if(!isBackPress && videoActivityView!=null)
			videoActivityView.onPause();
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		if(HomeActivity.Instance!=null){
			// Closing is refused while an ad loads or plays, before any portrait request is made.
			if(videoActivityView.adHandler.isAdLoading || videoActivityView.adHandler.isAdPlaying ){
				Utils.makeText(FullScreenVideoActivity.this, "Please wait... Ad is loading", Toast.LENGTH_SHORT).show();
				return;
			}
			// HomeActivity and this activity both request portrait, and each starts its own sensor
			// watch so its lock is released later.
			HomeActivity.Instance.shrinkToPotraitMode();
			this.shrinkToPotraitMode();
		}
		// This is set after the ad check, so a back press refused because of an ad leaves
		// onResume and onPause forwarding to the player.
		isBackPress = true;
		if(HomeActivity.Instance!=null){
			// Restores the controls, but only if the screen has already resumed, because
			// setMediaControlVisibility returns early before that.
			this.setMediaControlVisibility(true);
		}
		Instance=null;
		super.onBackPressed();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		final int newOrientation = newConfig.orientation;
		Logger.s("onConfigurationChanged :::::::::::::::::::::: "+newOrientation);
		// Landscape is always requested here, so any other orientation means the user turned the
		// device or the sensor lock was released.
		if (newOrientation != Configuration.ORIENTATION_LANDSCAPE)
		{
			final int oldOrientation = getRequestedOrientation();
			// Closes only while the player still reports landscape mode, and isBackPress keeps a
			// second configuration change from closing twice.
			if(videoActivityView!=null&&videoActivityView.isLandScapeModeOpen()){
				if(!isBackPress){
					onBackPressed();
				}
				
			} 
		}

	}



	/**
	 * Requests sensor portrait and arms the portrait watch; the listener is reused if it already
	 * exists, because it disables itself after every release.
	 */
	public void shrinkToPotraitMode(){
		setRequestedOrientation(PORTRAIT_ORIENTATION);
		mSensorStateChanges = FullScreenVideoActivity.SensorOrientationState.WATCH_FOR_POTRAIT_CHANGES;
		if ( sensorEvent == null ) {
			initialiseSensor(true);
		} else {
			sensorEvent.enable();
		}

	}

	/**
	 * Requests sensor landscape and arms the landscape watch, in the same way as
	 * shrinkToPotraitMode.
	 */
	public void goFullScreen(){ // LANDSCAPE MODE OPEN
		setRequestedOrientation(LANDSCAPE_ORIENTATION);
		mSensorStateChanges = FullScreenVideoActivity.SensorOrientationState.WATCH_FOR_LANDSCAPE_CHANGES;
		if ( sensorEvent == null ) {
			initialiseSensor(true);
		} else {
			sensorEvent.enable();
		}
	}

	private void initialiseSensor(boolean enable){
		// Readings are degrees from 0 to 359 delivered at SENSOR_DELAY_NORMAL; the state is read
		// on each reading, so goFullScreen and shrinkToPotraitMode can re-arm it at any time.
		sensorEvent = new OrientationEventListener( this, SensorManager.SENSOR_DELAY_NORMAL ) {
			@Override
			public void onOrientationChanged(int orientation) {
				if ( mSensorStateChanges != null && SensorOrientationState.WATCH_FOR_LANDSCAPE_CHANGES == mSensorStateChanges ) {
					// The device is counted as held sideways within 30 degrees of 90 or 270, for
					// example a reading of 95.
					if (((orientation >= 60) && (orientation <= 120)) || ((orientation >= 240) && (orientation <= 300))) {
						mSensorStateChanges = SensorOrientationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
					}
				} else if ( mSensorStateChanges != null && SensorOrientationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD == mSensorStateChanges ){
					// Upright again within 40 degrees of 0, so a reading of 350 releases the lock
					// and lets onConfigurationChanged see portrait. A reading of -1
					// (ORIENTATION_UNKNOWN, device lying flat) also passes orientation <= 40.
					if ((orientation <= 40) || (orientation >= 320)) {
						// Hands orientation back to the system; nulling the state and disabling
						// the listener make this happen only once per request.
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
						mSensorStateChanges = null;
						sensorEvent.disable();
					}

				}
				else if ( mSensorStateChanges != null && SensorOrientationState.WATCH_FOR_POTRAIT_CHANGES == mSensorStateChanges ) {
					// For a portrait request the device first has to be seen upright, between 300
					// and 45 degrees wrapping through 0.
					if (((orientation >= 300) && (orientation <= 359)) || ((orientation >= 0) && (orientation <= 45))) {
						mSensorStateChanges = SensorOrientationState.SWITCH_FROM_POTRAIT_TO_STANDARD;
					}
				} else if ( mSensorStateChanges != null && SensorOrientationState.SWITCH_FROM_POTRAIT_TO_STANDARD == mSensorStateChanges ){
					// Then turning sideways (60 to 130 or 240 to 300) releases portrait, so after
					// a back press the device can rotate freely again.
					if (((orientation <= 300) && (orientation >= 240)) || ((orientation <= 130) && (orientation >= 60))) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
						mSensorStateChanges = null;
						sensorEvent.disable();
					}
				}
			}
		};

		if(enable) sensorEvent.enable();

	}
	

	/**
	 * Fixed landscape, without the sensor variant or the sensor watch, so this lock is not
	 * released automatically.
	 */
	public void setOrientationToLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	/**
	 * Shows or hides the seek bar, title and system bars only when the display is currently
	 * landscape; in other orientations only the padding refresh runs. Any exception is logged and
	 * ignored.
	 */
	public void setMediaControlVisibility(boolean show){
		try {
			if(!isScreenCreated){
				return;
			}
			if (show) {
				if(getScreenOrientation()==Configuration.ORIENTATION_LANDSCAPE){
					linearlayout_video_seekbar.setVisibility(View.VISIBLE);
					showSystemUIForLandscape();
					displayMediaRouteButtonLand(true);
					((RelativeLayout)findViewById(R.id.rl_landscape_title)).setVisibility(View.VISIBLE);
				}
			} else {
				if(getScreenOrientation()==Configuration.ORIENTATION_LANDSCAPE){
					linearlayout_video_seekbar.setVisibility(View.GONE);
					((RelativeLayout)findViewById(R.id.rl_landscape_title)).setVisibility(View.GONE);
					hideSystemUIForLandscape();
				}
			}
			UIupdateForVideo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * In landscape, for example a status bar of 63 px and a navigation bar of 126 px give padding
	 * (0, 63, 126, 0); in portrait all padding is removed.
	 */
	private void UIupdateForVideo(){
		RelativeLayout rl_full_screen_btn=(RelativeLayout)findViewById(R.id.rl_full_screen_btn);
		if(getScreenOrientation()==Configuration.ORIENTATION_LANDSCAPE){
			rl_full_screen_btn.setPadding(0, statusBarHeight, navigationBarHeight, 0);
		}else{
			rl_full_screen_btn.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Derived from the current display size rather than the configuration: 1920x1080 gives
	 * landscape, 1080x1920 gives portrait, and equal sides give square.
	 */
	public int getScreenOrientation()
	{
		Display getOrient = getWindowManager().getDefaultDisplay();
		int orientation = Configuration.ORIENTATION_UNDEFINED;

		if(getOrient.getWidth()==getOrient.getHeight()){
			orientation = Configuration.ORIENTATION_SQUARE;
		} else{ 
			if(getOrient.getWidth() < getOrient.getHeight()){
				orientation = Configuration.ORIENTATION_PORTRAIT;    
			}else { 
				 orientation = Configuration.ORIENTATION_LANDSCAPE;
			}
		}
		return orientation;
	}

	/**
	 * Returns 0 when hasNavBar finds no on-screen bar or the system dimen is missing; otherwise
	 * the system navigation_bar_height in pixels.
	 */
	public int getNavigationBarHeight(){
		if(!hasNavBar(activity)) return 0;
		int navigationBarHeight = 0;
		int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			navigationBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		return navigationBarHeight;
	}
	
	/**
	 * Uses the system config_showNavigationBar flag when it exists; otherwise it treats a device
	 * with neither a permanent menu key nor a hardware back key as having an on-screen bar.
	 */
	private boolean hasNavBar(Context context) {
	    Resources resources = context.getResources();
	    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
	    if (id > 0) {
	        return resources.getBoolean(id);
	    } else {    // Check for keys
	        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
	        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
	        return !hasMenuKey && !hasBackKey;
	    }
	}

	/**
	 * Returns 0 on API 17 and below, where the layout flags are not applied and the content does
	 * not extend under the status bar, so no top padding is needed.
	 */
	public int getStatusBarHeight() {
		if(!needToHideNavBar()) return 0;
		int status_bar_height = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			status_bar_height = getResources().getDimensionPixelSize(resourceId);
		}
		return status_bar_height;
	}

	public void initializeCromCast() {
		setupMiniController();
		setupCastListener();
	}

	private void setupCastListener() {

	}

	private void setupMiniController() {
		Logger.d(TAG, "From OnCreate");
		mediaRouteVisibility();
	}

	private void mediaRouteVisibility() {
	}

	private void displayMediaRouteButtonLand(boolean is_show_cast_btn) {
	}

	private boolean isCastAvailable() {
		// True only after at least one route has been counted.
		return (mRouteCount > 0);
	}


	@Override
	protected void onDestroy() {
		Instance = null;
		// Stops the sensor so the listener cannot request orientations for a destroyed activity.
		if(sensorEvent != null) sensorEvent.disable();
		// Drops any pending runBackPress so it cannot run onBackPressed after destruction.
		handler.removeCallbacks(runBackPress);
		super.onDestroy();
	}
	private boolean needToHideNavBar() {
		// The system UI flags below are applied only above API 17; getStatusBarHeight uses the
		// same check.
		return Build.VERSION.SDK_INT > 17;
	}

	private void showSystemUIForLandscape() {
		if(!needToHideNavBar()) return;

		int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();
		newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// Portrait keeps a stable layout with sticky immersive mode; landscape lays the content
		// out behind the status and navigation bars while leaving them visible, which is why
		// onCreate pads the title and seek bar. A square display leaves the flags unchanged.
		if(getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT){
		    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if(getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE){
		    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

		toggleHideyBar();
	}

	private void hideSystemUIForLandscape() {
		if(!needToHideNavBar()) return;

		int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();
		newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// Hides both bars but keeps the same layout flags as the landscape show path, so the
		// content does not move when the bars come and go.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

		toggleHideyBar();
	}

	/**
	 * Only logs: it checks the sticky immersive bit and changes no flags. For example, after the
	 * portrait branch of showSystemUIForLandscape the bit is set and the "off" message is logged.
	 */
	public void toggleHideyBar() {

		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
		boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
		if (isImmersiveModeEnabled) {
			Logger.i("FullScreenVideoActivity", "Turning immersive mode mode off. ");
		} else {
			Logger.i("FullScreenVideoActivity", "Turning immersive mode mode on.");
		}

	}

	public static FullScreenVideoActivity getInstance(){
		return Instance;
	}

	private Activity getActivity(){
		return this;
	}

	/**
	 * Created as the activity object is built, so it posts to that thread's looper; runBackPress
	 * closes the screen from there.
	 */
	Handler handler = new Handler();
	Runnable runBackPress =new Runnable() {
		
		@Override
		public void run() {
			onBackPressed();
			
		}
	};

	/**
	 * Toggles the list: GONE becomes VISIBLE, and any other state, INVISIBLE included, becomes
	 * GONE.
	 */
	private void hideVisibleSimilarVideoList(){
		if(llSimilarVideo.getVisibility()==View.GONE){
			llSimilarVideo.setVisibility(View.VISIBLE);
		}else{
			llSimilarVideo.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View view) {
		 if(view.getId() == R.id.iv_media_similar){
			hideVisibleSimilarVideoList();
		}else if(view.getId() == R.id.button_video_player_fullscreen || view.getId() == R.id.ivBackArrow){
			if(view.getId() == R.id.button_video_player_fullscreen){
				try {
					Map<String, String> param = new HashMap<String, String>();
					// The content id is title and id joined by an underscore; an exception, for
					// example from a missing media item, is logged and the close still happens.
					param.put(FlurryKeys.TitleContentID.toString(), videoActivityView.mMediaItem.getTitle()+"_"+videoActivityView.mMediaItem.getId()+"");
					param.put(FlurryKeys.Type.toString(), MediaType.VIDEO.toString());
					param.put(FlurryKeys.Source.toString(), FlurryEventCategory.VideoFullPlayer.toString());
					Analytics.logEventNew(FlurryEventCategory.VideoFullPlayer.toString(), FlurryEventAction.Minimize.toString(), param);
				} catch (Exception e) {
					Logger.printStackTrace(e);
				}
			}
			onBackPressed();
		}
		else if(view.getId() == R.id.button_video_player_play_pause){
			if(videoActivityView!=null){
				videoActivityView.pressPlayPauseButton();
			}
		}else if(view.getId() == R.id.video_next){
			if(videoActivityView != null && videoActivityView.nextButton != null){
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put(FlurryKeys.TitleContentID.toString(), videoActivityView.mMediaItem.getTitle()+"_"+videoActivityView.mMediaItem.getId()+"");
					param.put(FlurryKeys.Type.toString(), MediaType.VIDEO.toString());
					param.put(FlurryKeys.Source.toString(),FlurryEventCategory.VideoFullPlayer.toString());
					Analytics.logEventNew(FlurryEventCategory.VideoFullPlayer.toString(), FlurryEventAction.Next.toString(), param);
				} catch (Exception e) {
					Logger.printStackTrace(e);
				}
				// Clicking the player's own button lets the shared view run its own next-track
				// handling; the analytics event is logged first.
				videoActivityView.nextButton.performClick();
			}
		}else if(view.getId() == R.id.video_previous){
			if(videoActivityView != null && videoActivityView.previousButton != null){
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put(FlurryKeys.TitleContentID.toString(), videoActivityView.mMediaItem.getTitle()+"_"+videoActivityView.mMediaItem.getId()+"");
					param.put(FlurryKeys.Type.toString(), MediaType.VIDEO.toString());
					param.put(FlurryKeys.Source.toString(), FlurryEventCategory.VideoFullPlayer.toString());
					Analytics.logEventNew(FlurryEventCategory.VideoFullPlayer.toString(), FlurryEventAction.Previous.toString(), param);
				} catch (Exception e) {
					Logger.printStackTrace(e);
				}
				// Same pattern as next: log Previous, then click the player's own previous button.
				videoActivityView.previousButton.performClick();
			}
		}else if(view.getId() == R.id.iv_media_fav){
			if(videoActivityView != null && videoActivityView.ivFavButton != null){
				// Favourite and share are delegated in the same way, and do nothing when the
				// player or its button is missing.
				videoActivityView.ivFavButton.performClick();
			}
		}else if(view.getId() == R.id.iv_media_share){
			if(videoActivityView != null && videoActivityView.iv_media_share != null){
				videoActivityView.iv_media_share.performClick();
			}
		}
		else if(view.getId() == R.id.media_route_button_land){
			try {
				if(videoActivityView!=null){
					Map<String, String> param = new HashMap<String, String>();
					param.put(FlurryKeys.TitleContentID.toString(), videoActivityView.mMediaItem.getTitle()+"_"+videoActivityView.mMediaItem.getId()+"");
					param.put(FlurryKeys.Type.toString(), MediaType.VIDEO.toString());
					param.put(FlurryKeys.Source.toString(), FlurryEventCategory.VideoFullPlayer.toString());
					Analytics.logEventNew(FlurryEventCategory.VideoFullPlayer.toString(), FlurryEventAction.Chromecast.toString(), param);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	RecyclerView recyclerViewUpNext = null;
	RecyclerListAdapter recyclerListAdapter;
	private List<MediaItem> mediaItemsAddedToQueue=new ArrayList<>();
	/**
	 * Copies the list, so later changes to the caller's list are not shown until this is called
	 * again. It needs recyclerListAdapter, which initSimilarView creates during onCreate.
	 */
	public void updateSimilarList(List<MediaItem> mediaItems){
		mediaItemsAddedToQueue= new ArrayList<>(mediaItems);
		recyclerListAdapter.notifyDataSetChanged();
	}
	private void initSimilarView(){
		
		recyclerViewUpNext = (RecyclerView) findViewById(R.id.recyclerViewUpNext);
		recyclerViewUpNext.setHasFixedSize(true);
		// With no player or no similar list the field keeps its current list, an empty one on
		// first run, and the list shows no rows.
		if(videoActivityView!=null&&videoActivityView.getSimilarVideoList()!=null)
			mediaItemsAddedToQueue = new ArrayList<>(videoActivityView.getSimilarVideoList());
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
		mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerViewUpNext.setLayoutManager(mLinearLayoutManager);
		
		
		// Creates the adapter only the first time; later calls just refresh it, because the
		// adapter reads mediaItemsAddedToQueue directly.
		if(recyclerListAdapter == null){
			recyclerListAdapter = new RecyclerListAdapter(activity);
			recyclerViewUpNext.setAdapter(recyclerListAdapter);
		} else {
			recyclerListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the outer activity's mediaItemsAddedToQueue for both its count and its items, so
	 * replacing that field and notifying is enough to update it. It also handles clicks for every
	 * row view.
	 */
	public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.BaseItemViewHolder> implements OnClickListener {

		public static final int LIST = 0;

		Context context;
		int padding8dp,padding16dp;

		public RecyclerListAdapter(Context context) {
			this.context = context;
			// Converted once to pixels and truncated to whole numbers for row padding.
			padding8dp = (int) getResources().getDimension(R.dimen.margin_8dp);
			padding16dp = (int) getResources().getDimension(R.dimen.margin_16dp);
		}

		public void setMediaItems(List<MediaItem> items){
		}

		@Override
	    public int getItemCount() {
			return mediaItemsAddedToQueue.size();
		}

		@Override
		public int getItemViewType(int position) {
			return LIST;

		}

		@Override
		public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			context = parent.getContext();
			BaseItemViewHolder holder = null;
			View itemView;

			// LIST is the only type getItemViewType returns, so a holder is always created.
			switch (viewType) {
			case LIST:
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_player_new, parent, false);
				holder = new ItemViewHolderOffline(itemView);
				break;
			default:
				break;
			}

			return holder;
		}

		@Override
		public void onBindViewHolder(final BaseItemViewHolder holder, int position) {
			switch (getItemViewType(position)) {
			case LIST:
				final ItemViewHolderOffline itemViewHolder = (ItemViewHolderOffline) holder;
				long startTime = System.currentTimeMillis();
				itemViewHolder.ivAlbumImage.setVisibility(View.VISIBLE);
				final MediaItem mediaItem = mediaItemsAddedToQueue.get(position);
				
				// Holder, item and position are stored on the row, so the shared onClick can find
				// them from a child view.
				itemViewHolder.rlRow.setTag(R.id.view_tag_view_holder, itemViewHolder);
				itemViewHolder.rlRow.setTag(R.id.view_tag_object, mediaItem);
				itemViewHolder.rlRow.setTag(R.id.view_tag_position, position);
				itemViewHolder.rlRow.setOnClickListener(this);
				
				int left=padding16dp,right=padding16dp;
				if((position-1)%2==0){
					right=padding16dp;
					left=padding16dp;
				}else{
					right=padding16dp;
					left=padding16dp;
				}
				
				// Only the last row gets extra bottom padding of top_fragment_height; with 5 items
				// that is position 4, and the others get 0.
				if(mediaItemsAddedToQueue.size()>0&&position == mediaItemsAddedToQueue.size()-1){
					int bottom  = (int) getResources().getDimension(R.dimen.top_fragment_height);
					itemViewHolder.rlRow.setPadding(left, padding16dp, right,bottom);
				}else{
					itemViewHolder.rlRow.setPadding(left, padding16dp, right,0);
				}
				
				try {
					if(mediaItem!=null && mediaItem.getTitle()!=null){

						itemViewHolder.tvTrackTitle.setText(mediaItem.getTitle());
					}
				} catch (Exception e) {
					Logger.printStackTrace(e);
				}
				itemViewHolder.tvTrackTypeAndName.setText(mediaItem.getAlbumName()+"");

				setNotPlaylistResultImage1(itemViewHolder, mediaItem,position);
					
				
				// In offline mode the more button is hidden and its listener removed, so the
				// quick-action menu cannot open.
				if(mApplicationConfigurations.getSaveOfflineMode()){
					itemViewHolder.buttonMore.setVisibility(View.GONE);
					itemViewHolder.buttonMore.setOnClickListener(null);
				}else{
					itemViewHolder.buttonMore.setVisibility(View.VISIBLE);
					itemViewHolder.buttonMore.setOnClickListener(this);
				}
				
				itemViewHolder.iv_selector.setTag(R.id.view_tag_position, position);
				// The selector overlay forwards its tap to the row, so both run the same click
				// handling.
				itemViewHolder.iv_selector.setOnClickListener(new OnClickListener() {									
					@Override
					public void onClick(View arg0) {
						itemViewHolder.rlRow.performClick();
					}
				});
				break;
			}
			
		}
		public class ItemViewHolderOffline extends BaseItemViewHolder implements ItemTouchViewHolder {
			RelativeLayout rlRow;
			TextView tvTrackTitle;
			TextView tvTrackTypeAndName;
			ImageView ivAlbumImage;
			ImageButton buttonMore;
			ImageView iv_selector;
			public ItemViewHolderOffline(View itemView) {
				super(itemView);

					rlRow = (RelativeLayout) itemView.findViewById(R.id.relativelayout_player_queue_line);
					tvTrackTitle = (TextView) itemView.findViewById(R.id.player_queue_line_top_text);
					tvTrackTypeAndName = (TextView) itemView.findViewById(R.id.player_queue_text_media_type_and_name);
					ivAlbumImage = (ImageView) itemView.findViewById(R.id.player_queue_media_image_video);
					ivAlbumImage.setVisibility(View.VISIBLE);
					iv_selector = (ImageView) itemView.findViewById(R.id.iv_selector);
					buttonMore = (ImageButton) itemView.findViewById(R.id.player_queue_line_button_more);
			}

			@Override
			public void onItemSelected() {
				// Highlights a row in light gray when it is picked up and clears it back to 0,
				// which is transparent.
				itemView.setBackgroundColor(Color.LTGRAY);
			}

			@Override
			public void onItemClear() {
				itemView.setBackgroundColor(0);
			}
		}

		@Override
		public void onClick(final View view) {
			int i = view.getId();
			if (i == R.id.relativelayout_player_queue_line) {
				// Row clicks are ignored here.
			} else if (i == R.id.player_queue_line_button_play) {
				// Tags live on the row, so the clicked control has to sit two levels below it for
				// this cast and lookup to succeed.
				RelativeLayout layout = (RelativeLayout) view.getParent().getParent();
				ItemViewHolderOffline itemViewHolder = (ItemViewHolderOffline) layout.getTag(R.id.view_tag_view_holder);
				int position_play = (Integer) layout.getTag(R.id.view_tag_position);
				MediaItem mediaItem = (MediaItem) layout.getTag(R.id.view_tag_object);
			} else if (i == R.id.player_queue_line_button_more) {
				// Same two-level lookup as the play button; a layout where the more button sits at
				// another depth would break the cast or return null tags.
				RelativeLayout layout = (RelativeLayout) view.getParent().getParent();
				MediaItem mediaItem = (MediaItem) layout.getTag(R.id.view_tag_object);
				Map<String, String> param = new HashMap<String, String>();
				param.put(FlurryKeys.TitleContentID.toString(), mediaItem.getTitle()+"_"+mediaItem.getId()+"");
				param.put(FlurryKeys.Type.toString(), MediaType.VIDEO.toString());
				param.put(FlurryKeys.Source.toString(), FlurryEventCategory.VideoPlayerSimilar.toString());
				Analytics.logEventNew(FlurryEventCategory.VideoPlayerSimilar.toString(), FlurryEventAction.ThreedotMenu.toString(), param);
				int pos =(Integer) layout.getTag(R.id.view_tag_position);
				QuickAction quickAction = new QuickAction(getActivity(), 1, mediaItem,pos, HomeActivity.instance, FullScreenVideoActivity.this, FlurryEventCategory.VideoPlayerSimilar.toString(),true,false,null,true,true);
				quickAction.show(view);
				// The button stays disabled until the menu is dismissed, which stops a second tap
				// from opening another menu.
				view.setEnabled(false);
				quickAction.setOnDismissListener(new OnDismissListener() {
					
					@Override
					public void onDismiss() {
						view.setEnabled(true);
					}
				});
				
				quickAction.setOnDismissListenerForVideo(new OnDismissListenerForVideo() {
					
					@Override
					public void onDismissWhenSelected() {
					}
				});

			} else if (i == R.id.player_queue_media_image) {
				                     
			} else if (i == R.id.view_disable) {
				try {
					// Pro users get no prompt; other users see either the trial-expired message or
					// the free-user message, chosen by isUserTrialSubscriptionExpired.
					if(CacheManager.isProUser(getActivity())){
						return;
					}
					// Skips the dialog while the activity is finishing, since the dialog is built
					// on this activity.
					if(!isFinishing())
					{
						CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
						if(!CacheManager.isProUser(getActivity())&& mApplicationConfigurations.isUserTrialSubscriptionExpired())
						{				
							alertDialog.setMessage(Utils.getMultilanguageTextHindi(getActivity(), getResources().getString(R.string.message_offline_trial_period_expired)));
						}
						else
						{
							alertDialog.setMessage(Utils.getMultilanguageTextHindi(getActivity(), getResources().getString(R.string.message_offline_video_free_user)));
						}
						alertDialog.setPositiveButton(Utils.getMultilanguageTextHindi(getActivity(), getActivity().getString(R.string.offline_button_upgrade)),new DialogInterface.OnClickListener() {
	
	
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						alertDialog.setNegativeButton(Utils.getMultilanguageTextHindi(getActivity(), getActivity().getString(R.string.cancel_button_text)),null);
						alertDialog.show();
					}
					
				} catch (Exception e) {
					Logger.printStackTrace(e);
				}
				return;
			}

		}

		public class BaseItemViewHolder extends RecyclerView.ViewHolder {
			public BaseItemViewHolder(View itemView) {
				super(itemView);
			}
		}
	}
	
	 /**
	  * Starts with the item's single image URL and replaces it with the first URL from
	  * ImagesManager for the cached density when that array is not empty. An empty result shows
	  * the default video tile, and any exception falls back to the same tile.
	  */
	 public void setNotPlaylistResultImage1(RecyclerListAdapter.ItemViewHolderOffline convertView, MediaItem result, int position) {
			try {
				
					String imageURL = result.getImageUrl();
					int imageResourceId;
					
					imageResourceId=R.drawable.background_home_tile_video_default;

					String[] images = ImagesManager.getImagesUrlArray(result.getImagesUrlArray(), 1, DataManager.getCachedDensity());
					if (null != images && images.length > 0) {
						imageURL = images[0];	
					} 


					if (!TextUtils.isEmpty(imageURL)) {
						
						// Loads asynchronously through PicassoUtil with the default tile passed as
						// the placeholder resource.
						PicassoUtil.with(getActivity()).load(new PicassoUtil.PicassoCallBack() {
							
							@Override
							public void onSuccess() {
								
							}
							
							@Override
							public void onError() {
								
								
							}
						}, imageURL, convertView.ivAlbumImage,imageResourceId);
						
					} else {
						convertView.ivAlbumImage.setBackgroundResource(imageResourceId);
						convertView.ivAlbumImage.setImageResource(imageResourceId);
					}
					
			}
			catch (Exception e) {
				convertView.ivAlbumImage.setBackgroundResource(R.drawable.background_home_tile_video_default);
				convertView.ivAlbumImage.setImageResource(R.drawable.background_home_tile_video_default);
				Logger.printStackTrace(e);
			}
	 }
	 
	 public enum PlaybackState {
			PLAYING, PAUSED, BUFFERING, IDLE
		}

		public enum PlaybackLocation {
			LOCAL, REMOTE
	}
}
