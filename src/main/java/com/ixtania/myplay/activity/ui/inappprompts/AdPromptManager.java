package com.ixtania.myplay.activity.ui.inappprompts;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;

/**
 * The prompt shown before playback to a listener who does not save songs yet: songs can be saved
 * to play them without the network. Shown once ({@link AudioCacheManager#shouldShowSavePrompt}).
 */
public class AdPromptManager {

    private final Activity activity;

    public AdPromptManager(Activity activity) {
        this.activity = activity;
    }

    /** Shows the prompt; {@code markShown} keeps it from showing again. */
    public void showPrompt(boolean markShown) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (markShown) {
            AudioCacheManager.setSavePromptShown(activity);
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.save_offline_prompt_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
