/*
 * Shows a paged list of video sections in a RecyclerView. The list is filled first from a cached
 * JSON response and then from network fetches made through DataManager. onCreateView builds a
 * private ResponseListener held in callback. Its success handler for code 200411 drops video_pl
 * contents that have fewer than three items, builds the adapter for page 1 and appends later
 * pages. currentPage, maxPage and isLoading gate the endless-scroll fetch. Swipe-to-refresh and
 * the retry button restart from page 1. The fragment's own ResponseListener methods act only on
 * 200409 bucket results, which go into the existing adapter. onDestroyView nulls callback, so late
 * responses for a destroyed view fail the identity check and are dropped.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.AppTheme;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter5;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListingFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {

	private HomeListingAdapter5 adapter;
	/**
	 * Highest page number applied from a response; 0 until anything has loaded, and reset to 0 by
	 * onRefresh.
	 */
	private int currentPage = 0;
	/**
	 * Set when the scroll listener requests the next page and cleared by a non-null 200411 success
	 * or a 200411 failure, so only one next-page request is outstanding.
	 */
	private boolean isLoading = false;
	/**
	 * Total page count taken from the first-page response; the scroll listener fetches only while
	 * currentPage < maxPage.
	 */
	private int maxPage;
	/**
	 * Accumulates every page's sections and is emptied in onDestroyView.
	 */
	private List<HomeListingData> listings = new ArrayList<>();
	private DataManager dataManager;
	private ResponseListener callback;
	private ProgressBar progressBar;
	private SwipeRefreshLayout swipeRefreshLayout;
	private HashMap<String, String> requestParams = new HashMap<String, String>();
	public Toolbar toolbar;
	private PromoUnit promoUnit;
	private ContentListener promoListener;
    /**
     * Set at most once per view, from the first page's sections; onCreateView resets it so a new
     * view can create it again.
     */
    private ListingFragment promoUnitView;

	/**
	 * If the colour or distance calls throw, the error is logged and the refresh listener set just
	 * before still works.
	 */
	private void setupSwipeRefresh(SwipeRefreshLayout swipeToRefreshLayout){
        swipeToRefreshLayout.setOnRefreshListener(this);
        try{
            swipeToRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light,
                    android.R.color.holo_red_light);
            swipeToRefreshLayout.setDistanceToTriggerSync(200);
        }catch(Exception e){
            AppLogger.logException(e);
        }
    }

	/**
	 * The theme image is chosen by dark mode, with a mode-matching default drawable as
	 * placeholder. An empty stored theme hides the image view.
	 */
	private  void loadThemeBackground(View rootView){
		ImageView imageAppTheme=(ImageView)rootView.findViewById(R.id.img_theme);
		String themeJson=dataManager.getPreferences().getAppTheme();
		if(!TextUtils.isEmpty(themeJson)){
			AppTheme appTheme= JsonUtils.getInstance().getGson(JsonUtils.GSON_DEFAULT).fromJson(themeJson,AppTheme.class);
			String imageUrl=dataManager.getPreferences().isDarkMode()?appTheme.getDarkImageUrl():appTheme.getLightImageUrl();;
			ImageLoader.getInstance(getActivity()).loadImage(null,imageUrl,imageAppTheme,UserPreferences.getInstance(getActivity()).isDarkMode()?R.drawable.bg_home_default_dark: R.drawable.bg_home_default,ImageLoader.DEFAULT_TAG);
			imageAppTheme.setVisibility(View.VISIBLE);
		}
		else
		{
			imageAppTheme.setVisibility(View.GONE);
		}
	}
	/**
	 * Replaces the activity's toolbar with this fragment's own, titled for videos. It is
	 * transparent when a theme is stored and coloured otherwise. The host must be a MainActivity.
	 */
	private void setupToolbar(View rootView)
	{
		((MainActivity)getActivity()).hideMainToolbar();;
		 toolbar = rootView.findViewById(R.id.toolbar_actionbar_fragment);

		toolbar.setTitle("");
		LanguageTextView textHeader =  toolbar.findViewById(R.id.header);
		LanguageTextView textHeaderDuration = toolbar.findViewById(R.id.header_sub);
		textHeader.setText(getString(R.string.home_section_videos));
		textHeaderDuration.setVisibility(View.GONE);
		 toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
		toolbar.setNavigationIcon(R.drawable.back_material_btn);
		toolbar.setNavigationOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						handleBackPressed();
					}
				});

		if(!TextUtils.isEmpty(UserPreferences.getInstance(getActivity()).getAppTheme()))
			AppUtils2.setTransparentToolbar(getActivity(), toolbar);
		else
			AppUtils2.setToolbarColor(getActivity(), toolbar);

		((MainActivity)getActivity()).setFragmentToolbar( toolbar);
	}
	public void refreshAdapter()
	{
		if(adapter != null)
			adapter.refresh();
	}

	public void setPromoListener(ContentListener promoListener){
	    this.promoListener = promoListener;
    }

    /**
     * The promo unit is stored as well, so an adapter built later by the first-page response also
     * receives it.
     */
    public void showPromoUnit(PromoUnit projomoUnit){
	    this.promoUnit = projomoUnit;
	    if(adapter!=null){
            adapter.setPromoUnit(promoUnit);
        }
    }
	public void onVisibilityChanged(boolean isVisibleToUser,boolean isReturnFromCast)
	{}

	public void onFragmentResumed() {

	}

	public void onFragmentPaused() {

	}

	/**
	 * Resetting the paging state makes the next page-1 success rebuild the adapter instead of
	 * appending. The spinner is cleared after one second whether or not a response has arrived.
	 */
	@Override
	public void onRefresh() {
		isLoading = false;
		currentPage = 0;
		maxPage = 0;
		if(dataManager != null){
			dataManager.fetchNewReleases(callback,1);
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(swipeRefreshLayout != null){
					swipeRefreshLayout.setRefreshing(false);
				}
			}
		}, 1000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLoading = false;
		// All MainActivity casts below need that host; the bottom bar is shown and reset only for
		// a HomeActivity.
		currentPage = 0;
		((MainActivity)getActivity()).prepareFragmentView();
		((MainActivity)getActivity()).lockDrawer();
		((MainActivity)getActivity()).setToolbarVisible(false);


		if(getActivity()!=null && getActivity() instanceof HomeActivity)
        {
            ((HomeActivity)getActivity()).showBottomBar();
            ((HomeActivity)getActivity()).resetBottomBar();
        }

		dataManager = DataManager.getInstance(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_video_content_list, container, false);
		// Fetched again here because onDestroyView sets dataManager to null.
		dataManager = DataManager.getInstance(getContext());
		promoUnitView = null;
		RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView) ;
		swipeRefreshLayout = (SwipeRefreshLayout) (rootView.findViewById(R.id.swipeRefreshLayout_listView));
		// Moves the refresh spinner down to twice the toolbar height.
		swipeRefreshLayout.setProgressViewOffset(false, 0, (AppUtils2.getToolbarHeight(getActivity())) * 2);
		setupSwipeRefresh(swipeRefreshLayout);
		rootView.findViewById(R.id.connection_error_empty_view_button_retry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dataManager.fetchNewReleases(callback,1);
			}
		});
		callback = new ResponseListener() {
			@Override
			public void onFailure(int i, ApiClient.ErrorType errorType, String s) {
				// Drops responses for a callback that is no longer current, such as after
				// onDestroyView or once a newer view has made its own.
				if (callback != this)
					return;
				// A 200402 failure falls back to fetching banner items. A 200411 failure shows the
				// error panel only when nothing has loaded yet (currentPage 0); later-page
				// failures just clear isLoading so scrolling can retry.
				if (i == 200402)
					dataManager.fetchBannerItems(callback,1);
				else if (i == 200411) {
					if (currentPage == 0) {
						progressBar.setVisibility(View.GONE);
						rootView.findViewById(R.id.recyclerView).setVisibility(View.GONE);
						rootView.findViewById(R.id.ll_error).setVisibility(View.VISIBLE);
						TextView errorView = (TextView) rootView.findViewById(R.id.text_error);
						if(errorType == ApiClient.ErrorType.INTERNAL_SERVER_APPLICATION_ERROR)
						{
							errorView.setText(getActivity().getString(R.string.application_error_msg_403));
						}else{
							errorView.setText(getActivity().getString(R.string.application_error_no_connectivity));
						}
					}
					isLoading = false;
				}
			}

			@Override
			public void onStart(int i) {
				// Read as (200411 on the first load) or any 200402: only these show the spinner
				// and hide the error panel.
				if (i == 200411 && currentPage == 0 || i == 200402) {
					progressBar.setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.ll_error).setVisibility(View.GONE);
					if (swipeRefreshLayout != null) {
						swipeRefreshLayout.setRefreshing(false);
					}
				}
			}

			@Override
			public void onSuccess(int i, Map<String, Object> map) {
				if (callback != this)
					return;
				progressBar.setVisibility(View.GONE);
				if (i == 200411) {
					HomeListingResponse promoResponse = (HomeListingResponse) map.get("response");
					if (promoResponse != null) {
						List<HomeListingData> data = promoResponse.getData();
						listings.addAll(new ArrayList<HomeListingData>(data));
						// Inside video_pl sections, contents with fewer than three items are
						// removed in place. The j-- re-checks the element that shifts into the
						// freed slot: with [A(5), B(2), C(4)], B goes at j=1, j drops to 0, and
						// the next pass checks C at index 1.
						for (int index = 0; index < data.size(); index++) {
                            if(data.get(index).getType().equals("video_pl")) {
                                HomeListingData selectedItem = data.get(index);
                                if(selectedItem!=null){
                                    List<HomeListingContent> homeLitingContent = selectedItem.getContents();
                                    for (int j = 0; j < homeLitingContent.size(); j++) {
                                        HomeListingContent listingDataContent = homeLitingContent.get(j);
                                        if(listingDataContent!=null && listingDataContent.getItems()!=null && listingDataContent.getItems().size()< 3){
                                            homeLitingContent.remove(listingDataContent);
                                            j--;
                                        }
                                    }
                                }
                            }
                        }

                        // The first page sets up the adapter, later pages are appended to it
                        if (currentPage==0 || (currentPage==1 && (int)map.get("page_number")==1)) {
							// This branch runs for currentPage 0, or for currentPage 1 with
							// page_number 1. The second case is the network page 1 arriving after
							// the cached page 1, so the adapter is rebuilt rather than appended.
							// If reading the total throws, maxPage becomes currentPage+1, allowing
							// one more page (from 0 that gives 1).
							try {
								maxPage = promoResponse.getTotalPages();
							} catch (Exception e) {
								AppLogger.logException(e);
								maxPage=currentPage+1;
							}
							LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
							recyclerView.setLayoutManager(linearLayoutManager);
							// The adapter starts with this page's sections only, plus the
							// data-saver flag.
							adapter = new HomeListingAdapter5(getActivity(), data,dataManager.getPreferences().isDataSaverEnabled());
                            adapter.setListener(promoListener);
                            if (promoUnit != null)
                                adapter.setPromoUnit( promoUnit);
							recyclerView.setAdapter(adapter);
							HomeActivity.moveBottomBar(getActivity(),0);
							// A promo fragment is made only when the page holds exactly two
							// sections with promo_unit first (the second section is passed), or
							// exactly one section (that section is passed). The null check keeps
							// it to one per view.
							if(data!=null && (data.size()==1 || data.size() == 2))
                            {
                                if("promo_unit".equals(data.get(0).getType()) && data.size() == 2)
                                {
                                    if (promoListener!=null &&data.get(1) !=null && promoUnitView == null)
                                    {
                                        promoUnitView = promoListener.createListingFragment(data.get(1),"video");
                                    }
                                }
                                else if(data.size() == 1)
                                {
                                    if (promoListener!=null &&data.get(0) !=null && promoUnitView == null)
                                    {
                                        promoUnitView = promoListener.createListingFragment(data.get(0),"video");
                                    }
                                }
                            }
							if (currentPage == 0) {
								rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
								rootView.findViewById(R.id.ll_error).setVisibility(View.GONE);
							}
						} else {
							// Later pages (page_number > 1) are appended; a repeated page 1 once
							// currentPage has reached 2 or more is ignored.
							if((int)map.get("page_number")>1) {
								adapter.addItems(data);
							}
						}
						// currentPage only moves forward: the cache sets 1, the network page 1
						// keeps 1, and page 2 then sets 2.
						if((int)map.get("page_number")>currentPage) {
							currentPage=(int)map.get("page_number");
						}
						isLoading = false;
					}
				}
			}
		};

		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		// progressBar has to be assigned first because onSuccess hides it. A cached response is
		// fed synchronously as page 1 so the list shows before the network answers. Malformed JSON
		// is logged and skipped.
		String videoListingString = new DataStore(getContext().getApplicationContext()).getVideoListingCache();

        try {
            if (!TextUtils.isEmpty(videoListingString)) {
                IxtaniaResponse<HomeListingResponse> promoResponse = JsonUtils.getInstance()
                        .getGson(JsonUtils.GSON_RESPONSE)
                        .fromJson(videoListingString, new TypeToken<IxtaniaResponse<HomeListingResponse>>() {
                        }.getType());
                Map<String, Object> cacheMap = new HashMap<>();
                cacheMap.put("response", promoResponse.getResponse());
                cacheMap.put("page_number", 1);
                callback.onSuccess(200411, cacheMap);
            }
        }catch (JsonSyntaxException e){
            AppLogger.logException(e);
        }
		// After the cache, currentPage is 1, so this page-1 reply takes the rebuild branch.
		dataManager.fetchNewReleases(callback,1);

		recyclerView.setClipToPadding(false);

		// Bottom padding equal to the navigation bar height is applied after 500 ms. With
		// clipToPadding off, items can still scroll into that area.
		recyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				recyclerView.setPadding(recyclerView.getPaddingLeft(),
						recyclerView.getPaddingTop(),
						recyclerView.getPaddingRight(),
						AppUtils2.getNavigationBarHeight(getContext()));
			}
		},500);
		recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true) {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				 try {
	                    // Fetches the next page when scrolling stops at the end and no request is
	                    // pending. For example, first visible 8 plus 3 children against 11 items
	                    // gives 11 ≥ 11, so page currentPage+1 is requested if it is below
	                    // maxPage.
	                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading) {
	                        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
	                        final int last = layoutManager.findFirstVisibleItemPosition();
	                        int visibleItemCount = recyclerView.getChildCount();
	                        int totalItemCount = layoutManager.getItemCount();
	                        AppLogger.logNotice("onScrollStateChanged ::::::::: "+last + " "+visibleItemCount +" "+totalItemCount + " "+ currentPage + " " + maxPage);

	                        if (totalItemCount > 0 && (last + visibleItemCount) >= totalItemCount) {
	                            if (currentPage < maxPage && dataManager != null) {
	                                isLoading = true;
	                                AppUtils2.makeToast(getActivity(), getString(R.string.fetching_more), 0).show();
	                                dataManager.fetchNewReleases(callback,currentPage+1);
	                            }
	                        }
	                    }
	                } catch (Exception e) {
	                    AppLogger.logException(e);
	                }

				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onShow() {
				// The static HomeActivity instance may be null, for example under a different
				// host.
				if(HomeActivity.instance!=null)
				{
					HomeActivity.instance.showBottomBar();
				}

			}

			@Override
			public void onHide() {
				if(HomeActivity.instance!=null)
				{
					HomeActivity.instance.hideBottomBar();
				}
			}

			@Override
			public void onMoved(int deltaY) {
				HomeActivity.moveBottomBar(getActivity(), deltaY);
			}
		});

		// Paired with removeLastSource in onDestroyView.
		SourceManager.addSource("Video_Listing");
		loadThemeBackground(rootView);
		setupToolbar(rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// With callback and dataManager set to null, pending responses are ignored, and refresh
		// and scroll make no fetches until a new view is created.
		SourceManager.removeLastSource();
		if(adapter != null)
			adapter.release();
		callback = null;
		dataManager = null;
		listings.clear();
		requestParams.clear();
		super.onDestroyView();
	}

	@Override
	public void onSuccess(int i, Map<String, Object> map) {
		// Handles only bucket responses (200409) that carry a bucket id. Sections with no contents
		// are dropped, the first kept one is flagged first, and all kept ones are marked as from
		// the bucket. From [null, X(0), Y(2), Z(1)], Y (first) and Z remain. The adapter must
		// already exist.
		if(i ==200409)
		{
			HomeListingResponse promoResponse = (HomeListingResponse) map.get("response");
			String bucketId = (String)map.get("bucket_id");
			if (promoResponse != null && !TextUtils.isEmpty(bucketId)) {
				List<HomeListingData> data = promoResponse.getData();
				List<HomeListingData> visibleData = new ArrayList<>();
				for (int index = 0; index < data.size(); index++) {
					HomeListingData selectedItem = data.get(index);
					if (selectedItem != null && selectedItem.getContents() != null && selectedItem.getContents().size() > 0) {
						if(visibleData.size() == 0)
						{
							selectedItem.setFirst(true);
						}
						selectedItem.setFromBucket(true);
						visibleData.add(selectedItem);
					}

				}
				adapter.updateBucketData(visibleData);
			}
		}
	}

	@Override
	public void onFailure(int i, ApiClient.ErrorType errorType, String s) {

	}

	@Override
	public void onStart(int i) {

	}

	@Override
	public boolean handleBackPressed() {
		try {
			if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isExpanded()) {
				final boolean isOpen = ((MainActivity) getActivity()).playerBar.isAnimating();
				if (!isOpen)
					((MainActivity) getActivity()).playerBar.collapse();

				return true;
			}
			if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isOverlayShown()) {
				if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
					getActivity().getSupportFragmentManager().popBackStack();
				} else {
					FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
					fragmentTransaction.remove(VideoListingFragment.this);
					fragmentTransaction.commit();
				}
				return true;
			}
		}catch (Exception e){
			AppLogger.logException(e);
		}
		return false;
	}

	@Override
	public void onPause() {
		// The pause hook runs before the framework's onPause.
		onFragmentPaused();
		super.onPause();
	}

	@Override
	public void onResume() {
		onFragmentResumed();
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
