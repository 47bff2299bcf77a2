/*
 * Finishes a save or share on the UI thread once SaveImageTask has a URI: the save path has the
 * owner broadcast a media scan and shows a success toast, and the share path opens the owner's
 * share dialog with the URI string.
 */
package com.ixtania.myplay.activity.ui;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.util.AppUtils2;

class SaveImageCompleteTask implements Runnable {
    final SaveImageTask task;

    SaveImageCompleteTask(SaveImageTask saveImageTask) {
        this.task = saveImageTask;
    }

    public void run() {
        try {
            this.task.owner.scanMediaFile(this.task.owner.savedUri, this.task.save);
            if (this.task.save) {
                AppUtils2.makeToast(this.task.owner, this.task.owner.getResources().getString(R.string.saved_successfully), 0).show();
            } else {
                try {
                    this.task.owner.openShareDialog(this.task.owner.savedUri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clearing isSaving lets the next save or share tap start new work.
            this.task.owner.isSaving = false;
        } catch (Exception e2) {
            e2.printStackTrace();
            this.task.owner.isSaving = false;
        }
    }
}
