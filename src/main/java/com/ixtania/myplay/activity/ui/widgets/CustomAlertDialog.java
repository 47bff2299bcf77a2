package com.ixtania.myplay.activity.ui.widgets;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The older screens' alert: a title, a message and up to two buttons, shown over an activity. */
public class CustomAlertDialog {

    /** Told when the alert goes away. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private final AlertDialog.Builder builder;

    public CustomAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = new AlertDialog.Builder(activity);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setTitle(int titleRes) {
        builder.setTitle(titleRes);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setMessage(int messageRes) {
        builder.setMessage(messageRes);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public void setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
    }

    /** Shows the alert unless the activity is already finishing. */
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            builder.show();
        }
    }
}
