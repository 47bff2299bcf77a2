package com.ixtania.music.ui.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.data.preference.SharedPrefHelper;
import com.google.android.material.tabs.TabLayout;
import com.ixtania.music.player.videoplayer.VideoPlayerActivity;
import com.ixtania.music.player.videoplayer.services.VideoPlayerService;
import com.ixtania.music.start.AppStarter;
import com.ixtania.music.ui.main.view.activity.LoginMainActivity;
import com.ixtania.music.utils.customview.CustomTabView;
import com.ixtania.myplay.activity.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
 * The Videos tab as a user reaches it: MainActivity's bottom tab 2 shows the video listing's
 * rows; a music video tap opens its page, which plays it; a TV show opens its page with
 * the episodes of each season; an episode behind a plan holds at the plan gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideosTabTest {

    /**
     * The player is shared through VideoPlayerActivity, and the music video page's position in its
     * list through its companion, which the page zeroes in onDestroy; Robolectric never destroys a
     * test's activity, so a similar video tapped in one test would leave the next page past its list.
     * Each test starts with neither, and with no image answer held back (holdImage).
     */
    @org.junit.After
    public void releasePlayer() {
        if (VideoPlayerActivity.exoPlayer != null) VideoPlayerActivity.exoPlayer.release();
        VideoPlayerActivity.exoPlayer = null;
        MusicVideoDetailsFragment.Companion.setPlayableItemPosition(0);
        java.net.ResponseCache.setDefault(null);
    }

    private Activity openVideosTab() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        ((CustomTabView) main.findViewById(R.id.tabMenu)).getChildAt(2).performClick();
        settle(main);
        return main;
    }

    @Test
    public void videosTabShowsTheServedRows() throws Exception {
        Activity main = openVideosTab();
        JSONArray served = page("watch").getJSONObject("data").getJSONObject("body").getJSONArray("rows");
        List<String> headings = new ArrayList<>();
        for (int i = 0; i < served.length(); i++) headings.add(served.getJSONObject(i).getString("heading"));

        RecyclerView rows = main.findViewById(R.id.rvRecentHistory);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvHeading)).getText().toString());
        }
        assertEquals(headings, shown);
        List<String> text = AppStarter.visibleText(main);
        assertTrue(text.contains("Watch") && text.contains("TV Shows"));
        assertTrue(text.contains(served.getJSONObject(0).getJSONArray("items").getJSONObject(0).getJSONObject("data").getString("title")));
    }

    /** A subscriber's music video: its page plays it (VideoDetailsObserver, through setUpVideoListViewModel). */
    @Test
    public void musicVideoTapOpensItsPageAndPlaysIt() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ServiceController<VideoPlayerService> service =
                Robolectric.buildService(VideoPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, VideoPlayerService.class), service.get().onBind(null));
        Activity main = openVideosTab();
        subscribe();
        JSONObject video = itemOfRow("Music videos");
        tapItem(main, "Music videos", 0);
        // The system's part: the page starts the service with its videos, then binds to it.
        org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        Intent start = null;
        for (int i = 0; i < 12000 && start == null; i++) {
            if (looper.isIdle()) Thread.sleep(5); else looper.runOneTask();
            for (Intent next = shadowOf(app).getNextStartedService(); next != null && start == null; next = shadowOf(app).getNextStartedService()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(VideoPlayerService.class.getName())) start = next;
            }
        }
        service.get().onStartCommand(start, 0, 1);
        settle(main);

        MusicVideoDetailsFragment page = (MusicVideoDetailsFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(video.getString("title"), ((TextView) page.requireView().findViewById(R.id.videoTitle)).getText().toString());
        assertSame(service.get().getPlayerInstance(), page.getExoPlayer());
        assertEquals(video.getJSONObject("misc").getString("url"),
                page.getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertSame(page.getExoPlayer(), ((androidx.media3.ui.PlayerView) page.requireView().findViewById(R.id.video_player_view)).getPlayer());

        // Its "Similar videos" lists the videos the stand-in recommends beside it; a tapped one loads on the page.
        main.findViewById(R.id.rlSimilarVideos).performClick();
        settle(main);

        SimilarVideoFragment sheet = (SimilarVideoFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag("open");
        JSONArray served = served(AppConstants.INSTANCE.getDETAIL_BASE() + video.getString("id") + "/musicvideo/detail")
                .getJSONObject("data").getJSONObject("body").getJSONArray("recomendation").getJSONObject(0).getJSONArray("items");
        RecyclerView list = sheet.requireView().findViewById(R.id.rvSimilarVideos);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < served.length(); i++) titles.add(served.getJSONObject(i).getJSONObject("data").getString("title"));
        assertFalse(titles.isEmpty());
        assertEquals(titles, shown);

        // A tapped one closes the sheet and the page takes it up.
        list.getChildAt(0).performClick();
        settle(main);
        assertFalse(sheet.isAdded());
        assertEquals(served.getJSONObject(0).getJSONObject("data").getString("title"),
                ((TextView) page.requireView().findViewById(R.id.videoTitle)).getText().toString());
        service.destroy();
    }

    /**
     * A free user's music video plays the video prompt's stream in its place (VideoDetailsObserver);
     * with no prompt in the remote settings, the page keeps the video's content and plays nothing.
     */
    @Test
    public void aFreeUsersMusicVideoWaitsForTheVideoPrompt() throws Exception {
        Activity main = openVideosTab();
        JSONObject video = itemOfRow("Music videos");
        tapItem(main, "Music videos", 0);
        settle(main);
        MusicVideoDetailsFragment page = (MusicVideoDetailsFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitUntil(() -> video.optString("id").equals(page.getSelectedContent().getData().getHead().getHeadData().getId()));
        settle(main);
        assertEquals("", page.getCurrentVideoUrl());
        assertEquals(0, page.getPlayableList().size());
    }

    /**
     * A music video's detail goes through the first commit's step (ResponseDispatcher kind 1): its
     * language under the title, the videos recommended beside it; then it asks for the user's
     * bookmarks (ObserverDispatcher kind 19 hands them to CallbackRouter kind 19): a video kept on the
     * watchlist opens marked.
     */
    @Test
    public void musicVideoKeptOnTheWatchlistOpensMarked() throws Exception {
        Activity main = openVideosTab();
        String user = signIn("device-mv1");
        JSONObject video = itemOfRow("Music videos");
        tapItem(main, "Music videos", 0);
        settle(main);
        String lang = video.getJSONObject("misc").getJSONArray("lang").getString(0);
        waitUntil(() -> lang.equals(((TextView) shownPageView(main).findViewById(R.id.videoSubtitle)).getText().toString()));
        RecyclerView recommended = shownPageView(main).findViewById(R.id.rvRecomendation);
        assertEquals(View.VISIBLE, recommended.getVisibility());
        assertEquals("More like this", ((TextView) recommended.getChildAt(0).findViewById(R.id.tvHeading)).getText().toString());

        shownPageView(main).findViewById(R.id.llWatchlist).performClick();
        settle(main);
        assertEquals(List.of(video.getString("id")), watchlist(user));
        main.onBackPressed();
        settle(main);
        tapItem(main, "Music videos", 0);
        settle(main);
        String kept = main.getString(R.string.icon_tick);
        waitUntil(() -> kept.equals(watchlistIcon(main)));
    }

    /**
     * The tab's autoplay: a song of the Movies page's "Soundtracks" row plays in the audio player
     * with the songs after it in the row queued (getPlayableContentUrl, FragmentEventObserver,
     * VideoTabPlayableContentCoroutine, PlayableContentSetupCoroutine).
     */
    @Test
    public void aSoundtrackTapPlaysItWithTheSongsAfterItInItsRow() throws Exception {
        Activity main = openVideosTab();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        settle(main);
        VideoTabFragment movies = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container).getChildFragmentManager().getFragments()) {
            if (f instanceof VideoTabFragment && "movies".equals(((VideoTabFragment) f).getHeadItem().getPage())) movies = (VideoTabFragment) f;
        }
        RecyclerView rows = movies.requireView().findViewById(R.id.rvRecentHistory);
        View row = rows.getChildAt(1);
        assertEquals("Soundtracks", ((TextView) row.findViewById(R.id.tvHeading)).getText().toString());
        ((ViewGroup) row.findViewById(R.id.rvItems)).getChildAt(1).performClick();

        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        waitUntil(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(i -> "PLAY".equals(i.getAction())));
        JSONArray songs = page("movies").getJSONObject("data").getJSONObject("body").getJSONArray("rows").getJSONObject(1).getJSONArray("items");
        List<String> after = new ArrayList<>();
        for (int i = 1; i < songs.length(); i++) after.add(songs.getJSONObject(i).getJSONObject("data").getString("title"));
        List<String> queued = new ArrayList<>();
        for (player.model.Track t : com.ixtania.music.ui.base.BaseActivity.trackList) queued.add(t.getTitle());
        assertEquals(after, queued);
        assertFalse(com.ixtania.music.ui.base.BaseActivity.trackList.get(0).getUrl().isEmpty());
    }

    @Test
    public void ratedEpisodeAsksBeforeItPlays() throws Exception {
        Activity main = openVideosTab();
        JSONObject video = detail(episodeId(main, 1));
        Intent started = shadowOf(main).getNextStartedActivity();

        // Not now: nothing plays.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        settle(player);
        View popup = player.getSupportFragmentManager().findFragmentByTag("UserCensorRatingPopup").requireView();
        assertEquals("Rated " + video.getJSONObject("misc").getJSONArray("attribute_censor_rating").getString(0),
                ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        popup.findViewById(R.id.tvNotNow).performClick();
        settle(player);
        assertEquals(null, VideoPlayerActivity.exoPlayer);
        player.finish();

        // Watch: the video plays.
        player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        settle(player);
        player.getSupportFragmentManager().findFragmentByTag("UserCensorRatingPopup").requireView().findViewById(R.id.llWatch).performClick();
        settle(player);
        assertEquals(video.getJSONObject("misc").getString("url"),
                VideoPlayerActivity.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        player.finish();
    }

    @Test
    public void playerRewindsOpensTheEqualiserAndPausesWhileTheScreenIsLocked() throws Exception {
        Activity main = openVideosTab();
        Activity player = openEpisode(main, 0);
        settle(player);
        androidx.media3.exoplayer.ExoPlayer exo = VideoPlayerActivity.exoPlayer;

        exo.seekTo(900);
        player.findViewById(R.id.exo_rew_with_amount).performClick();
        assertEquals(0, Math.max(0, exo.getCurrentPosition()));
        assertEquals(player.getString(R.string.videoplayer_str_3), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        player.findViewById(R.id.ivEqualizer).performClick();
        Intent panel = shadowOf(player).getNextStartedActivity();
        assertEquals(android.media.audiofx.AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, panel.getAction());
        assertEquals(exo.getAudioSessionId(), panel.getIntExtra(android.media.audiofx.AudioEffect.EXTRA_AUDIO_SESSION, -1));

        android.app.KeyguardManager keyguard = (android.app.KeyguardManager) player.getSystemService(android.content.Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        player.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle(player);
        assertFalse(exo.getPlayWhenReady());
        shadowOf(keyguard).setinRestrictedInputMode(false);
        player.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        settle(player);
        assertTrue(exo.getPlayWhenReady());
        player.finish();
    }

    /** The screen turned off on a device with no lock pauses the episode too (app.clicks.ScreenStateReceiver). */
    @Test
    public void playerPausesWhenTheScreenTurnsOffWithoutALock() throws Exception {
        Activity main = openVideosTab();
        Activity player = openEpisode(main, 0);
        settle(player);
        androidx.media3.exoplayer.ExoPlayer exo = VideoPlayerActivity.exoPlayer;
        assertTrue(exo.getPlayWhenReady());

        player.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle(player);
        assertFalse(exo.getPlayWhenReady());
        player.finish();
    }

    /** The brightness slider sets the window's brightness and keeps the screen on; the window's other flags stay. */
    @Test
    public void brightnessSliderKeepsTheWindowsOtherFlags() throws Exception {
        Activity main = openVideosTab();
        VideoPlayerActivity player = openEpisode(main, 0);
        settle(player);
        int flags = player.getWindow().getAttributes().flags;

        ((android.widget.SeekBar) player.findViewById(R.id.brightness_slider)).setProgress(255);
        android.view.WindowManager.LayoutParams after = player.getWindow().getAttributes();
        assertEquals(1f, after.screenBrightness, 0.001f);
        assertEquals(flags | android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, after.flags);
        player.finish();
    }

    @Test
    public void qualitySheetListsTheStreamsBitratesAndThePickCapsThePlayer() throws Exception {
        Activity main = openVideosTab();
        VideoPlayerActivity player = openEpisode(main, 0);
        waitUntil(() -> VideoPlayerActivity.exoPlayer != null && VideoPlayerActivity.exoPlayer.getAudioFormat() != null);
        androidx.media3.exoplayer.ExoPlayer exo = VideoPlayerActivity.exoPlayer;
        int bitrate = exo.getAudioFormat().bitrate;

        player.findViewById(R.id.tvQuality).performClick();
        settle(player);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                player.getSupportFragmentManager().findFragmentByTag("VideoQualitySelectBottomSheetFragment");
        ViewGroup rows = sheet.getDialog().findViewById(R.id.llQualities);
        assertEquals(2, rows.getChildCount());
        assertEquals("Auto", ((TextView) rows.getChildAt(0).findViewById(R.id.tvEng)).getText().toString());
        assertEquals(bitrate / 1000 + " kbps", ((TextView) rows.getChildAt(1).findViewById(R.id.tvEng)).getText().toString());
        assertEquals(List.of(), com.ixtania.music.ui.ContrastKt.unreadable(sheet.getDialog().getWindow().getDecorView()));

        rows.getChildAt(1).performClick();
        settle(player);
        assertEquals(bitrate, ((androidx.media3.exoplayer.trackselection.DefaultTrackSelector) exo.getTrackSelector()).getParameters().maxVideoBitrate);
        assertEquals(bitrate / 1000 + " kbps", SharedPrefHelper.getInstance().getString("", "LAST_VIDEO_QUALITY"));
        assertFalse(sheet.isAdded());

        player.findViewById(R.id.ivBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void audioSubtitleSheetListsTheLanguagesAndAPickedOnePlaysWithItsSubtitles() throws Exception {
        Activity main = openVideosTab();
        VideoPlayerActivity player = openEpisode(main, 0);
        settle(player);

        player.findViewById(R.id.tvAudioSubtitle).performClick();
        settle(player);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                player.getSupportFragmentManager().findFragmentByTag("DemoBottomSheetFragment");
        RecyclerView rows = (RecyclerView) sheet.requireView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        List<String> languages = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            languages.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvEng)).getText().toString());
        }
        assertEquals(List.of("English", "Hindi", "Gujarati"), languages);
        assertEquals(List.of(), com.ixtania.music.ui.ContrastKt.unreadable(sheet.getDialog().getWindow().getDecorView()));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.ivCheck).getVisibility());

        // Hindi picked: the video plays on with a subtitle track, and the sheet closes.
        rows.getChildAt(1).performClick();
        settle(player);
        assertFalse(sheet.isAdded());
        assertEquals(1, VideoPlayerActivity.exoPlayer.getCurrentMediaItem().localConfiguration.subtitleConfigurations.size());
        player.finish();
    }

    /** The device turns while the player's audio and subtitle sheet shows: the player is made again with the sheet, which closes. */
    @Test
    public void audioSubtitleSheetShownWhileThePlayerIsMadeAgainComesBackAndCloses() throws Exception {
        Activity main = openVideosTab();
        VideoPlayerActivity player = openEpisode(main, 0);
        settle(player);
        player.findViewById(R.id.tvAudioSubtitle).performClick();
        settle(player);

        player.recreate();
        settle(player);

        // The videos tab stays resumed beside the player here: the player made again is the resumed one of its class.
        VideoPlayerActivity again = null;
        for (Activity a : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            if (a instanceof VideoPlayerActivity) again = (VideoPlayerActivity) a;
        }
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                again.getSupportFragmentManager().findFragmentByTag("DemoBottomSheetFragment");
        sheet.requireDialog().onBackPressed();
        settle(again);
        assertFalse(sheet.isAdded());
        again.finish();
    }

    @Test
    public void tvShowPageListsEpisodesBySeason() throws Exception {
        Activity main = openVideosTab();
        tapItem(main, "TV shows", 0);
        settle(main);

        TabLayout seasons = main.findViewById(R.id.tabLayout);
        // Two seasons, then the casting tab.
        assertEquals(3, seasons.getTabCount());
        assertEquals("Season 1", seasons.getTabAt(0).getText().toString());
        assertEquals(List.of(), com.ixtania.music.ui.ContrastKt.unreadable(seasons));
        assertEquals(List.of("The Water Tank", "Pigeons"), episodes(main));
        seasons.getTabAt(1).select();
        settle(main);
        assertEquals(List.of("New Tenant", "Power Cut"), episodes(main));
    }

    /**
     * A TV show's watchlist control: a tap keeps the show on the user's watchlist; its page opened
     * again shows it kept (from the user's bookmarks); a second tap takes it out.
     */
    @Test
    public void tvShowKeptOnTheWatchlistShowsKeptWhenItsPageOpensAgain() throws Exception {
        Activity main = openVideosTab();
        String user = signIn("device-tv1");
        tapItem(main, "TV shows", 0);
        settle(main);
        String kept = main.getString(R.string.icon_tick);
        String notKept = main.getString(R.string.icon_watchlist);
        assertEquals(notKept, watchlistIcon(main));

        shownPageView(main).findViewById(R.id.ivWatchlist).performClick();
        settle(main);
        assertEquals(List.of("921"), watchlist(user));
        assertEquals(kept, watchlistIcon(main));

        main.onBackPressed();
        settle(main);
        tapItem(main, "TV shows", 0);
        settle(main);
        waitUntil(() -> kept.equals(watchlistIcon(main)));

        shownPageView(main).findViewById(R.id.ivWatchlist).performClick();
        settle(main);
        assertEquals(List.of(), watchlist(user));
        assertEquals(notKept, watchlistIcon(main));
    }

    /**
     * A subscriber's TV show opens where they left it: the detail's step asks for the continue-watching
     * entry of the show's episodes (StreamDetailFetcher, CallbackDispatcher's last kind), whose remark the
     * backend takes from what the user streamed; ResultObserver kind 7 labels the button and selects its season.
     */
    @Test
    public void aSubscribersTvShowOpensWhereTheyLeftIt() throws Exception {
        Activity main = openVideosTab();
        String user = signIn("device-tv2");
        subscribe();
        post(AppConstants.INSTANCE.getBASE_URL() + user + "/stream", "{\"contentId\":\"934\"}");
        tapItem(main, "TV shows", 0);
        settle(main);
        waitUntil(() -> "Continue S2 EP02".equals(((TextView) shownPageView(main).findViewById(R.id.tvDetailBtnTitle)).getText().toString()));
        assertEquals(1, ((TabLayout) shownPageView(main).findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    private static View shownPageView(Activity main) {
        return ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container).requireView();
    }

    private static String watchlistIcon(Activity main) {
        android.widget.ImageView icon = shownPageView(main).findViewById(R.id.ivWatchlist);
        return icon.getDrawable() == null ? "" : ((app.ui.icons.IconDrawable) icon.getDrawable()).text.toString();
    }

    @Test
    public void tvShowsCastingTabListsItsCastAndOpensAnArtist() throws Exception {
        Activity main = openVideosTab();
        tapItem(main, "TV shows", 0);
        settle(main);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        waitUntil(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        TvShowDetailsFragment page = (TvShowDetailsFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitUntil(() -> page.getFragmentList().get(2).getView() != null
                && ((RecyclerView) page.getFragmentList().get(2).getView().findViewById(R.id.rvCast)).getChildCount() == 2);
        RecyclerView cast = page.getFragmentList().get(2).requireView().findViewById(R.id.rvCast);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cast.getChildCount(); i++) {
            names.add(((TextView) cast.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        assertEquals(List.of("Lena Hart", "Kabir Sen"), names);

        cast.getChildAt(0).findViewById(R.id.llMain).performClick();
        waitUntil(() -> ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container) instanceof ArtistDetailsFragment);
        androidx.fragment.app.Fragment artist = ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("203", artist.requireArguments().getString("id"));
    }

    @Test
    public void episodeBehindAPlanHoldsAtTheGate() throws Exception {
        Activity main = openVideosTab();
        tapItem(main, "TV shows", 0);
        settle(main);
        TabLayout seasons = main.findViewById(R.id.tabLayout);

        // Season 1 is free: its episode plays.
        episodeList(main).getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // Season 2 needs the subscription, which the free user lacks: nothing plays, the gate
        // offers the plans, and buying sends the guest to sign in first.
        seasons.getTabAt(1).select();
        settle(main);
        episodeList(main).getChildAt(0).performClick();
        settle(main);
        buyInTheSubscriptionSheet(main);
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void skipIntroJumpsToTheIntrosEnd() throws Exception {
        Activity main = openVideosTab();
        tapItem(main, "TV shows", 0);
        settle(main);
        episodeList(main).getChildAt(0).performClick();
        Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(player);
        View skipIntro = player.findViewById(R.id.video_player_skip_intro);
        assertEquals(View.VISIBLE, skipIntro.getVisibility());

        skipIntro.performClick();
        // The stand-in's clip is one second long, so its intro ends at its end.
        assertEquals(1000, VideoPlayerActivity.exoPlayer.getCurrentPosition(), 1);
        assertEquals(View.INVISIBLE, skipIntro.getVisibility());
        player.finish();
    }

    @Test
    public void movieTrailerPlaysAndAMovieBehindAPlanHoldsAtTheGate() throws Exception {
        Activity main = openVideosTab();
        // The movies' art answers only once the free movie's page has settled, as on a slow network (it must land on the main thread).
        java.util.concurrent.CountDownLatch art = holdImage("/img/movie/");
        JSONArray movies = rowItems("Movies");
        int free = -1, paid = -1;
        for (int i = 0; i < movies.length(); i++) {
            String rights = movies.getJSONObject(i).getJSONObject("data").getJSONObject("misc").getJSONArray("movierights").toString();
            if (rights.contains("SVOD")) paid = i; else free = i;
        }
        tapItem(main, "Movies", paid);
        settle(main);
        // The trailer needs no plan.
        main.findViewById(R.id.ivTrailer).performClick();
        Intent trailer = shadowOf(main).getNextStartedActivity();
        String trailerUrl = trailer.getBundleExtra("BundleKey").getString("Trailer_url");
        assertTrue(trailerUrl.endsWith("-trailer.wav"));
        Robolectric.buildActivity(VideoPlayerActivity.class, trailer).setup();
        assertEquals(trailerUrl, VideoPlayerActivity.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        // The movie needs the subscription, which the free user lacks: the player does not start.
        main.findViewById(R.id.llPlayMovie).performClick();
        settle(main);
        buyInTheSubscriptionSheet(main);
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        settle(main);
        tapItem(main, "Movies", free);
        settle(main);
        waitUntil(() -> !main.getWindow().getDecorView().isLayoutRequested());
        art.countDown();
        waitUntil(() -> shownPageView(main).findViewById(R.id.movieDetailroot).getBackground() instanceof android.graphics.drawable.LayerDrawable);
        main.findViewById(R.id.llPlayMovie).performClick();
        // The audio gives way first; the player starts a second later.
        settle(main);
        Intent movie = shadowOf(main).getNextStartedActivity();
        assertEquals(movies.getJSONObject(free).getJSONObject("data").getString("id"),
                movie.getBundleExtra("BundleKey").getString("selected_content_id"));

        // Left while it plays, the movie page hands it on (PlayAllVideoTask): the mini player plays the
        // queue's next entry from where the movie was.
        org.robolectric.android.controller.ActivityController<VideoPlayerActivity> playing =
                Robolectric.buildActivity(VideoPlayerActivity.class, movie).setup();
        waitUntil(() -> playing.get().getCurrentContent() != null && VideoPlayerActivity.exoPlayer.getCurrentMediaItem() != null);
        VideoPlayerActivity.exoPlayer.seekTo(1500);
        long at = VideoPlayerActivity.exoPlayer.getCurrentPosition();
        playing.get().findViewById(R.id.ivBack).performClick();
        playing.pause().stop();
        settle(main);
        Intent service;
        do {
            service = shadowOf(main.getApplication()).getNextStartedService();
        } while (service != null && !"PLAY".equals(service.getAction()));
        assertNotNull(service);
        assertEquals(com.ixtania.music.ui.base.BaseActivity.Companion.getCurrentIndex() + 1, service.getIntExtra("selectedTrackPosition", -1));
        assertEquals(at, service.getLongExtra("selectedTrackPlayStartPosition", -1));

        // A page opened after the movie page's art has landed is still laid out: the TV show's season tabs have a size.
        main.onBackPressed();
        settle(main);
        tapItem(main, "TV shows", 0);
        settle(main);
        View seasons = shownPageView(main).findViewById(R.id.tabLayout);
        assertTrue("season tabs " + seasons.getWidth() + "x" + seasons.getHeight(), seasons.getWidth() > 0 && seasons.getHeight() > 0);
    }

    @Test
    public void moviePageListsMoreLikeItAndItsHeadingOpensTheFullList() throws Exception {
        Activity main = openVideosTab();
        JSONArray movies = rowItems("Movies");
        int harbour = -1;
        for (int i = 0; i < movies.length(); i++) {
            if (movies.getJSONObject(i).getJSONObject("data").getString("title").equals("Harbour Lights")) harbour = i;
        }
        tapItem(main, "Movies", harbour);
        settle(main);
        // The other movie in its language is recommended.
        RecyclerView rows = main.findViewById(R.id.rvRecomendation);
        assertEquals(View.VISIBLE, rows.getVisibility());
        TextView heading = rows.getChildAt(0).findViewById(R.id.tvHeading);
        assertEquals("More like this", heading.getText().toString());
        assertTrue(AppStarter.visibleText(main).contains("Kite Season"));

        heading.performClick();
        settle(main);
        androidx.fragment.app.Fragment more = ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(more instanceof MoreBucketListFragment);
        assertEquals("More like this", ((com.ixtania.music.data.model.RowsItem) more.requireArguments().getParcelable("selectedMoreBucket")).getHeading());
    }

    @Test
    public void tvShowPagePlaysItsTrailerOverItsArt() throws Exception {
        Activity main = openVideosTab();
        tapItem(main, "TV shows", 0);
        settle(main);
        TvShowDetailsFragment page = (TvShowDetailsFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        androidx.media3.ui.PlayerView view = main.findViewById(R.id.playerView);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertSame(page.exoPlayer, view.getPlayer());
        assertTrue(page.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/921-trailer.wav"));
        assertTrue(page.exoPlayer.getPlayWhenReady());
        // The show has a trailer, so its label is white, not greyed (FragmentEventDispatcher kind 5).
        assertEquals(androidx.core.content.ContextCompat.getColor(main, R.color.colorWhite),
                ((TextView) main.findViewById(R.id.tv_trailer)).getCurrentTextColor());

        // A tap on the trailer goes on in the full player, with the show's first episode as its content.
        view.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBundleExtra("BundleKey").getString("Trailer_url").endsWith("/921-trailer.wav"));
        assertEquals("931", started.getBundleExtra("BundleKey").getString("selected_content_id"));
    }

    /** A signed-in device user (as the sign-in keeps it), who owns the watchlist. */
    private static String signIn(String device) throws Exception {
        String user = new JSONObject(post(AppConstants.INSTANCE.getBASE_URL() + "login",
                "{\"process\":\"silent_login\",\"client_data\":{\"username\":{\"value\":\"" + device + "\"}}}"))
                .getJSONObject("result").getJSONObject("data").getString("userId");
        SharedPrefHelper.getInstance().saveString(user, SharedPrefHelper.KEY_USER_ID);
        return user;
    }

    /** The user's subscription is active, as the subscription status request keeps it. */
    private static void subscribe() {
        SharedPrefHelper.getInstance().saveUserSubscription(new com.google.gson.Gson().fromJson(
                "{\"data\":{\"subscription\":{\"subscriptionStatus\":1}}}", com.ixtania.music.data.model.UserSubscriptionModel.class));
    }

    /** The ids on the user's watchlist, as the stand-in keeps it. */
    private static List<String> watchlist(String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.INSTANCE.getBASE_URL() + user + "/0/bookmark").openConnection();
        try (InputStream in = c.getInputStream()) {
            JSONArray rows = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").getJSONObject("body").getJSONArray("rows");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) ids.add(rows.getJSONObject(i).getJSONObject("data").getString("id"));
            return ids;
        } finally {
            c.disconnect();
        }
    }

    @Test
    public void playersVolumeButtonMutesAndGivesTheVolumeBack() throws Exception {
        Activity main = openVideosTab();
        VideoPlayerActivity player = openEpisode(main, 0);
        settle(player);
        android.media.AudioManager audio = (android.media.AudioManager) player.getSystemService(android.content.Context.AUDIO_SERVICE);
        android.widget.SeekBar volume = player.findViewById(R.id.volume_slider);
        volume.setProgress(5);
        assertEquals(5, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

        player.findViewById(R.id.volIcon).performClick();
        assertTrue(player.isLocked());
        assertEquals(0, volume.getProgress());
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        player.findViewById(R.id.volIcon).performClick();
        assertFalse(player.isLocked());
        assertEquals(5, volume.getProgress());
        assertEquals(5, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        player.finish();
    }

    /** An upward swipe over half the player's height on its right half raises the volume by half its range. */
    @Test
    public void playersSwipeUpOnTheRightHalfRaisesTheVolume() throws Exception {
        Activity main = openVideosTab();
        VideoPlayerActivity player = openEpisode(main, 0);
        settle(player);
        android.widget.SeekBar volume = player.findViewById(R.id.volume_slider);
        volume.setProgress(5);
        View view = player.findViewById(R.id.playerView);
        float x = view.getWidth() * 0.75f, y = view.getHeight() * 0.75f, step = view.getHeight() / 40f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, y - step * i, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x, y - step * 20, 0));

        android.media.AudioManager audio = (android.media.AudioManager) player.getSystemService(android.content.Context.AUDIO_SERVICE);
        assertEquals(5 + volume.getMax() / 2.0, volume.getProgress(), 1);
        assertEquals(volume.getProgress(), audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        player.finish();
    }

    @Test
    public void playersLockHidesTheControlsUntilUnlocked() throws Exception {
        Activity main = openVideosTab();
        VideoPlayerActivity player = openEpisode(main, 0);
        settle(player);

        player.findViewById(R.id.rlLock).performClick();
        assertEquals(View.INVISIBLE, player.findViewById(R.id.rlCenterControll).getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.head).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlUnLock).getVisibility());
        player.findViewById(R.id.rlUnLock).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlCenterControll).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.head).getVisibility());
        player.finish();
    }

    @Test
    public void playersThreeDotAddsTheVideoToTheWatchlist() throws Exception {
        Activity main = openVideosTab();
        String user = signIn("device-v2");
        VideoPlayerActivity player = openEpisode(main, 0);
        settle(player);
        JSONObject video = player.getCurrentContent().getData().getHead().getHeadData() == null ? null
                : new JSONObject().put("id", player.getCurrentContent().getData().getHead().getHeadData().getId())
                        .put("title", player.getCurrentContent().getData().getHead().getHeadData().getTitle());

        player.findViewById(R.id.ivMore).performClick();
        settle(player);
        MusicVideoThreeDotFragment sheet = (MusicVideoThreeDotFragment) player.getSupportFragmentManager()
                .findFragmentByTag("MusicVideoThreeDotFragment");
        assertEquals(video.getString("title"), ((TextView) sheet.requireView().findViewById(R.id.tvTitle)).getText().toString());
        sheet.requireView().findViewById(R.id.llWatchlist).performClick();
        settle(player);
        assertTrue(watchlist(user).contains(video.getString("id")));
        player.finish();
    }

    @Test
    public void movieOnTheWatchlistOpensMarkedAndItsButtonTakesItOff() throws Exception {
        Activity main = openVideosTab();
        String user = signIn("device-v5");
        JSONObject movie = itemOfRow("Movies");
        tapItem(main, "Movies", 0);
        settle(main);
        main.findViewById(R.id.ivWatchlist).performClick();
        settle(main);
        assertTrue(watchlist(user).contains(movie.getString("id")));

        main.onBackPressed();
        settle(main);
        tapItem(main, "Movies", 0);
        settle(main);
        MovieV1Fragment page = (MovieV1Fragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(page.isFollowing());
        main.findViewById(R.id.ivWatchlist).performClick();
        settle(main);
        assertFalse(watchlist(user).contains(movie.getString("id")));
    }

    @Test
    public void aWatchlistKindWhoseListCannotBeHadShowsTheExploreSection() throws Exception {
        Activity main = openVideosTab();
        signIn("device-v4");
        tapItem(main, "Movies", 0);
        settle(main);
        main.findViewById(R.id.ivWatchlist).performClick();
        settle(main);
        ((CustomTabView) main.findViewById(R.id.tabMenu)).getChildAt(4).performClick();
        settle(main);
        LibraryMainTabFragment library = (LibraryMainTabFragment) ((androidx.appcompat.app.AppCompatActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ((TabLayout) library.requireView().findViewById(R.id.childTabs)).getTabAt(4).select();
        for (int i = 0; i < 20 && library.getPages().get(4).getView() == null; i++) {
            layOut(main);
            settle(main);
        }
        layOut(main);
        RecyclerView kinds = library.getPages().get(4).requireView().findViewById(R.id.rvWatchlist);

        // The session is gone by the time the kind is opened: its videos can't be had
        // (VideoWatchlistObserver's error), and the explore section shows in their place.
        SharedPrefHelper.getInstance().saveString("", SharedPrefHelper.KEY_USER_ID);
        kinds.getChildAt(0).findViewById(R.id.llMain).performClick();
        androidx.fragment.app.FragmentManager fragments = ((androidx.appcompat.app.AppCompatActivity) main).getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentById(R.id.fl_container) instanceof VideoWatchlistItemFragment
                && fragments.findFragmentById(R.id.fl_container).requireView().findViewById(R.id.clExplore).getVisibility() == View.VISIBLE);
        androidx.fragment.app.Fragment items = fragments.findFragmentById(R.id.fl_container);
        assertEquals(View.GONE, items.requireView().findViewById(R.id.clWhatchlist).getVisibility());
        assertEquals(0, ((RecyclerView) items.requireView().findViewById(R.id.rvWatchlist)).getAdapter().getItemCount());
    }

    @Test
    public void movieAddedToTheWatchlistIsListedThere() throws Exception {
        Activity main = openVideosTab();
        String user = signIn("device-v1");
        JSONObject movie = itemOfRow("Movies");
        tapItem(main, "Movies", 0);
        settle(main);
        main.findViewById(R.id.ivWatchlist).performClick();
        settle(main);

        // The Library tab's Watchlist page lists the kinds kept.
        ((CustomTabView) main.findViewById(R.id.tabMenu)).getChildAt(4).performClick();
        settle(main);
        LibraryMainTabFragment library = (LibraryMainTabFragment) ((androidx.appcompat.app.AppCompatActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ((TabLayout) library.requireView().findViewById(R.id.childTabs)).getTabAt(4).select();
        // The pager makes the page once it is laid out.
        for (int i = 0; i < 100 && library.getPages().get(4).getView() == null; i++) {
            layOut(main);
            settle(main);
        }
        layOut(main);
        RecyclerView kinds = library.getPages().get(4).requireView().findViewById(R.id.rvWatchlist);
        assertEquals(1, kinds.getChildCount());
        assertEquals("1 Movies", ((TextView) kinds.getChildAt(0).findViewById(R.id.tvSubTitle)).getText().toString());
        kinds.getChildAt(0).findViewById(R.id.llMain).performClick();
        settle(main);
        layOut(main);
        List<String> text = AppStarter.visibleText(main);
        assertTrue(text.contains(movie.getString("title")));

        // Its three dots share its link, then remove it from the watchlist.
        androidx.fragment.app.Fragment items = ((androidx.appcompat.app.AppCompatActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView list = items.requireView().findViewById(R.id.rvWatchlist);
        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        settle(main);
        WatchlistThreeDotDialog options = (WatchlistThreeDotDialog) items.getChildFragmentManager().findFragmentByTag("watchlist three dot dialog");
        options.requireView().findViewById(R.id.tvWatchlistShare).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(movie.getJSONObject("misc").getString("share"), send.getStringExtra(Intent.EXTRA_TEXT));
        settle(main);
        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        settle(main);
        options = (WatchlistThreeDotDialog) items.getChildFragmentManager().findFragmentByTag("watchlist three dot dialog");
        options.requireView().findViewById(R.id.tvWatchlistRemove).performClick();
        settle(main);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(watchlist(user).contains(movie.getString("id")));
    }

    @Test
    public void savedMusicVideoIsListedAndItsThreeDotsRemoveIt() throws Exception {
        Activity main = openVideosTab();
        String user = signIn("device-v3");
        JSONObject video = itemOfRow("Music videos");
        SavedVideoFragment saved = savedVideosPage(main);
        RecyclerView list = saved.requireView().findViewById(R.id.rvMusicPlaylist);
        assertEquals(1, list.getChildCount());
        assertEquals(video.getString("title"), ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rlMoreInfo).performClick();
        settle(main);
        WatchlistThreeDotDialog options = (WatchlistThreeDotDialog) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag("movie pause dialog show");
        options.requireView().findViewById(R.id.tvWatchlistRemove).performClick();
        settle(main);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(watchlist(user).contains(video.getString("id")));
    }

    @Test
    public void savedMusicVideoTapOpensItsPage() throws Exception {
        Activity main = openVideosTab();
        signIn("device-v4");
        JSONObject video = itemOfRow("Music videos");
        SavedVideoFragment saved = savedVideosPage(main);
        VideoPlayerService service = bindableVideoService();
        ((RecyclerView) saved.requireView().findViewById(R.id.rvMusicPlaylist)).getChildAt(0).findViewById(R.id.cvMain).performClick();
        runTheVideoService(main, service);
        MusicVideoDetailsFragment page = (MusicVideoDetailsFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(video.getString("id"), page.requireArguments().getString("id"));
        assertEquals(View.GONE, main.findViewById(R.id.tabMenu).getVisibility());
    }

    /**
     * The first music video saved from its page's Watchlist button, then the saved videos page
     * (which no first-commit screen opens) added to the container.
     */
    private static SavedVideoFragment savedVideosPage(Activity main) throws Exception {
        VideoPlayerService service = bindableVideoService();
        subscribe();
        tapItem(main, "Music videos", 0);
        runTheVideoService(main, service);
        main.findViewById(R.id.llWatchlist).performClick();
        settle(main);
        SavedVideoFragment saved = new SavedVideoFragment();
        ((com.ixtania.music.ui.base.BaseActivity) main).addFragment(R.id.fl_container, null, saved, false);
        settle(main);
        layOut(main);
        return saved;
    }

    /** The device turns while a music video's "Similar videos" sheet shows: the screen is made again with the sheet, which closes. */
    @Test
    public void similarVideosSheetShownWhileTheScreenIsMadeAgainComesBackAndCloses() throws Exception {
        Activity main = openVideosTab();
        VideoPlayerService service = bindableVideoService();
        subscribe();
        tapItem(main, "Music videos", 0);
        runTheVideoService(main, service);
        main.findViewById(R.id.rlSimilarVideos).performClick();
        settle(main);
        assertTrue(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("open") instanceof SimilarVideoFragment);

        // As on a device, the page unbinding from the video service with the old screen hears no disconnection.
        shadowOf(main.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        main.recreate();
        settle(main);

        androidx.fragment.app.FragmentActivity again = madeAgain();
        SimilarVideoFragment sheet = (SimilarVideoFragment) again.getSupportFragmentManager().findFragmentByTag("open");
        sheet.requireView().findViewById(R.id.ivClose).performClick();
        settle(again);
        assertFalse(sheet.isAdded());
    }

    /** The device turns while a saved video's three-dots sheet shows: the screen is made again with the sheet, which closes. */
    @Test
    public void savedVideosOptionsShownWhileTheScreenIsMadeAgainComeBackAndClose() throws Exception {
        Activity main = openVideosTab();
        signIn("device-v6");
        SavedVideoFragment saved = savedVideosPage(main);
        ((RecyclerView) saved.requireView().findViewById(R.id.rvMusicPlaylist)).getChildAt(0).findViewById(R.id.rlMoreInfo).performClick();
        settle(main);
        assertTrue(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("movie pause dialog show") instanceof WatchlistThreeDotDialog);

        // As on a device, the page unbinding from the video service with the old screen hears no disconnection.
        shadowOf(main.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        main.recreate();
        settle(main);

        androidx.fragment.app.FragmentActivity again = madeAgain();
        WatchlistThreeDotDialog options = (WatchlistThreeDotDialog) again.getSupportFragmentManager().findFragmentByTag("movie pause dialog show");
        options.requireView().findViewById(R.id.tvCancel).performClick();
        settle(again);
        assertFalse(options.isAdded());
    }

    /** The activity made in place of the one recreated (as turning the device makes it). */
    private static androidx.fragment.app.FragmentActivity madeAgain() {
        return (androidx.fragment.app.FragmentActivity) androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).iterator().next();
    }

    /** The video service a music video page binds to (the system's part). */
    private static VideoPlayerService bindableVideoService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        VideoPlayerService service = Robolectric.buildService(VideoPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, VideoPlayerService.class), service.onBind(null));
        return service;
    }

    /** The system's part for a music video page: starts [service] with the intent the page started it with. */
    private static void runTheVideoService(Activity main, VideoPlayerService service) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        Intent start = null;
        for (int i = 0; i < 12000 && start == null; i++) {
            if (looper.isIdle()) Thread.sleep(5); else looper.runOneTask();
            for (Intent next = shadowOf(app).getNextStartedService(); next != null && start == null; next = shadowOf(app).getNextStartedService()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(VideoPlayerService.class.getName())) start = next;
            }
        }
        service.onStartCommand(start, 0, 1);
        settle(main);
    }

    /** The gate's subscription sheet: its buy button. */
    public static void buyInTheSubscriptionSheet(Activity main) {
        ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("SubscriptionDialogBottomsheetFragment").requireView().findViewById(R.id.llBuyPlan).performClick();
    }

    private static List<String> episodes(Activity main) {
        RecyclerView list = episodeList(main);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return out;
    }

    /** The episodes of the season whose tab is shown (its page in the TV show's pager). */
    private static RecyclerView episodeList(Activity main) {
        TvShowDetailsFragment page = (TvShowDetailsFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return page.getFragmentList().get(page.getSeasonIndex()).requireView().findViewById(R.id.rvEpisodes);
    }

    /** The TV show's first season's episode [index] (free) in the video player. */
    private static VideoPlayerActivity openEpisode(Activity main, int index) throws Exception {
        episodeId(main, index);
        return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the TV show's first season's episode [index]; its id, from the video player's intent. */
    private static String episodeId(Activity main, int index) throws Exception {
        tapItem(main, "TV shows", 0);
        settle(main);
        episodeList(main).getChildAt(index).performClick();
        Intent started = shadowOf(main).peekNextStartedActivity();
        return started.getBundleExtra("BundleKey").getString("selected_content_id");
    }

    private static void tapItem(Activity main, String heading, int index) {
        RecyclerView rows = main.findViewById(R.id.rvRecentHistory);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvHeading)).getText().toString().equals(heading)) {
                ((ViewGroup) row.findViewById(R.id.rvItems)).getChildAt(index).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + heading);
    }

    private static JSONObject itemOfRow(String heading) throws Exception {
        return rowItems(heading).getJSONObject(0).getJSONObject("data");
    }

    private static JSONArray rowItems(String heading) throws Exception {
        JSONArray rows = page("watch").getJSONObject("data").getJSONObject("body").getJSONArray("rows");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("heading").equals(heading)) return rows.getJSONObject(i).getJSONArray("items");
        }
        throw new AssertionError("no row " + heading);
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** The item [id] as the backend serves its playable detail (head.headData). */
    private static JSONObject detail(String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.INSTANCE.getDETAIL_BASE() + id + "/song/detail").openConnection();
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").getJSONObject("head").getJSONObject("headData");
        } finally {
            c.disconnect();
        }
    }

    private static JSONObject page(String page) throws Exception {
        String lang = SharedPrefHelper.getInstance().getLanguage();
        return served(AppConstants.INSTANCE.getBASE_URL() + "home?lang=" + (lang == null ? "" : lang) + "&page=" + page + "&uid=");
    }

    /** The backend's answer at [url]. */
    private static JSONObject served(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }

    /**
     * Holds back the stand-in's answers for the images under [path] until the returned latch is counted
     * down (60 s at most): the app's URL.openStream asks the default ResponseCache first.
     */
    private static java.util.concurrent.CountDownLatch holdImage(String path) {
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        java.net.ResponseCache.setDefault(new java.net.ResponseCache() {
            @Override
            public java.net.CacheResponse get(java.net.URI uri, String method, java.util.Map<String, List<String>> headers) {
                try {
                    if (uri.getPath().startsWith(path)) held.await(60, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }

            @Override
            public java.net.CacheRequest put(java.net.URI uri, java.net.URLConnection connection) {
                return null;
            }
        });
        return held;
    }

    /** Lays the window out now (the screen added on top of the page waits for a frame otherwise). */
    private static void layOut(Activity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** Runs the main looper until [done] holds (60 s at most), then asserts it. */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the backend answer and the main looper run what it posts back. */
    private static void settle(Activity activity) throws InterruptedException {
        com.ixtania.music.ui.Waits.settle();
    }
}
