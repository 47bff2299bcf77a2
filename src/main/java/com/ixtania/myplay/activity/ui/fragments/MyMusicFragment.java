/*
 * Shows the user's downloaded tracks in a sectioned RecyclerView, together with artist and
 * suggestion rows fetched through DataManager. onCreateView fills musicItems with section headers,
 * and initSections starts a worker thread (loadTask) that reads the audio cache. That thread turns
 * the tracks into type-3 rows, which the UI thread splices into musicItems at index 2; on the
 * first load it also requests suggestions built from the track ids. onStart loads the listing
 * either from JSON saved in UserPreferences or from the network, and every response arrives
 * through onSuccess, dispatched on its request code. Follow toggles go out through followArtist
 * and come back through onSuccess, and saveTracks then writes the adapter's items back to
 * preferences. Two broadcast receivers and a player listener either reload the cached tracks or
 * re-notify the track rows.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.AppTheme;
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistFollow;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MyMusicListItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MyMusicOfflineItem;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.network.request.StationsRequest;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.ArtistListAdapter;
import com.ixtania.myplay.activity.ui.homelisting.MyMusicAdapter;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.Utils;
import com.ixtania.myplay.activity.util.analytics.MoEngageEventTracker;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Acts as the ResponseListener for every DataManager request it starts and as the adapter's
 * artist-follow listener.
 */
public class MyMusicFragment extends BaseFragment implements ResponseListener, ArtistListAdapter.ArtistFollowListener {

	private View rootView;


	 private RecyclerView recyclerView;
	 private MyMusicAdapter adapter;
     private DataManager preferences;
     private LocalBroadcastManager localBroadcastManager;
	 private UserPreferences settings;
     public Toolbar toolbar;
	  private PlayerBarFragment playerBar;

	 /**
	  * Backing list of rows, handed to the adapter's constructor and to setItems. Header rows have
	  * no payload and use view types 1 to 4. Every load replaces all type-3 rows.
	  */
	 private ArrayList<MyMusicListItem> musicItems = new ArrayList();
    /**
     * Never changed in this class, so every stations and search request asks for page 1, with a
     * page size of 30.
     */
    private  int page = 1;
    /**
     * Set by initSections and cleared on the UI thread once the first finished load has requested
     * suggested tracks. Later reloads triggered by receivers or onDownloadsUpdated skip that
     * request.
     */
    boolean refreshPending = false;
	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The DataManager singleton is used for all network calls. The getUserPreferences result
        // on the next line is discarded.
        preferences = DataManager.getInstance(getActivity().getApplicationContext());
        preferences.getUserPreferences();
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        ((MainActivity)getActivity()).resetToolbar();
        ((MainActivity)getActivity()).updateBottomNavigation();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//  Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_my_music, null);
		// Source of the download limit and counts, the message templates, the theme and the saved
		// tracks JSON used throughout the fragment.
		settings = UserPreferences.getInstance(getContext());
		recyclerView=(RecyclerView) rootView.findViewById(R.id.recyclerViewMyMusic);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setClipToPadding(false);
        // Runs before the adapter exists. It fills musicItems with headers and starts the
        // background load, whose result is posted to the UI thread. That posted runnable runs only
        // after this method returns, so the adapter created below is already set when
        // updateRecentlyDownloaded calls it.
        initSections();
        {
            // The player bar comes from the hosting HomeActivity, or else from the static
            // HomeActivity.instance. It stays null when neither is available.
            if(this.playerBar ==null) {
                if(getActivity() instanceof HomeActivity) {
                    this.playerBar = ((HomeActivity) getActivity()).playerBar;
                }else if(HomeActivity.instance!=null){
                    this.playerBar = ((MainActivity) HomeActivity.instance).playerBar;
                }
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
		// Receives the same musicItems list that initSections has just filled with headers. The
		// false flag and the player bar are passed through unchanged.
		adapter= new MyMusicAdapter(getActivity(), musicItems, false,playerBar);
		adapter.setArtistsListener(this);
		recyclerView.setAdapter(adapter);
        // Picks the host when it is a HomeActivity, then the static instance when it is one, and
        // null otherwise.
        adapter.setHomeActivity(getActivity() instanceof HomeActivity ? (HomeActivity) getActivity()
                : HomeActivity.instance instanceof HomeActivity ? (HomeActivity) HomeActivity.instance : null);
		registerReceivers();
        // Forwards scroll direction to HomeActivity and hides or shows its bottom views as the
        // list moves. The static instance is null-checked because this fragment can run without a
        // HomeActivity host.
        recyclerView.addOnScrollListener(new EndlessScrollListener ((getActivity()),false)
        {
            @Override
            public void onMoved(int direction)
            {
                AppLogger.debug("onMoved","onMoved:"+direction);
                HomeActivity.onListMoved(getActivity(),direction);
            }

            @Override
            public void onHide()
            {
                if (HomeActivity.instance != null) HomeActivity.instance.hideBottomViews();
            }
            @Override
            public void onShow()
            {
                if (HomeActivity.instance != null) HomeActivity.instance.showBottomViews();
            }
        });

        // Removal from the adapter only drops the item from mediaItems; musicItems is left as it
        // is.
        adapter.setActionListener(new MyMusicAdapter.OnItemActionListener() {
            @Override
            public void onItemRemoved(MediaItem item) {
                removeMediaItem (item);
            }
        });
        // Paired with SourceManager.removeLastSource in onDestroyView, so every created view
        // pushes exactly one source entry and pops one.
        SourceManager.addSource("my_music");

		 loadThemeImage(rootView);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A Handler created here binds to the current thread's looper, so applyHomeTheme runs on
		// that thread one second after the view is created.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				applyHomeTheme();
			}
		}, 1000);
		setupToolbar();
	}

	/**
	 * Both flags are ignored; the toolbar is rebuilt the same way every time.
	 */
	public void refreshToolbar(boolean first, boolean second) {
		setupToolbar();
	}
	
	/**
	 * Hides the host activity's toolbar and sets up the fragment's own toolbar. Only the app logo
	 * and the news-feed menu item are left visible; the title texts are hidden.
	 */
	private void  setupToolbar() 
	{
		((MainActivity) getActivity()).hideMainToolbar();
		toolbar = rootView. findViewById(R.id.toolbar_actionbar_fragment);
		toolbar.setTitle("");

		TextView header = (LanguageTextView) toolbar.findViewById(R.id.header);
		TextView headerSub = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
		header.setVisibility(View.GONE);
		headerSub.setVisibility(View.GONE);
		View linearLayoutTitle =  toolbar.findViewById(R.id.ll_texts);
		linearLayoutTitle.setVisibility(View.GONE);
		View logoView = toolbar.findViewById(R.id.img_app_logo);
		logoView.setVisibility(View.VISIBLE);

		// The news-feed item can be opened from two places: this menu-click listener and the click
		// listener on its action view below. Both show the offline message instead of opening the
		// feed when there is no connection.
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem selectedMenuItem) {
				if (selectedMenuItem.getItemId() == R.id.menu_item_news_feed_frag && getActivity()!=null) {
					if(!AppUtils2.isOnline()){
						AppUtils2.showOfflineMessage(getActivity());
					} else {
						 ((MainActivity) getActivity()). openNewsFeed();
					}
					
					return true;
				}
				return false;
			}
		});
		
		// Clearing before inflating keeps repeated setupToolbar calls, such as those from
		// refreshToolbar, from adding the menu items twice.
		if(toolbar.getMenu()!=null) {
			toolbar.getMenu().clear();
		}
		toolbar.inflateMenu(R.menu.menu_main_actionbar_fragment);
		 MenuItem newsFeedItem = toolbar.getMenu().findItem(R.id.menu_item_news_feed_frag);
		newsFeedItem.setVisible(true);
		newsFeedItem.getActionView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(getActivity()!=null){
					if(!AppUtils2.isOnline()){
						AppUtils2.showOfflineMessage(getActivity());
					} else {
						 ((MainActivity) getActivity()). openNewsFeed();
					}
				}
			}
		});



       // A non-empty stored theme string selects the themed toolbar styling; otherwise the default
       // styling is applied.
       String appTheme = UserPreferences.getInstance(getActivity()).getAppTheme();

		if (!TextUtils.isEmpty(appTheme)) {
			Utils.applyThemedToolbar(getActivity(), toolbar);
		} else {
			Utils.applyDefaultToolbar(getActivity(), toolbar);
		}
	}
	  /**
	   * Parses the stored AppTheme JSON and loads its dark or light image URL, depending on the
	   * user's dark-theme setting. The placeholder drawable follows the same setting. With no
	   * stored theme the image view is hidden.
	   */
	  private void loadThemeImage(View rootView) {
		    ImageView imgTheme=(ImageView) rootView.findViewById(R.id.img_theme);

	        String themeStr=preferences.getUserPreferences().getAppTheme();

	        if (!TextUtils.isEmpty(themeStr)) {
				AppTheme theme=JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON).fromJson(themeStr, AppTheme.class);
	            String uri="";
	            if(preferences.getUserPreferences().isDarkTheme())
	            {
	                uri=theme.getDarkImageUrl();
	            }
	            else
	            {
	                uri=theme.getLightImageUrl();
	            }


	            ImageLoader.getInstance(getActivity()).loadImage(null, uri, imgTheme, settings.isDarkTheme() ? R.drawable.bg_home_default_dark: R.drawable.bg_home_default, ImageLoader.DEFAULT_TAG);
	        } else {
	            imgTheme.setVisibility(View.GONE);
	        }
	        
	    }
	private void  applyHomeTheme() {
		if (HomeActivity.isHomeThemeChanged) {
		}
	}

	/**
	 * Adds a header row with no payload; the view type alone tells the adapter which section it
	 * heads.
	 */
	private void addSectionItem(int viewType, String title) {
    	MyMusicListItem lastItem = new MyMusicListItem(null, viewType, title);
    	musicItems.add(lastItem);
    }
	/**
	 * Runs on a plain worker thread started by loadMediaItems. Cache reads happen off the UI
	 * thread; progress and list updates are posted back to it with runOnUiThread.
	 */
	Runnable loadTask = new Runnable() {
		public void run() {
			try {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgress();
					}

				});
				AppLogger.print("Media items :::::::::::::::: 2");
				final List<MediaItem> loaded;
				// Subscribers get every cached track, and other users get the limited set.
				if (AudioCacheManager.isSubscribed(getActivity())) {
					loaded = AudioCacheManager2.getAllCachedTracks(getActivity());
				} else {
					loaded = AudioCacheManager2.getLimitedCachedTracks(getActivity());
				}
                AppLogger.print("Media items :::::::::::::::: 2");

				List<MediaItem> ordered = loaded;
				if(!AudioCacheManager.isSubscribed(getActivity())){
					// For non-subscribers the list is reversed only when it fits within the
					// download limit. With a limit of 5, three loaded tracks are shown in reverse
					// order, while seven stay in the order returned. The copy keeps loaded in its
					// original order for the id lookup below.
					if(loaded.size() <= settings.getDownloadLimit()) {
						ordered = new ArrayList<>(loaded);
						Collections.reverse(ordered);
					}
				}
				final List<MediaItem> shown = ordered;

                AppLogger.print("Media items :::::::::::::::: 4");

                AppLogger.print("Media items :::::::::::::::: " + shown.size());
				final ArrayList<MyMusicListItem > items = buildRecentlyDownloadedItems(shown);

				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Suggestions are requested only on the first load after initSections. Their ids
						// come from the freshly read list, and the flag is cleared so later reloads
						// skip the request.
						mediaItems = loaded;
						if(refreshPending) {
							loadSuggestedTracks();
							refreshPending = false;
						}
						// Once the ids have been read, mediaItems switches to the displayed order.
						// notifyTrackItemsChanged and removeMediaItem work on that order.
						mediaItems = shown;
						updateRecentlyDownloaded(items);
						hideProgress();
					}
				});

			} catch (Exception e) {
			    AppLogger.logException(e);
			}
		}
	};
	/**
	 * Bound to the looper of the thread that constructs the fragment. The runnables from
	 * loadHomeListing, loadSuggestedTracks and PlayerStateReceiver run on it.
	 */
	private Handler handler=new Handler();
    /**
     * Each call starts a new thread, with no guard against overlapping loads. Every finished load
     * posts its own update, so the one posted last is what stays on screen.
     */
    private void loadMediaItems() {
		new Thread(loadTask).start();
    }

    /**
     * Joins the ids of a snapshot of mediaItems with commas, with no trailing separator. Ids 12, 7
     * and 30 give "12,7,30", and an empty list gives an empty string.
     */
    private String getMediaItemIds(){
        List<MediaItem> audios = new ArrayList(mediaItems);
        String str = "";
        for(int i = 0; i < audios.size(); i++){
            long id = audios.get(i).getId();
            if(TextUtils.isEmpty(str)){
                str = id+"";
            }else{
                str = str + "," + id;
            }
        }
        return str;
    }
    /**
     * Holds the most recently scheduled row refresh so that PlayerStateReceiver can cancel it
     * before scheduling a new one.
     */
    private Runnable pendingRunnable=null;
    /**
     * Does nothing when offline. With the listing cache enabled, the saved tracks JSON is parsed
     * on the BackgroundExecutor. If parsing yields a map, it goes to onSuccess with the request's
     * own code, exactly as a network response would. If parsing yields null, the stations page is
     * fetched instead. With the cache disabled, the page is fetched directly.
     */
    private void loadHomeListing() {
         if (AppUtils2.isOnline()) {
             if (!settings.isListingCacheDisabled()) {
                 BackgroundExecutor.initialize();
                 BackgroundExecutor.execute (new Runnable()
                 {
                     public void run()
                     {
                         final StationsRequest stationsRequest = new StationsRequest(getActivity());
                         final Map map = stationsRequest.parseJsonResponse(settings.getSavedTracksJson());
                         // The result is posted to the handler so that onSuccess and the fetch run
                         // on the handler's thread rather than the executor's.
                         handler.post(new Runnable() {
                             @Override
                             public void run() {
                                 if(map != null)
                                     onSuccess(stationsRequest.getRequestCode(),map);
                                 else
                                     preferences.fetchStationsPage(MyMusicFragment.this, page, 30);
                             }
                         });
                     }
                 });
             } else {
                 preferences.fetchStationsPage(this, page, 30);
             }
         }
     }

    /**
     * The ids are read synchronously, on the calling thread, before the request is posted.
     * loadTask relies on this to capture mediaItems while it still holds the unreversed list.
     */
    private void loadSuggestedTracks() {
        if (AppUtils2.isOnline()) {
            final String ids = getMediaItemIds();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (preferences != null) {
                        preferences.fetchSearchResults(MyMusicFragment.this, page, 30, ids);
                    }
                }
            });
        }
    }

    /**
     * True once the downloaded count reaches the limit; a count of 5 with a limit of 5 already
     * counts as reached.
     */
    private boolean isDownloadLimitReached() {
       int recentDownloadCount  = settings.getDownloadedCount();
       int limit  = settings.getDownloadLimit();
       return recentDownloadCount >= limit;
    }

    /**
     * Headers go in the order types 1, 2, 3, with type 4 only while the download limit has not
     * been reached. The type-3 header sits at index 2 and is later swapped for the built rows,
     * which updateRecentlyDownloaded inserts at that same index.
     */
    private void initSections() {
        addSectionItem(1, getActivity().getResources().getString(R.string.title_my_music));
        addSectionItem(2, "Artists");
        addSectionItem(3, getActivity().getResources().getString(R.string.title_recently_downloaded));
        if(!isDownloadLimitReached()) {
            addSectionItem(4, "Songs you may like");
        }
        refreshPending = true;
        loadMediaItems();
    }

    /**
     * Notifies a range that starts at adapter position 2 and is as long as mediaItems. That range
     * matches the recently downloaded rows, which begin right after the type-1 and type-2 headers.
     */
    private void notifyTrackItemsChanged() {
          int charCount = mediaItems.size();
          adapter.notifyItemRangeChanged(2, charCount);
     }

    /**
     * Removes only the first item whose id matches. It then reports the total number of cached
     * tracks as a user attribute. A null item or an empty list returns without doing anything.
     */
    private void removeMediaItem(MediaItem item) {
        List<MediaItem> items = this.mediaItems;
        if (items != null && items.size() != 0) {
            if (item == null) {
                return;
            }
            for (int i = 0; i < this.mediaItems.size(); i++) {
                if (this.mediaItems.get(i).getId() == item.getId()) {
                    this.mediaItems.remove(i);
                    int downloadedCount = AudioCacheManager2.getAllCachedTracks(IxtaniaMusicApp.getAppContext()).size();
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("current_no_of_downloaded_songs", String.valueOf(downloadedCount));
                    MoEngageEventTracker.setUserAttributes(properties);
                    return;
                }
            }
        }
    }

    void showProgress() {
	    if(rootView!=null){
            rootView.findViewById(R.id.rl_progress).setVisibility(View.VISIBLE);
        }
    }

    void hideProgress() {
        if(rootView!=null){
            rootView.findViewById(R.id.rl_progress).setVisibility(View.GONE);
        }
   }

    /**
     * Debounces play-state broadcasts. Each broadcast cancels the pending refresh and schedules a
     * new one 100 ms later, so three broadcasts within 100 ms cause a single
     * notifyTrackItemsChanged.
     */
    class PlayerStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug("Notify","Notify:::::::::: PlayerStateReceiver");
            if (handler != null && pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
            handler.postDelayed (pendingRunnable = new Runnable ()
            {
                @Override
                public void run()
                {
                    notifyTrackItemsChanged();
                }

            }, 100);
        }
    }

	/**
	 * The null checks keep a receiver from being registered twice. unregisterReceivers resets the
	 * fields to null, so a recreated view registers afresh. The player listener is added only when
	 * the static player service already exists. An Error thrown during registration is passed to
	 * AppUtils2.handleOutOfMemory.
	 */
	private void registerReceivers()
	{
        try
        {
            if (cachedReceiver == null)
            {
                cachedReceiver = new TrackCachedReceiver ();
                IntentFilter trackCachedFilter = new IntentFilter ();
                trackCachedFilter.addAction ("com.ixtania.myplay.activity.intent.action.track_cached");
                getActivity().registerReceiver (cachedReceiver, trackCachedFilter);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(MusicService.playerService != null)
        MusicService.playerService.addPlayerStateListener (playerListener);
        try
        {
            if (playerStateReceiver == null)
            {
                playerStateReceiver = new PlayerStateReceiver ();
                getActivity ().registerReceiver (playerStateReceiver, new IntentFilter("com.ixtania.myplay.activity.intent.action.play_state_changed"));
            }
        }
        catch (Exception e)
        {
        }
        catch (Error e)
        {
            AppUtils2.handleOutOfMemory();
        }

    }

    /**
     * Reloads the cached tracks whenever a track-cached broadcast arrives, checking the action
     * first.
     */
    private class TrackCachedReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive (Context context, Intent intent)
        {
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.track_cached"))
            {
                loadMediaItems();
            }
        }
    }

    /**
     * Both fields are null whenever their receiver is not registered; registerReceivers and
     * unregisterReceivers rely on this.
     */
    private TrackCachedReceiver cachedReceiver;
    private PlayerStateReceiver playerStateReceiver;

    /**
     * The listing is reloaded every time the fragment starts, not only on first creation.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadHomeListing();
    }

    /**
     * Undoes what onCreateView set up: the source entry, the receivers, the player listener and
     * the adapter's follow listener.
     */
    @Override
    public void onDestroyView() {
        SourceManager.removeLastSource();
        unregisterReceivers();
        adapter.setArtistsListener(null);
        super.onDestroyView();

    }
    private void unregisterReceivers() {
        try
        {
            if (cachedReceiver != null)
            {
                getActivity().unregisterReceiver (cachedReceiver);
                cachedReceiver = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // When the static player service is null, the resulting exception is swallowed.
            MusicService.playerService.removePlayerStateListener (playerListener);
        }
        catch (Exception e)
        {
        }

        try
        {
            if (playerStateReceiver != null)
            {
                getActivity().unregisterReceiver (playerStateReceiver);
                playerStateReceiver = null;
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Copies the adapter's current items before handing them to saveTracks, which reads them on a
     * separate thread.
     */
    private void saveTracksToPreferences() {
        
		if (adapter != null) {
			ArrayList<MediaItem> tracks = new ArrayList<>(adapter.getMediaItems());
			 saveTracks (this.getActivity(), tracks);

		}
        
	}

    // Stores the given items as JSON, split into followed and other items
    public static void saveTracks(final Context mContext, List<MediaItem> allTracks) {

		// A null or empty list writes nothing, so the previously saved JSON stays. Each call
		// starts its own thread. The object stored nests the followed items under followKey and
		// the rest under recKey, both inside responseKey. loadHomeListing feeds this string back
		// to parseJsonResponse.
		if (allTracks != null && allTracks.size() > 0) {
            final List<MediaItem> finalAllTracks = allTracks;
            Thread saveTrackThread = new Thread(new Runnable() {
                public void run() {
                    UserPreferences userPreferen = UserPreferences.getInstance(mContext);

					JSONObject object = new JSONObject();
					JSONObject bodyObject = new JSONObject();

                    JSONArray tracksArray = new JSONArray();
                    JSONArray tracksArray2 = new JSONArray();

                    for (int i = 0; i < finalAllTracks.size(); i++) {

                        MediaItem track = finalAllTracks.get(i);

                        // The id is stored as a string. Each entry keeps only id, name,
                        // content_title and image.
                        String trackId    = track.getId()    + "";
						String trackName  = track.getName();
						String trackTitle = track.getContentTitle();
                        String trackArt   = track.getImageUrl();

                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("id", trackId);
                            obj.put("name", trackName);
                            obj.put("content_title", trackTitle);
                            obj.put("image", trackArt);


                            if (track.isFollowed()) {
                                tracksArray.put(obj);
                            } else {
                                tracksArray2.put(obj);
                            }
                        } catch (Exception e) {
                            // An item that fails to serialize is skipped; the rest are still
                            // saved.
                            e.printStackTrace();
                        }
                    }

                    try {
                        bodyObject.put(StationsRequest.followKey, tracksArray);
                    } catch (JSONException e) {
                        AppLogger.logException(e);
                    }
                    try {
                        bodyObject.put(StationsRequest.recKey, tracksArray2);
                    } catch (JSONException e) {
                        AppLogger.logException(e);
                    }
                    try {
                        object.put(StationsRequest.responseKey, bodyObject);
                    } catch (JSONException e) {
                        AppLogger.logException(e);
                    }

                    // Written from the worker thread once both arrays are complete.
                    userPreferen.setSavedTracksJson(object.toString());

                }
            });
            saveTrackThread.start();
        }
    }

	/**
	 * Iterates over a snapshot, because removing from musicItems while indexing it would shift the
	 * later rows. All type-3 rows are removed and the new rows are inserted at index 2. With
	 * headers [1,2,3,4] and two new rows, the result is [1,2,new,new,4]. A null or empty list
	 * changes nothing.
	 */
	private void updateRecentlyDownloaded (ArrayList<MyMusicListItem> list) {
        try {
            if (list != null && list.size() > 0) {
                int count = musicItems.size();
                ArrayList<MyMusicListItem> localList = new ArrayList<>();
                localList.addAll(musicItems);
                for (int i = 0; i < count; i++) {
                    if (localList.get(i).getViewType() == 3)
                        musicItems.remove(localList.get(i));
                }
                musicItems.addAll(2, list);
                // When the limit has been reached, the trailing type-4 suggestions header is
                // dropped. This covers a limit reached after initSections had already added that
                // header.
                if (isDownloadLimitReached() && musicItems != null && musicItems.get(musicItems.size() - 1).getViewType() == 4) {
                    musicItems.remove(musicItems.size() - 1);
                }
                adapter.setItems(musicItems);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        // A follow response arriving after this point fails at sendBroadcast; the surrounding
        // catch in onSuccess logs it.
        localBroadcastManager = null;
	}

	@Override
	public void onStart(int requestType) {
	}

    @Override
    public void onFailure(int requestType, ApiClient.ErrorType errorType, String message) {

    }

    /**
     * Clears the stored tracks JSON before reloading the listing. onReloadContent does the same.
     */
    @Override
	protected void onRefreshContent() {
		super.onRefreshContent();
        settings.setSavedTracksJson("");
        loadHomeListing();
	}

	@Override
	protected void onReloadContent() {
		super.onReloadContent();
        settings.setSavedTracksJson("");
        loadHomeListing();
	}

    /**
     * Rebuilds the recently downloaded rows whenever the base fragment reports changed downloads.
     */
    @Override
    protected void onDownloadsUpdated() {
        super.onDownloadsUpdated();
        loadMediaItems();
    }
    /**
     * Cached tracks in display order. It is assigned only on the UI thread by loadTask and read by
     * getMediaItemIds, notifyTrackItemsChanged and removeMediaItem.
     */
    protected List<MediaItem> mediaItems = new ArrayList<>();

	/**
	 * Dispatches on the request code. 200455 sets the home listings, 200456 replaces the adapter's
	 * media items and saves them, and 200414 and 200417 apply follow and unfollow results. Any
	 * other code is ignored, and each branch logs its own failures.
	 */
	@Override
	public void onSuccess(int requestType, Map<String, Object> responseObjects) {
		try {
			

			if (requestType == 200455)
			{
				try {
					HomeListingResponse homeListing = ((HomeListingResponse) responseObjects.get("response"));
					adapter.setHomeListings(homeListing.getItems());
				} catch (Exception e) {
				    AppLogger.logException(e);
				}
			} else if (requestType == 200456)
			{
                try
                {
					List<MediaItem> collection = new ArrayList<>();
					try {
						collection = (List<MediaItem>) responseObjects.get("result_key_profile_favorite_media_items");
					} catch (Exception e) {
					    AppLogger.logException(e);
					}

					// The adapter keeps its previous items when the collection is null or empty.
					if (collection != null && collection.size() > 0) {
                        adapter.setMediaItems(collection);
                    }
                    AppLogger.logInfo("tracks size", "" + collection.size());
                    // The items are saved whether or not they were replaced, so the stored JSON
                    // tracks the adapter's current contents.
                    saveTracksToPreferences();
                }
                catch (Exception e)
                {
                    AppLogger.logException (e);
                }
            }
            else if (requestType == 200414) {
                try {
                    ArtistFollow followReponse = (ArtistFollow) responseObjects.get("key_follow");
                    String operation = (String) responseObjects.get("key_operation");
                    MediaItem mediaItem = (MediaItem) responseObjects.get("key_media_item");
                    int position = (Integer) responseObjects.get("key_position");

                    // Success needs a follow response with code HTTP_OK. This branch answers a
                    // "set" request from onFollowChanged, so any other outcome sets the item back
                    // to not followed and shows the save-error toast.
                    if (followReponse != null && followReponse.getCode() == HttpURLConnection.HTTP_OK) {
                        mediaItem.setFollowed(true);

                        adapter.updateItem(mediaItem, position);

                        AppboyEvents.logFavouritedItem(getActivity(),
                                AppboyEvents.FAVOURITED, mediaItem.getMediaType(), null, mediaItem);

                        String mediaItemName = mediaItem.getName();
                        // Falls back to the content title when the item has no name.
                        if (TextUtils.isEmpty(mediaItemName)) {
                            mediaItemName = mediaItem.getContentTitle();
                        }
                        AppUtils2.makeToast(getActivity(), getResources().getString(R.string.follow_artist_toast_new) + " " + mediaItemName,
                                Toast.LENGTH_LONG).show();

                        // Tells other screens through the local broadcast manager that the item is
                        // now a favorite. The same item fills both the media-item and artist
                        // extras, and the count is 0.
                        Intent broadcastIntent = new Intent("action_media_item__favorite_state_changed");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra_media_item", mediaItem);
                        bundle.putSerializable("extra_media_item_artist", mediaItem);
                        bundle.putBoolean("extra_media_item_favorite_is_favorite", true);
                        bundle.putInt("extra_media_item_favorite_count", 0);
                        broadcastIntent.putExtras(bundle);
                        localBroadcastManager.sendBroadcast(broadcastIntent);

                        preferences.checkBadgesAlert(mediaItem.getId() + "", "ondemandradio", "favorite", this);

						HashMap<String, String> finalData = new HashMap<>();
						finalData.put("artist_name", mediaItem.getContentTitle());
						ContentEventTracker.logEvent("follow_artist", finalData);
                    } else {
                        mediaItem.setFollowed(false);
                        adapter.updateItem(mediaItem, position);

                        AppUtils2.makeToast(getActivity(), getResources().getString(R.string.follow_error_saving),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                // Saved after either outcome, so the followed and other split in the stored JSON
                // matches the items' current follow flags.
                try {
                    saveTracksToPreferences();
                }
                catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
            else if (requestType == 200417) {
                try {
                    ArtistFollow followReponse = (ArtistFollow) responseObjects.get("key_follow");
                    String operation = (String) responseObjects.get("key_operation");
                    MediaItem mediaItem = (MediaItem) responseObjects.get("key_media_item");
                    int position = (Integer) responseObjects.get("key_position");

                    // Mirrors the follow branch for a "del" request. Success clears the flag, and
                    // failure sets it back to followed with the removal-error toast.
                    if (followReponse != null && followReponse.getCode() == HttpURLConnection.HTTP_OK) {
                        mediaItem.setFollowed(false);

                        adapter.updateItem(mediaItem, position);

                        AppboyEvents.logUnfavorite(getActivity(),
                                AppboyEvents.FAVOURITED, mediaItem.getMediaType(), null, mediaItem);


                        String mediaItemName = mediaItem.getName();
                        if (TextUtils.isEmpty(mediaItemName)) {
                            mediaItemName = mediaItem.getContentTitle();
                        }
                        AppUtils2.makeToast(getActivity(), getResources().getString(R.string.unfollow_artist_toast_new) + " " + mediaItemName,
                                Toast.LENGTH_LONG).show();

                        Intent broadcastIntent = new Intent("action_media_item__favorite_state_changed");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra_media_item", mediaItem);
                        bundle.putSerializable("extra_media_item_artist", mediaItem);
                        bundle.putBoolean("extra_media_item_favorite_is_favorite", false);
                        bundle.putInt("extra_media_item_favorite_count", 0);
                        broadcastIntent.putExtras(bundle);
                        localBroadcastManager.sendBroadcast(broadcastIntent);
                    }  else {
                        mediaItem.setFollowed(true);
                        adapter.updateItem(mediaItem, position);
                        AppUtils2.makeToast(getActivity(), getResources().getString(R.string.follow_error_removing),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                try {
                    saveTracksToPreferences();
                }
                catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
	
	/**
	 * Loading, starting and finishing a track, as well as finishing the queue, all refresh the
	 * track rows; the other callbacks do nothing. It is registered with the player service in
	 * registerReceivers and removed in unregisterReceivers.
	 */
	PlayerService.PlayerListener playerListener = new PlayerService.PlayerListener ()
    {
        private void  notifyTrackChanged (Track track)
        {
            AppLogger.debug("Notify","Notify:::::::::: notifyRecyclerAdapterForPosition Called");
            notifyTrackItemsChanged();
        }
        @Override
        public void onTrackLoaded (Track track)
        {
            notifyTrackChanged (track);
            AppLogger.debug("Notify","Notify:::::::::: onStartLoadingTrack");
            onTrackLoading();
        }

        public void onRetryTrack (Track track, int retryCount)
        {
        }

        public void onTrackUpdated (Track track)
        {
        }

        @Override
        public void onTrackStarted (Track track)
        {
            AppLogger.debug("Notify","Notify:::::::::: onStartPlayingTrack");
            notifyTrackChanged (track);
        }

        @Override
        public void onFinishedPlayingTrack (Track track)
        {
            AppLogger.debug("Notify","Notify:::::::::: onFinishPlayingTrack");
            notifyTrackChanged (track);
        }

        @Override
        public void onFinishedPlayingQueue()
        {
            AppLogger.debug("Notify","Notify:::::::::: onFinishPlayingQueue");
            notifyTrackChanged (null);
        }
        @Override
        public void onPlayerError (PlayerService.PlayerError error)
        {
        }
        public void onPlayerIdle()
        {
        }
        public void onPlayerRefresh()
        {
        }
        public void onSessionStarted (ActiveSession session)
        {
        }
    };

    /**
     * Rebinds every row, unlike notifyTrackItemsChanged, which covers only the track range.
     */
    public void refreshList () {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }



    private void onTrackLoading() {
    }


    /**
     * Chooses the request from the item's current flag. A followed item sends "set" and records
     * the follow in analytics, and any other item sends "del". This fragment is passed as the
     * response listener.
     */
    @Override
	public void onFollowChanged(final MediaItem mediaItem, int position) {
        if (mediaItem.isFollowed())
        {
            preferences.followArtist(mediaItem, position, "set", this);

            AnalyticsTracker.trackEvent(AnalyticsCategory.Artist.toString(), AnalyticsAction.FollowArtist.toString(), null, 0);
		    com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper.trackFavourite(getContext(),"Artist", String.valueOf(mediaItem.getId()));

        }
        else {
            preferences.followArtist(mediaItem, position,
                    "del", this);
        }
	}

    /**
     * Pops the activity's fragment back stack and reports the back press as consumed. It returns
     * false when the fragment is detached.
     */
    @Override
    public boolean onBackPressed() {
        if(getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }



    /**
     * Runs on loadTask's worker thread. The local list shadows the mediaItems field, and the field
     * is left untouched.
     */
    private ArrayList<MyMusicListItem > buildRecentlyDownloadedItems(List <MediaItem> items) {
        ArrayList<MyMusicListItem > mediaItems = new ArrayList<>();
        int visibleChar = settings.getDownloadedCount();
        int limit =settings.getDownloadLimit();
        boolean cachingEnabled = AudioCacheManager.isSubscribed(getActivity());
        // The visible count is capped at the limit, subscribers included, so cnt never exceeds the
        // limit. With 3 downloaded, a limit of 5 and 4 items, visible is 3 and cnt is min(3, 4) =
        // 3.
        visibleChar = visibleChar >= limit ? limit : visibleChar;
        // Uses the download-limit message when something is visible, and the no-downloads message
        // otherwise.
        String msg =  (visibleChar != 0) ? settings.getDownloadLimitMessage() : settings.getNoDownloadsMessage();
        int cnt =  (visibleChar < items.size()) ? visibleChar : items.size();
        for(int i = 0; i < cnt; i++) {
            String itemMsg = "";
            MediaItem item = items.get(i);
            // Tags each track's screen source and source as recently downloaded, changing the
            // shared MediaItem objects themselves.
            item.screensource = PageSource.recently_downloaded.toString();
            item.setSource("recently_downloaded");
            // Only the first row carries the section title.
            String title = i == 0 ? getActivity().getResources().getString(R.string.title_recently_downloaded) : "";
            boolean  showMsg = false;
            // For non-subscribers, only the last row gets a message. With visible 3 and a limit of
            // 5, COUNT becomes 2. Once visible equals the limit, the subscribe message replaces
            // it, SUB_NOW is filled in and the message is flagged to show.
            if(!cachingEnabled &&
                    (i == (cnt -1 ))){            //check if limit exceed to show last msg
                itemMsg =  msg.replaceAll("COUNT", "" + (limit - visibleChar));
                if( visibleChar == limit ){
                    msg =  settings.getSubscribeMessage();
                    itemMsg =  msg.replaceAll("SUB_NOW", "Subscribe now!");
                    showMsg = true;
                }
            }

            MyMusicOfflineItem mMusic = new  MyMusicOfflineItem(item, title, itemMsg);
            mMusic.setShowMessage(showMsg);
            MyMusicListItem  charlistItem = new  MyMusicListItem (mMusic,3, title);
            mediaItems.add(charlistItem);
        } if(mediaItems.size() == 0) {
            String title = getActivity().getResources().getString(R.string.title_recently_downloaded);
            String emptyMsg =  (cachingEnabled)? settings.getUnlimitedDownloadsMessage() : msg;
            emptyMsg =  emptyMsg.replaceAll("COUNT", "" + limit);
            MyMusicOfflineItem mMusic = new  MyMusicOfflineItem(null, title, emptyMsg);
            MyMusicListItem  charlistItem = new  MyMusicListItem (mMusic,3, title);
            mediaItems.add(charlistItem);
        }
        return mediaItems;
    }

}
