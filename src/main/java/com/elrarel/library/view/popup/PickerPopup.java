/*
 * Forms the shared shell of the picker popups. Init inflates the layout, looks up the confirm and
 * cancel labels and the container, and gives cancel a ClickDispatcher4 built from this popup and
 * 23. The static b forwards to cancelClicked, then to dismissPopup, which dismisses. Subclasses
 * set their own confirm action and insert their picker through addView.
 */
package com.elrarel.library.view.popup;

import app.ui.listeners.ClickDispatcher4;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtania.myplay.activity.R;

public class PickerPopup extends BottomSheetDialog {
    public TextView confirm;
    public TextView cancel;
    private LinearLayout container;

    public PickerPopup(Context context) {
        super(context);
        init();
    }

    public PickerPopup(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        // This must run before the lookups below, because findViewById on a dialog searches only
        // content already set; run later, all three fields would be null.
        setContentView(R.layout.picker_popup_layout);

        confirm = findViewById(R.id.text_confirm);
        cancel = findViewById(R.id.text_cancel);
        container = findViewById(R.id.popup_container);

        cancel.setOnClickListener(new ClickDispatcher4(this, 23));
    }

    /**
     * container is set in init, which every constructor calls, so this works once construction is
     * done.
     */
    public void addView(View view) {
        container.addView(view);
    }

    private void dismissPopup(View unused) {
        dismiss();
    }

    public static void cancelClicked(PickerPopup param, View unused) {
        param.dismissPopup(unused);
    }

    /** cancelClicked under the name the click dispatcher (ClickDispatcher4, its last kind) calls. */
    public static void b(PickerPopup param, View unused) {
        cancelClicked(param, unused);
    }

}
