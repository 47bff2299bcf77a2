/*
 * Wraps a TimePickerView in the shared picker popup. The superclass constructor inflates the
 * layout first. Init then gives confirm a HeaderClickListener built from 10, this popup and the
 * view, and adds the view to the container. The static c forwards to confirmClicked and then to
 * dismissPopup, which dismisses without reading the view.
 */
package com.elrarel.library.view.popup;

import android.content.Context;
import android.view.View;

import app.timepicker.TimePickerView;
import app.ui.adapter.HeaderClickListener;

public class TimePickerPopup extends PickerPopup {
    private OnTimeSetListener listener;

    public interface OnTimeSetListener {

    }

    public TimePickerPopup(Context context) {
        super(context);

        // Only the one-argument constructor creates its own view; the other two take the caller's.
        TimePickerView timePickerView = new TimePickerView(context);

        init(timePickerView);
    }

    public TimePickerPopup(Context context, int themeResId, TimePickerView timePickerView) {
        super(context, themeResId);

        init(timePickerView);
    }

    public TimePickerPopup(Context context, TimePickerView timePickerView) {
        super(context);

        init(timePickerView);
    }

    private void init(final TimePickerView timePickerView) {
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        confirm.setOnClickListener(new HeaderClickListener(10, this, timePickerView));

        addView(timePickerView);
    }

    /**
     * Neither argument is read, so the chosen time is dropped when the popup closes.
     */
    private void dismissPopup(TimePickerView timePickerView, View unused) {
        dismiss();
    }

    public void setListener(OnTimeSetListener listener) {
    }

    public static void confirmClicked(TimePickerPopup param, TimePickerView timePickerView, View unused) {
        param.dismissPopup(timePickerView, unused);
    }

    /** confirmClicked under the name the click dispatcher (HeaderClickListener, its last kind) calls. */
    public static void c(TimePickerPopup param, TimePickerView timePickerView, View unused) {
        confirmClicked(param, timePickerView, unused);
    }

}
