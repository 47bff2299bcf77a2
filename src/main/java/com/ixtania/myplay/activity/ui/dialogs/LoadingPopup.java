/*
 * Shows a progress layout in a transparent PopupWindow centred over an activity window, displaying
 * itself as soon as it is constructed. dismiss hides it and show can display it again, with the
 * showing flag following the last call that succeeded.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.util.AppLogger;

public class LoadingPopup {
    private View contentView;
    private View anchorView;
    private PopupWindow popupWindow;
    private boolean showing = false;

    public LoadingPopup(Context activityContext) {
        this.contentView = ((LayoutInflater) activityContext.getSystemService("layout_inflater")).inflate(R.layout.custom_progress_dialog, null);
        // For an Activity the decor view anchors the popup; any other context falls back to the
        // popup's own content view.
        this.anchorView = activityContext instanceof Activity ? ((Activity) activityContext).getWindow().getDecorView() : this.contentView;
        this.popupWindow = new PopupWindow(activityContext);
        this.popupWindow.setContentView(this.contentView);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Construction already shows the popup, so callers need not call show.
        show();
    }

    public void dismiss() {
        try {
            this.popupWindow.dismiss();
            // The flag is cleared only if dismiss succeeds; failures are reported, not thrown.
            this.showing = false;
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }

    public boolean isShowing() {
        return this.showing;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    }

    public void setCancelable(boolean cancelable) {
    }

    public void show() {
        try {
            // Gravity 17 is CENTER, placing the popup in the middle of the activity window.
            this.popupWindow.showAtLocation(this.anchorView, 17, 0, 0);
            this.showing = true;
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }
}
