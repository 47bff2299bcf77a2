package com.ixtania.myplay.activity.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtania.myplay.activity.ui.fragments.BadgesAndCoinsNotificationFragment;

/**
 * The screen a badge or coins notice is shown on: it holds a
 * {@link BadgesAndCoinsNotificationFragment} for the notice in its intent
 * ("fragment_argument_badges_and_coins"); the notice closes the screen when it is done.
 */
public class BadgesAndCoinsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            BadgesAndCoinsNotificationFragment notice = new BadgesAndCoinsNotificationFragment();
            notice.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, notice).commit();
        }
    }
}
