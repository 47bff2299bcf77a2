/*
 * Shows the current track's lyrics in a scroll view and, for timed lyrics, keeps the line being
 * sung highlighted near the middle of the view. Lyrics arrive through the player service's
 * loadLyrcs callback, and setLyrics either pads plain text or parses timed rows into one padded
 * text, recording where each row starts. While following, a Timer task reads the playback position
 * every 800 ms and hands it to the UI thread, where seekLrcToTime picks the matching row and
 * seekLrc highlights it and scrolls to it. Touching the list pauses following and shows a play
 * button and the time of the row under the scroll position. Following resumes 1.5 s after the last
 * touch or scroll, and static lyrics skip all timing and touch handling.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.g_2;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.ShareLyricsActivityNew;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.CMSDK;
import com.ixtania.myplay.activity.util.FlurryConstants;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.LrcPkg.DefaultLrcBuilder;
import com.ixtania.myplay.activity.util.LrcPkg.LrcRow;
import com.ixtania.myplay.activity.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view is inflated once and reused, and the back, play-from-lyrics and auto-start paths only
 * act when the parent fragment is a FullMusicPlayerFragment.
 */
public class LyricsFragmentNew extends Fragment {

    public static final String TAG = "NewActivity";

    private View rootView;
    private TextView tvLyrics, tvTime, tvLyricsStatic;
    private NestedScrollView sv;
    /**
     * Number of line slots the scroll view is divided into; lineHeight is the view height divided
     * by this, and half of it (5) is the number of padding lines above and below the lyrics.
     */
    private int totalLineToDisplay = 10;
    /**
     * Both stay 0 until the scroll view has been laid out; code that divides by lineHeight checks
     * it first.
     */
    private int totalHeight = 0, lineHeight = 0;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Tick period of the follow timer, in milliseconds.
     */
    private int mPalyTimerDuration = 800;
    /**
     * Maps a row index, written as a decimal string, to the character offset in tvLyrics' text of
     * the newline just before that row.
     */
    private HashMap<String, Integer> charStartPosition = new HashMap<>();

    String lrcPath = "", lrcResponse = "";
    /**
     * True when the loaded lyrics carry no timing; the scroll, touch, time and timer paths return
     * early then.
     */
    boolean isStatic = false;

    /**
     * Timed rows parsed from lrcResponse, in the order the builder returns them; row i sits on
     * text line space + i.
     */
    List<LrcRow> rows;
    int space;

    private ViewGroup rlLyricsPlay;
    PlayerService.LyricsDetail lyricsDetail = null;

    /**
     * Index of the row last passed to seekLrc, -1 before any, and it is sent along when sharing.
     */
    int lastPosition = -1;

    private Handler handler = new Handler();
    /**
     * True while the user scrolls by hand; the timer task and seekLrc then leave the view alone.
     */
    private boolean needToStopScrolling = false;

    /**
     * Runs 1.5 s after the last manual touch or scroll: it leaves manual mode, hides the play
     * button and restarts the follow timer.
     */
    Runnable runScroll = new Runnable() {
        @Override
        public void run() {
            stopScrollRun();
            startLrcPlay();
        }
    };

    private int getPositionFromPosition() {
        return 0;
    }


    private void hidePlayOption() {
        Logger.i("Lyrics Fragment", "Scroll:::: hidePlayOption");
        if (rlLyricsPlay.getVisibility() != View.GONE) {
            Logger.i("Lyrics Fragment", "Scroll:::: visiblePlayOption");
            rlLyricsPlay.setVisibility(View.GONE);
        }
    }

    private void initView() {


        int screenHeightOrg = Utils.getScreenHeightOrg(getActivity());
        ViewGroup rlDetails = (ViewGroup) rootView.findViewById(R.id.llDetails);

        ViewGroup.LayoutParams layoutParams = rlDetails.getLayoutParams();
        // Gives the details area the screen height less what getScreenHeightForPlayer reports, so
        // the lyrics area fills the rest.
        layoutParams.height = screenHeightOrg - (Utils.getScreenHeightForPlayer(getActivity()));

        sv = (NestedScrollView) rootView.findViewById(R.id.sv);

        rlLyricsPlay = (ViewGroup) rootView.findViewById(R.id.rlLyricsPlay);
        // The play button starts hidden and is shown only in manual scroll mode.
        rlLyricsPlay.setVisibility(View.GONE);

        tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        tvLyrics = (TextView) rootView.findViewById(R.id.tvLyrics);
        tvLyricsStatic = (TextView) rootView.findViewById(R.id.tvLyricsStatic);


        // Both lyric views start hidden; setLyricsText, setStaticLyricsText or startLrcPlay reveal
        // tvLyrics once there is content.
        tvLyrics.setVisibility(View.GONE);

        tvLyricsStatic.setVisibility(View.GONE);

        // Height is 0 until layout, so it is read in a posted runnable: a 1000 px scroll view
        // gives lineHeight 100. startLrcPlay repeats this if it still finds 0.
        sv.post(new Runnable() {
            public void run() {
                totalHeight = sv.getHeight();
                if (totalHeight > 0) {
                    lineHeight = totalHeight / totalLineToDisplay;
                    setLineHeight(tvLyrics, lineHeight);
                }
            }
        });

        // Lyrics load only when a service, a current track and its details all exist; otherwise
        // the view stays empty until updateData is called.
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null &&
                com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack().details != null) {

            lrcPath = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack().details.getLrc();
            loadLyrcs();
        }

        View btnBack = rootView.findViewById(R.id.ivBackArrow);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment) {
                    ((FullMusicPlayerFragment) getParentFragment()).onBackPress();
                    // GA
                    Analytics.logEventGA(FlurryConstants.FlurryEventCategory.Player.toString(), FlurryConstants.FlurryEventAction.Minimize.toString(), "", 0);
                }
            }
        });


        Button btnShare = (Button) rootView.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops the padding newlines, so an empty result means no lyrics text was
                // set.
                String shareText = tvLyrics.getText().toString().trim();
                if (TextUtils.isEmpty(shareText)) {
                    Utils.makeText(getActivity(), "Lyrics not available.", Toast.LENGTH_SHORT).show();
                } else if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null) {

                    Analytics.logEventGA(FlurryConstants.FlurryEventCategory.DynamicLyrics.toString(), FlurryConstants.FlurryEventAction.Share_Initiated.toString(), "", 0);

                    Intent intent = new Intent(getActivity(), ShareLyricsActivityNew.class);
                    intent.putExtra("last_position", lastPosition);
                    intent.putExtra("track", com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack());
                    intent.putExtra("lyrics", shareText);
                    startActivity(intent);
                } else {
                    Utils.makeText(getActivity(), "Lyrics not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        scrollingTouchListener();

        rootView.findViewById(R.id.ivPlayFromLyrics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The scroll offset divided by lineHeight is the row in the sixth slot, since
                    // space padding lines precede row 0: scrollY 250 with lineHeight 100 gives row
                    // 2.
                    int i = sv.getScrollY();
                    // Nothing happens before the view has been measured.
                    if (lineHeight > 0) {
                        if (i > 0) {
                            i = i / lineHeight;
                        } else {
                            i = 0;
                        }
                        // An index past the last row, or rows still null, throws and is caught
                        // below.
                        LrcRow lrcRow = rows.get(i);
                        if (getParentFragment() instanceof FullMusicPlayerFragment) {
                            ((FullMusicPlayerFragment) getParentFragment()).seekToPlay((int) lrcRow.time);
                            // After seeking, this leaves manual mode and restarts following so the
                            // highlight moves to the new position.
                            stopScrollRun();
                            startLrcPlay();
                            // report event
                            CMSDK.reportAppEvent("lyrics_play", null);

                            // analytics: play from lyrics
                            Analytics.logEventGA(FlurryConstants.FlurryEventCategory.DynamicLyrics.toString(), FlurryConstants.FlurryEventAction.Play.toString(), "", 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The callback can arrive after the track has changed, so its media id is checked against the
     * track playing at that moment.
     */
    private void loadLyrcs() {
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null) {
            com.ixtania.myplay.activity.player.MusicService.playerService.loadLyrcs(new PlayerService.LyricsLoadListener() {
                @Override
                public void onLyricsLoaded(String lyrcsUrl, PlayerService.LyricsDetail lyricsDef, long mediaId) {
                    // Drops results for a track that is no longer current, e.g. one replaced while
                    // its lyrics were loading.
                    if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null
                            && mediaId == com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack().getId()) {
                        lyricsDetail = lyricsDef;

                        isStatic = lyricsDetail.isStatic;

                        lrcResponse = lyricsDef.lyricsResponse;
                        setLyrics();
                    }
                }

                @Override
                public void onLyricsLoadedFail(String message) {

                }
            }, com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack().getId());
        }
    }

    private void scrollingTouchListener() {
        if (sv != null) {
            // Scroll changes also come from flings after the finger lifts; in manual mode each one
            // refreshes the time and pushes the resume back another 1.5 s.
            sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (isStatic) {
                        return;
                    }
                    if (needToStopScrolling) {
                        showTimeText();
                        startScrollRun();
                    }
                }
            });
            sv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!isStatic) {
                        // Every branch returns false so the scroll view still receives the event
                        // and scrolls normally.
                        switch (event.getAction()) {
                            // Down and move enter manual mode: visiblePlayOption stops the timer,
                            // the play button shows and the resume countdown restarts.
                            case MotionEvent.ACTION_DOWN: {
                                visiblePlayOption();
                                needToStopScrolling = true;
                                if (sv.getScrollY() > 0) {
                                    showTimeText();
                                }
                                startScrollRun();
                            }
                            return false;
                            case MotionEvent.ACTION_MOVE: {
                                visiblePlayOption();
                                needToStopScrolling = true;
                                if (sv.getScrollY() > 0) {
                                    showTimeText();
                                }
                                startScrollRun();
                            }
                            return false;
                            // Lifting the finger only restarts the countdown; manual mode ends
                            // when it expires.
                            case MotionEvent.ACTION_UP: {
                                startScrollRun();
                            }
                            return false;
                        }
                    }
                    return false;

                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void seekLrc(int position, boolean force) {
        Log.i(TAG, "seekLrc ::: " + position);
        if (lastPosition != position) {
            lastPosition = position;

            String key = "" + lastPosition;

            // This is the offset of the newline before the row, so a span of content length plus
            // one covers that newline and the row text: with 4 leading newlines, row 0 "Hello"
            // gets start 4 and span 4 to 10.
            final int start = charStartPosition.get(key);
            LrcRow row = rows.get(position);

            try {
                String subString = tvLyrics.getText().toString().subSequence(start, start + row.content.length() + 1).toString();
                Log.i("seekLrc", "Position:" + start + " to " + row.content.length());
                Log.i("seekLrc", "Position:" + lastPosition + " subString:" + subString);

                final SpannableStringBuilder sps = new SpannableStringBuilder();
                // The span is built on a fresh copy of the plain text each time, so the previous
                // row's highlight is dropped.
                SpannableString ss = new SpannableString(tvLyrics.getText().toString());
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), start, start + row.content.length() + 1, 0);
                sps.append(ss);

                // While the user scrolls by hand, the highlight and scroll are skipped.
                if (getActivity() != null && !needToStopScrolling) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (getActivity() != null) {
                                    // Gray is the base color for every other row; the black span
                                    // marks the current one.
                                    tvLyrics.setTextColor(getActivity().getResources().getColor(R.color.gray1));
                                    tvLyrics.setText(sps, TextView.BufferType.SPANNABLE);
                                    // Row position sits on text line space + position, so
                                    // scrolling by position line heights puts it in the sixth
                                    // slot: row 3 with lineHeight 100 goes to 300.
                                    int des = position * lineHeight;
                                    g_2.a(sv, "scrollY", des).a(500L).a();
                                }
                            } catch (Exception ne) {

                            }
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Timed lyrics also start following, but only when the parent player reports it is on the
     * lyrics page.
     */
    private void setLyrics() {
        String lyrc = lrcResponse;

        if (isStatic) {
            setStaticLyricsText(lyrc);
            return;
        } else {
            rows = new DefaultLrcBuilder().getLrcRows(lyrc);

            // rows is now null, so seekLrcToTime and startLrcPlay return at once while the earlier
            // text stays on screen.
            if (rows == null) {
                return;
            }

            setLyricsText(lyrc);

            if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment && ((FullMusicPlayerFragment) getParentFragment()).isOnLyricsPage()) {
                startLrcPlay();
            }
        }
    }

    private void setLyricsText(String lyrc) {
        space = totalLineToDisplay / 2;
        String text = "";
        for (int i = 0; i < space; i++) {
            if (i != 0) {
                text += "\n";
            }
        }

        for (int jj = 0; jj < rows.size(); jj++) {
            // Recorded before appending, so the offset is that of the newline that precedes the
            // row.
            charStartPosition.put("" + jj, text.length());

            LrcRow row = rows.get(jj);

            // Taken only while the text is still empty, which needs space of 1 or less; otherwise
            // each row gets a leading newline.
            if (TextUtils.isEmpty(text)) {
                text = row.content;
            } else {
                text = text + "\n" + row.content;
            }
        }

        // Trailing padding lets the last rows scroll up to the sixth slot.
        for (int i = 0; i < space; i++) {
            text += "\n";
        }

        tvLyrics.setText(text);


        // Before layout the view stays hidden; startLrcPlay shows it later.
        if (totalHeight > 0) {
            tvLyrics.setVisibility(View.VISIBLE);
            tvLyricsStatic.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the raw text in the same padding as setLyricsText, five blank lines above and below,
     * with no row offsets or highlight, and shows it even before layout.
     */
    private void setStaticLyricsText(String lyrc) {
        space = totalLineToDisplay / 2;
        String text = "";
        for (int i = 0; i < space; i++) {
            if (i != 0) {
                text += "\n";
            }
        }

        text += "\n" + lyrc;
        for (int i = 0; i < space; i++) {
            text += "\n";
        }

        tvLyrics.setText(text);
        tvLyrics.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the start time of the row in the sixth slot in whole seconds: scrollY 250 with
     * lineHeight 100 shows row 2, and scrollY 0 shows row 0. An index past the last row, or rows
     * null, throws and is only logged.
     */
    private void showTimeText() {
        if (isStatic) {
            return;
        }
        try {
            int scrollY = sv.getScrollY();
            if (scrollY > 0 && lineHeight > 0) {
                int i = scrollY / lineHeight;
                LrcRow lrcRow = rows.get(i);
                tvTime.setText(Utils.secondsToString((int) (lrcRow.time / 1000)));
                Logger.i("showTimeText", "showTimeText::: If");
            } else {
                Logger.i("showTimeText", "showTimeText::: Else");
                LrcRow lrcRow = rows.get(0);
                tvTime.setText(Utils.secondsToString((int) (lrcRow.time / 1000)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the 1.5 s resume countdown; removing first keeps at most one runScroll pending, and
     * nothing is posted outside manual mode.
     */
    private void startScrollRun() {
        if (isStatic) {
            return;
        }
        Logger.i("Lyrics Fragment", "Scroll:::: startScrollRun");
        handler.removeCallbacks(runScroll);
        if (needToStopScrolling) {
            Logger.i("Lyrics Fragment", "Scroll:::: needToStopScrolling:" + needToStopScrolling);
            handler.postDelayed(runScroll, 1500);
        }
    }

    private void stopScrollRun() {
        handler.removeCallbacks(runScroll);
        hidePlayOption();
        needToStopScrolling = false;
        Logger.i("Lyrics Fragment", "Scroll:::: stopScrollRun");
    }


    /**
     * For timed lyrics, each call stops the follow timer; the button is shown only in manual mode.
     */
    private void visiblePlayOption() {
        if (isStatic) {
            return;
        }
        if (needToStopScrolling) {
            if (rlLyricsPlay.getVisibility() != View.VISIBLE) {
                Logger.i("Lyrics Fragment", "Scroll:::: visiblePlayOption");
                rlLyricsPlay.setVisibility(View.VISIBLE);
            }
        }

        stopLrcPlay();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once; later calls reuse it.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_player_lyrics_new, container, false);

            initView();

        } else {
            // A reused view may still be attached to its old container, and Android does not allow
            // adding a view that already has a parent, so it is detached first.
            ViewGroup viewGroup = (ViewGroup) Utils.getParentViewCustom(rootView);
            if (viewGroup != null)
                viewGroup.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending resume and the timer so neither touches the views after they are
        // torn down.
        stopScrollRun();
        stopLrcPlay();
        super.onDestroyView();
    }

    /**
     * Linear search for the row whose time span holds time, which needs rows sorted by time: with
     * rows at 0, 5000 and 9000 ms, time 6000 picks row 1 and 9500 picks the last row. A time
     * before the first row matches nothing and changes nothing.
     */
    public void seekLrcToTime(long time) {
        if (rows == null || rows.size() == 0) {
            return;
        }
        int currentPosition = 0;
        for (int i = 0; i < rows.size(); i++) {
            LrcRow row = rows.get(i);
            int nextPosition = i + 1;
            LrcRow nextRow = null;
            if (nextPosition == rows.size()) {
                nextRow = null;
            } else {
                nextRow = rows.get(nextPosition);
            }
            // && binds tighter than ||, so the second half reads: this is the last row and time is
            // past its start.
            if ((time >= row.time && nextRow != null && time < nextRow.time)
                    || (time > row.time)
                    && (nextRow ==  null)) {
                currentPosition = i;
                seekLrc(currentPosition, false);
                return;
            }
        }
    }

    /**
     * Turns a target line height into extra spacing by subtracting the font's own line spacing:
     * 100 px slots with a 40 px font line add 60 px.
     */
    public void setLineHeight(TextView tv, int lineHeight) {
        lineHeight = lineHeight - tv.getPaint().getFontMetricsInt(null);
        tv.setLineSpacing(lineHeight, 1.0f);
    }

    /**
     * stopLrcPlay cancels any running timer first, so repeated calls never leave two timers, and a
     * new Timer is made because a cancelled one cannot be reused.
     */
    public void startLrcPlay() {
        if (isStatic) {
            return;
        }
        if (rows != null && rows.size() > 0) {
            if (totalHeight == 0) {
                totalHeight = sv.getHeight();
                lineHeight = totalHeight / totalLineToDisplay;
                setLineHeight(tvLyrics, lineHeight);
            }
            tvLyrics.setVisibility(View.VISIBLE);
            tvLyricsStatic.setVisibility(View.GONE);
            Logger.i("LrcTask", "LyricsFragment:::::::::: startLrcPlay");
            stopLrcPlay();
            if (mTimer == null) {
                mTimer = new Timer();
                mTask = new LrcTask();
                // The first tick runs at once, then every mPalyTimerDuration ms on the Timer
                // thread. LrcTask hands the seek to the UI thread.
                mTimer.scheduleAtFixedRate(mTask, 0, mPalyTimerDuration);
            }
        }
    }

    /**
     * Timer.cancel lets a tick already running finish but schedules no more.
     */
    public void stopLrcPlay() {
        Logger.i("LrcTask", "LyricsFragment:::::::::: stopLrcPlay");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Runs on the Timer's background thread, so it only reads the playback position there and does
     * all view work on the UI thread.
     */
    class LrcTask extends TimerTask {

        long startTime = -1;

        @Override
        public void run() {
            Logger.i("LrcTask", "LyricsFragment:::: LrcTask");
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            }
            try {
                // Once the fragment is detached, the task cancels its own timer.
                if (getActivity() != null) {
                    if (!needToStopScrolling) {
                        // Read on the timer thread and captured, so the UI step uses this tick's
                        // position.
                        final long time = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentPosition();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!isStatic) {
                                        seekLrcToTime(time);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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


    /**
     * Reloads lyrics for whatever track is current now, with the same checks as initView.
     */
    public void updateData() {
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null &&
                com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack().details != null) {

            lrcPath = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack().details.getLrc();
            loadLyrcs();
        }
    }


}
