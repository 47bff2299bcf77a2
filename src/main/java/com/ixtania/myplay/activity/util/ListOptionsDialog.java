package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

/**
 * A short list of options (sort orders, settings ...) dropped down from the button that opened
 * it; a tap closes it and tells the listener which option was chosen, by its text and by its
 * position.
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
    private final boolean cancelable;
    private OptionsDialogListener listener;

    /** The list has no heading (the title callers give is null); cancelable lets a tap outside close it. */
    public ListOptionsDialog(Activity activity, String[] options, String title, boolean cancelable) {
        this.activity = activity;
        this.options = options;
        this.cancelable = cancelable;
    }

    public void setListener(OptionsDialogListener listener) {
        this.listener = listener;
    }

    public void setOnOptionSelectedListener(OptionsDialogListener listener) {
        this.listener = listener;
    }

    /** Opens the list under the anchor. */
    public void show(View anchor) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setModal(cancelable);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options));
        popup.setWidth(activity.getResources().getDisplayMetrics().widthPixels / 2);
        popup.setOnItemClickListener((parent, view, which, id) -> {
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(options[which]);
                listener.onOptionClicked(which);
                listener.onOptionSelected(which);
            }
        });
        popup.show();
    }
}
