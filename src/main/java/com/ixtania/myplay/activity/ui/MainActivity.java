package com.ixtania.myplay.activity.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.dialogs.LoadingPopup;
import com.ixtania.myplay.activity.ui.fragments.BaseFragment;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

/**
 * Host of the older generation's screens: the main toolbar (with its drawer toggle), the content
 * container {@code R.id.main_fragmant_container}, the player bar in {@code R.id.mini_music_player}
 * with the full player above it in {@code R.id.full_music_player}, and the loading and notice
 * dialogs the screens ask for. Screens put their own toolbar in place of the main one and give it
 * back when they close.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private static final String PLAYER_BAR_TAG = "player_bar";

    /** Marks a request whose dialog is shown by the host; the host needs nothing back. */
    public interface MainActivityCallback {
    }

    /** Marks a request for the offline-mode notice. */
    public interface OfflineModeCallback {
    }

    /** Marks a request for the sign-in prompt. */
    public interface LoginResultListener {
    }

    /** Marks a request for the retry notice. */
    public interface RetryCallback {
    }

    /** Told when the cast route (the selected output device) changes. */
    public interface OnRouteChangedListener {
        void onRouteChanged();
    }

    /**
     * The full player, shown over the screens in {@code R.id.full_music_player}: expanded while
     * that container is visible.
     */
    public class PlayerPanel {
        private boolean dragging;

        public boolean isPanelExpanded() {
            View panel = findViewById(R.id.full_music_player);
            return panel != null && panel.getVisibility() == View.VISIBLE;
        }

        public boolean isPanelDragging() {
            return dragging;
        }

        public void setPanelDragging(boolean dragging) {
            this.dragging = dragging;
        }

        /** Whether the player bar is off the screen. */
        public boolean isPanelHidden() {
            PlayerBarFragment bar = getPlayerBarFragment();
            return bar == null || bar.getView() == null || bar.getView().getVisibility() != View.VISIBLE;
        }

        public void collapsePanel() {
            PlayerBarFragment bar = getPlayerBarFragment();
            if (bar != null) {
                bar.closeFullMusicPlayer();
            }
            View panel = findViewById(R.id.full_music_player);
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
        }
    }

    // One player bar; the screens reach it under each of these names.
    public PlayerBarFragment playerBar;
    public PlayerBarFragment playerBarFragment;
    public PlayerBarFragment mPlayerBarFragment;
    public PlayerBarFragment player;
    public PlayerBarFragment playerFragment;

    // The main toolbar under the names the screens use.
    public Toolbar mainToolbar;
    public Toolbar mToolbar;
    public Toolbar toolbar;

    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public View mainLayout;
    public PlayerPanel slidingPanel;

    /** Set by a screen that starts a child activity, so its resume does not reload. */
    public boolean openedChildActivity;
    public boolean launchingChildActivity;
    /** Asks the player bar to skip its resume work once. */
    public boolean skipResume;

    private LoadingPopup loadingDialog;
    private Toolbar currentToolbar;
    private Menu optionsMenu;
    private boolean detailMode;
    private boolean searchVisible = true;
    private boolean menuItemsVisible = true;
    private boolean castIconVisible = true;
    private boolean needToOpenSearchActivity = true;
    private Object detailsCallback;
    private OnRouteChangedListener routeChangedListener;
    private MediaRouter mediaRouter;
    private final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            notifyRouteChanged();
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            notifyRouteChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myplay_main);
        mainLayout = findViewById(R.id.main_layout);
        drawerLayout = findViewById(R.id.drawer_layout);
        slidingPanel = new PlayerPanel();
        Toolbar main = findViewById(R.id.toolbar_actionbar);
        mainToolbar = main;
        mToolbar = main;
        toolbar = main;
        setSupportActionBar(main);
        currentToolbar = main;
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, main, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        initPlayerBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            mediaRouter = MediaRouter.getInstance(this);
            MediaRouteSelector selector = new MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast(
                            CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
                    .build();
            mediaRouter.addCallback(selector, routeCallback);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    protected void onStop() {
        if (mediaRouter != null) {
            mediaRouter.removeCallback(routeCallback);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }

    // ---- the player bar ----

    /** Adds the player bar to {@code R.id.mini_music_player} once and returns it. */
    public PlayerBarFragment initPlayerBar() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment existing = fm.findFragmentByTag(PLAYER_BAR_TAG);
        PlayerBarFragment bar;
        if (existing instanceof PlayerBarFragment) {
            bar = (PlayerBarFragment) existing;
        } else {
            bar = new PlayerBarFragment();
            fm.beginTransaction().replace(R.id.mini_music_player, bar, PLAYER_BAR_TAG).commitNowAllowingStateLoss();
        }
        setPlayerBar(bar);
        return bar;
    }

    private void setPlayerBar(PlayerBarFragment bar) {
        playerBar = bar;
        playerBarFragment = bar;
        mPlayerBarFragment = bar;
        player = bar;
        playerFragment = bar;
    }

    public PlayerBarFragment getPlayerBar() {
        return playerBar;
    }

    public PlayerBarFragment getPlayerBarFragment() {
        return playerBar;
    }

    public void showPlayerBar() {
        setVisible(R.id.mini_music_player, true);
    }

    public void showMiniPlayer() {
        if (playerBar != null) {
            playerBar.showMiniPlayer();
        } else {
            showPlayerBar();
        }
    }

    public void hideMiniPlayer() {
        if (playerBar != null) {
            playerBar.hideMiniPlayer();
        } else {
            setVisible(R.id.mini_music_player, false);
        }
    }

    /** Whether the full player covers the screens. */
    public boolean isOverlayOpen() {
        return slidingPanel != null && slidingPanel.isPanelExpanded();
    }

    public boolean isVideoPlayerOpen() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (playerBar != null && playerBar.isFullPlayerOpen()) {
            playerBar.closeFullPlayer();
            return;
        }
        Fragment current = getSupportFragmentManager().findFragmentById(getContentContainerId());
        if (current instanceof BaseFragment && ((BaseFragment) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** The container the screens of this host go into. */
    protected int getContentContainerId() {
        return R.id.main_fragmant_container;
    }

    // ---- toolbar and action bar ----

    /** A screen's own toolbar takes the main one's place as the action bar. */
    public void setFragmentToolbar(Toolbar fragmentToolbar) {
        if (fragmentToolbar == null) {
            return;
        }
        setMainToolbarVisible(false);
        setSupportActionBar(fragmentToolbar);
        currentToolbar = fragmentToolbar;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        fragmentToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void setActionBarToolbar(Toolbar fragmentToolbar) {
        setFragmentToolbar(fragmentToolbar);
    }

    public void setToolbar(Toolbar fragmentToolbar) {
        setFragmentToolbar(fragmentToolbar);
    }

    public void setCurrentToolbar(Toolbar fragmentToolbar) {
        setFragmentToolbar(fragmentToolbar);
    }

    /** Gives the main toolbar back its place as the action bar, with the drawer indicator. */
    public void resetActionBar() {
        if (mainToolbar == null) {
            return;
        }
        setSupportActionBar(mainToolbar);
        currentToolbar = mainToolbar;
        setMainToolbarVisible(true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.app_name);
            actionBar.setSubtitle(null);
        }
        setDrawerIndicatorEnabled(true);
        setDrawerEnabled(true);
        detailMode = false;
        searchVisible = true;
        menuItemsVisible = true;
        castIconVisible = true;
        invalidateOptionsMenu();
    }

    public void resetToolbar() {
        resetActionBar();
    }

    public void resetToolbarState() {
        resetActionBar();
    }

    public void refreshActionBar() {
        invalidateOptionsMenu();
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    public void updateActionBar() {
        refreshActionBar();
    }

    public void invalidateToolbar() {
        refreshActionBar();
    }

    public void resetToolbarMenu() {
        searchVisible = true;
        menuItemsVisible = true;
        castIconVisible = true;
        invalidateOptionsMenu();
    }

    public void clearToolbarActions() {
        setMenuItemsVisible(false);
    }

    /** An inner screen with its own toolbar: the main one and the drawer step aside. */
    public void prepareFragmentToolbar() {
        setMainToolbarVisible(false);
        setDrawerEnabled(false);
    }

    public void prepareFragmentView() {
        prepareFragmentToolbar();
    }

    public void prepareDetailScreen() {
        prepareForDetailScreen();
    }

    /** A detail screen: back arrow in place of the drawer indicator, drawer locked. */
    public void prepareForDetailScreen() {
        setDetailMode(true);
    }

    public void setDetailMode(boolean detail) {
        detailMode = detail;
        setDrawerIndicatorEnabled(!detail);
        setDrawerEnabled(!detail);
    }

    public void resetScreenState() {
        setDetailMode(false);
    }

    public void onInnerScreenCreated() {
        setDetailMode(true);
    }

    public void onSectionOpened() {
        setDetailMode(false);
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void hideMainActionBar() {
        setMainToolbarVisible(false);
    }

    public void hideMainToolbar() {
        setMainToolbarVisible(false);
    }

    public void setMainToolbarVisible(boolean visible) {
        if (mainToolbar != null) {
            mainToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setToolbarVisible(boolean visible) {
        if (currentToolbar != null) {
            currentToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setActionBarTitle(String title, String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
            actionBar.setSubtitle(android.text.TextUtils.isEmpty(subtitle) ? null : subtitle);
        }
    }

    public void setActionBarTitles(String title, String subtitle) {
        setActionBarTitle(title, subtitle);
    }

    public void setScreenTitle(String title, String subtitle) {
        setActionBarTitle(title, subtitle);
    }

    public void showTitle(String title, String subtitle) {
        setActionBarTitle(title, subtitle);
    }

    public void setToolbarTitle(String title) {
        setActionBarTitle(title, null);
    }

    public void setToolbarTitle(String title, String subtitle) {
        setActionBarTitle(title, subtitle);
    }

    /** A detail title with a back arrow. */
    public void showBackButtonWithTitleMediaDetail(String title, String subtitle) {
        showBackButton(true);
        setActionBarTitle(title, subtitle);
    }

    public void showBackButton() {
        showBackButton(true);
    }

    public void showBackButton(boolean show) {
        setDrawerIndicatorEnabled(!show);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    public void setBackEnabled(boolean enabled) {
        showBackButton(enabled);
    }

    public void setHomeButtonState(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(enabled);
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /** The hamburger while enabled; otherwise the up arrow, which goes back. */
    public void setDrawerIndicatorEnabled(boolean enabled) {
        if (drawerToggle == null) {
            return;
        }
        drawerToggle.setDrawerIndicatorEnabled(enabled);
        if (!enabled) {
            drawerToggle.setToolbarNavigationClickListener(v -> onBackPressed());
        }
        drawerToggle.syncState();
    }

    /** Up arrow only, and the drawer cannot be opened. */
    public void removeDrawerIconAndPreference() {
        setDrawerIndicatorEnabled(false);
        lockDrawer();
    }

    /** The navigation icon in black, for screens with a light toolbar. */
    public void doBlackIcon() {
        if (currentToolbar != null && currentToolbar.getNavigationIcon() != null) {
            currentToolbar.getNavigationIcon().setTint(android.graphics.Color.BLACK);
        }
    }

    public void lockDrawer() {
        setDrawerEnabled(false);
    }

    public void setDrawerEnabled(boolean enabled) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void setLogoVisible(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(visible);
            actionBar.setDisplayUseLogoEnabled(visible);
        }
    }

    public void setSearchVisible(boolean visible) {
        searchVisible = visible;
        invalidateOptionsMenu();
    }

    public void setSearchEnabled(boolean enabled) {
        setSearchVisible(enabled);
    }

    public void setSearchButtonVisible(boolean visible) {
        setSearchVisible(visible);
    }

    public void hideSearch() {
        setSearchVisible(false);
    }

    public void closeSearch() {
        if (optionsMenu != null) {
            MenuItem search = optionsMenu.findItem(R.id.menu_item_main_actionbar_search);
            if (search != null && search.isActionViewExpanded()) {
                search.collapseActionView();
            }
        }
    }

    /** Whether tapping search opens the search screen (it does unless a screen turns it off). */
    public void setNeedToOpenSearchActivity(boolean open) {
        needToOpenSearchActivity = open;
    }

    public void setMenuItemsVisible(boolean visible) {
        menuItemsVisible = visible;
        invalidateOptionsMenu();
    }

    public void setMenuVisible(boolean visible) {
        setMenuItemsVisible(visible);
    }

    public void setToolbarActionsVisible(boolean visible) {
        setMenuItemsVisible(visible);
    }

    public void setCastIconNew(boolean visible) {
        castIconVisible = visible;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_myplay_main_actionbar, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem search = menu.findItem(R.id.menu_item_main_actionbar_search);
        if (search != null) {
            search.setVisible(menuItemsVisible && searchVisible);
        }
        MenuItem route = menu.findItem(R.id.media_route_menu_item);
        if (route != null) {
            route.setVisible(menuItemsVisible && castIconVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle != null && drawerToggle.isDrawerIndicatorEnabled() && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Menu getOptionsMenu() {
        return optionsMenu;
    }

    public Menu getMenu() {
        return optionsMenu;
    }

    public int getToolbarHeight() {
        if (currentToolbar != null && currentToolbar.getHeight() > 0) {
            return currentToolbar.getHeight();
        }
        return getActionBarHeight();
    }

    /** The theme's action bar size in pixels. */
    public int getActionBarHeight() {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        return 0;
    }

    // ---- header tabs and bottom navigation ----

    public void hideHomeHeader() {
        setVisible(R.id.home_header_tabs, false);
    }

    public void hideHomeTabs() {
        hideHomeHeader();
    }

    public void hideTabs() {
        hideHomeHeader();
    }

    public void setNavigationVisible(boolean visible) {
        setVisible(R.id.home_bottom_navigation, visible);
    }

    /** The bottom navigation shows on the top level and hides on detail screens. */
    public void updateNavigation() {
        setNavigationVisible(!detailMode && showsBottomNavigation());
    }

    public void updateNavigationState() {
        updateNavigation();
    }

    public void updateBottomNavigation() {
        updateNavigation();
    }

    public void setupNavigation() {
        updateNavigation();
        setDrawerIndicatorEnabled(!detailMode);
    }

    /** This host has no bottom navigation; the home host has. */
    protected boolean showsBottomNavigation() {
        return false;
    }

    protected void setVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // ---- dialogs ----

    public void showLoadingDialog(int messageId) {
        showLoadingDialog(messageId != 0 ? getString(messageId) : null);
    }

    /** One loading popup at a time; none for a finishing activity. */
    public void showLoadingDialog(String message) {
        if (isFinishing() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingDialog = new LoadingPopup(this);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void hideLoadingDialog(MainActivityCallback callback) {
        hideLoadingDialog();
    }

    /** The sign-in prompt; its positive button opens the sign-in screen. */
    public void showLoginDialog(LoginResultListener listener) {
        showLoginPrompt();
    }

    public void showLoginDialog(MainActivityCallback callback) {
        showLoginPrompt();
    }

    private void showLoginPrompt() {
        if (isFinishing()) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessage(getString(R.string.myplay_login_required));
        dialog.setPositiveButton(getString(R.string.exit_dialog_text_ok), (d, which) -> openScreen(
                "com.ixtania.myplay.activity.ui.fragments.LoginFragment", null, "LoginFragment"));
        dialog.setNegativeButton(getString(R.string.cancel), null);
        dialog.show();
    }

    public void showConnectivityPopup(MainActivityCallback callback) {
        showNotice(getString(R.string.application_error_no_connectivity));
    }

    public void showErrorMessage(MainActivityCallback callback) {
        showNotice(getString(R.string.myplay_error_generic));
    }

    public void onSearchFailed(MainActivityCallback callback) {
        showNotice(getString(R.string.myplay_error_generic));
    }

    public void showRetryDialog(RetryCallback callback) {
        showNotice(getString(R.string.myplay_error_loading));
    }

    /**
     * No connection: the user may go on with what is saved on the device, which opens the
     * downloads screen.
     */
    public void showOfflineModeDialog(OfflineModeCallback callback) {
        if (isFinishing()) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessage(getString(R.string.application_error_no_connectivity));
        dialog.setPositiveButton(getString(R.string.caching_text_play_offline), (d, which) -> openOfflineMusic());
        dialog.setNegativeButton(getString(R.string.cancel), null);
        dialog.show();
    }

    /** The downloads screen, where what was saved plays without a connection. */
    protected void openOfflineMusic() {
        openScreen("com.ixtania.myplay.activity.ui.fragments.DownloadTabsFragment", null, "DownloadTabsFragment");
    }

    private void showNotice(String message) {
        if (isFinishing()) {
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            AppUtils2.makeToast(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessage(message);
        dialog.setPositiveButton(getString(R.string.exit_dialog_text_ok), (DialogInterface.OnClickListener) null);
        dialog.show();
    }

    public void openNewsFeed() {
        openScreen("com.ixtania.myplay.activity.ui.fragments.NewsFeedFragment", null, "NewsFeedFragment");
    }

    /**
     * Puts the screen of the given class into this host's container, on the back stack. Screens
     * are made through the fragment manager's factory, as the container does when it restores them.
     */
    public Fragment openScreen(String fragmentClass, Bundle args, String tag) {
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return null;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.getFragmentFactory().instantiate(getClassLoader(), fragmentClass);
        if (args != null) {
            fragment.setArguments(args);
        }
        setVisible(getContentContainerId(), true);
        fm.beginTransaction()
                .setCustomAnimations(R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit,
                        R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit)
                .add(getContentContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
        return fragment;
    }

    // ---- casting and details ----

    public void setOnRouteChangedListener(OnRouteChangedListener listener) {
        routeChangedListener = listener;
    }

    protected void notifyRouteChanged() {
        if (routeChangedListener != null) {
            routeChangedListener.onRouteChanged();
        }
    }

    /** The details screen that is open, or null when it closes. */
    public void setDetailsCallback(Object callback) {
        detailsCallback = callback;
    }
}
