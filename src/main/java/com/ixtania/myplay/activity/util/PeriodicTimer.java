package com.ixtania.myplay.activity.util;

import android.os.Handler;
import android.os.Looper;

import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;

/**
 * Ticks on the main thread every period while it runs and tells its listener how far the player's
 * current track has played: per cent of its length, and the time played as text ("1:05 / ").
 * Nothing is reported while no track plays.
 */
public class PeriodicTimer {

    public interface Listener {
        void onProgressChanged(int progress, String label);
    }

    private final long periodMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            report();
            handler.postDelayed(this, periodMillis);
        }
    };

    public PeriodicTimer(long periodMillis) {
        this.periodMillis = periodMillis;
        handler.postDelayed(tick, periodMillis);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Stops the ticks for good. */
    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    private void report() {
        PlayerService service = MusicService.playerService;
        Listener target = listener;
        if (target == null || service == null || !service.isActive()) {
            return;
        }
        int duration = service.getTrackDuration();
        int position = service.getPlaybackPosition();
        if (duration <= 0) {
            return;
        }
        int progress = (int) Math.min(100L, (long) position * 100L / duration);
        target.onProgressChanged(progress, AppUtils2.formatDuration(position / 1000) + " / ");
    }
}
