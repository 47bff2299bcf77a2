package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

/**
 * The player's sleep timer: counts down the chosen minutes, keeps the open timer dialog's
 * remaining-time text current, and when time is up broadcasts count_down_finished, on which the
 * player service pauses playback.
 */
public class SleepTimerManager {

    public static final String ACTION_COUNT_DOWN_FINISHED = "com.ixtania.myplay.activity.intent.action.count_down_finished";

    private static SleepTimerManager instance;

    private final Context context;
    private CountDownTimer timer;
    private long remainingMillis;
    private TextView remainingTimeView;
    private DialogFragment timerDialog;

    private SleepTimerManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SleepTimerManager getInstance(Context context) {
        if (instance == null) {
            instance = new SleepTimerManager(context);
        }
        return instance;
    }

    public boolean isTimerRunning() {
        return timer != null;
    }

    public void startTimer(int minutes) {
        cancelTimer();
        remainingMillis = minutes * 60_000L;
        timer = new CountDownTimer(remainingMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                if (remainingTimeView != null) {
                    remainingTimeView.setText(getRemainingTimeText());
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                remainingMillis = 0;
                if (timerDialog != null && timerDialog.isAdded()) {
                    timerDialog.dismissAllowingStateLoss();
                }
                remainingTimeView = null;
                timerDialog = null;
                context.sendBroadcast(new Intent(ACTION_COUNT_DOWN_FINISHED).setPackage(context.getPackageName()));
            }
        }.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainingMillis = 0;
        remainingTimeView = null;
        timerDialog = null;
    }

    /** Time left as "mm:ss" (or "h:mm:ss" past an hour). */
    public String getRemainingTimeText() {
        long s = remainingMillis / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void setRemainingTimeView(TextView view) {
        this.remainingTimeView = view;
    }

    public void setTimerDialog(DialogFragment dialog) {
        this.timerDialog = dialog;
    }
}
