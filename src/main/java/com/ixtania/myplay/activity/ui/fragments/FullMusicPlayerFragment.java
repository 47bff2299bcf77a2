package com.ixtania.myplay.activity.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The full-screen player opened from the mini player: the playing track over its blurred artwork,
 * a seek bar, previous / play-pause / next, and the queue, where a tap plays that track. It
 * follows the player service through its listener while it is shown.
 */
public class FullMusicPlayerFragment extends Fragment implements PlayerService.PlayerListener {

    /** An overlay (lyrics, trivia, options) covers the full player. */
    public static boolean isOverlayShown;

    private static long radioId;
    private static int sourceSectionId;

    /** The full player is on screen (between its view being made and destroyed). */
    public boolean isShown;

    private boolean expanded = true;
    private boolean adPlaying;
    private boolean active;
    private Discover discover;
    private Bitmap blurBitmap;
    private String blurKey;

    private View root;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView artworkView;
    private SeekBar seekBar;
    private ImageButton playPauseButton;
    private ListView queueList;
    private ArrayAdapter<String> queueAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 1000L);
        }
    };

    public static void setRadioId(long id) {
        radioId = id;
    }

    public static long getRadioId() {
        return radioId;
    }

    public static void setSourceSectionId(int id) {
        sourceSectionId = id;
    }

    public static int getSourceSectionId() {
        return sourceSectionId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.BLACK);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        artworkView = new ImageView(getActivity());
        artworkView.setImageResource(R.drawable.background_home_tile_album_default);
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layout.addView(artworkView, new LinearLayout.LayoutParams(size, size));

        titleView = new TextView(getActivity());
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);
        subtitleView = new TextView(getActivity());
        subtitleView.setTextColor(Color.LTGRAY);
        subtitleView.setGravity(Gravity.CENTER);
        layout.addView(subtitleView);

        seekBar = new SeekBar(getActivity());
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                PlayerService service = MusicService.playerService;
                if (fromUser && service != null && service.playerController != null) {
                    int duration = service.getCurrentPosition();
                    service.playerController.seekTo((long) duration * progress / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        layout.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout controls = new LinearLayout(getActivity());
        controls.setGravity(Gravity.CENTER);
        ImageButton previous = new ImageButton(getActivity());
        previous.setImageResource(android.R.drawable.ic_media_previous);
        previous.setOnClickListener(v -> skip(false));
        playPauseButton = new ImageButton(getActivity());
        playPauseButton.setOnClickListener(v -> togglePlayPause());
        ImageButton next = new ImageButton(getActivity());
        next.setImageResource(android.R.drawable.ic_media_next);
        next.setOnClickListener(v -> skip(true));
        controls.addView(previous);
        controls.addView(playPauseButton);
        controls.addView(next);
        layout.addView(controls);

        queueList = new ListView(getActivity());
        queueAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        queueList.setAdapter(queueAdapter);
        queueList.setOnItemClickListener((parent, view, position, id) -> {
            PlayerService service = MusicService.playerService;
            if (service != null && !adPlaying) {
                service.switchToIndex(position);
            }
        });
        layout.addView(queueList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        root = layout;
        isShown = true;
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        PlayerService service = MusicService.playerService;
        if (service != null) {
            service.addPlayerStateListener(this);
        }
        refresh();
        handler.post(progressTicker);
    }

    @Override
    public void onPause() {
        active = false;
        handler.removeCallbacks(progressTicker);
        PlayerService service = MusicService.playerService;
        if (service != null) {
            service.removePlayerStateListener(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        isShown = false;
        root = null;
        super.onDestroyView();
    }

    /** Shows the player as it is now: the track, the play state and the queue. */
    public void refresh() {
        PlayerService service = MusicService.playerService;
        if (service != null) {
            updateTrack(service.getCurrentTrack());
        }
        refreshQueueList();
        updatePlayPause();
        updateProgress();
    }

    /** Shows this track's title, album or artist and artwork. */
    public void updateTrack(Track track) {
        if (root == null || track == null) {
            return;
        }
        titleView.setText(adPlaying ? getString(R.string.txtAdvertisement) : track.getTitle());
        subtitleView.setText(!TextUtils.isEmpty(track.getAlbumName()) ? track.getAlbumName() : track.getArtistName());
        if (blurBitmap != null) {
            root.setBackground(new BitmapDrawable(getResources(), blurBitmap));
        }
    }

    /** Lists the queue, the playing track marked. */
    public void refreshQueueList() {
        if (queueAdapter == null) {
            return;
        }
        PlayerService service = MusicService.playerService;
        List<String> titles = new ArrayList<>();
        if (service != null && service.getQueueTracks() != null) {
            int current = service.getCurrentQueueIndex();
            List<Track> tracks = service.getQueueTracks();
            for (int i = 0; i < tracks.size(); i++) {
                titles.add((i == current ? "\u25B6 " : "") + tracks.get(i).getTitle());
            }
        }
        queueAdapter.clear();
        queueAdapter.addAll(titles);
    }

    /** The seek bar is shown only for music, where a track can be sought. */
    public void updateProgressVisibility() {
        if (seekBar != null) {
            PlayerService service = MusicService.playerService;
            boolean music = service != null && service.getPlayMode() == PlayerMode.MUSIC && !adPlaying;
            seekBar.setVisibility(music ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateProgress() {
        PlayerService service = MusicService.playerService;
        if (seekBar == null || service == null) {
            return;
        }
        int duration = service.getCurrentPosition();
        if (duration > 0) {
            seekBar.setProgress((int) ((long) service.getPlaybackPosition() * 100 / duration));
        }
        updateProgressVisibility();
    }

    private void updatePlayPause() {
        if (playPauseButton == null) {
            return;
        }
        PlayerService service = MusicService.playerService;
        boolean playing = service != null && service.isActive();
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void togglePlayPause() {
        PlayerService service = MusicService.playerService;
        if (service == null || adPlaying) {
            return;
        }
        if (service.isActive()) {
            service.pausePlayback();
        } else {
            service.playTrack();
        }
        updatePlayPause();
    }

    private void skip(boolean forward) {
        PlayerService service = MusicService.playerService;
        if (service == null || adPlaying || service.isPreparing()) {
            return;
        }
        if (forward ? service.hasNext() : service.hasPrevious()) {
            if (forward) {
                service.nextTrack();
            } else {
                service.previousTrack();
            }
            service.playTrack();
        }
    }

    /** The live station's now-playing details; null clears them. */
    public void onLiveStationLoaded(LiveStationDetails details) {
        if (subtitleView != null && details != null && !TextUtils.isEmpty(details.getTitle())) {
            subtitleView.setText(details.getTitle());
        }
    }

    /** An answer the player bar received for the playing track (its details arrived). */
    public void onSuccess(int operationId, Map<String, Object> response) {
        Object details = response != null ? response.get("response_key_media_details") : null;
        PlayerService service = MusicService.playerService;
        if (details instanceof MediaTrackDetails && service != null && service.getCurrentTrack() != null) {
            updateTrack(service.getCurrentTrack());
        }
    }

    /** An ad plays in place of the track: the controls wait for it. */
    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
        updateProgressVisibility();
    }

    public void setDiscover(Discover discover) {
        this.discover = discover;
    }

    public Discover getDiscover() {
        return discover;
    }

    /** The artwork blurred for the background, and the artwork url it was made from. */
    public void setBlurBitmap(Bitmap blurBitmap, String key) {
        this.blurBitmap = blurBitmap;
        this.blurKey = key;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (root != null && this.blurBitmap != null) {
                    root.setBackground(new BitmapDrawable(getResources(), this.blurBitmap));
                }
            });
        }
    }

    /** Plain black again; the blurred artwork is let go to free memory. */
    public void resetBackground() {
        blurBitmap = null;
        blurKey = null;
        if (root != null) {
            root.setBackgroundColor(Color.BLACK);
        }
    }

    public void expand() {
        expanded = true;
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    /** Folds the full player away, leaving the mini player. */
    public void hide() {
        expanded = false;
        if (root != null) {
            root.setVisibility(View.GONE);
        }
        AppUtils2.freeMemory();
    }

    /** The lyrics page's back arrow: the full player folds away, leaving the mini player. */
    public void minimizePlayer() {
        hide();
    }

    public void onBackPress() {
        minimizePlayer();
    }

    /** A lyrics line was chosen: the track plays on from that line's time (in ms). */
    public void seekTo(int positionMs) {
        PlayerService service = MusicService.playerService;
        if (service != null && service.playerController != null) {
            service.playerController.seekTo(positionMs);
        }
    }

    public void seekToPlay(int positionMs) {
        seekTo(positionMs);
    }

    /** A lyrics page among this player's pages is on screen now. */
    public boolean isLyricsSectionVisible() {
        if (!isAdded()) {
            return false;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if ((child instanceof LyricsFragment || child instanceof LyricsFragmentNew) && child.isVisible()) {
                return true;
            }
        }
        return false;
    }

    public boolean isOnLyricsPage() {
        return isLyricsSectionVisible();
    }

    public boolean isExpanded() {
        return expanded && isShown;
    }

    /** The full player is resumed and following the player. */
    public boolean isActive() {
        return active;
    }

    @Override
    public void onCurrentTrackChanged(Track track) {
        updateTrack(track);
        refreshQueueList();
    }

    @Override
    public void onTrackPrepared(Track track) {
        refresh();
    }

    @Override
    public void onPlayStateChanged(Track track) {
        updatePlayPause();
    }

    @Override
    public void onFinishedPlayingTrack(Track track) {
        updatePlayPause();
    }

    /** The languages and genres the mood radio's options offer (loaded once, kept here). */
    private com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoriesResponse musicCategoriesResponse;

    public com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoriesResponse getMusicCategoriesResponse() {
        return musicCategoriesResponse;
    }

    public void setMusicCategoriesResponse(com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoriesResponse response) {
        this.musicCategoriesResponse = response;
    }

    /**
     * The mood radio starts again with the options now chosen (mood, era, tempo, language): the
     * songs that fit are asked for and played as a discovery station; the radio that played before
     * is kept as the last one.
     */
    public void playMoodRadio() {
        if (discover == null || getActivity() == null) {
            return;
        }
        final Discover asked = discover;
        com.ixtania.myplay.activity.datamanager.DataManager.getInstance(getActivity()).fetchDiscoverContent(asked, null,
                new com.ixtania.myplay.activity.communication.ResponseListener() {
                    @Override
                    public void onStart(int requestId) {
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(int requestId, Map<String, Object> data) {
                        List<com.ixtania.myplay.activity.data.dao.ixtania.MediaItem> items =
                                (List<com.ixtania.myplay.activity.data.dao.ixtania.MediaItem>) data.get("result_key_media_items");
                        PlayerService service = MusicService.playerService;
                        if (items == null || items.isEmpty() || service == null) {
                            return;
                        }
                        if (service.discover != null) {
                            service.lastDiscover = service.discover.copy();
                        }
                        service.discover = asked.copy();
                        service.playStation(com.ixtania.myplay.activity.ui.HomeActivity.toTracks(items), PlayerMode.DISCOVERY_MUSIC);
                    }

                    @Override
                    public void onFailure(int requestId, com.ixtania.myplay.activity.communication.ApiClient.ErrorType errorType,
                            String errorMessage) {
                    }
                });
    }
}
