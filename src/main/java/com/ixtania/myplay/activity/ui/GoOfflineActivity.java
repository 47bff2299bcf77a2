package com.ixtania.myplay.activity.ui;

import android.os.Bundle;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.fragments.DownloadsFragment;

/**
 * The offline screen on its own: the saved songs, saved videos and the device's songs
 * ({@link DownloadsFragment}, which reads this screen's intent: "show_toast",
 * "open_upgrade_popup") with the player bar below.
 */
public class GoOfflineActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailMode(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragmant_container, new DownloadsFragment(), "DownloadsFragment")
                    .commit();
        }
    }
}
