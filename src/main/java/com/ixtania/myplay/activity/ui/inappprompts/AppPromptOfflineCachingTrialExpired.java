package com.ixtania.myplay.activity.ui.inappprompts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.IxtaniaPayActivity;

/**
 * The prompt told once per app launch, on the offline screen, to a user whose trial of saving
 * offline has ended: saved songs no longer play; "Upgrade" opens the plans.
 */
public class AppPromptOfflineCachingTrialExpired {

    private static boolean shownThisLaunch = false;

    private final Activity activity;

    public AppPromptOfflineCachingTrialExpired(Activity activity) {
        this.activity = activity;
    }

    /** The screen opened in this launch: the prompt shows when asked and not shown yet. */
    public void appLaunched(boolean show) {
        if (!show || shownThisLaunch || activity == null || activity.isFinishing()) {
            return;
        }
        shownThisLaunch = true;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.message_offline_trial_period_expired)
                .setPositiveButton(R.string.global_menu_button_upgrade_to_pro, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, IxtaniaPayActivity.class);
                        intent.putExtra("is_trial", true);
                        intent.putExtra("is_go_offline", true);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel_button_text, null)
                .show();
    }
}
