package com.ixtania.myplay.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The older generation's start: marks the app as started (so the player may show its trivia
 * prompts), keeps the first music tiles it was handed for the home grid, and goes on to the home
 * with the same extras.
 */
public class OnApplicationStartsActivity extends AppCompatActivity {

    /** Set once the start has handed over to the home. */
    public static boolean appStarted;
    /** A trivia prompt is still to be answered in this run. */
    public static boolean triviaPending = true;
    /** Music tiles loaded before the home grid was made; the grid takes and clears them. */
    public static List<MediaItem> mediaitemMusic = new ArrayList<>();
    public static List<MediaItem> mediaItems_final = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appStarted = true;
        Intent home = new Intent(this, HomeActivity.class);
        if (getIntent().getExtras() != null) {
            home.putExtras(getIntent().getExtras());
        }
        startActivity(home);
        finish();
    }

    /** A home screen part that shows the user's playlists and can rebuild them from the saved ones. */
    public interface PlaylistsRow {
        void refreshPlaylists();
    }

    /** Rebuilds the "my playlists" row of the home tab from the saved playlists. */
    public static void refreshHomePlaylists(Context context) {
        HomeActivity home = HomeActivity.instance;
        if (home == null || home.isFinishing()) {
            return;
        }
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlaylistsRow) {
                ((PlaylistsRow) fragment).refreshPlaylists();
            }
        }
    }
}
