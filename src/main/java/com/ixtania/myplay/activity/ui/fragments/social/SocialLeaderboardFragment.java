/*
 * Shows a ranked list of users from a profile leaderboard and lets the viewer switch between a
 * last-seven-days view and an all-time view through a drop-down tab. onCreate works out the user
 * id and the translated period labels. onCreateView inflates the layout once, wires up the views
 * and sends the first request, picking the period from the push type. Each load cancels pending
 * DataManager requests first. Results return through the ResponseListener callbacks, which swap
 * the list between the shared LeaderboardAdapter and an empty-message adapter. The adapter reads
 * the fragment's users field directly, so replacing that field and notifying the adapter is what
 * refreshes the rows.
 */
package com.ixtania.myplay.activity.ui.fragments.social;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.social.LeaderBoardUser;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ProfileLeaderboard;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.FragmentHost;
import com.ixtania.myplay.activity.ui.homelisting.EmptyMessageAdapter;
import com.ixtania.myplay.activity.ui.widgets.LanguageButton;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.PushType;
import com.ixtania.myplay.activity.util.ScrollListener;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.images.blur.ImageBlurrer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialLeaderboardFragment extends Fragment implements View.OnClickListener,ResponseListener {


	/**
	 * Set only when the arguments contain the user id key, and an empty value falls back to the
	 * configured user id. If the key is absent it stays null and is passed to requests as it is.
	 */
	private String userId;
	private DataManager dataManager;
	private Context context;
	private ListView usersList;
	private ProgressBar progressBar;
	/**
	 * Must be set through setPushType before the first onCreateView, because only that call reads
	 * it to choose the initial period.
	 */
	private String pushType;
	/**
	 * Tab whose text shows the current period label and whose right-hand compound drawable flips
	 * between an up arrow and a down arrow.
	 */
	private LanguageTextView friendsTab;
	private LanguageButton sevenDaysButton, allTimeButton;
	private LinearLayout periodLayout;

	/**
	 * Created once in setupViews and put back on the list whenever a non-empty result follows an
	 * empty one.
	 */
	private LeaderboardAdapter adapter;

	/**
	 * Kept so onSuccess can restore it after clearing it while the empty-message adapter is shown.
	 */
	private AdapterView.OnItemClickListener itemClickListener;

	private String sevenDaysLabel, allTimeLabel;

	/**
	 * Read directly by LeaderboardAdapter; onSuccess replaces this reference with the
	 * leaderboard's list, so it can become null.
	 */
	private List<LeaderBoardUser> users = new ArrayList<LeaderBoardUser>();

	private OnUserSelectedListener listener;

	FragmentHost host;

	public Toolbar toolbar;
	/**
	 * Cached across onCreateView calls so the view tree and the loaded rows survive a view
	 * re-creation.
	 */
	View rootView;

	
	/**
	 * Looks up the views, makes this fragment the click handler for the tab and both period
	 * buttons, and attaches the adapter, item listener and scroll listener. It must run after
	 * onCreate, because the adapter constructor uses context.
	 */
	private void setupViews(View view) {
		friendsTab = (LanguageTextView) view.findViewById(R.id.social_leaderboard_tab2);
		sevenDaysButton = (LanguageButton) view
				.findViewById(R.id.social_leaderboard_tab2_period_seven);
		allTimeButton = (LanguageButton) view
				.findViewById(R.id.social_leaderboard_tab2_period_all);
		periodLayout = (LinearLayout) view
				.findViewById(R.id.social_leaderboard_tab2_period);

		usersList = (ListView) view.findViewById(R.id.social_leaderboard_users);

		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

		friendsTab.setOnClickListener(this);
		sevenDaysButton.setOnClickListener(this);
		allTimeButton.setOnClickListener(this);

		usersList.setOnItemClickListener(itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (listener != null) {
					// The id is whatever LeaderboardAdapter.getItemId returned (the user's id, or
					// the position if that lookup threw), sent as a decimal string.
					listener.onUserSelected(Long.toString(id));
				}
			}
		});
		ImageBlurrer mBlurUtility=new ImageBlurrer(getActivity(), "social_friends_thumbnail");
		mBlurUtility.setCacheSizePercent(getActivity(), 0.1f);
		
		adapter = new LeaderboardAdapter();
		usersList.setAdapter(adapter);
		
		LinearLayout toolBarLayout = view.findViewById(R.id.social_leaderboard_tabs);
		
		// Adds AppUtils.getBottomPadding to the bottom padding and turns off clipping, so rows
		// scroll through the padded area instead of being cut off at its edge.
		usersList.setPadding(usersList.getPaddingLeft(), usersList.getPaddingTop(), usersList.getPaddingRight(), AppUtils.getBottomPadding(getActivity()));
		usersList.setClipToPadding(false);
		
		// Hides or shows the mini player through HomeActivity's static instance, and does nothing
		// when that instance is null.
		usersList.setOnScrollListener(new ScrollListener() {
			@Override
			public void onHide() {
				if (HomeActivity.instance!=null){
					HomeActivity.instance.hideMiniPlayer();
				}
			}

			@Override
			public void onShow() {
				if (HomeActivity.instance!=null){
					HomeActivity.instance.showMiniPlayer();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
	}

	private boolean isPeriodVisible() {
		return (periodLayout.getVisibility() == View.VISIBLE);
	}

	/**
	 * Index 2 of getCompoundDrawables is the right-hand drawable. The new arrow copies its bounds
	 * because setCompoundDrawables needs drawables with bounds already set. Without a right
	 * drawable, only the panel is shown.
	 */
	private void expandPeriod() {
		periodLayout.setVisibility(View.VISIBLE);
		Drawable icon = friendsTab.getCompoundDrawables()[2];
		if (icon != null) {
			Rect bounds = icon.getBounds();

			Drawable arrow = getResources().getDrawable(
					R.drawable.icon_white_content_collapse_up);
			arrow.setBounds(bounds);
			friendsTab.setCompoundDrawables(null, null, arrow, null);
		}
	}


	/**
	 * Shows the all-time label, closes the panel, drops pending requests, then asks for the
	 * EVERYONE/ALL leaderboard with this fragment as the listener.
	 */
	private void loadAllTime() {
		friendsTab.setText(allTimeLabel);
		if (isPeriodVisible()) {
			collapsePeriod();
		}
		dataManager.cancelRequests();
		dataManager.getProfileLeaderboard(userId, ProfileLeaderboard.TYPE.EVERYONE,
				ProfileLeaderboard.PERIOD.ALL, this);
	}

	/**
	 * Same steps as loadAllTime, but with the seven-day label and PERIOD.SEVEN.
	 */
	private void loadSevenDays() {
		friendsTab.setText(sevenDaysLabel);
		if (isPeriodVisible()) {
			collapsePeriod();
		}
		dataManager.cancelRequests();
		dataManager.getProfileLeaderboard(userId, ProfileLeaderboard.TYPE.EVERYONE,
				ProfileLeaderboard.PERIOD.SEVEN, this);
	}

	private void togglePeriod() {
		if (isPeriodVisible()) {
			collapsePeriod();
		} else {
			expandPeriod();
		}
	}
	
	/**
	 * Does nothing until rootView exists. The casts require the hosting activity to be a
	 * MainActivity, and the back arrow calls host, so setHost must have been called before it is
	 * tapped.
	 */
	private void setupToolbar() {
		if(rootView==null)
			return;
		String toolBarTitle = getResources().getString(R.string.social_leaderboard_title);
		((MainActivity)getActivity()).hideMainToolbar();
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);
		toolbar.setTitle("");

		LanguageTextView textView = (LanguageTextView) toolbar.findViewById(R.id.header);
		LanguageTextView tvToolbarSubtitle = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
		textView.setText(toolBarTitle);
		tvToolbarSubtitle.setVisibility(View.GONE);

		toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.divider).setVisibility(View.VISIBLE);

		toolbar.setNavigationIcon(R.drawable.back_material_btn);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				host.onBackClicked();
			}
		});

		AppUtils.setupToolbarStyle(getActivity(), toolbar);
		
		((MainActivity)getActivity()).setFragmentToolbar(toolbar);

	}

	/**
	 * Mirrors expandPeriod: hides the panel and swaps the right drawable for a down arrow with the
	 * same bounds.
	 */
	private void collapsePeriod() {
		periodLayout.setVisibility(View.GONE);
		Drawable icon = friendsTab.getCompoundDrawables()[2];
		if (icon != null) {
			Rect bounds = icon.getBounds();

			Drawable arrow = getResources().getDrawable(
					R.drawable.icon_white_content_collapse_down);
			arrow.setBounds(bounds);
			friendsTab.setCompoundDrawables(null, null, arrow, null);
		}
	}

	/**
	 * Sets the push notification type that opened this fragment; it decides
	 * which leaderboard period is loaded first.
	 * @param pushType Use  {@link PushType} 
	 */
	public void setPushType(String pushType) {
		this.pushType = pushType;
	}
	
	/**
	 * Receives the id of each tapped row; without a listener, taps are ignored.
	 */
	public void setListener(OnUserSelectedListener listener) {
		this.listener = listener;
	}
	
	public void setHost(FragmentHost host) {
		this.host = host;
	}
	
	/**
	 * Does nothing when no host has been set.
	 */
	public void notifyHostVisible() {
		if (host != null) {
			host.setFragmentVisible(true);
		}
	}
	
	/**
	 * Gets the selected user's id as a string, converted from the adapter's long item id.
	 */
	public interface OnUserSelectedListener {
		/**
		 * Called after the user has selected a user from the list.
		 * 
		 */
		public void onUserSelected(String params);
	}

	/**
	 * Tapping the tab only opens or closes the period panel; the two period buttons each start a
	 * new load.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.social_leaderboard_tab2:{
				togglePeriod();
			}break;
			case R.id.social_leaderboard_tab2_period_seven:{
				loadSevenDays();	
			}break;
			case R.id.social_leaderboard_tab2_period_all:{
				loadAllTime();	
			}break;

		default:
			break;
		}
	}

	/**
	 * The labels are translated once here, so later loads reuse the same strings. DataManager and
	 * the adapter's inflater use the application context, not the activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity().getApplicationContext();
		dataManager = DataManager.getInstance(context);

		sevenDaysLabel = AppUtils
				.getTranslatedText(context, getResources().getString(R.string.social_leaderboard_last_seven_days_top));
		allTimeLabel = AppUtils
		.getTranslatedText(context, getResources().getString(R.string.social_leaderboard_all_time_top));

		Bundle bundle = getArguments();
		// For example, an argument of "" falls back to the configured user id, while a bundle
		// without the key leaves userId null.
		if(bundle != null && bundle.containsKey("fragment_argument_user_id")) {
			userId = bundle.getString("fragment_argument_user_id");
			if (TextUtils.isEmpty(userId)) {
				userId = dataManager.getConfigurations().getUserId();
			}
		}

		AnalyticsTracker.onFragmentCreated(getActivity(), SocialLeaderboardFragment.class.getName());
	}

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates the layout, applies the theme only when the theme mode is
		// non-zero, and starts a load. A later call reuses rootView after detaching it from its
		// old parent, because a view can have only one parent.
		if( rootView == null){
			 // Inflate the layout for this fragment
			 rootView = inflater.inflate(R.layout.fragment_social_leaderboard, container, false);
			 
			 if(UserPreferences.getInstance(getActivity()).getThemeMode() != 0)
			 AppUtils.applyTheme(rootView, getActivity());
			 
			 setupViews(rootView);
		
			// A push extra matching the seven-day type (ignoring case) loads seven days; a null,
			// empty or other value loads all time. The collapsePeriod call that follows sets the
			// down arrow even when the panel was already hidden.
			if (!TextUtils.isEmpty(pushType)
					&& pushType.equalsIgnoreCase(PushType.__PUSH_My_leaderboard_7.getExtra())) {
					loadSevenDays();
				} else {
					loadAllTime();
				}
				collapsePeriod();
			
		 }else if (AppUtils.getParent(rootView) != null) {
			 ((ViewGroup) AppUtils.getParent(rootView)).removeView(rootView);
		    }
		 // Runs on every call, including when rootView is reused, so the fragment toolbar is
		 // handed to MainActivity again each time.
		 setupToolbar();
		 
		return rootView;
	 }

	 /**
	  * Releases the drawables held by the cached root view; any exception is logged so destruction
	  * continues.
	  */
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
			 if(rootView != null){
				 try {
					 int currentapiVersion = Integer.parseInt(""+Build.VERSION.SDK_INT);
	    		AppUtils.unbindDrawables(rootView, currentapiVersion);
				 } catch (Exception e) {
					 AppLogger.logException(e);
				 }
			 }
	 }

	/**
	 * Hides the progress bar only for the leaderboard request. Every error except a cancellation
	 * raises a toast, and cancellations are expected from the cancelRequests calls in the load
	 * methods and onStop. Any exception here is logged instead of thrown.
	 */
	@Override
	public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
		try {
			// 200096: profile leaderboard request
			if (requestId == 200096) {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
			}
			if (errorType != ApiClient.ErrorType.OPERATION_CANCELLED) {
				Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Sets the title through AppUtils and, when present, the host. It then opens an analytics
	 * session and logs a leaderboard event whose source is "My Profile".
	 */
	@Override
	public void onStart() {
		super.onStart();
		String toolbarTitle = getResources().getString(R.string.social_leaderboard_title);
		
		AppUtils.setScreenTitle(context, toolbarTitle);

		if (host!= null) {
			host.setTitle(toolbarTitle);
		}

		AnalyticsTracker.startSession(getActivity(), this);
		AnalyticsTracker.trackScreenView();
		Map<String, String> eventMap = new HashMap<String, String>();
		eventMap.put(SourcePage.Source.toString(), "My Profile");
		AnalyticsTracker.logEvent(SourcePage.Leaderboard.toString(), eventMap);

	}

	/**
	 * ResponseListener callback, separate from the lifecycle onStart(); shows the progress bar
	 * only when the leaderboard request starts.
	 */
	@Override
	public void onStart(int requestId) {
		if (requestId == 200096) {
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Cancels in-flight requests before stopping and closes the analytics session opened in
	 * onStart.
	 */
	@Override
	public void onStop() {
		dataManager.cancelRequests();
		super.onStop();
		AnalyticsTracker.endSession(getActivity());
	}

	
	/**
	 * Ignores results for other request ids and results without the leaderboard key. The progress
	 * bar is still hidden afterwards, even if an exception was logged.
	 */
	@Override
	public void onSuccess(int requestId, Map<String, Object> result) {
		try {
			if (requestId == 200096
					&& result.containsKey("result_key_profile_leaderboard")) {
				ProfileLeaderboard leaderboard = (ProfileLeaderboard) result
						.get("result_key_profile_leaderboard");
				users = new ArrayList<LeaderBoardUser>();
				users.clear();
				// users now refers to the leaderboard's own list; if that is null, getCount
				// reports zero.
				users = leaderboard.leaderBoardUsers;
				adapter.notifyDataSetChanged();
				
				// The message depends on type and period. An empty FRIENDS result shows the
				// no-friends text; otherwise ALL and SEVEN each get their own text, and any other
				// period keeps the generic no-content text.
				if (AppUtils.isEmpty(users)) {

					ProfileLeaderboard.TYPE type = (ProfileLeaderboard.TYPE) result
							.get("result_key_profile_leaderboard_type");

					String message = getString(R.string.result_no_content);
					if (type == ProfileLeaderboard.TYPE.FRIENDS) {
						message = getString(R.string.social_leaderboard_error_message_no_friends);
					} else {
						ProfileLeaderboard.PERIOD period = (ProfileLeaderboard.PERIOD) result
								.get("result_key_profile_leaderboard_period");
						if (period == ProfileLeaderboard.PERIOD.ALL) {
							message = getString(R.string.social_leaderboard_error_message_no_all_time_users);
						} else if (period == ProfileLeaderboard.PERIOD.SEVEN) {
							message = getString(R.string.social_leaderboard_error_message_no_last_seven_days_users);
						}
					}

					EmptyMessageAdapter emptyAdapter = new EmptyMessageAdapter(
							message, getActivity());
					usersList.setAdapter(emptyAdapter);
					// The click listener is removed so the message row cannot report a user id.
					usersList.setOnItemClickListener(null);
				} else if (usersList.getAdapter() != adapter) {
					usersList.setAdapter(adapter);
					usersList.setOnItemClickListener(itemClickListener);
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Has no list of its own: every method reads the outer users field at call time, so
	 * notifyDataSetChanged picks up any replacement.
	 */
	private class LeaderboardAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public LeaderboardAdapter() {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (users != null) {
				return users.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return users.get(position);
		}

		/**
		 * Returns the user's id. If the lookup throws (null list, position out of range, or null
		 * entry), it returns the position instead.
		 */
		@Override
		public long getItemId(int position) {
			try {
				LeaderBoardUser user = users.get(position);
				return user.id;
			}catch(Exception e){
				return position;
			}
		}

		/**
		 * Recycles rows through a ViewHolder stored under the view_tag_object key. Data is bound
		 * only when users is non-empty.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				convertView = inflater.inflate(
						R.layout.list_item_social_leaderboard_user, parent,
						false);
				holder = new ViewHolder();
				holder.rankView = (android.widget.TextView) convertView
						.findViewById(R.id.leaderboard_user_item_rank);
				holder.thumbnailView = (ImageView) convertView
				.findViewById(R.id.leaderboard_user_item_thumbnail);
				holder.nameView = (android.widget.TextView) convertView
						.findViewById(R.id.leaderboard_user_item_name);
				holder.scoreView = (android.widget.TextView) convertView
						.findViewById(R.id.leaderboard_user_item_total_score);
				convertView.setTag(R.id.view_tag_object, holder);
			} else {
				holder = (ViewHolder) convertView.getTag(R.id.view_tag_object);
			}

			if (users != null && users.size() > 0) {
				LeaderBoardUser user = users.get(position);
				holder.rankView.setText(Integer.toString(user.rank));
				holder.nameView.setText(DeviceInfo.formatName(user.name));
				// A missing score is written back into the user object as "0", so later bindings
				// see it too.
				if (TextUtils.isEmpty(user.totalPoint) ) {
					user.totalPoint = "0";
				}
				holder.scoreView.setText(user.totalPoint);
				
				// Cancels any pending load on this recycled ImageView and shows the placeholder
				// before any new image is requested. Users without a profile image URL keep the
				// placeholder.
				ImageLoader.getInstance(getActivity()).cancelDisplayTask(holder.thumbnailView);
				holder.thumbnailView.setImageResource(R.drawable.background_home_tile_default);
				if (context != null
						&& user.profileImageUrl != null
						&& !TextUtils.isEmpty(user.profileImageUrl)) {
					ImageLoader.getInstance(context)
							.displayImage(
									null,
									user.profileImageUrl,
									holder.thumbnailView, -1);
				}
			}
			return convertView;
		}

	}

	/**
	 * Caches the four row views so getView skips findViewById on recycled rows.
	 */
	private static class ViewHolder {
		public android.widget.TextView rankView;
		public ImageView thumbnailView;
		public android.widget.TextView nameView;
		public android.widget.TextView scoreView;
	}
	
	/**
	 * Returns null until setHost has been called.
	 */
	public FragmentHost getFragmentHost() {
		return host;
	}
}
