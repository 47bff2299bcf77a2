package com.ixtania.myplay.activity.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtania.myplay.activity.R;

/**
 * Covers the app while an audio ad plays in place of a track, so the ad is not skipped from the
 * player. The player bar opens it when the ad starts and closes it when the ad ends; only one is
 * open at a time ({@link #activeActivity}).
 */
public class AdvertisingActivity extends AppCompatActivity {

    /** The open screen, or null. */
    public static AdvertisingActivity activeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeActivity = this;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView label = new TextView(this);
        label.setText(R.string.txt_playing_advertisement);
        label.setTextColor(Color.WHITE);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    /** The ad plays to its end: back does not leave it. */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (activeActivity == this) {
            activeActivity = null;
        }
        super.onDestroy();
    }
}
