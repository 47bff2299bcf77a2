package com.ixtania.myplay.activity.ui.fragments;

/**
 * Base of the older generation's browse and detail screens. The session broadcast of
 * {@link SessionAwareFragment} reaches each screen through the hook it overrides, whichever of
 * the names below it uses; the host asks the screen on top to handle back through
 * {@link #onBackPressed()}.
 * <ul>
 * <li>sign-in: onUserLogin, onRefreshContent, onRefreshRequested, onRefreshFirstLoad,
 * onFragmentShown;</li>
 * <li>sign-out: onUserLogout, onReloadContent, onReloadRequested, onRefreshSecondLoad,
 * onFragmentHidden;</li>
 * <li>subscription change (the plan decides ads and what may be played or saved):
 * onUserSubscriptionChange, onUpdateContent, onDownloadsUpdated, onRefreshThirdLoad,
 * onFragmentReloaded, refreshItems, loadCachedContent, hideAd, hideBucketAd, refreshAdBanner.</li>
 * </ul>
 */
public class BaseFragment extends SessionAwareFragment {

    @Override
    protected void onLoginReceived() {
        super.onLoginReceived();
        onUserLogin();
        onRefreshContent();
        onRefreshRequested();
        onRefreshFirstLoad();
        onFragmentShown();
    }

    @Override
    protected void onLogoutReceived() {
        super.onLogoutReceived();
        onUserLogout();
        onReloadContent();
        onReloadRequested();
        onRefreshSecondLoad();
        onFragmentHidden();
    }

    @Override
    protected void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        onUserSubscriptionChange();
        onUpdateContent();
        onDownloadsUpdated();
        onRefreshThirdLoad();
        onFragmentReloaded();
        refreshItems();
        loadCachedContent();
        hideAd();
        hideBucketAd();
        refreshAdBanner();
    }

    protected void onUserLogin() {
    }

    protected void onRefreshContent() {
    }

    protected void onRefreshRequested() {
    }

    protected void onRefreshFirstLoad() {
    }

    protected void onFragmentShown() {
    }

    protected void onUserLogout() {
    }

    protected void onReloadContent() {
    }

    protected void onReloadRequested() {
    }

    protected void onRefreshSecondLoad() {
    }

    protected void onFragmentHidden() {
    }

    protected void onUserSubscriptionChange() {
    }

    protected void onUpdateContent() {
    }

    protected void onDownloadsUpdated() {
    }

    protected void onRefreshThirdLoad() {
    }

    protected void onFragmentReloaded() {
    }

    protected void refreshItems() {
    }

    protected void loadCachedContent() {
    }

    protected void hideAd() {
    }

    protected void hideBucketAd() {
    }

    protected void refreshAdBanner() {
    }

    /** Called as the screen's view goes away. */
    protected void onFragmentClosed() {
    }

    @Override
    public void onDestroyView() {
        onFragmentClosed();
        super.onDestroyView();
    }

    /**
     * Back, asked of the screen on top before the host goes back itself: true when the screen
     * handled it. The screens answer under one of these names.
     */
    public boolean onBackPressed() {
        return handleBackPress() || handleBackPressed() || handleBack() || onBackPressed2();
    }

    public boolean handleBackPress() {
        return false;
    }

    public boolean handleBackPressed() {
        return false;
    }

    public boolean handleBack() {
        return false;
    }

    public boolean onBackPressed2() {
        return false;
    }

    /** The loading popup over the screen (one at a time). */
    public void showLoadingDialog(int messageId) {
        initAdapter(messageId);
    }

    public void hideLoadingDialog() {
        releaseAdapter();
    }
}
