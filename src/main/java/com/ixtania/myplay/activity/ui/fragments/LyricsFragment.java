package com.ixtania.myplay.activity.ui.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.ShareLyricsActivityNew;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.lyrics.LrcLine;
import com.ixtania.myplay.activity.util.lyrics.LrcLyricsParser;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the current track's lyrics. Timed LRC lyrics scroll and highlight in step with playback,
 * and untimed lyrics are shown as plain text. When the user drags the lyrics, auto-sync pauses, a
 * play option appears, and sync resumes 1.5 s after the last scroll event.
 */
public class LyricsFragment extends Fragment {

    /**
     * Number of lines visible when view is displayed.
     */
    //number of lines should be even eg. 2,4,6,8.....
    private int visibleLineCount = 10;
    /**
     * Actual Height of the scrollView.
     */
    private int scrollViewHeight = 0;

    /**
     * Height that one one line of lyrics occupy.
     */
    private int lineHeight = 0;
    /**
     * Period of the lyrics sync timer in milliseconds.
     */
    private int lrcPeriodMs = 800;

    /**
     * Root view of the fragment that all the UI is placed on.
     */
    private View rootView;
    /**
     * ScrollView that allow user to scroll through Lyrics.
     */
    private NestedScrollView scrollView;

    /**
     * Container for the play options displayed when the user scrolls lyrics.
     */
    private ViewGroup playOptionsView;
    /**
     * Text views for the line time, the lyrics and the "not available" message.
     */
    private TextView timeView, lyricsView, lyricsUnavailableView;
    private LinearLayout shareButton;
    /**
     * Lyrics text loaded for the current track.
     */
    String lyricsText = "";
    /**
     * True when the loaded lyrics are untimed or failed to load. Scroll, touch and sync handlers
     * all return early while it is set, so nothing tries to index the parsed lines.
     */
    boolean lyricsUnavailable = false;
    PlayerService.LoadState lyricsInfo = null;
    /**
     * Index of the highlighted line, starting at -1 so the first sync always highlights. The share
     * screen receives it as "last_position".
     */
    int currentLinePosition = -1;
    /**
     * A parsed array of the lyrics and their time a causes them to appear.
     */
    List<LrcLine> lyricsLines;
    /**
     * LrcTask it's timer used to synchronize the lyricsToSync being display with the time of the music player.
     */
    private Timer lrcTimer;
    private TimerTask lrcTask;
    /**
     * A Map of each line in lyrics and it's position in the lyricsToSync.
     */
    private HashMap<String, Integer> charOffsets = new HashMap<>();
    /**
     * Handler that resumes lyrics sync after the user stops scrolling.
     */
    private Handler handler = new Handler();

    private boolean userScrolling = false;

    /**
     * Number of empty lines need to be placed at start top and end Bottom of the ScrollView
     */
    int linePadding;
    /**
     * Runs 1.5 s after the last user scroll. It clears the scrolling state and hides the play
     * option before restarting the sync timer, because startLrcPlay has no effect while
     * userScrolling would still suppress updates.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            stopScrollRun();
            currentLinePosition = -1;
            startLrcPlay();
        }
    };

    private void hidePlayOption() {
        AppLogger.logInfo("Lyrics Fragment", "Scroll:::: hidePlayOption");
        if (playOptionsView.getVisibility() != View.GONE) {
            AppLogger.logInfo("Lyrics Fragment", "Scroll:::: visiblePlayOption");
            playOptionsView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        int screeHeight = AppUtils2.getScreenHeight(getActivity());
        int actionbarHeight = AppUtils2.getActionBarHeight(getActivity());
        // Set LayoutParams for mainLayout Height ie. ScreenHeight - actionbarHeight
        ViewGroup mainLayout = (ViewGroup) rootView.findViewById(R.id.llDetails);
        mainLayout.getLayoutParams().height = screeHeight - actionbarHeight;
        // Set Reference for ScrollView and set scrollViewHeight and lineHeight call back when scrollView layout is loaded
        scrollView = (NestedScrollView) rootView.findViewById(R.id.sv);

        // Take Refrence of the Play Options Layout and hide it
        playOptionsView = (ViewGroup) rootView.findViewById(R.id.rlLyricsPlay);
        playOptionsView.setVisibility(View.GONE);
        // Get TimeView from XML
        timeView = (TextView) rootView.findViewById(R.id.tvTime);
        // Get LyricsView from XML
        lyricsView = (TextView) rootView.findViewById(R.id.tvLyrics);
        lyricsUnavailableView = (TextView) rootView.findViewById(R.id.tvLyricsNotAvailalble);
        lyricsUnavailableView.setVisibility(View.GONE);
        shareButton = (LinearLayout) rootView.findViewById(R.id.btnShare);
        lyricsView.setVisibility(View.GONE);
        // Height is only known after layout, so it is read in a posted runnable. Each line gets
        // scrollViewHeight / visibleLineCount pixels, e.g. 1200 / 10 = 120 px. Scrolling by
        // lineHeight * n then puts line n at the top of the padded text.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollViewHeight = scrollView.getHeight();
                    if (scrollViewHeight > 0) {
                        lineHeight = scrollViewHeight / visibleLineCount;
                        applyLineSpacing(lyricsView, lineHeight);
                    }
                }
            }
        });
        // Lyrics are requested only when a track with details is playing. Otherwise the views stay
        // hidden until refreshPlayerListener is called.
        if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null && MusicService.playerService.getCurrentTrack().details != null) {
            MusicService.playerService.getCurrentTrack().details.refresh();
            registerPlayerListener();
        }

        rootView.findViewById(R.id.ivBackArrow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment) {
                    ((FullMusicPlayerFragment) getParentFragment()).minimizePlayer();

                    AnalyticsTracker.trackEvent(AnalyticsCategory.Player.toString(), AnalyticsAction.Minimize.toString(), "", 0);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String txtLyrics = lyricsView.getText().toString().trim();
                if (!TextUtils.isEmpty(txtLyrics)) {// Lyric not empty
                    if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null) {
                        AnalyticsTracker.trackEvent(AnalyticsCategory.DynamicLyrics.toString(), AnalyticsAction.Share_Initiated.toString(), "", 0);
                        Intent i = new Intent(getActivity(), ShareLyricsActivityNew.class);
                        // The lyrics text includes the blank padding lines, trimmed at both ends.
                        i.putExtra("last_position", currentLinePosition);
                        i.putExtra("track", MusicService.playerService.getCurrentTrack());
                        i.putExtra("lyrics", txtLyrics);
                        startActivity(i);

                    } else {
                        AppUtils2.makeToast(getActivity(), "Lyrics not available.", 0).show();
                    }
                } else {
                    AppUtils2.makeToast(getActivity(), "Lyrics not available.", 0).show();
                }
            }
        });

        setupScrollListeners();

        rootView.findViewById(R.id.ivPlayFromLyrics).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Maps the scroll offset to a line index, e.g. scrollY 365 with lineHeight 120
                    // gives line 3. The top padding makes line i sit at scroll offset i *
                    // lineHeight. An index past the end throws, and the catch swallows it.
                    int scrollYPosition = scrollView.getScrollY();
                    int scrollPosition = 0;
                    if (lineHeight > 0) {
                        if (scrollYPosition > 0) {
                            scrollPosition = scrollYPosition / lineHeight;
                        }
                        LrcLine lrcLineToPlay = lyricsLines.get(scrollPosition);
                        if (getParentFragment() instanceof FullMusicPlayerFragment) {
                            ((FullMusicPlayerFragment) getParentFragment()).seekTo((int) lrcLineToPlay.time);
                            // Auto-sync is restarted immediately instead of waiting for the 1.5 s
                            // scroll delay.
                            stopScrollRun();
                            startLrcPlay();
                            ContentEventTracker.logEvent("lyrics_play", null);
                            AnalyticsTracker.trackEvent(AnalyticsCategory.DynamicLyrics.toString(), AnalyticsAction.Play.toString(), "", 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void registerPlayerListener() {
        if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null) {
            final long requestedId = MusicService.playerService.getCurrentTrack().getId();
            MusicService.playerService.resolveStreamUrl(new PlayerService.LyricsCallback() {

                @Override
                public void onFailed(String error) {
                    if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null
                            && requestedId != MusicService.playerService.getCurrentTrack().getId()) return;
                    showLyricsUnavailable();
                }

                @Override
                public void onLoaded(String url, PlayerService.LoadState data, long mediaIdValue) {
                    if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null) {
                        // Results for a track that is no longer current are ignored, so a late
                        // response cannot overwrite the lyrics of the next track.
                        if (mediaIdValue == MusicService.playerService.getCurrentTrack().getId()) {

                            stopLrcPlay();
                            lyricsInfo = data;
                            // isDefault marks lyrics without timing, which are shown as plain text
                            // without sync.
                            lyricsUnavailable = data.isDefault;
                            lyricsText = data.label;
                            // Scrolls back to the top before the new lyrics replace the old ones.
                            f.h.a.g_2 animator = f.h.a.g_2.G(scrollView, "scrollY", 0);
                            animator.H(500);
                            animator.C();
                            loadLyrics();
                            if (shareButton != null) shareButton.setEnabled(true);
                        }
                    }
                }
            }, MusicService.playerService.getCurrentTrack().getId());

        }
    }

    private void setupScrollListeners() {
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (lyricsUnavailable) return;
                    if (userScrolling) {
                        showTimeText();
                        startScrollRun();
                    }

                }
            });
            scrollView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (lyricsUnavailable) return false;
                    switch (event.getAction()) {
                        // DOWN and MOVE deliberately fall through to UP, so every touch event
                        // re-arms the 1.5 s resume timer. Returning false lets the scroll view
                        // still handle the gesture.
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            onUserScroll();
                            userScrolling = true;
                            if (scrollView.getScrollY() > 0) {
                                showTimeText();
                            }
                        case MotionEvent.ACTION_UP:
                            startScrollRun();
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void highlightLine(final int lineNumber, boolean highlight) {
        String s = "seekLrc ::: " + lineNumber;
        // skip if this line is already highlighted
        if (currentLinePosition == lineNumber) {
            return;
        }
        currentLinePosition = lineNumber;
        // Get current line start offset in complete lyricsToSync

        Integer integer = charOffsets.get("" + currentLinePosition);
        // Throws a NullPointerException if the line has no recorded offset, for example before
        // fillLyricsWithPadding has run.
        final int sub = integer.intValue();
        // LrcLine of the current line
        final LrcLine linetoHighLight = lyricsLines.get(lineNumber);
        String subString = null;
        try {
            // The highlighted range is the line plus the newline that follows it. The bottom
            // padding guarantees that character exists even for the last line.
            subString = lyricsView.getText().toString().substring(sub, sub + linetoHighLight.text.length() + 1);
            String s1 = "Position:" + sub + " to " + linetoHighLight.text.length();
            String s2 = "Position:" + currentLinePosition + " subString:" + subString;
            // Use spannableStringBuilder to change properties of the lyricsToSync-TextView
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // To remove style from last highlighted line.
            final SpannableString spannableString = new SpannableString(lyricsView.getText().toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), sub, sub + linetoHighLight.text.length() + 1, 0);
            spannableStringBuilder.append(spannableString);
            if (getActivity() != null && !userScrolling) {
                //auto scroll
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (getActivity() != null) {
                                lyricsView.setTextColor(getActivity().getResources().getColor(R.color.gray1));
                                lyricsView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                                int scrollPosition = lineHeight * lineNumber;
                                f.h.a.g_2 animator = f.h.a.g_2.G(scrollView, "scrollY", scrollPosition);
                                animator.H(500);
                                animator.C();
                            }
                        } catch (Exception e) {
                            // Do nothing

                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadLyrics() {

        String lyrics = lyricsText;
        if (lyricsUnavailable) {
            showUnsyncedLyrics(lyrics);
            return;
        }
        // Parse the lrc and make an array of LrcLine
        LrcLyricsParser parser = new LrcLyricsParser();
        lyricsLines = parser.parse(lyrics);
        if (lyricsLines == null) return;
        // Add padding lines and set lyricsToSync to lyricsToSync TextView
        fillLyricsWithPadding(lyrics);
        //play lyric if already on lyric  section
        if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment) {
            //true if already on lyrics section
            if (((FullMusicPlayerFragment) getParentFragment()).isLyricsSectionVisible()) {
                startLrcPlay();
            }
        }

    }

    private void fillLyricsWithPadding(String lyrics) {
        // Half the visible lines go above and below the lyrics, so the first and last lines can
        // scroll to the top. With visibleLineCount 10 this gives 5.
        linePadding = visibleLineCount / 2;
        // Put empty lines at top
        String finalLyrics = "";
        // The loop adds only linePadding - 1 newlines, and the first lyric line is prefixed with
        // "\n". Together they put lyric line 0 on visual line linePadding - 1, e.g. 4 for a
        // padding of 5.
        for (int i = 0; i < linePadding; i++) {
            if (i != 0) {
                finalLyrics += "\n";
            }

        }
        // Append each lyric line, recording where it starts
        for (int i = 0; i < lyricsLines.size(); i++) {

            // Records the character offset where line i starts, before appending it. Because
            // padding makes finalLyrics non-empty, the offset points at the "\n" separator, which
            // is why highlight spans are text length + 1.
            charOffsets.put("" + i, finalLyrics.length());

            LrcLine line = lyricsLines.get(i);
            // Taken only when linePadding is 1 or less. Then the first line has no leading
            // newline, and its offset is 0.
            if (TextUtils.isEmpty(finalLyrics)) {
                finalLyrics = line.text;
            } else {
                finalLyrics += "\n" + line.text;
            }
        }
        // Put empty Line at the bottom
        for (int i = 0; i < linePadding; i++) {
            finalLyrics += "\n";

        }
        lyricsView.setText(finalLyrics);
        // Stays hidden until layout height is known; startLrcPlay makes it visible later.
        if (scrollViewHeight > 0) {
            lyricsView.setVisibility(View.VISIBLE);
            lyricsUnavailableView.setVisibility(View.GONE);
        }
    }

    private void showUnsyncedLyrics(String lyrics) {
        linePadding = visibleLineCount / 2;
        // Put empty lines at top
        String finalLyrics = "";
        for (int i = 0; i < linePadding; i++) {
            if (i != 0) {
                finalLyrics += "\n";
            }

        }
        // Gives the same top padding as timed lyrics, since the explicit "\n" completes the
        // linePadding newlines.
        finalLyrics = finalLyrics + "\n" + lyrics;

        // Put empty Line at the bottom
        for (int i = 0; i < linePadding; i++) {
            finalLyrics += "\n";

        }
        lyricsView.setText(finalLyrics);
        lyricsView.setVisibility(View.VISIBLE);
        lyricsUnavailableView.setVisibility(View.GONE);
    }

    private void showTimeText() {
        if (lyricsUnavailable) return;
        try {
            int currentScrollyPosition = scrollView.getScrollY();
            if (currentScrollyPosition > 0 && lineHeight > 0) {
                // The time shown is that of the line at the top of the viewport. An index past the
                // last line throws, and the catch swallows it.
                int firstIndex = (currentScrollyPosition / lineHeight);
                LrcLine linetoHighLight = lyricsLines.get(firstIndex);
                String lineTextToSet = AppUtils2.formatDuration((int) (linetoHighLight.time / 1000));
                timeView.setText(lineTextToSet);
                AppLogger.logInfo("showTimeText", "showTimeText::: If");
            } else {
                AppLogger.logInfo("showTimeText", "showTimeText::: Else");
                LrcLine linetoHighLight = lyricsLines.get(0);
                String lineTextToSet = AppUtils2.formatDuration((int) (linetoHighLight.time / 1000));
                timeView.setText(lineTextToSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startScrollRun() {
        if (lyricsUnavailable) return;
        AppLogger.logInfo("Lyrics Fragment", "Scroll:::: startScrollRun");
        // Removing first keeps a single pending resume, so scrolling continually postpones it.
        handler.removeCallbacks(scrollRunnable);
        if (userScrolling) {
            AppLogger.logInfo("Lyrics Fragment", "Scroll:::: needToStopScrolling:" + userScrolling);
            int milSec = 1500;
            handler.postDelayed(scrollRunnable, milSec);
        }
    }

    private void stopScrollRun() {
        handler.removeCallbacks(scrollRunnable);
        hidePlayOption();
        userScrolling = false;
        AppLogger.logInfo("Lyrics Fragment", "Scroll:::: stopScrollRun");
    }

    private void onUserScroll() {
        if (lyricsUnavailable) return;
        // The play option only shows once userScrolling is already true. Because onTouch sets the
        // flag after this call, the first ACTION_DOWN does not show it; a later MOVE does.
        if (userScrolling && playOptionsView.getVisibility() != View.VISIBLE) {
            AppLogger.logInfo("Lyrics Fragment", "Scroll:::: visiblePlayOption");
            playOptionsView.setVisibility(View.VISIBLE);
        }
        stopLrcPlay();
    }

    public void syncLyricsToPosition(long time) {
        // Nothing to sync without parsed lyrics
        if (lyricsLines == null || lyricsLines.size() == 0) return;
        int i = 0;
        // go through each "lyric line" so we can find the current line
        while (i < lyricsLines.size()) {
            LrcLine line = lyricsLines.get(i); // get the line at pointer i
            LrcLine nextLine = (i + 1) == lyricsLines.size() ? null : lyricsLines.get(i + 1); // if i is the last line then next line is null
            // if the time falls between this line and the next one, the line is found
            if (time >= line.time && nextLine != null && time < nextLine.time) {
                highlightLine(i, false); // highlight/show the line
                break; // break from while loop so we don't do extra work
            }
            // if time is after the line's time and next line is null then line is last.
            else if (time > line.time && nextLine == null) {
                highlightLine(i, false); // highlight/show the line
                break; // line is found and break from while loop so we don't do extra work
            }
            // increase the pointer so we can check the line after it
            i++;
        }
    }

    public void applyLineSpacing(TextView entryTextView, int spaceAsPixels) {
        // Extra spacing is the gap between the target line height and the font height. For
        // example, 120 px target minus 40 px font gives 80 px added per line.
        float fontSize = entryTextView.getPaint().getFontMetricsInt(null);
        float factor = spaceAsPixels - fontSize;
        entryTextView.setLineSpacing(factor, 1.0f);
    }

    public void showLyricsUnavailable() {
        if (lyricsUnavailableView == null) return;
        if (lyricsView == null) return;
        try {
            // Setting this flag makes later start calls no-ops; any running timer is not
            // cancelled from here.
            lyricsUnavailable = true;
            lyricsText = "Lyrics not available";
            lyricsUnavailableView.setText("Lyrics not available");
            lyricsUnavailableView.setVisibility(View.VISIBLE);
            lyricsView.setVisibility(View.GONE);
            hidePlayOption();
            shareButton.setEnabled(false);

        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    public void startLrcPlay() {
        if (lyricsUnavailable) return;
        if (lyricsLines != null && lyricsLines.size() > 0) {
            // Covers the case where sync starts before the posted layout callback has measured the
            // view. A height of 0 still yields a lineHeight of 0.
            if (scrollViewHeight == 0) {
                scrollViewHeight = scrollView.getHeight();
                lineHeight = scrollViewHeight / visibleLineCount;
                applyLineSpacing(lyricsView, lineHeight);
            }
            lyricsView.setVisibility(View.VISIBLE);
            lyricsUnavailableView.setVisibility(View.GONE);

            AppLogger.logInfo("LrcTask", "LyricsFragment:::::::::: startLrcPlay");
            // Cancels and nulls any existing timer, so the null check below always creates a fresh
            // one. A cancelled Timer cannot be rescheduled.
            stopLrcPlay();

            if (lrcTimer == null) {
                lrcTimer = new Timer();
                lrcTask = new LrcTask();
                // Fires immediately and then every 800 ms. Each tick samples the player position
                // and highlights the matching line.
                lrcTimer.scheduleAtFixedRate(lrcTask, 0, lrcPeriodMs);
            }
        }
    }

    public void stopLrcPlay() {
        if (lyricsUnavailable && lrcTimer == null) return;
        AppLogger.logInfo("LrcTask", "LyricsFragment:::::::::: stopLrcPlay");
        if (lrcTimer != null) {
            lrcTimer.cancel();
            lrcTimer = null;
        }
    }

    public void refreshPlayerListener() {
        if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null && MusicService.playerService.getCurrentTrack().details != null) {
            MusicService.playerService.getCurrentTrack().details.refresh();
            registerPlayerListener();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the root layout for the fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_player_lyrics_new, container, false);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) AppUtils2.getParentView(rootView);
            if (parent != null) parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so it no longer posts sync work for a destroyed view.
        stopScrollRun();
        stopLrcPlay();
        super.onDestroyView();
    }

    class LrcTask extends TimerTask {

        /**
         * Time of the task's first run.
         */
        long startTime = -1;

        @Override
        public void run() {
            AppLogger.logInfo("LrcTask", "LyricsFragment:::: LrcTask");
            // Recorded on the first run only.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            }
            try {
                if (getActivity() != null) {
                    // Skips sync while the user is scrolling so the auto-scroll does not fight the
                    // drag. If the fragment is detached, the timer stops itself instead.
                    if (!userScrolling && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The position is read and matched on the UI thread, so the
                                // lyrics state is never read while it is being replaced.
                                final long position = MusicService.playerService.getPlaybackPosition();
                                syncLyricsToPosition(position);
                            }
                        });
                    }
                } else {
                    stopLrcPlay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
