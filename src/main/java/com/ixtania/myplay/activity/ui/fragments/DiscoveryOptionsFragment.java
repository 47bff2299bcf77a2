/*
 * Lets the user edit the mood radio settings held in a Discover object, and asks the parent player
 * fragment to replay mood radio when they differ from a snapshot. initViews takes the Discover
 * from the parent FullMusicPlayerFragment or, failing that, from the running MusicService. It
 * copies it into originalDiscover, fills the mood, genre and tempo button grids once layout is
 * done, and builds the era range slider. Click handlers and the slider write into currentDiscover
 * and re-sync their own group's checked state. hasChanges compares currentDiscover with the
 * snapshot field by field and logs analytics for what differs, and refreshOptions repeats the load
 * and rebuild when the parent holds another Discover.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.edmodo.rangebar.RangeBar;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.Era;
import com.ixtania.myplay.activity.data.dao.ixtania.Mood;
import com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoriesResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoryGenre;
import com.ixtania.myplay.activity.data.dao.ixtania.Tempo;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.ui.StringCallback;
import com.ixtania.myplay.activity.ui.dialogs.LanguageSelectionDialog;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.FlowLayout;
import com.ixtania.myplay.activity.util.LabelType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the mood radio discovery options (mood, genre, tempo, language and era) and lets the user change them.
 */
public class DiscoveryOptionsFragment extends Fragment {

    /**
     * The Discover being edited in place; it is the object returned by the parent or the service,
     * not a copy made here, so every handler's change lands on that object.
     */
    private Discover currentDiscover;
    /**
     * Snapshot taken with copy() on each initViews or refreshOptions; hasChanges measures edits
     * against it.
     */
    private Discover originalDiscover;
    /**
     * Selected mood that populateMoods and checkMoodButtons use to decide which button is checked.
     */
    private Mood mood;
    private String genre;
    /**
     * Era shown on the slider; setupEraSlider replaces null with the default full range, and the
     * slider listener replaces it on every move.
     */
    Era era;
    private TextView tvLanguage;
    private MusicCategoriesResponse mMusicCategoriesResponse;
    /**
     * Cached width in pixels of the mood label, 0 while unknown; option tiles are laid out at half
     * of it, e.g. 400 gives 200-pixel tiles.
     */
    int mTickWidth;
    private DataManager mDataManager;
    /**
     * Moods last loaded from DataManager; checkMoodButtons walks this list, so it has to match the
     * buttons currently in flMood.
     */
    private List<Mood> mMoodList = new ArrayList<Mood>();

    private View mRootView;
    private TextView mEraTimeFrom;
    private TextView mEraTimeSeparator;
    private TextView mEraTimeTo;
    private RangeBar mSliderRangeBar;
    private TextView mSliderTextView1;
    private TextView mSliderTextView2;

    /**
     * Year for each slider tick index, stored as text; the slider listener parses the entry at
     * each pin index.
     */
    String[] yearRangeArrays;
    private UserPreferences mPreferences;

    /**
     * Resolves the label width in three steps: the in-memory value, then the value saved in
     * UserPreferences, then a live measurement of the label view.
     */
    private int getMoodWidth() {
        int moodWidth = mTickWidth;
        if (moodWidth > 0) {
            return moodWidth;
        }

        moodWidth = mPreferences.getMoodLabelWidth();
        mTickWidth = moodWidth;
        if(moodWidth > 0) {
            return mTickWidth;
        }

        // Measure the mood label and cache the width once it has been laid out
        mTickWidth = mRootView.findViewById(R.id.tvMoodLable).getWidth();

        // Only a positive width is saved, so a measurement of 0 taken before layout is returned
        // but retried on the next call.
        if (mTickWidth > 0) {
            mPreferences.setMoodLabelWidth(mTickWidth);
        }
        return mTickWidth;
    }

    /**
     * Any tempo other than LOW, MEDIUM or HIGH, including AUTO, gets the auto label.
     */
    private String getTempoLabel(Tempo tempo) {
        String label = getActivity().getString(R.string.discovery_tempo_auto);
        if (tempo == Tempo.LOW) {
            label = getActivity().getString(R.string.discovery_tempo_low);
        } else if (tempo == Tempo.MEDIUM) {
            label = getActivity().getString(R.string.discovery_tempo_medium);
        } else if (tempo == Tempo.HIGH) {
            label = getActivity().getString(R.string.discovery_tempo_high);
        }
        return label;
    }

    /**
     * Runs on every onCreateView, even when the root view is reused, so it re-reads the Discover,
     * takes a new snapshot and re-registers all listeners each time; the parent fragment is
     * preferred over the player service as the source.
     */
    private void initViews() {

        mPreferences = UserPreferences.getInstance(getActivity());
        // check if retrieve from parent fragment
        if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment) {
            currentDiscover = ((FullMusicPlayerFragment) getParentFragment()).getDiscover();
            mMusicCategoriesResponse = ((FullMusicPlayerFragment) getParentFragment()).getMusicCategoriesResponse();
        }

        if (currentDiscover == null) {  // fall back to the discover of the running player service
            if (MusicService.playerService != null) {
                if (MusicService.playerService.discover != null) {
                    currentDiscover = MusicService.playerService.discover;
                }
            }
        }

        // Categories read from DataStore are also stored on the parent, which this method checks
        // first on later calls.
        if (mMusicCategoriesResponse == null) {
            // Load the music categories (languages and genres) from the local store
            mMusicCategoriesResponse = (new DataStore(getActivity())).getMusicCategories();
            if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment) {
                ((FullMusicPlayerFragment) getParentFragment()).setMusicCategoriesResponse(mMusicCategoriesResponse);
            }
        }

        tvLanguage = (TextView) mRootView.findViewById(R.id.tvLanguage);

        mDataManager = DataManager.getInstance(getActivity());

        // Consumes clicks on the details panel
        mRootView.findViewById(R.id.llDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Apply does nothing unless hasChanges finds a difference; hasChanges also sends the
        // per-field analytics events as a side effect.
        mRootView.findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasChanges()) {
                    AnalyticsTracker.trackEvent(AnalyticsCategory.MoodRadio.toString(),
                            AnalyticsAction.Apply.toString(),
                            "",
                            0L);

                    if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment) {
                        ((FullMusicPlayerFragment) getParentFragment()).playMoodRadio();
                    }
                }
            }
        });
        // With no Discover from either source the working fields stay unset and the language label
        // keeps its layout text.
        if (currentDiscover != null ) {
            originalDiscover = currentDiscover.copy();// keep a copy to detect changes
            mood = currentDiscover.getMood();
            genre = currentDiscover.getGenre();
            era = currentDiscover.getEra();
            tvLanguage.setText(currentDiscover.getLanguage());
        }


        // Before layout this can only come from the field or preferences, since an unlaid-out view
        // reports width 0; the posted runnable retries after layout and then builds the grids.
        mTickWidth = getMoodWidth();
        // The label width is only known after layout
        mRootView.findViewById(R.id.tvMoodLable).post(new Runnable() {
            @Override
            public void run() {
                try {
                    mTickWidth = getMoodWidth();
                    populateMoods();
                    populateGenres();
                    populateTempos();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });


        // The language dialog needs the categories list, so taps are ignored until it is loaded.
        mRootView.findViewById(R.id.llLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMusicCategoriesResponse == null) {
                    return;
                }
                showLanguageDialog();
            }
        });

        setupEraSlider();

    }

    /**
     * Starts from a reference comparison of the two Era objects, then sets it to unchanged when
     * both exist with equal from and to years; e.g. two separate Era(1980, 1990) instances count
     * as unchanged. Returns true when either Discover is missing, and when both exist and a change
     * is found it logs the new era label.
     */
    private boolean hasEraChanged() {
        boolean hasChanges = true;
        if (originalDiscover != null && currentDiscover != null) {
            hasChanges = originalDiscover.getEra() != currentDiscover.getEra();
            Era mOriginalEra = originalDiscover.getEra();
            Era mCurrentEra = currentDiscover.getEra();

            if (null != mOriginalEra && null != mCurrentEra) {
                if (mOriginalEra.getFrom() == mCurrentEra.getFrom() && mOriginalEra.getTo() == mCurrentEra.getTo()) {
                    hasChanges = false;
                }
            }
            if (hasChanges) {
                AnalyticsTracker.trackEvent(AnalyticsCategory.MoodRadio.toString(),
                        AnalyticsAction.Era.toString(),
                        mCurrentEra.getLabel(),
                        0L);
            }
        }
        return hasChanges;
    }

    /**
     * A non-empty language choice clears the genre and rebuilds the genre grid, since the genre
     * list is picked by language; an empty result changes nothing.
     */
    private void showLanguageDialog() {
        LanguageSelectionDialog languageSelectionDialog = LanguageSelectionDialog.newInstance();
        languageSelectionDialog.setData(getActivity(), mMusicCategoriesResponse, new StringCallback() {
            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    currentDiscover.setLanguage(result);
                    currentDiscover.setGenre("");
                    tvLanguage.setText(result);
                    populateGenres();
                }
            }
        });

        languageSelectionDialog.show(getChildFragmentManager(), "LanguageSelectedDialog");
    }

    /**
     * Only the first tempo in the list counts, and a missing or empty list means AUTO;
     * getCurrentTempo applies the same rule to currentDiscover.
     */
    private Tempo getOriginalTempo() {
        Tempo tempo = Tempo.AUTO;
        if (originalDiscover != null) {
            List<Tempo> tempos = originalDiscover.getTempos();
            if (tempos != null && tempos.size() > 0) {
                tempo = tempos.get(0);
            }
        }
        return tempo;
    }

    private Tempo getCurrentTempo() {
        Tempo tempo = Tempo.AUTO;
        List<Tempo> tempos = currentDiscover.getTempos();
        if (tempos != null && tempos.size() > 0) {
            tempo = tempos.get(0);
        }
        return tempo;
    }

    private void logMoodChange() {
        if (currentDiscover == null) {
            return;
        }
        Mood currentMood = currentDiscover.getMood();
        if (currentMood == null) {
            return;
        }
        currentMood.getName();
    }

    /**
     * Sends one Tempo analytics event labelled by the first tempo in currentDiscover.
     */
    private void logTempoChange() {
        if (currentDiscover == null) {
            return;
        }

        List<Tempo> tempos = currentDiscover.getTempos();

        Tempo tempo = tempos.get(0);
        if (tempo == null) {
            return;
        }
        if (tempo == Tempo.AUTO) {
            AnalyticsTracker.trackEvent(AnalyticsCategory.MoodRadio.toString(),
                    AnalyticsAction.Tempo.toString(),
                    LabelType.Auto.toString(),
                    0L);
        } else if (tempo == Tempo.HIGH) {
            AnalyticsTracker.trackEvent(AnalyticsCategory.MoodRadio.toString(),
                    AnalyticsAction.Tempo.toString(),
                    LabelType.High.toString(),
                    0L);
        } else if (tempo == Tempo.LOW) {
            AnalyticsTracker.trackEvent(AnalyticsCategory.MoodRadio.toString(),
                    AnalyticsAction.Tempo.toString(),
                    LabelType.Low.toString(),
                    0L);
        } else if (tempo == Tempo.MEDIUM) {
            AnalyticsTracker.trackEvent(AnalyticsCategory.MoodRadio.toString(),
                    AnalyticsAction.Tempo.toString(),
                    LabelType.Medium.toString(),
                    0L);
        }
    }

    /**
     * Rebuilds the genre grid from scratch, one button per genre tagged with its genre string.
     * Exceptions are only printed, leaving whatever the grid holds at that point.
     */
    private void populateGenres() {
        try {
            FlowLayout mTempoFlowLayout = (FlowLayout) mRootView.findViewById(R.id.flGenre);
            mTempoFlowLayout.removeAllViews();

            // Genres are only offered for English
            if (currentDiscover.getLanguage() == null || !currentDiscover.getLanguage().equals("English")) {
                mTempoFlowLayout.setVisibility(View.GONE);
                return;
            } else {
                mTempoFlowLayout.setVisibility(View.VISIBLE);
            }

            if (mTickWidth == 0) {
                mTickWidth = getMoodWidth();
            }
            List<MusicCategoryGenre> musicCategories = mMusicCategoriesResponse.getCategoryGenres();

            int width = mTickWidth / 2;
            final List<String> genreList = new ArrayList<>();
            if (musicCategories != null && musicCategories.size() > 0) {
                for (MusicCategoryGenre musicCategory : musicCategories) {
                    if (currentDiscover.getLanguage().equals(musicCategory.getLanguage())) {
                        if (musicCategory.getGenres() != null && musicCategory.getGenres().size() > 0) {
                            genreList.addAll(musicCategory.getGenres());
                            // Stops at the first category for this language that has genres, so
                            // later categories for the same language are not merged in.
                            break;
                        }
                    }
                }
            }

            if (genreList.size() > 0) {
                for (int i = 0; i < genreList.size(); i++) {
                    final String genre = genreList.get(i);
                    //Inflate the XML
                    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = mInflater.inflate(R.layout.item_mood_flow_layout, null);
                    LinearLayout row = (LinearLayout) child;
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    row.setLayoutParams(layoutParams);
                    final RadioButton rb = (RadioButton) child.findViewById(R.id.rb);
                    rb.setTag(genre);

                    rb.setText(genre);

                    // A button is checked only when the stored genre is non-empty and equal to its
                    // text; the empty genre set after a language change leaves every button
                    // unchecked.
                    if (!TextUtils.isEmpty(currentDiscover.getGenre()) && genre.equals(currentDiscover.getGenre())) {
                        rb.setChecked(true);
                    } else {
                        rb.setChecked(false);
                    }
                    // Each button sits in its own inflated row rather than a shared RadioGroup, so
                    // the handler clears the other buttons itself through checkGenreButtons.
                    rb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rb.isChecked()) {
                                DiscoveryOptionsFragment.this.genre = (String) rb.getTag();
                                currentDiscover.setGenre(DiscoveryOptionsFragment.this.genre);
                                checkGenreButtons(genreList);
                            }
                        }
                    });

                    mTempoFlowLayout.addView(row);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Years at the slider pins, set by setupEraSlider and updated by the slider listener.
     */
    private int eraFromYear;
    private int eraToYear;


    /**
     * Shows two years with the separator, or, when both pins sit on the same tick, a single year
     * with the separator and second field hidden.
     */
    private void updateEraText(int from, int to) {
        if (from != to) {
            mEraTimeSeparator.setVisibility(View.VISIBLE);
            mEraTimeTo.setVisibility(View.VISIBLE);
            mEraTimeFrom.setText(Era.formatYear(from));
            mEraTimeTo.setText(Era.formatYear(to));
        } else {
            mEraTimeSeparator.setVisibility(View.GONE);
            mEraTimeTo.setVisibility(View.GONE);
            mEraTimeFrom.setText(Era.formatYear(from));
        }
    }

    /**
     * Rebuilds the mood grid from DataManager's list, tagging each button with its Mood object so
     * checkMoodButtons can find it by tag. Any exception is logged and the grid keeps the buttons
     * added so far.
     */
    private void populateMoods() {

        try {
            if (mTickWidth == 0) {
                mTickWidth = getMoodWidth();
            }
            FlowLayout mTempoFlowLayout = (FlowLayout) mRootView.findViewById(R.id.flMood);
            mTempoFlowLayout.removeAllViews();
            int width = mTickWidth / 2;

            mMoodList = mDataManager.getMoodList();

            for (int i = 0; i < mMoodList.size(); i++) {
                final Mood moodNew = mMoodList.get(i);
                //Inflate the XML
                LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = mInflater.inflate(R.layout.item_mood_flow_layout, null);
                LinearLayout row = (LinearLayout) child;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(layoutParams);
                final RadioButton rb = (RadioButton) child.findViewById(R.id.rb);
                rb.setTag(moodNew);
                rb.setText(moodNew.getName());

                // A selected mood without id must match by id and name, otherwise id or name is enough
                boolean isSelected = mood != null && (mood.getId() == 0
                        ? mood.getId() == moodNew.getId() && mood.getName().equals(moodNew.getName())
                        : mood.getId() == moodNew.getId() || mood.getName().equals(moodNew.getName()));
                if (mood != null && isSelected) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the chosen Mood on currentDiscover when there is one, then
                        // checkMoodButtons clears the other buttons, since these buttons share no
                        // RadioGroup.
                        if (rb.isChecked()) {
                            mood = (Mood) rb.getTag();
                            if (currentDiscover != null) {
                                currentDiscover.setMood(mood);
                            }
                            //update results

                            checkMoodButtons();

                        }
                    }
                });

                mTempoFlowLayout.addView(row);
            }
        } catch (Exception e) {
            AppLogger.logException(e);

        }
    }

    /**
     * The four tempo choices are fixed here rather than loaded; the checked one is the first entry
     * of currentDiscover's tempo list, AUTO when empty.
     */
    private void populateTempos() {

        try {
        if (mTickWidth == 0) {
            mTickWidth = getMoodWidth();
        }
        final ArrayList<Tempo> tempos = new ArrayList<>();
        tempos.add(Tempo.AUTO);
        tempos.add(Tempo.LOW);
        tempos.add(Tempo.MEDIUM);
        tempos.add(Tempo.HIGH);

        FlowLayout mTempoFlowLayout = (FlowLayout) mRootView.findViewById(R.id.flTempo);
        mTempoFlowLayout.removeAllViews();
        int width = mTickWidth / 2;

            Tempo selectedTempo = getCurrentTempo();


            for (int i = 0; i < tempos.size(); i++) {
                final Tempo t = tempos.get(i);
                //Inflate the XML
                LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = mInflater.inflate(R.layout.item_mood_flow_layout, null);
                LinearLayout row = (LinearLayout) child;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(layoutParams);
                final RadioButton rb = (RadioButton) child.findViewById(R.id.rb);
                rb.setTag(t);
                rb.setText(getTempoLabel(t));

                if (selectedTempo != null && selectedTempo == (t)) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rb.isChecked()) {
                            // A selection replaces the whole tempo list with a single entry, the
                            // same element getCurrentTempo and hasChanges read.
                            List<Tempo> tempoList = new ArrayList<Tempo>();
                            tempoList.add(t);
                            currentDiscover.setTempos(tempoList);

                            checkTempoButtons(tempos);
                        }
                    }
                });

                mTempoFlowLayout.addView(row);
            }
        } catch(Exception e){
            AppLogger.logException(e);
        }
    }

    /**
     * Builds the tick-to-year table and places the pins on the current era; called from initViews
     * and refreshOptions, so the listener and table are rebuilt on each call.
     */
    private void setupEraSlider() {
        mEraTimeFrom = (TextView) mRootView.findViewById(R.id.discovery_era_time_from);
        mEraTimeSeparator = (TextView) mRootView.findViewById(R.id.discovery_era_time_separator);
        mEraTimeTo = (TextView) mRootView.findViewById(R.id.discovery_era_time_to);
        mSliderTextView1 = (TextView) mRootView.findViewById(R.id.discovery_era_slider_ruler_text_time_minumum_year);
        mSliderTextView2 = (TextView) mRootView.findViewById(R.id.discovery_era_slider_ruler_text_time_current_year);


        mSliderRangeBar = (RangeBar) mRootView.findViewById(R.id.rangebar1);
        mSliderRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {


            // Maps pin indices to years through yearRangeArrays and stores a new Era on this
            // fragment and on currentDiscover; a parse or index failure is swallowed and leaves
            // the previous era.
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex) {
                try {
                    eraFromYear = Integer.parseInt(yearRangeArrays[leftPinIndex]);
                    eraToYear = Integer.parseInt(yearRangeArrays[rightPinIndex]);
                    updateEraText(eraFromYear, eraToYear);
                    era = new Era(eraFromYear, eraToYear);
                    currentDiscover.setEra(era);

                } catch(Exception e){
                }

            }
        });

        // current selection for era, defaults to the full range
        if (era == null) {
            era = new Era(Era.getDefaultFrom(), Era.getDefaultTo());
        }
        eraFromYear = era.getFrom();
        eraToYear = era.getTo();
        mSliderTextView1.setText(Era.formatYear(Era.getDefaultFrom()));
        mSliderTextView2.setText(Era.formatYear(Era.getDefaultTo()));
        updateEraText(era.getFrom(), era.getTo());

        //load era years: one tick per decade up to the middle year, then one tick per year
        int middleYear = Era.getDefaultMiddle();
        // If the defaults were from 1950, middle 1990 and to 2000, rangeCount is (1990 - 1950) /
        // 10 = 4 decade ticks (1950 to 1980) and countNinties is 2000 - 1990 + 1 = 11 yearly ticks
        // (1990 to 2000), 15 ticks in all; integer division drops a partial decade before the
        // middle year.
        int rangeCount = ((middleYear -  Era.getDefaultFrom()) / 10);
        int countNinties = Era.getDefaultTo() - Era.getDefaultMiddle() + 1;

        int totalTickCount = countNinties + rangeCount;

        AppLogger.debug("mEra.getDefaultTo()", Era.getDefaultTo() + "");
        AppLogger.debug("mEra.getDefaultMiddle()", Era.getDefaultMiddle() + "");
        AppLogger.debug("mEra.getDefaultFrom()", Era.getDefaultFrom() + "");
        mSliderRangeBar.setTickCount(totalTickCount);

        mSliderRangeBar.setTickHeight(10);

        yearRangeArrays = new String[totalTickCount];

            AppLogger.debug("tickCount", totalTickCount+"");

            int leftPosition = 0;
            int rightPosition = 0;
            int nineties = 0;
            int pos;
            for (pos = 0; pos < totalTickCount; pos++) {
                // This bound equals rangeCount, so the yearly ticks always start at index
                // rangeCount with the middle year.
                if (pos < (middleYear - Era.getDefaultFrom()) / 10) {
                    yearRangeArrays[pos] = (Era.getDefaultFrom() + (pos * 10)) + "";
                } else {
                    yearRangeArrays[pos] = (Era.getDefaultMiddle() + nineties) + "";
                    nineties++; //add 1 year per tick after the middle year
                }

                // A pin moves only when an era year equals a tick year exactly; a year between
                // ticks, such as 1955 in the example above, leaves that pin at index 0.
                if (era.getFrom() == Integer.parseInt(yearRangeArrays[pos])) {
                    leftPosition = pos;
                }
                if (era.getTo() == Integer.parseInt(yearRangeArrays[pos])) {
                    rightPosition = pos;
                }


                AppLogger.debug("era_year:" + pos, yearRangeArrays[pos]);
            }

        mSliderRangeBar.setThumbIndices(leftPosition, rightPosition);
    }


    /**
     * Finds each genre button by its string tag; findViewWithTag compares tags with equals, so two
     * genres with the same text resolve to the same first button.
     */
    private void checkGenreButtons(List<String> genreList) {
        for (int i = 0; i < genreList.size(); i++) {
            String g = genreList.get(i);
            RadioButton rb = mRootView.findViewWithTag(g);
            if (!TextUtils.isEmpty(currentDiscover.getGenre()) && g.equals(currentDiscover.getGenre())) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }

        }
    }

    /**
     * Checks a button only when both id and name match, unlike the id-or-name rule in
     * populateMoods; it walks mMoodList, so it relies on populateMoods having loaded the list and
     * tagged the buttons.
     */
    private void checkMoodButtons() {
        for (int i = 0; i < mMoodList.size(); i++) {
            Mood moodNew = mMoodList.get(i);
            RadioButton rb = mRootView.findViewWithTag(moodNew);
            if (mood.getId() == moodNew.getId() && mood.getName().equals(moodNew.getName())) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }

        }

    }


    /**
     * The tags are the Tempo constants themselves, so each of the four buttons is found by its
     * constant.
     */
    private void checkTempoButtons(ArrayList<Tempo> tempos) {
        Tempo selectedTempo = getCurrentTempo();
        for (int i = 0; i < tempos.size(); i++) {
            Tempo t = tempos.get(i);
            RadioButton rb = mRootView.findViewWithTag(t);
            if (selectedTempo != null && selectedTempo == (t)) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }

        }
    }

    /**
     * Returns the live object being edited, not the snapshot.
     */
    public Discover getCurrentDiscover(){
        return currentDiscover;
    }

    /**
     * Compares the live Discover with the snapshot on mood name, first tempo, language, genre and
     * era, returning false when either is missing or both are the same object. A null mood on
     * either side counts as a change. Every check runs even after a change is found, so language,
     * tempo and era differences each send their own analytics event.
     */
    public boolean hasChanges() {
        if (originalDiscover == null || currentDiscover == null) {
            return false;
        }

        if (originalDiscover == currentDiscover) {
            return false; //no need to compare all
        }

        boolean hasChanged;
        if (originalDiscover.getMood() != null && currentDiscover.getMood() != null
                && originalDiscover.getMood().getName().equals(currentDiscover.getMood().getName())) {
            hasChanged = false;
        } else {
            logMoodChange();
            hasChanged = true;
        }


        // Tempos are enum constants, so != compares them directly; an empty list on either side
        // reads as AUTO.
        if (getOriginalTempo() != getCurrentTempo()) {
            logTempoChange();
            hasChanged = true;
        }

        if (!originalDiscover.getLanguage().equals(currentDiscover.getLanguage())) {
            AnalyticsTracker.trackEvent(AnalyticsCategory.MoodRadio.toString(),
                    AnalyticsAction.Language.toString(),
                    currentDiscover.getLanguage(),
                    0L);
            hasChanged = true;
        }

        // Compared with equals, so an empty genre against a chosen one counts as a change.
        if (!originalDiscover.getGenre().equals(currentDiscover.getGenre())) {
            hasChanged = true;
        }


        // always evaluated so that an era change gets logged
        if(hasEraChanged()){
            hasChanged = true;
        }

        return hasChanged;

    }

    /**
     * Unlike initViews, this rebuilds the grids at once rather than after layout, relying on a
     * width already held in mTickWidth or preferences.
     */
    public void refreshOptions() {
        FullMusicPlayerFragment mFullMusicPlayerFragment = null;

        if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment) {
            mFullMusicPlayerFragment = (FullMusicPlayerFragment) getParentFragment();
        }

        if (mFullMusicPlayerFragment != null && currentDiscover != null && mFullMusicPlayerFragment.getDiscover() != null
                && currentDiscover == mFullMusicPlayerFragment.getDiscover()) {// nothing to refresh while the parent holds the same discover
            return;
        }
        mPreferences = UserPreferences.getInstance(getActivity());
        if (getParentFragment() != null && getParentFragment() instanceof FullMusicPlayerFragment) {
            currentDiscover = ((FullMusicPlayerFragment) getParentFragment()).getDiscover();
        }

        if (currentDiscover == null) {  // fall back to the discover of the running player service
            if (MusicService.playerService != null) {
                if (MusicService.playerService.discover != null) {
                    currentDiscover = MusicService.playerService.discover;
                }
            }
        }
        // Taking a new snapshot here means edits made before the refresh no longer count in
        // hasChanges.
        if (currentDiscover != null ) {
            originalDiscover = currentDiscover.copy();// keep a copy to detect changes
            mood = currentDiscover.getMood();
            genre = currentDiscover.getGenre();
            era = currentDiscover.getEra();
            tvLanguage.setText(currentDiscover.getLanguage());

            mTickWidth = getMoodWidth();
            populateMoods();
            populateGenres();
            populateTempos();
            setupEraSlider();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated root is kept when the fragment's view is recreated. When reused it is first
     * removed from its old parent, because Android rejects adding a view that still has a parent;
     * initViews then runs in both branches.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = layoutInflater.inflate(R.layout.fragment_discovery_options_new, viewGroup, false);
            initViews();

        } else {
            ViewGroup parent = (ViewGroup) AppUtils2.getParentView(mRootView);
            if (parent != null) {
                parent.removeView(mRootView);
            }
            initViews();
        }

        return mRootView;
    }
}
