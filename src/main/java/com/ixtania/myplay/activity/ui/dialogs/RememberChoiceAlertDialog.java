/*
 * Builds an alert dialog with a "remember my choice" checkbox and two custom text buttons from its
 * own layout. The builder itself is the DialogInterface passed to click listeners.
 * setPositiveButton and setNegativeButton attach listeners to the layout's buttons, and each tap
 * runs the caller's listener and then dismiss. Only the positive button writes the checkbox state
 * to UserPreferences as the show-equalizer-alert flag. create and show keep one AlertDialog
 * instance and stretch its window to the full screen width after each call.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.LanguageCheckBox;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;

public class RememberChoiceAlertDialog extends AlertDialog.Builder implements DialogInterface {

    private Context context;
    private AlertDialog alertDialog;

    private LanguageCheckBox rememberCheckBox;
    private LanguageTextView negativeButton;
    private LanguageTextView positiveButton;
    private CustomAlertDialog.OnDismissListener dismissListener;
    UserPreferences settings;

    /**
     * Mirrors the checkbox and stays false until the user checks it.
     */
    private boolean rememberChoice = false;

    public RememberChoiceAlertDialog(Context context) {
        super(context, R.style.MyThemeAlertDialog);
        this.context = context;
        initViews();
    }

    /**
     * Runs in the constructor, so the button views exist before any setPositiveButton or
     * setNegativeButton call attaches listeners to them.
     */
    private void initViews() {

        settings =  UserPreferences.getInstance(context);
        // Inflate the custom alert dialog layout for the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.equaliser_alert_dialog, null);

        if(UserPreferences.getInstance(getContext()).isDarkModeEnabled()){
            view.findViewById(R.id.llDialogBg).setBackgroundResource(R.drawable.background_rounded_corner_white_dark);
        }
        setView(view);

        rememberCheckBox = (LanguageCheckBox) view.findViewById(R.id.check_box_remember);
        negativeButton = (LanguageTextView) view.findViewById(R.id.button_custom_alert_negative);
        positiveButton = (LanguageTextView) view.findViewById(R.id.button_custom_alert_positive);

        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rememberChoice = isChecked;
            }
        });

    }

    /**
     * Does nothing before create or show has built alertDialog. It sets the window width to the
     * display width in pixels, for example 1080 on a screen 1080 pixels wide.
     */
    private void resizeToScreen() {
        try {
            if (alertDialog != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                alertDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                lp.width = width;
                alertDialog.getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Overridden methods
     */

    @Override
    public void cancel() {

    }

    /**
     * Reuses the first AlertDialog, so later create or show calls act on the same window and
     * listeners.
     */
    @Override
    public AlertDialog create() {
        if (alertDialog == null) {
            alertDialog = super.create();
        }
        resizeToScreen();
        return alertDialog;
    }

    /**
     * Closes the built dialog if one exists and then tells dismissListener; both button taps end
     * here.
     */
    @Override
    public void dismiss() {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * Resolves the resource id and passes on to the CharSequence overload, which binds the tap
     * handler to the layout's negative button.
     */
    @Override
    public AlertDialog.Builder setNegativeButton(int textId, OnClickListener listener) {
        setNegativeButton(getContext().getResources().getString(textId), listener);
        return this;
    }

    /**
     * A tap passes this builder and BUTTON_NEGATIVE to the listener and then dismisses. The
     * checkbox state is not stored on this path.
     */
    @Override
    public AlertDialog.Builder setNegativeButton(CharSequence text, final OnClickListener clickListener) {
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(RememberChoiceAlertDialog.this, BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(int textId, OnClickListener listener) {
        setPositiveButton(getContext().getResources().getString(textId), listener);
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text, final OnClickListener clickListener) {
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A checked box stores false, so the equalizer alert is not shown again. An
                // unchecked box stores true, which also undoes an earlier false.
                if(rememberChoice)
                    settings.setShowEqualizerAlert(false);
                else
                    settings.setShowEqualizerAlert(true);

                if (clickListener != null) {
                    clickListener.onClick(RememberChoiceAlertDialog.this, BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * Shows the dialog only while the Activity is not finishing. If that check throws, for example
     * because context is not an Activity, the catch block shows the dialog anyway, and only a
     * second failure is reported.
     */
    @Override
    public AlertDialog show() {
        try {
            if (!((Activity) context).isFinishing()) {
                if (alertDialog == null) {
                    alertDialog = super.show();
                } else {
                    alertDialog.show();
                }
                resizeToScreen();
            }
        } catch (Exception e) {
            try {
                if (alertDialog == null) {
                    alertDialog = super.show();
                } else {
                    alertDialog.show();
                }
                resizeToScreen();
            } catch (Exception ex) {
                AppLogger.reportException(ex);
            }
        }

        return alertDialog;
    }

}
