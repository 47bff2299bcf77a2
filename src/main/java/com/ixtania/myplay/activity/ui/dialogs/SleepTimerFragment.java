/*
 * A dialog that lets the user pick a sleep-timer length of 15, 30, 45 or 60 minutes and start it,
 * or, while a timer runs, shows the remaining time and lets the user cancel it. Taps on the radios
 * or on their labels go through one click listener. It maps the tap to a radio id, feeds
 * onCheckedChanged to set selectedMinutes, and leaves that option alone checked. The start button
 * hands selectedMinutes to the SleepTimerManager fetched in onCreate, logs an analytics event and
 * opens a fresh dialog that reads the new timer state.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.widgets.LanguageButton;
import com.ixtania.myplay.activity.util.AnalyticsEvent;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.SleepTimerManager;

import java.util.HashMap;
import java.util.Map;

public class SleepTimerFragment extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ImageButton closeButton;
    private LanguageButton startTimerButton;
    private TextView remainingTimeText;
    /**
     * Minutes passed to startTimer. It starts at 15 to match the radio that initViews checks by
     * default, and changes only through onCheckedChanged.
     */
    private int selectedMinutes = 15;
    private RadioGroup timesRadioGroup;
    private SleepTimerManager sleepTimerManager;
    private View rootView;

    /**
     * Stretches the dialog window to the full display width in pixels. It is called from onStart,
     * after super.onStart has shown the dialog, and returns early when the fragment has no dialog.
     */
    private void applyDialogWidth() {
        if(getDialog() == null)
            return;
         DisplayMetrics displaymetrics = new DisplayMetrics();
         getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
         int screenWidth = displaymetrics.widthPixels;

         android.view.WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
         layoutParams.width = screenWidth;
         getDialog().getWindow().setAttributes(layoutParams);

    }

    /**
     * The click listener calls this before checking the tapped option, so only that option stays
     * checked.
     */
    private void uncheckAllRadios(){
       this.radio15Button.setChecked(false);
        this.radio30Button.setChecked(false);
        this.radio45Button.setChecked(false);
        this.radio60Button.setChecked(false);
    }

    RadioButton radio15Button;
    RadioButton radio30Button;
    RadioButton radio45Button;
    RadioButton radio60Button;

    /**
     * Finds the four radios and their label texts, fills each label from a string resource, and
     * routes radios and labels alike to timeOptionClickListener. It runs after the running-timer
     * branch in onCreateView, so the options are wired even when hidden, and it ends with 15
     * minutes checked.
     */
    private void initViews(View root){


         this.radio15Button = (RadioButton) root.findViewById(R.id.radio15);
         this.radio30Button = (RadioButton) root.findViewById(R.id.radio30);
         this.radio45Button = (RadioButton) root.findViewById(R.id.radio45);
         this.radio60Button = (RadioButton) root.findViewById(R.id.radio60);

        radio15Button.setOnClickListener(this.timeOptionClickListener);
        radio30Button.setOnClickListener(this.timeOptionClickListener);
        radio45Button.setOnClickListener(this.timeOptionClickListener);
        radio60Button.setOnClickListener(this.timeOptionClickListener);


        TextView radio15ButtonText =(TextView) root.findViewById(R.id.radio_txt_15);
        radio15ButtonText.setText(getActivity().getString(R.string.sleep_mode_15_mins));
        radio15ButtonText.setOnClickListener(this.timeOptionClickListener);

        TextView radio30ButtonText =(TextView) root.findViewById(R.id.radio_txt_30);
        radio30ButtonText.setText(getActivity().getString(R.string.sleep_mode_30_mins));
        radio30ButtonText.setOnClickListener(this.timeOptionClickListener);


        TextView radio45ButtonText =(TextView) root.findViewById(R.id.radio_txt_45);
        radio45ButtonText.setText(getActivity().getString(R.string.sleep_mode_45_mins));
        radio45ButtonText.setOnClickListener(this.timeOptionClickListener);


        TextView radio60ButtonText =(TextView) root.findViewById(R.id.radio_txt_60);
        radio60ButtonText.setText(getActivity().getString(R.string.sleep_mode_60_mins));
        radio60ButtonText.setOnClickListener(this.timeOptionClickListener);


        uncheckAllRadios();
        radio15Button.setChecked(true);
    }

    /**
     * RadioButton is itself a TextView, so a tap on a radio also enters the instanceof branch, but
     * it matches no label id and keeps its own id. Example: a tap on radio_txt_45 becomes
     * radio45's id, onCheckedChanged sets selectedMinutes to 45, and radio45 alone ends up
     * checked.
     */
    View.OnClickListener timeOptionClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int id = view.getId();
            if (view instanceof TextView) {
                if (view.getId() == R.id.radio_txt_15){
                    id = radio15Button.getId();
                }
                else if (view.getId() == R.id.radio_txt_60){
                    id = radio60Button.getId();
                }
                else if (view.getId() == R.id.radio_txt_30){
                    id = radio30Button.getId();
                }
                else if (view.getId() == R.id.radio_txt_45){
                    id = radio45Button.getId();
                }
            }
            // Calls the group callback directly, so selectedMinutes follows the tap without
            // depending on the RadioGroup firing.
            onCheckedChanged(timesRadioGroup, id);
            uncheckAllRadios();
            ((RadioButton) rootView.findViewById(id)).setChecked(true);
        }
    };

    /**
     * Creates a new instance of the sleep timer dialog.
     * 
     * @return the new fragment instance.
     */
    public static SleepTimerFragment newInstance() {
        SleepTimerFragment fragment = new SleepTimerFragment();
        return fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.times_radio_group) {
            if (checkedId == R.id.radio15) {
                selectedMinutes = 15;
            } else if (checkedId == R.id.radio30) {
                selectedMinutes = 30;
            } else if (checkedId == R.id.radio45) {
                selectedMinutes = 45;
            } else if (checkedId == R.id.radio60) {
                selectedMinutes = 60;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel_timer_button:
        case R.id.close_button:
            dismiss();
            break;
        case R.id.start_timer_button:
            // While a timer runs, this button carries the reset label set in onCreateView, so a
            // tap cancels the timer. Otherwise a tap starts a timer with the chosen minutes.
            if (sleepTimerManager.isTimerRunning()) {
                sleepTimerManager.cancelTimer();
                dismiss();
            } else {
                sleepTimerManager.startTimer(selectedMinutes);
                dismiss();
                // Analytics payload holds the time of day and the duration as a string, for
                // example "30" for the 30-minute option.
                Map<String, String> map = new HashMap<String, String>();
                map.put(AnalyticsEvent.TimeOfDay.toString(), AppUtils2.getTimeOfDay());
                map.put(AnalyticsEvent.Duration.toString(), "" + selectedMinutes);
                AnalyticsTracker.logEvent(AnalyticsEvent.SleepModeUsed.toString(),
                        map);
            }
            // A new instance is shown after dismissing, so its onCreateView reads the updated
            // manager state. After a start it shows the remaining time; after a cancel it shows
            // the time options.
            SleepTimerFragment sleepTimerDialogFragment = SleepTimerFragment
                    .newInstance();
            sleepTimerDialogFragment.show(getFragmentManager(),
                    "ShareDialogFragment");
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView and onClick both use the manager set here, so this must run first.
        sleepTimerManager = SleepTimerManager.getInstance(
                getActivity().getApplicationContext());
        // setStyle has to come before the dialog is created, which DialogFragment does after
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.Theme_AppCompat_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        UserPreferences userPreferences = UserPreferences.getInstance(getActivity());
        View rootView = inflater.inflate(R.layout.dialog_sleep_mode_timer,
                container);
        // Any non-zero display mode is applied to the inflated views; zero leaves them as
        // inflated.
        if (userPreferences.getDisplayMode() != 0) {

            AppUtils2.applyDisplayMode(rootView, getActivity());

        }
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        closeButton = (ImageButton) rootView.findViewById(R.id.close_button);
        startTimerButton = (LanguageButton) rootView
                .findViewById(R.id.start_timer_button);
        remainingTimeText = (TextView) rootView
                .findViewById(R.id.remaining_time_text);
        timesRadioGroup = (RadioGroup) rootView
                .findViewById(R.id.times_radio_group);
        closeButton.setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.cancel_timer_button))
                .setOnClickListener(this);
        startTimerButton.setOnClickListener(this);
        timesRadioGroup.setOnCheckedChangeListener(this);
        // With a timer already running, the options are hidden and the remaining time is shown.
        // The text view and this dialog are handed to the manager, and the start button switches
        // to the reset label that makes onClick cancel.
        if (sleepTimerManager.isTimerRunning()) {
            remainingTimeText.setVisibility(View.VISIBLE);
            timesRadioGroup.setVisibility(View.GONE);
            String remaining = sleepTimerManager.getRemainingTimeText();
            remainingTimeText.setText(remaining);
            sleepTimerManager.setRemainingTimeView(remainingTimeText);
            sleepTimerManager.setTimerDialog(this);
            startTimerButton.setText(AppUtils2.translateText(getActivity(),
                    getString(R.string.reset_timer_button_text)));
        }
        // Kept for the click listener, which looks up the radio to check through rootView.
        this.rootView = rootView;
        this.initViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDialogWidth();
    }
}
