/*
 * Builds an AlertDialog whose title, message and two buttons live in one custom inflated layout
 * instead of the platform's own views. Each setter translates its text through AppUtils2, writes
 * it into the matching view and makes that view visible, and any part never set stays hidden. The
 * builder is also the DialogInterface handed to button listeners, so create or show must run first
 * to store the built dialog that dismiss then closes. The window is stretched to the screen width
 * each time the dialog is created or shown.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

public class CustomAlertDialogBuilder extends AlertDialog.Builder implements DialogInterface {
    /**
     * The one AlertDialog built here; null until create or show runs, then reused so later calls
     * return the same instance.
     */
    private AlertDialog dialog;
    private LanguageTextView messageView;
    private LanguageTextView titleView;
    private LanguageTextView positiveButtonView;
    private LanguageTextView negativeButtonView;
    /**
     * Returned by getContext below API 11, where the base Builder has no getContext of its own.
     */
    private Context context;

    public CustomAlertDialogBuilder(Context context) {
        super(context, R.style.MyThemeAlertDialog);
        this.context = context;
        // Views are inflated in the constructor, so every setter can rely on the four view fields
        // being non-null.
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent because setView attaches it to the dialog.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_prompt_registration, null);
        // Dark mode changes only the background of the container view.
        if (UserPreferences.getInstance(getContext()).isDarkMode()) {
            dialogView.findViewById(R.id.llDialogBg).setBackgroundResource(R.drawable.background_rounded_corner_white_dark);
        }
        setView(dialogView);
        this.titleView = (LanguageTextView) dialogView.findViewById(R.id.download_custom_dialog_title_text);
        // Visibility 8 is View.GONE: each part stays hidden until its setter runs, so a
        // message-only dialog shows no empty title or buttons.
        this.titleView.setVisibility(8);
        this.messageView = (LanguageTextView) dialogView.findViewById(R.id.text_custom_alert_message);
        this.messageView.setVisibility(8);
        this.positiveButtonView = (LanguageTextView) dialogView.findViewById(R.id.button_custom_alert_positive);
        this.positiveButtonView.setVisibility(8);
        this.negativeButtonView = (LanguageTextView) dialogView.findViewById(R.id.button_custom_alert_negative);
        this.negativeButtonView.setVisibility(8);
    }

    @Override
    public AlertDialog.Builder setTitle(int titleResource) {
        // Resource overloads resolve the string and delegate, so translation and visibility are
        // handled in one place.
        setTitle(getContext().getResources().getString(titleResource));
        return this;
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        // A null title throws here through toString.
        this.titleView.setText(AppUtils2.getTranslatedText(getContext(), title.toString()));
        // 0 is View.VISIBLE.
        this.titleView.setVisibility(0);
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(int messageID) {
        setMessage(getContext().getResources().getString(messageID));
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        this.messageView.setText(AppUtils2.getTranslatedText(getContext(), message.toString()));
        this.messageView.setVisibility(0);
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(int textID, DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getResources().getString(textID), listener);
        return this;
    }

    // On API 11 and above the positive and negative buttons swap places.
    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        String textStr = AppUtils2.getTranslatedText(getContext(), text.toString());
        // From API 11 the positive text and listener go into the negative-button view, and
        // setNegativeButton does the reverse, so the two calls fill different views.
        if (Build.VERSION.SDK_INT < 11) {
            this.positiveButtonView.setText(textStr);
            this.positiveButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // -1 is DialogInterface.BUTTON_POSITIVE; the builder itself is passed as
                        // the dialog, and the dialog is dismissed whether or not a listener was
                        // given.
                        listener.onClick(CustomAlertDialogBuilder.this, -1);
                    }
                    CustomAlertDialogBuilder.this.dismiss();
                }
            });
            this.positiveButtonView.setVisibility(0);
        } else {
            this.negativeButtonView.setText(textStr);
            this.negativeButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CustomAlertDialogBuilder.this, -1);
                    }
                    CustomAlertDialogBuilder.this.dismiss();
                }
            });
            this.negativeButtonView.setVisibility(0);
        }
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(int textID, DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getResources().getString(textID), listener);
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        if (Build.VERSION.SDK_INT < 11) {
            this.negativeButtonView.setText(AppUtils2.getTranslatedText(getContext(), text.toString()));
            this.negativeButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // -2 is DialogInterface.BUTTON_NEGATIVE, reported even when the view used
                        // is the one with the positive id.
                        listener.onClick(CustomAlertDialogBuilder.this, -2);
                    }
                    CustomAlertDialogBuilder.this.dismiss();
                }
            });
            this.negativeButtonView.setVisibility(0);
        } else {
            this.positiveButtonView.setText(AppUtils2.getTranslatedText(getContext(), text.toString()));
            this.positiveButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CustomAlertDialogBuilder.this, -2);
                    }
                    CustomAlertDialogBuilder.this.dismiss();
                }
            });
            this.positiveButtonView.setVisibility(0);
        }
        return this;
    }

    @Override
    public AlertDialog.Builder setIcon(int iconResourceID) {
        // Icon and neutral button are handed to the base Builder, not to the custom layout.
        super.setIcon(iconResourceID);
        return this;
    }

    @Override
    public AlertDialog.Builder setNeutralButton(int textResourceID, DialogInterface.OnClickListener listener) {
        return super.setNeutralButton(textResourceID, listener);
    }

    @Override
    public void cancel() {
    }

    @Override
    public AlertDialog create() {
        // Built only once; later calls skip super.create and just reapply the width.
        if (this.dialog == null) {
            this.dialog = super.create();
        }
        adjustWidth();
        return this.dialog;
    }

    @Override
    public void dismiss() {
        try {
            // Does nothing before create or show has stored a dialog; exceptions while dismissing
            // are reported, not thrown.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } catch (Exception e2) {
            AppLogger.reportException(e2);
        }
    }

    @Override
    public Context getContext() {
        // Below API 11 the stored context is used, since the base Builder cannot supply one there.
        if (Build.VERSION.SDK_INT < 11) {
            return this.context;
        }
        return super.getContext();
    }

    @Override
    public AlertDialog show() {
        try {
            // The first call lets the base Builder build and show; later calls reshow the stored
            // dialog. On an exception it is reported and the stored dialog, possibly still null,
            // is returned.
            if (this.dialog == null) {
                this.dialog = super.show();
            } else {
                this.dialog.show();
            }
            adjustWidth();
        } catch (Exception e2) {
            AppLogger.reportException(e2);
        }
        return this.dialog;
    }

    // Stretches the dialog to the full screen width.
    private void adjustWidth() {
        // Example: on a display 1080 pixels wide the window width becomes 1080; the height is left
        // as the window had it.
        if (this.dialog != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            this.dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
            params.width = screenWidth;
            this.dialog.getWindow().setAttributes(params);
        }
    }
}
