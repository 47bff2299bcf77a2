/*
 * Asks whether to open the Trend Now screen for a track and records the user's "do not show again"
 * choice. Both the Trend and Cancel buttons store the checkbox state in UserPreferences; Trend
 * also builds a MediaItem from the track and starts TrendNowActivity with it. The close button
 * only dismisses, leaving the stored preference unchanged. Night mode is applied to the layout
 * when the saved night mode setting is not 0.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.TrendNowActivity;
import com.ixtania.myplay.activity.ui.widgets.LanguageCheckBox;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppUtils2;

public class TrendDialog extends Dialog {

    private Context context;
    private Track track;

    public TrendDialog(Context context, Track track) {

        super(context);
        this.context = context;
        this.track = track;
    }


    /**
     * Clears the track and context after closing, so the dialog is not meant to be shown again
     * after dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        track = null;
        context = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.custom_discovery_of_the_day_trend_dialog);
        /************* Night Mode Settings ************/
        View ll_main_layout = findViewById(R.id.llMainLayout);
        DataManager dataManager = DataManager.getInstance(getContext().getApplicationContext());
        // Any non-zero night mode setting restyles the main layout; 0 leaves the default look.
        if (dataManager.getPreferences().getNightModeSetting() != 0) {
            AppUtils2.applyNightMode(ll_main_layout, getContext());
        }
        /************* Night Mode Settings End ************/

        LanguageTextView btnTrendThis = (LanguageTextView) findViewById(R.id.btnTrendThis);
        LanguageTextView btnCancel = (LanguageTextView) findViewById(R.id.btnCancel);

        final LanguageCheckBox cbDoNotShowAgain = (LanguageCheckBox) findViewById(R.id.cbDoNotShowAgain);
        final UserPreferences preferences = UserPreferences.getInstance(context);


        btnTrendThis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // A checked box stores false, so the dialog should not be shown again; an
                // unchecked box stores true, clearing any earlier choice.
                if (cbDoNotShowAgain.isChecked()) {
                    preferences.setShouldShowTrendDialog(false);
                } else {
                    preferences.setShouldShowTrendDialog(true);
                }
                if (track != null) {

                    // Copies the track's fields into a MediaItem typed as "track", passing the
                    // image URL through AdUnitResolver.resolveImageUrl first.
                    MediaItem mediaItem = new MediaItem(track.getId(), track.getTitle(), track.getArtist(),
                            track.getAlbum(), AdUnitResolver.resolveImageUrl(track.getImageUrl()), track.getDuration(), MediaType.TRACK.name().toLowerCase(), 0,
                            0, track.getStreamUrl(), track.getCategory(), track.getLanguage());

                    // Opening Trend Now Screen
                    Intent i = new Intent(context, TrendNowActivity.class);
                    Bundle bundle = new Bundle();
                    // Serialized under "extra_data_media_item", the key TrendNowActivity must read
                    // to get the track.
                    bundle.putSerializable("extra_data_media_item", mediaItem);
                    i.putExtras(bundle);
                    context.startActivity(i);
                }
                // Closes the dialog even when there is no track and nothing was opened.
                TrendDialog.this.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (cbDoNotShowAgain.isChecked()) {
                    preferences.setShouldShowTrendDialog(false);
                } else {
                    preferences.setShouldShowTrendDialog(true);
                }
                TrendDialog.this.dismiss();
            }
        });


        // Unlike the two buttons, this close button leaves the stored preference as it was.
        findViewById(R.id.tivia_dialog_close_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TrendDialog.this.dismiss();
            }
        });
    }


}
