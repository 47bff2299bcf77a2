/*
 * Builds a bottom-sheet picker popup around a DatePicker. Each constructor runs the superclass
 * constructor first, which lays out the shared confirm and cancel labels, and then calls init.
 * Init gives confirm a ClickDispatcher4 built from 9, this popup and the picker, and adds the
 * picker to the container. The static c forwards to confirmClicked, which calls dismissPopup, and
 * that closes the popup without reading the picker.
 */
package com.elrarel.library.view.popup;

import android.content.Context;
import android.view.View;

import com.elrarel.library.view.datePicker.DatePicker;

import app.ui.adapter.ClickDispatcher4;

public class DatePickerPopup extends PickerPopup {
    private OnDateSetListener listener;

    public interface OnDateSetListener {

    }

    public DatePickerPopup(Context context) {
        super(context);

        // Only the one-argument constructor creates its own picker; the other two use one built by
        // the caller.
        DatePicker datePicker = new DatePicker(context);

        init(datePicker);
    }

    public DatePickerPopup(Context context, int themeResId, DatePicker datePicker) {
        super(context, themeResId);

        init(datePicker);
    }

    public DatePickerPopup(Context context, DatePicker datePicker) {
        super(context);

        init(datePicker);
    }

    private void init(final DatePicker datePicker) {
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        // confirm is non-null here only because the superclass constructor has already inflated
        // the layout and looked it up.
        confirm.setOnClickListener(new ClickDispatcher4(9, this, datePicker));

        addView(datePicker);
    }

    /**
     * Neither argument is read, so the chosen date never leaves this method.
     */
    private void dismissPopup(DatePicker datePicker, View unused) {
        dismiss();
    }

    public void setListener(OnDateSetListener listener) {
    }

    public static void confirmClicked(DatePickerPopup param, DatePicker datePicker, View unused) {
        param.dismissPopup(datePicker, unused);
    }

    /** confirmClicked under the name the click dispatcher (ClickDispatcher4, its last kind) calls. */
    public static void c(DatePickerPopup param, DatePicker datePicker, View unused) {
        confirmClicked(param, datePicker, unused);
    }

}
