package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A short list of options (sort orders, settings ...) over the screen; a tap closes it and tells
 * the listener which option was chosen, by its text and by its position.
 */
public class ListOptionsDialog {

    /** Hears the chosen option; a listener overrides the form it wants. */
    public interface OptionsDialogListener {
        default void onItemSelected(String option) {
        }

        default void onOptionClicked(int position) {
        }

        default void onOptionSelected(int position) {
        }
    }

    private final Activity activity;
    private final String[] options;
    private final String title;
    private final boolean cancelable;
    private OptionsDialogListener listener;

    public ListOptionsDialog(Activity activity, String[] options, String title, boolean cancelable) {
        this.activity = activity;
        this.options = options;
        this.title = title;
        this.cancelable = cancelable;
    }

    public void setListener(OptionsDialogListener listener) {
        this.listener = listener;
    }

    public void setOnOptionSelectedListener(OptionsDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(options, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onItemSelected(options[which]);
                        listener.onOptionClicked(which);
                        listener.onOptionSelected(which);
                    }
                })
                .setCancelable(cancelable);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
