/*
 * Background step of the owner activity's save and share flow, queued on BackgroundExecutor by
 * saveOrShareImage. It makes sure a folder named after the application_name string exists under
 * external storage. If a file named imageFileName is already there, its file URI is reused;
 * otherwise the image container is rendered and written through writeImageToMediaStore. The
 * resulting URI is left in owner.savedUri for SaveImageCompleteTask, which is posted to the UI
 * thread.
 */
package com.ixtania.myplay.activity.ui;

import android.net.Uri;
import android.os.Environment;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.R;

import java.io.File;

class SaveImageTask implements Runnable {
    final ShareLyricsBgSelectionActivity owner;
    final RelativeLayout imageParent;
    final boolean save;

    SaveImageTask(ShareLyricsBgSelectionActivity owner, RelativeLayout imageParent, boolean save) {
        this.owner = owner;
        this.imageParent = imageParent;
        this.save = save;
    }

    public void run() {
        try {
            File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + this.owner.getResources().getString(R.string.application_name) + File.separator);
            File mFile = null;
            myDir.mkdirs();
            mFile = new File(myDir, owner.imageFileName);
            if (mFile.exists()) {
                owner.savedUri = Uri.fromFile(mFile);
            } else {
                owner.savedUri = owner.writeImageToMediaStore(imageParent, save);
            }
            // With a null URI, isSaving is reset here so later save and share taps still run.
            if (owner.savedUri != null) {
                this.owner.runOnUiThread(new SaveImageCompleteTask(this));
            } else {
                owner.isSaving = false;
            }
        } catch (Exception e) {
            // Any exception, including one thrown while capturing the view, also clears isSaving.
            e.printStackTrace();
            owner.isSaving = false;
        }
    }
}
