/*
 * A dialog that shows trivia lines for one track, one at a time, and records whether the user
 * wants trivia again. onCreate binds the layout, fills the song and album labels, takes the list
 * from the TrackTrivia and shows its first entry. "Show me more" steps through the rest via
 * triviaIndex. The Not Now button writes the trivia setting and a not-now counter to
 * UserPreferences before dismissing, and the checkbox switches that button's label.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.dao.ixtania.TrackTrivia;
import com.ixtania.myplay.activity.ui.OnApplicationStartsActivity;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.LanguageCheckBox;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.List;

public class TriviaDialog extends Dialog {

    private LanguageTextView songNameView;
    private LanguageTextView albumNameView;
    private LanguageTextView triviaDetailsView;
    private LanguageTextView showMeMoreButton;
    private LanguageTextView notNowButton;
    private LanguageCheckBox doNotShowAgainCheckBox;

    private Track track;
    private TrackTrivia trivia;
    private Activity activity;

    private List<String> triviaList;
    /**
     * Index of the entry on screen. It starts at 0 for the entry onCreate shows and only ever
     * grows.
     */
    private int triviaIndex = 0;

    public TriviaDialog(Activity activity, TrackTrivia trivia, Track track) {
        super(activity);
        this.activity = activity;
        this.trivia = trivia;
        this.track = track;
    }

    /**
     * Trims surrounding whitespace before display; the text must not be null, which every caller
     * checks first.
     */
    private void setTriviaText(String text) {
        this.triviaDetailsView.setText(text.trim());
    }

    /**
     * Advances only when a next entry exists. Example with three entries: going from 0 to 1 leaves
     * the button enabled, and going from 1 to 2 disables it at the last entry; a further call only
     * shows the toast. A null entry still advances the index but keeps the previous text.
     */
    private void showNextTrivia() {
        try {
            if (this.triviaList != null
                    && (this.triviaIndex + 1) < this.triviaList.size()) {
                triviaIndex++;
                if (this.triviaList.get(triviaIndex) != null) {
                    setTriviaText(this.triviaList.get(triviaIndex));
                }
                if (this.triviaIndex == this.triviaList.size() - 1) {
                    this.showMeMoreButton.setEnabled(false);
                } else {
                    this.showMeMoreButton.setEnabled(true);
                }
            } else {
                AppUtils2.makeToast(this.activity, "No more trivia available",
                        0).show();
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Shown only while the activity exists and is not finishing. The OK button has no listener and
     * just closes the alert.
     */
    private void showThankYouDialog() {
        try {
            if (this.activity != null && !this.activity.isFinishing()) {
                CustomAlertDialog alertDialog = new CustomAlertDialog(
                        this.activity);
                alertDialog.setTitle(R.string.txt_prompt_thank_you_title);
                alertDialog.setMessage(R.string.txt_prompt_thank_you_message);
                alertDialog.setNegativeButton(R.string.txt_trivia_btn_ok, null);
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_player_trivia_dialog);
        View mainLayout = findViewById(R.id.llMainLayout);
        UserPreferences userPreferences = DataManager.getInstance(this.getContext().getApplicationContext()).getPreferences();
        if (userPreferences.getDisplayMode() != 0) {
            AppUtils2.applyDisplayMode(mainLayout, this.getContext());
        }
        songNameView = (LanguageTextView) findViewById(R.id.tvSongName);
        albumNameView = (LanguageTextView) findViewById(R.id.tvAlbumName);
        triviaDetailsView = (LanguageTextView) findViewById(R.id.tvTriviaDetails);
        showMeMoreButton = (LanguageTextView) findViewById(R.id.btnShowMeMore);
        notNowButton = (LanguageTextView) findViewById(R.id.btnNotNow);
        doNotShowAgainCheckBox = (LanguageCheckBox) findViewById(R.id.cbDoNotShowAgain);

        /* Handle on click listener of Show me more button. */
        showMeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextTrivia();
            }
        });

        /* Handle on click listener of Not Now button. */
        final UserPreferences userPrefences = UserPreferences.getInstance(activity);
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked box turns trivia off and shows the thank-you alert. Otherwise trivia
                // stays on and the not-now count rises. On the third such tap, the count going
                // from 2 to 3, trivia is turned off and the count is reset.
                if (doNotShowAgainCheckBox.isChecked()) {
                    userPrefences.setTriviaEnabled(false);
                    showThankYouDialog();
                } else {
                    userPrefences.setTriviaEnabled(true);
                    userPrefences.incrementTriviaNotNowCount();
                    if (userPrefences.getTriviaNotNowCount() == 3) {
                        userPrefences.setTriviaEnabled(false);
                        userPrefences.resetTriviaNotNowCount();
                    }
                    // The static pending flag is cleared only on the not-now path, not when the
                    // box turns trivia off.
                    OnApplicationStartsActivity.triviaPending = false;
                }
                dismiss();
            }
        });
        /** Update the Not Now button label when the checkbox changes. */
        doNotShowAgainCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // The label reads OK while the box is checked, matching the path that
                        // turns trivia off, and Not Now otherwise.
                        if (isChecked) {
                            String okText = activity.getResources().getString(R.string.txt_trivia_btn_ok);
                            AppUtils2.prepareText(activity, okText);
                            notNowButton.setText(okText);
                        } else {
                            String notNowText = activity.getResources().getString(
                                    R.string.txt_trivia_btn_not_now);
                            AppUtils2.prepareText(activity, notNowText);
                            notNowButton
                                    .setText(notNowText);
                        }
                    }
                });

        /* Handle on click listener of Close button. */
        findViewById(R.id.tivia_dialog_close_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        if (this.track != null) {
            // Shows the song as "Title (Album)"; the album also goes in its own label.
            this.songNameView.setText(this.track.getTitle() + " ("
                    + this.track.getAlbumName() + ")");
            this.albumNameView.setText(this.track.getAlbumName());
        }
        if (this.trivia != null) {
            this.triviaList = this.trivia.trivia;
        }
        // The first entry is shown only if the list has one and it is not null. Otherwise the
        // details view keeps its layout text and triviaIndex stays 0.
        if (this.triviaList != null && !this.triviaList.isEmpty()
                && this.triviaList.get(0) != null) {
            this.setTriviaText(this.triviaList.get(0));
        }
    }

    @Override
    public void show() {
        // Any exception from showing the window is reported rather than thrown to the caller.
        try {
            super.show();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }
}
