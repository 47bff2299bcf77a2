package com.ixtania.music.ui.main.view.fragment.shorts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import com.google.android.material.tabs.TabLayout;
import com.ixtania.music.data.model.PlaylistModel;
import com.ixtania.music.start.AppStarter;
import com.ixtania.music.ui.main.view.activity.PaymentWebViewActivity;
import com.ixtania.music.ui.main.view.fragment.ShortsEpisodesBottomSheet;
import com.ixtania.music.ui.main.view.fragment.SubscriptionBottomSheetShorts;
import com.ixtania.music.utils.customview.CustomTabView;
import com.ixtania.myplay.activity.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The Shorts tab as a user reaches it: MainActivity's bottom tab 5 lists the stand-in's shorts
 * series and plays the first; settling on the next short moves playback there; the episodes
 * button opens the episodes sheet; a free user's list stops at the first short behind a plan,
 * which holds at the plan gate: its plan sheet lists the plans, and buying goes to the payment
 * page, which (billing absent) leaves it locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShortsTabTest {

    private ShortsFragment openShortsTab(Activity main) throws Exception {
        ((CustomTabView) main.findViewById(R.id.tabMenu)).getChildAt(5).performClick();
        androidx.fragment.app.FragmentManager manager = ((FragmentActivity) main).getSupportFragmentManager();
        settleUntil(() -> manager.findFragmentById(R.id.fl_container) instanceof ShortsFragment);
        ShortsFragment shorts = (ShortsFragment) manager.findFragmentById(R.id.fl_container);
        // Until the first short's player is ready (or, a one-second clip, already through).
        settleUntil(() -> !shorts.getShortsList().isEmpty() && shorts.getShortsList().get(0).getData().getPrePlayer() != null
                && shorts.getShortsList().get(0).getData().getPrePlayer().getPlaybackState() >= androidx.media3.common.Player.STATE_READY);
        return shorts;
    }

    @Test
    public void shortsTabListsTheServedShortsAndPlaysTheFirst() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        ShortsFragment shorts = openShortsTab(main);
        JSONArray served = firstSeasonTracks();

        // A free user gets the season's shorts up to the first one behind a plan (SVOD).
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < served.length(); i++) {
            JSONObject data = served.getJSONObject(i).getJSONObject("data");
            expected.add(data.getString("id"));
            if (data.getJSONObject("misc").getJSONArray("movierights").toString().contains("SVOD")) break;
        }
        List<String> listed = new ArrayList<>();
        for (PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track t : shorts.getShortsList()) listed.add(t.getData().getId());
        assertEquals(expected, listed);
        RecyclerView list = main.findViewById(R.id.rvShorts);
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        // Once the feed's answer (getRailData 2/"119") comes, the loading spinner leaves the playing short.
        settleUntil(() -> shorts.getBinding().progressBar.getVisibility() == View.GONE);

        ExoPlayer first = player(shorts, 0);
        assertEquals(served.getJSONObject(0).getJSONObject("data").getJSONArray("playable").getJSONObject(0).getString("data"),
                first.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(first.getPlayWhenReady());
        assertEquals(first, ((androidx.media3.ui.PlayerView) list.getChildAt(0).findViewById(R.id.playerView)).getPlayer());
    }

    /** A short's hashtag opens the search with it (the first commit's HeaderClickListener kind 9 → the short's click 4). */
    @Test
    public void aShortsHashtagOpensTheSearchWithIt() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        openShortsTab(main);
        View first = ((RecyclerView) main.findViewById(R.id.rvShorts)).getChildAt(0);
        RecyclerView tags = first.findViewById(R.id.rvHashtag).getVisibility() == View.VISIBLE
                ? first.findViewById(R.id.rvHashtag) : first.findViewById(R.id.rvHashtag1);
        settleUntil(() -> tags.getChildCount() > 0);
        View tag = tags.getChildAt(0);
        String shown = ((android.widget.TextView) tag.findViewById(R.id.title)).getText().toString();
        tag.performClick();
        androidx.fragment.app.FragmentManager manager = ((FragmentActivity) main).getSupportFragmentManager();
        settleUntil(() -> manager.findFragmentById(R.id.fl_container) instanceof com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment);
        assertEquals(shown.substring(1), manager.findFragmentById(R.id.fl_container).getArguments().getString("query"));
    }

    /** A playing short's side options go a few seconds after they show (the posted hide step, BodyRowsDaoImpl kind 17). */
    @Test
    public void aShortsOptionsHideAgainAfterATapShowsThem() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        openShortsTab(main);
        View first = ((RecyclerView) main.findViewById(R.id.rvShorts)).getChildAt(0);
        View options = first.findViewById(R.id.recyclerViewOptions);
        settleUntil(() -> options.getVisibility() == View.GONE);

        first.findViewById(R.id.playerView).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, options.getVisibility());
        settleUntil(() -> options.getVisibility() == View.GONE);
    }

    @Test
    public void settlingOnTheNextShortMovesPlaybackThere() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        ShortsFragment shorts = openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);

        list.scrollBy(0, list.getHeight());
        settle();

        assertFalse(player(shorts, 0).getPlayWhenReady());
        assertTrue(player(shorts, 1).getPlayWhenReady());
        assertEquals(shorts.getShortsList().get(1), shorts.getSelectedTrack());
        assertEquals(player(shorts, 1), shorts.getMainPlayer());
    }

    /** A short's share (ActionClickListener4's last kind) hands the short's share link to the share sheet. */
    @Test
    public void aShortsShareHandsItsShareLinkToTheShareSheet() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) { }

        list.getChildAt(0).findViewById(R.id.roundViewTwo).performClick();

        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        String share = firstSeasonTracks().getJSONObject(0).getJSONObject("data").getJSONObject("misc").getString("share");
        assertTrue(send.getStringExtra(android.content.Intent.EXTRA_TEXT), send.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith(" " + share));
    }

    @Test
    public void episodesButtonOpensTheSeriesEpisodes() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);

        list.getChildAt(0).findViewById(R.id.roundViewThree).performClick();
        settle();

        ShortsEpisodesBottomSheet sheet = (ShortsEpisodesBottomSheet) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("ShortsEpisodesBottomSheet");
        assertNotNull(sheet);
        View view = sheet.requireView();
        TabLayout seasons = view.findViewById(R.id.tabSeasons);
        assertEquals(2, seasons.getTabCount());
        assertEquals("Season 1", seasons.getTabAt(0).getText().toString());
        assertEquals(List.of(), com.ixtania.music.ui.ContrastKt.unreadable(seasons));
        RecyclerView rows = view.findViewById(R.id.rvEpisodes);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(firstSeasonTracks().length(), ((RecyclerView) rows.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void aShortBehindAPlanHoldsAtThePlanGate() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        ShortsFragment shorts = openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);
        int last = shorts.getShortsList().size() - 1;

        list.scrollToPosition(last);
        settle();
        View item = list.findViewHolderForAdapterPosition(last).itemView;
        // The unpaid user sees the buy-plan cover, and the short does not play.
        assertEquals(View.VISIBLE, item.findViewById(R.id.rlBuyPlan).getVisibility());
        assertFalse(player(shorts, last).getPlayWhenReady());

        View buy = openPlanSheet(main, item).requireView().findViewById(R.id.llBuyPlan);
        buy.performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.ixtania.music.ui.main.view.activity.LoginMainActivity", started.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserPaysOnThePaymentPageAndUnpaidGetsNothing() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        ShortsFragment shorts = openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);
        int last = shorts.getShortsList().size() - 1;
        list.scrollToPosition(last);
        settle();
        SubscriptionBottomSheetShorts sheet = openPlanSheet(main, list.findViewHolderForAdapterPosition(last).itemView);
        signIn();
        sheet.requireView().findViewById(R.id.llBuyPlan).performClick();

        // The payment page opens on the backend, for the plan chosen (the first) and this short's season.
        org.robolectric.shadows.ShadowActivity.IntentForResult pay = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PaymentWebViewActivity.class.getName(), pay.intent.getComponent().getClassName());
        PaymentWebViewActivity page = org.robolectric.Robolectric.buildActivity(PaymentWebViewActivity.class, pay.intent).setup().get();
        android.net.Uri loaded = android.net.Uri.parse(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(AppConstants.INSTANCE.getBackend(), loaded.getScheme() + "://" + loaded.getEncodedAuthority());
        assertEquals(String.valueOf(sheet.getPlanData().getPlan_id()), loaded.getQueryParameter("plan_id"));
        assertEquals(shorts.getShortsList().get(last).getData().getSeason_id(), loaded.getQueryParameter("content_id"));

        // Store billing is absent: a plan the page sells through the store never gets bought.
        page.googleBilling("{\"store_payment_id\":\"plan_1\",\"plan_type\":\"subscription\",\"order_id\":\"ORD1\"}");
        assertFalse(page.getBillingProcessor().i());
        assertEquals("no", page.getPaymentSuccess());

        // Leaving the page unpaid closes the sheet and grants nothing.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        org.robolectric.Shadows.shadowOf(main).receiveResult(pay.intent, org.robolectric.Shadows.shadowOf(page).getResultCode(), null);
        settle();
        assertFalse(sheet.isAdded());
        assertFalse(com.ixtania.music.utils.CommonUtils.isUserSubscribed());
    }

    @Test
    public void aStorePurchaseIsToldToTheBackendWhoseAnswerShowsItsOrderPage() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        ShortsFragment shorts = openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);
        int last = shorts.getShortsList().size() - 1;
        list.scrollToPosition(last);
        settle();
        SubscriptionBottomSheetShorts sheet = openPlanSheet(main, list.findViewHolderForAdapterPosition(last).itemView);
        signIn();
        sheet.requireView().findViewById(R.id.llBuyPlan).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pay = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult();
        PaymentWebViewActivity page = org.robolectric.Robolectric.buildActivity(PaymentWebViewActivity.class, pay.intent).setup().get();
        page.googleBilling("{\"store_payment_id\":\"plan_1\",\"plan_type\":\"subscription\",\"order_id\":\"ORD1\"}");

        // The store reports the plan bought (the test's own call: the billing stand-in never does); its
        // subscription update fails here, and the purchase still goes to the backend (subscription/notify),
        // whose answer shows the order's page and clears the pending purchase.
        PaymentWebViewActivity.handlePurchase(page, new xh.l_2("{\"productId\":\"plan_1\"}", "signature"));
        settleUntil(() -> page.getPurchaseParams().isEmpty());
        assertEquals("yes", page.getPaymentSuccess());
        assertFalse(page.isPaymentPending());
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/order/ORD1"));
    }

    /**
     * With the payment SDK's checkout on (the app config's dortarixSdkEnabled and
     * dortarix_checkout_microdrama), buying a plan from the shorts sheet makes a payment session
     * whose payload the SDK processes; its result is reported for the order, and the confirmation
     * (a payment the test sets charged) or the failure screen (the SDK's default, unpaid) opens.
     */
    private android.content.Intent checkout(String answer) throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        ShortsFragment shorts = openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);
        int last = shorts.getShortsList().size() - 1;
        list.scrollToPosition(last);
        settle();
        SubscriptionBottomSheetShorts sheet = openPlanSheet(main, list.findViewHolderForAdapterPosition(last).itemView);
        signIn();
        com.ixtania.music.data.model.AdsConfigModel config = com.ixtania.music.utils.CommonUtils.getAdsConfigFromCache();
        boolean sdkWas = config.getDortarixSdkEnabled(), checkoutWas = config.getDortarix_checkout_microdrama();
        config.setDortarixSdkEnabled(true);
        config.setDortarix_checkout_microdrama(true);
        in.dortarix.hyperinteg.HyperServiceHolder.answerNextWith(answer);
        try {
            sheet.requireView().findViewById(R.id.llBuyPlan).performClick();
            long end = System.currentTimeMillis() + 60_000;
            while (org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
        } finally {
            config.setDortarixSdkEnabled(sdkWas);
            config.setDortarix_checkout_microdrama(checkoutWas);
            in.dortarix.hyperinteg.HyperServiceHolder.answerNextWith(null);
        }
        android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** The backend's kept status of the order that a result screen names. */
    private static String orderStatus(android.content.Intent screen) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.INSTANCE.getBackend() + "/v1/order/status").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(new JSONObject().put("order_id", screen.getStringExtra("orderId")).toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data")
                    .getJSONObject("order_data").getString("status");
        }
    }

    @Test
    public void aPlanPaidThroughThePaymentSdksCheckoutOpensTheConfirmation() throws Exception {
        android.content.Intent screen = checkout("charged");
        assertEquals("com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity", screen.getComponent().getClassName());
        assertEquals("charged", orderStatus(screen));
    }

    @Test
    public void aCheckoutLeftUnpaidOpensTheFailureScreenForItsOrder() throws Exception {
        android.content.Intent screen = checkout(null);
        assertEquals("com.ixtania.music.ui.main.view.activity.payments.PaymentFailureActivity", screen.getComponent().getClassName());
        assertEquals("user_aborted", orderStatus(screen));
        assertFalse(com.ixtania.music.utils.CommonUtils.isUserSubscribed());
    }

    /** The locked short's buy cover opens the shorts plan sheet, once it lists the backend's plans. */
    private static SubscriptionBottomSheetShorts openPlanSheet(Activity main, View item) throws Exception {
        item.findViewById(R.id.llBuyPlan).performClick();
        androidx.fragment.app.FragmentManager manager = ((FragmentActivity) main).getSupportFragmentManager();
        settleUntil(() -> manager.findFragmentByTag("ShortsEpisodesBottomSheet") instanceof SubscriptionBottomSheetShorts
                && ((RecyclerView) manager.findFragmentByTag("ShortsEpisodesBottomSheet").requireView().findViewById(R.id.rvPlans)).getAdapter() != null);
        SubscriptionBottomSheetShorts sheet = (SubscriptionBottomSheetShorts) manager.findFragmentByTag("ShortsEpisodesBottomSheet");
        RecyclerView plans = sheet.requireView().findViewById(R.id.rvPlans);
        JSONArray served = get("api/plans").getJSONArray("plans");
        assertEquals(served.length(), plans.getAdapter().getItemCount());
        assertEquals(List.of(), com.ixtania.music.ui.ContrastKt.unreadable(plans));
        assertEquals(served.getJSONObject(0).getInt("plan_id"), sheet.getPlanData().getPlan_id());
        return sheet;
    }

    /** A user signed in by mobile number (as the sign-in screens keep it). */
    private static void signIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.INSTANCE.getBackend() + "/api/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"process\":\"mobile_login\",\"HE\":true,\"client_data\":{\"username\":{\"value\":\"9876500031\"}}}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            String userId = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("result").getJSONObject("data").getString("userId");
            app.data.preference.SharedPrefHelper.getInstance().saveString(userId, app.data.preference.SharedPrefHelper.KEY_USER_ID);
            app.data.preference.SharedPrefHelper.getInstance().putValue(true, "real_user");
        }
    }

    @Test
    public void aShortThatEndsMovesTheListToTheNext() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        ShortsFragment shorts = openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);

        // With autoplay on (the stand-in's default video setting), the ended short hands over.
        settleUntil(() -> player(shorts, 0).getPlaybackState() == androidx.media3.common.Player.STATE_ENDED);
        settle();

        assertEquals(1, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertTrue(player(shorts, 1).getPlayWhenReady());
        assertEquals(shorts.getShortsList().get(1), shorts.getSelectedTrack());
    }

    @Test
    public void theSeriesTrailerEndsWithANudgeAndTheListMovesOnToTheFirstEpisode() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        setAutoPlay(false);
        // The nudge's distance follows the battery level: 90% gives 9 pixels.
        org.robolectric.Shadows.shadowOf(main.getSystemService(android.os.BatteryManager.class))
                .setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 90);
        ShortsFragment shorts = openShortsTab(main);
        RecyclerView list = main.findViewById(R.id.rvShorts);
        list.getChildAt(0).findViewById(R.id.roundViewThree).performClick();
        settle();
        ShortsEpisodesBottomSheet sheet = (ShortsEpisodesBottomSheet) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("ShortsEpisodesBottomSheet");
        sheet.requireView().findViewById(R.id.rlPlayTrailer).performClick();

        // The series' trailer plays first, then the season's shorts follow it.
        settleUntil(() -> shorts.getShortsList().get(0).getData().isTrailer()
                && shorts.getShortsList().get(0).getData().getPrePlayer() != null);
        assertEquals(shorts.getShortsData().getData().getHead().getTrailer_url(),
                player(shorts, 0).getCurrentMediaItem().localConfiguration.uri.toString());
        settleUntil(() -> player(shorts, 0).getPlaybackState() == androidx.media3.common.Player.STATE_ENDED);

        // Once it ends the list peeks at the next short, then goes back and moves on to it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(-9, list.getChildAt(0).getTop());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        settle();
        assertEquals(1, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertTrue(player(shorts, 1).getPlayWhenReady());
        assertEquals(shorts.getShortsList().get(1), shorts.getSelectedTrack());
    }

    /** The user's kept video playback setting (this user is unknown to the stand-in, so it stays): autoplay on or off. */
    private static void setAutoPlay(boolean on) {
        app.data.preference.SharedPrefHelper.getInstance().saveUserSetting("VIDEOPLAYBACK_SETTING", new com.google.gson.Gson().fromJson(
                "{\"data\":{\"data\":[{\"type\":\"VIDEOPLAYBACK_SETTING\",\"preference\":[{\"autoPlay\":" + on + "}]}]}}",
                com.ixtania.music.data.model.UserSettingRespModel.class));
    }

    private static ExoPlayer player(ShortsFragment shorts, int index) {
        ExoPlayer player = shorts.getShortsList().get(index).getData().getPrePlayer();
        assertNotNull(player);
        return player;
    }

    private static JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.INSTANCE.getBackend() + "/" + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }

    /** The first season's shorts of the series the Shorts tab opens with (no id named). */
    private static JSONArray firstSeasonTracks() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.INSTANCE.getShortsBaseUrl() + "shorts/detail").openConnection();
        try (InputStream in = c.getInputStream()) {
            JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return body.getJSONObject("data").getJSONObject("body").getJSONArray("rows").getJSONObject(0)
                    .getJSONArray("seasons").getJSONObject(0).getJSONObject("data").getJSONObject("misc").getJSONArray("tracks");
        } finally {
            c.disconnect();
        }
    }

    @Test
    public void fromTheSecondStartTheShortsTabShowsTheSeriesArt() throws Exception {
        Activity first = new AppStarter().start(null, null);
        android.widget.TextView firstTab = (android.widget.TextView) ((CustomTabView) first.findViewById(R.id.tabMenu)).getChildAt(5);
        settle();
        // The first start keeps the tab's plain label.
        assertTrue(((com.ixtania.music.ui.main.view.activity.MainActivity) first).getShortsData() != null);
        assertEquals(null, firstTab.getCompoundDrawables()[1]);

        Activity main = new AppStarter().start(null, null);
        android.widget.TextView tab = (android.widget.TextView) ((CustomTabView) main.findViewById(R.id.tabMenu)).getChildAt(5);
        settleUntil(() -> tab.getCompoundDrawables()[1] != null);
    }

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the backend answer and the main looper run what it posts back. */
    private static void settle() throws InterruptedException {
        com.ixtania.music.ui.Waits.settle();
    }
}
