/*
 * Shows a small no-title dialog with a transparent background that displays one subtitle and
 * closes when its dismiss button or the area outside it is tapped. Exceptions while showing are
 * reported instead of thrown.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

/**
 * The dialog is its own click listener and tells views apart by id.
 */
public class RadioPlayerInfoDialog extends Dialog implements View.OnClickListener {
    private String subTitle;

    public RadioPlayerInfoDialog(Context context, String subTitle) {
        super(context);
        this.subTitle = subTitle;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dismiss) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, requested before setContentView.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_radio_full_player_info);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View mainLayoutView = findViewById(R.id.ll_main);
        // The language font is applied only when the selected language is not 0; with 0 the
        // layout's fonts stay.
        if (0 != UserPreferences.getInstance(getContext()).getSelectedLanguage()) {
            AppUtils2.setLanguageFont(mainLayoutView, getContext());
        }
        ((TextView) findViewById(R.id.txt_subtitle)).setText(this.subTitle);
        findViewById(R.id.btn_dismiss).setOnClickListener(this);
    }

    @Override
    public void show() {
        try {
            // An exception from the platform show is reported through AppLogger and the dialog
            // stays hidden.
            super.show();
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }
}
