package com.ixtania.myplay.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by a tap on the player's notification: brings the home to the front with the full
 * player open, then goes away.
 */
public class MusicNotificationAlertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeActivity home = HomeActivity.instance;
        if (home != null && !home.isFinishing()) {
            Intent front = new Intent(this, HomeActivity.class);
            front.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(front);
            if (home.getPlayerBarFragment() != null) {
                home.getPlayerBarFragment().openFullPlayerIfClosed(0);
            }
        } else {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }
}
