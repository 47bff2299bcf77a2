/*
 * Runs an ad countdown on a SwipablePlayerViewFragment. Each tick writes the remaining time as
 * minutes and seconds into a text view. It also advances the fragment's shared counter i and shows
 * that counter on a progress bar. When the countdown finishes, it shows the close-ad icon,
 * advances the counter once more and calls onAdCountdownFinished. That call runs even if an
 * earlier step throws, so an error in the views does not stop the player from going on.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;

import java.util.concurrent.TimeUnit;

public final class AdCountdownTimer extends CountDownTimer {
    public final SwipablePlayerViewFragment swipablePlayerFragment;

    /**
     * j is the total countdown length in milliseconds and j2 is the tick interval, both passed
     * straight to CountDownTimer.
     */
    public AdCountdownTimer(SwipablePlayerViewFragment fragment, long j, long j2) {
        super(j, j2);
        swipablePlayerFragment = fragment;
    }

    @Override
    public final void onFinish() {
        SwipablePlayerViewFragment fragment = this.swipablePlayerFragment;
        try {
            if (((ImageView) fragment._$_findCachedViewById(R.id.ivCloseAd)) != null) {
                ImageView closeAd = (ImageView) fragment._$_findCachedViewById(R.id.ivCloseAd);
                if (closeAd != null) {
                    closeAd.setVisibility(View.VISIBLE);
                }
            }
            if (((ProgressBar) fragment._$_findCachedViewById(R.id.pb)) != null) {
                // The counter is incremented only while the progress bar exists, so i counts ticks
                // that had a bar to show, and this class never resets it.
                fragment.i++;
                ProgressBar progressBar = (ProgressBar) fragment._$_findCachedViewById(R.id.pb);
                if (progressBar != null) {
                    progressBar.setProgress(fragment.i);
                }
            }
            fragment.onAdCountdownFinished();
        } catch (Exception e) {
            // The fallback call keeps the finish step reached even when a view lookup throws.
            fragment.onAdCountdownFinished();
        }
    }

    @Override
    public final void onTick(long j) {
        SwipablePlayerViewFragment fragment = this.swipablePlayerFragment;
        // Exceptions in a tick are swallowed, so one failed update neither stops the timer nor
        // reaches the caller.
        try {
            // Minutes are a total; seconds are the remainder within the minute.
            String sb = TimeUnit.MILLISECONDS.toMinutes(j) +
                    ":" +
                    TimeUnit.MILLISECONDS.toSeconds(j) % 60;
            // For example, j = 65000 gives "1:5 sec", because the seconds are not zero-padded.
            if (((TextView) fragment._$_findCachedViewById(R.id.tvProgress)) != null) {
                TextView progressText = (TextView) fragment._$_findCachedViewById(R.id.tvProgress);
                if (progressText != null) {
                    progressText.setText(sb + " sec");
                }
            }
            if (((ProgressBar) fragment._$_findCachedViewById(R.id.pb)) != null) {
                fragment.i++;
                ProgressBar progressBar = (ProgressBar) fragment._$_findCachedViewById(R.id.pb);
                if (progressBar != null) {
                    progressBar.setProgress(fragment.i);
                }
            }
        } catch (Exception e) {
        }
    }
}
