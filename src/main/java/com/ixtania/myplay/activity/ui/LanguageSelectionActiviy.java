/*
 * Lets the user choose up to three content languages from a three-column grid and saves the
 * choice. Startup reads the saved id-to-name map. It then either fetches the language list
 * straight away, when a cached download-restrict response exists, or first requests that data in
 * guest mode. Replies arrive through onSuccess and onFailure, told apart by request ids 200408 and
 * 200214. When the list arrives, entries are pre-selected and bound to LanguageAdapter. Its tiles
 * toggle items in the selectedLanguages list, which the activity and adapter share. The accept
 * button checks the choice, logs analytics, saves it, broadcasts "preference_change" and finishes
 * with RESULT_OK.
 */
package com.ixtania.myplay.activity.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.Language;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.network.request.DownloadRestrictRequest;
import com.ixtania.myplay.activity.ui.dialogs.CustomAlertDialogBuilder;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.LocaleUtils;
import com.ixtania.myplay.activity.util.Logger2;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.MoEngageEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageSelectionActiviy extends AppCompatActivity implements ResponseListener {

    /**
     * Intent extra naming the calling screen; onBackPressed and the accept logic compare it with
     * "onapp", "setting" and "right_menu".
     */
    public static String SCREEN_KEY = "screen";
    /**
     * Boolean intent extra; when true, onCreate shows a toast about language selection.
     */
    public static String STORE_CHANGED_KEY = "is_store_changed";
    /**
     * Set before each language fetch and checked before a 200214 success is handled.
     */
    public boolean fetchPending = true;
    /**
     * True when no cached download-restrict response exists; only then does a 200408 success read
     * saved ids and start the language fetch.
     */
    public boolean guestMode = true;
    RecyclerView languageRecycler;
    RecyclerView.LayoutManager layoutManager;
    LanguageAdapter adapter;
    private List<Language> languages;
    /**
     * The same list instance is handed to LanguageAdapter, so changes made by toggleLanguage show
     * at the next bind.
     */
    private List<Language> selectedLanguages;
    /**
     * Saved selection keyed by language id; used for pre-selection when no saved ids arrive, and
     * to decide which choices count as new for analytics.
     */
    private HashMap<String, String> savedLanguageMap;
    private DataManager dataManager;
    private ProgressBar progressBar;
    private String source;
    private Bundle extras;
    /**
     * Ids from the 200408 response; when non-empty they take precedence over savedLanguageMap for
     * pre-selection.
     */
    private ArrayList<String> savedLanguageIds;
    /**
     * Set only after the list is bound; until then the accept button only shows a "please wait"
     * toast.
     */
    private boolean languagesLoaded = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes resources and strings resolve through LocaleUtils.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    // Returns 0 when the language was deselected, 1 when selected and -1 when the limit of three is reached.
    private int toggleLanguage(int position) {
        Language selectedLang = languages.get(position);
        // Removal is checked first, so a selected tile can always be cleared. Example: with three
        // chosen, tapping one of them returns 0, while tapping a fourth shows the limit dialog and
        // returns -1.
        if (selectedLanguages.contains(selectedLang)) {
            selectedLanguages.remove(selectedLang);
            return 0;
        } else if (selectedLanguages.size() < 3) {
            selectedLanguages.add(selectedLang);
            return 1;
        }
        showMessageDialog("", getString(R.string.language_select_message));
        return -1;
    }

    /**
     * Marks a fetch as pending and registers this activity as listener; the list comes back as a
     * 200214 success.
     */
    private void fetchLanguages() {
        showProgress("");
        fetchPending = true;
        dataManager.fetchAppSubscription(this, this);
    }

    private void loadLanguages() {
        // A cached download-restrict response means the screen is not in guest mode and can fetch
        // languages at once. Otherwise the 200408 reply triggers fetchLanguages later.
        if (DownloadRestrictRequest.getCachedResponse(this) != null) {
            guestMode = false;
            fetchLanguages();
        } else {
            showProgress("");
            guestMode = true;
            dataManager.fetchDownloadRestrict(this);
        }
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType error, String message) {
        // A failed 200408 request still leads to a language fetch, so the screen works without
        // saved ids; the progress bar stays shown.
        if (requestId == 200408) {
            dataManager.fetchAppSubscription(this, this);
        } else if (requestId == 200214) {
            try {
                hideProgress();
                // No dialog is built for an activity that is already closing.
                if (!isFinishing()) {
                    CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(this);
                    AlertDialog.Builder dialogBuilder = builder.setMessage(R.string.language_screen_error_no_connectivity)
                            .setCancelable(false);
                    String settingsText = getString(R.string.popup_button_settings);
                    AppUtils2.prepareTitle(this, settingsText);
                    dialogBuilder = dialogBuilder.setPositiveButton(settingsText, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1001);
                            dialog.cancel();
                        }
                    });
                    String cancelText = getString(R.string.cancel);
                    AppUtils2.prepareTitle(this, cancelText);
                    dialogBuilder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            } catch (Exception e) {
                Logger2.reportException(e);
            }
        }
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> data) {
        try {
            if (requestId == 200408) {
                // Outside guest mode this reply is ignored, because the language fetch has already
                // started. If the "response" key is missing, savedLanguageIds stays null and
                // pre-selection falls back to the saved map.
                if (guestMode) {
                    if (data.containsKey("response")) {
                        savedLanguageIds = (ArrayList<String>) data.get("response");
                    }
                    fetchLanguages();
                }
            } else if (requestId == 200214 && fetchPending) {
                onLanguagesLoaded(data);
                hideProgress();
                languagesLoaded = true;
            }
        } catch (Exception e) {
            Logger2.reportException(e);
        }
    }

    /**
     * Bounds-checked lookup for image callbacks, which can run after the list has changed. It
     * returns false for an out-of-range position, a null list or item, or any exception, such as
     * lists nulled by onDestroy.
     */
    private boolean isLanguageSelected(int position) {
        try {
            if (languages != null) {
                if (languages.size() > position) {
                    Language languageAtPosition = languages.get(position);
                    if (languageAtPosition != null) {
                        if (selectedLanguages.contains(languageAtPosition)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.reportException(ex);
        }
        return false;
    }

    private void onLanguagesLoaded(Map<String, Object> data) {
        // onCreate sets languages to an empty list, so this passes until onDestroy nulls it; the
        // list is then replaced by the server's list.
        if (languages != null) {
            languages = (List<Language>) data.get("result_key_object_language_items");

            // Each language whose id appears in savedLanguageIds is pre-selected, using string
            // equality through indexOf.
            if (savedLanguageIds != null && savedLanguageIds.size() > 0) {
                for (Language l : languages) {
                    if (savedLanguageIds.indexOf(l.getId()) != -1) {
                        selectedLanguages.add(l);
                    }
                }
                String selectedLang = "";
                HashMap<String, String> selectedLangMap = new HashMap<>();
                for (Language l : selectedLanguages) {
                    selectedLangMap.put(l.getId(), l.getName());
                    if (TextUtils.isEmpty(selectedLang)) {
                        selectedLang = l.getName();
                    } else {
                        selectedLang = selectedLang + "," + l.getName();
                    }
                }
            } else {
                // Without saved ids, any language whose id is a key in the stored map is
                // pre-selected.
                for (Language l : languages) {
                    if (savedLanguageMap.containsKey(l.getId())) {
                        selectedLanguages.add(l);
                    }
                }
            }
            // The adapter keeps references to both lists, not copies made here.
            adapter = new LanguageAdapter(this, languages, selectedLanguages);
            languageRecycler.setAdapter(adapter);
        }
    }

    public void hideProgress() {
        // Only a visible bar is hidden, so repeated calls are harmless.
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void showProgress(String message) {
        try {
            // The message argument does not reach the view; only the bar's visibility changes.
            if (!isFinishing()) {
                if (progressBar != null) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the system settings opened by the error dialog: the list is fetched again if
        // the device is online, otherwise the screen closes.
        if (requestCode == 1001) {
            if (AppUtils2.isOnline()) {
                loadLanguages();
            } else
                finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When opened with source "onapp", back reports RESULT_CANCELED to the caller before
        // closing; other sources use the default back handling.
        if (source.equalsIgnoreCase("onapp")) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataManager = DataManager.getInstance(this);
        // The theme must be set before setContentView for the inflated layout to use it.
        if (dataManager.getPreferences().isDarkModeEnabled()) {
            setTheme(R.style.AppThemeLanguageDark);
        }
        setContentView(R.layout.activity_language_selection_activiy);

        // Both lists must exist before loadLanguages, because the response handler reads languages
        // and adds to selectedLanguages.
        languages = new ArrayList<>();

        selectedLanguages = new ArrayList<>();

        savedLanguageMap = dataManager.getLanguageMap();

        languageRecycler = findViewById(R.id.language_recyclerview);
        progressBar = findViewById(R.id.progress_bar);

        // Three columns, matching the divide-by-three tile width in LanguageAdapter.
        layoutManager = new GridLayoutManager(this, 3);
        languageRecycler.setLayoutManager((GridLayoutManager) layoutManager);

        extras = getIntent().getExtras();
        source = extras.getString(SCREEN_KEY);

        languageRecycler.setHasFixedSize(true);
        languageRecycler.setItemAnimator(new DefaultItemAnimator());

        // Called after the recycler is set up, since a reply binds an adapter to it.
        loadLanguages();

        Button btnAccept = findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three outcomes: a loaded, non-empty list is checked and saved; a list not yet
                // loaded gets a wait toast; a loaded but empty list closes with RESULT_CANCELED.
                if (languagesLoaded && languages != null && languages.size() > 0) {
                    if (selectedLanguages.size() < 1) {
                        showMessageDialog("", getString(R.string.min_language_select_message));
                    } else {
                        dataManager.getPreferences().setLanguageSelected(true);
                        HashMap<String, String> selectedLangMap = new HashMap<>();
                        boolean isFirstTime = true;
                        String selectedLang = "";
                        String selectedLangIds = "";

                        // Builds the id-to-name map and comma-joined names and ids in selection
                        // order. For example, ids "3" and "7" give selectedLangIds "3,7". Each
                        // choice is logged when the user had no stored languages, or when it is
                        // missing from the saved map. The label depends on whether source is
                        // "setting".
                        for (Language l : selectedLanguages) {
                            selectedLangMap.put(l.getId(), l.getName());

                            if (TextUtils.isEmpty(selectedLang)) {
                                selectedLang = l.getName();
                                selectedLangIds = l.getId();
                            } else {
                                selectedLang = selectedLang + "," + l.getName();
                                selectedLangIds = selectedLangIds + "," + l.getId();
                            }

                            if (TextUtils.isEmpty(dataManager.getPreferences().getUserLanguages())) {
                                String label = source.equals("setting") ? AnalyticsCategory.Language.toString() : AnalyticsAction.OnBoardingLanguage.toString();
                                AnalyticsTracker.trackEvent(AnalyticsCategory.Language.toString(), label, l.getName(), 0);
                            } else {
                                if (!savedLanguageMap.containsKey(l.getId())) {
                                    String label = source.equals("setting") ? AnalyticsCategory.Language.toString() : AnalyticsAction.OnBoardingLanguage.toString();
                                    AnalyticsTracker.trackEvent(AnalyticsCategory.Language.toString(), label, l.getName(), 0);
                                }
                            }
                            // isFirstTime stays true only when no selected id is in the saved map.
                            if (savedLanguageMap.containsKey(l.getId()))
                                isFirstTime = false;

                        }

                        // Sources "setting" and "right_menu" count as a change from settings and
                        // log extra change events; any other source is logged as onboarding.
                        if (source.equals("setting") || source.equals("right_menu")) {
                            AppboyEvents.logStringEvent(LanguageSelectionActiviy.this, AppboyEvents.LANGUAGE_CHANGED, "");
                            CommonAnalytics.trackLanguageChanged();
                            CommonAnalytics.trackLanguageSelected(selectedLang,"Settings");
                        } else {
                            CommonAnalytics.trackLanguageSelected(selectedLang,"Onboarding");
                        }

                        AppboyEvents.logLanguageAttributes(LanguageSelectionActiviy.this, selectedLangMap, savedLanguageMap);

                        HashMap<String, String> user_attributes = new HashMap<>();
                        ArrayList<String> langList = new ArrayList<>();
                        for (Language l : selectedLanguages) {
                            langList.add(l.getName());
                        }
                        // String.valueOf on the list gives its bracketed form, for example "[A,
                        // B]".
                        user_attributes.put("language_selected", String.valueOf(langList));
                        MoEngageEventTracker.setUserAttributes(user_attributes);

                        dataManager.saveSelectedLanguages(selectedLangMap);

                        // Receives the comma-joined ids; when no earlier saved language was kept,
                        // the update state is then reset to 0.
                        dataManager.updateUserPreference(LanguageSelectionActiviy.this, selectedLangIds, isFirstTime);

                        if (isFirstTime) {
                            dataManager.getPreferences().setLanguageUpdateState(0);
                        }

                        // Broadcast so other components can react to the new selection, with the
                        // joined names as an extra.
                        Intent intent = new Intent();
                        intent.setAction("preference_change");
                        intent.putExtra("preference_change", true);
                        intent.putExtra("selectedLanguage", selectedLang);
                        sendBroadcast(intent);

                        setResult(RESULT_OK);

                        finish();
                    }
                } else if (!languagesLoaded) {
                    AppUtils2.makeToast(LanguageSelectionActiviy.this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });

        // The extra defaults to false, so the toast shows only when the caller set it.
        boolean showLanguageBanner = getIntent().getBooleanExtra(STORE_CHANGED_KEY, false);
        if (showLanguageBanner) {
            AppUtils2.makeToast(this, this.getString(R.string.message_language_selection), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping references after destroy. Clearing selectedLanguages also empties the adapter's
        // list, since both point to the same instance.
        languageRecycler = null;

        selectedLanguages.clear();
        selectedLanguages = null;

        savedLanguageMap.clear();
        savedLanguageMap = null;

        languages.clear();
        languages = null;

        adapter = null;
    }

    /**
     * Each entry goes through Color.parseColor, so it must be a colour string that method accepts.
     * The colours form a top-to-bottom gradient with rounded corners, used as the placeholder for
     * a selected tile's image.
     */
    public GradientDrawable buildGradientBackground(List<String> colors) {
        int colorsArr[] = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            colorsArr[i] = Color.parseColor(colors.get(i));
        }

        GradientDrawable back = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsArr);
        back.setCornerRadius(this.getResources().getDimension(R.dimen.margin_7dp));

        return back;
    }

    private void showMessageDialog(String title, String message) {
        try {
            // Shows a cancelable dialog with one OK button that only dismisses it; nothing is
            // shown once the activity is closing.
            if (!isFinishing()) {
                CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(this);

                AppUtils2.prepareTitle(this, title);
                builder.setTitle(title);

                AppUtils2.prepareTitle(this, message);
                AlertDialog.Builder dialogBuilder = builder.setMessage(message)
                        .setCancelable(true);
                String okText = getString(R.string.exit_dialog_text_ok);
                AppUtils2.prepareTitle(this, okText);
                dialogBuilder.setNegativeButton(okText, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {

                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        } catch (Exception e) {
            Logger2.reportException(e);
        }
    }

    /**
     * An inner class, so it can call the activity's toggleLanguage, isLanguageSelected,
     * buildGradientBackground and getWindowManager.
     */
    public class LanguageAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<Language> languages;
        private List<Language> selectedLanguages;
        private ImageLoader imageLoader;
        DisplayMetrics metrics;
        int tileWidth;

        public LanguageAdapter(Context context, List<Language> languages, List<Language> selectedLanguages) {
            this.context = context;
            this.languages = languages;
            this.imageLoader = ImageLoader.getInstance(context);
            this.selectedLanguages = selectedLanguages;

            this.metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);

            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The screen width minus three 24dp margins and one tile margin, split into three.
            // Example: width 1080 px, margin 72 px, tile margin 36 px gives (1080 - 216 - 36) / 3
            // = 276 px.
            tileWidth = (metrics.widthPixels - ((int) getResources().getDimension(R.dimen.margin_language_24dp) * 3) - (int) getResources().getDimension(R.dimen.home_music_tile_margin)) / 3;
            Logger2.logNotice("Language tile width ::::::::::::::::::: " + tileWidth);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.language_selection_child, parent, false);
            return new LanguageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LanguageViewHolder brandHolder = (LanguageViewHolder) holder;
            Language lang = languages.get(position);
            brandHolder.bind(lang, position);
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            ImageView selectedImage;
            ImageView unselectedImage;
            RelativeLayout imageContainer;
            LanguageTextView titleText;

            boolean selectImageLoaded = false;
            boolean unselectImageLoaded = false;

            public LanguageViewHolder(View itemView) {
                super(itemView);

                selectedImage = itemView.findViewById(R.id.img_language_select);
                unselectedImage = itemView.findViewById(R.id.img_language_unselect);
                titleText = itemView.findViewById(R.id.text_title);
                imageContainer = itemView.findViewById(R.id.rl_img);

                // The image container is made square at tileWidth; the cast requires its parent in
                // the item layout to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                layoutParams.width = tileWidth;
                layoutParams.height = tileWidth;
                imageContainer.setLayoutParams(layoutParams);
            }

            public void bind(Language lang, int position) {
                // Holders are recycled, so the load flags are reset before new images are
                // requested.
                selectImageLoaded = false;
                unselectImageLoaded = false;
                Logger2.logDebug("Select", "" + lang.getSelectedImageUrl());
                Logger2.logDebug("UnSelect", "" + lang.getUnselectedImageUrl());
                // Callbacks hide the title once the image for the tile's current state loads, and
                // show it on error, so the name stays readable when the image is missing.
                imageLoader.loadImageWithDrawable(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess() {
                        selectImageLoaded = true;
                        if (isLanguageSelected(position)) {
                            titleText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {
                        if (isLanguageSelected(position)) {
                            titleText.setVisibility(View.VISIBLE);
                        }
                    }
                }, lang.getSelectedImageUrl(), selectedImage, buildGradientBackground(lang.getColors()), ImageLoader.DEFAULT_TAG);

                imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess() {
                        unselectImageLoaded = true;
                        if (!isLanguageSelected(position)) {
                            titleText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {
                        if (!isLanguageSelected(position)) {
                            titleText.setVisibility(View.VISIBLE);
                        }
                    }
                }, lang.getUnselectedImageUrl(), unselectedImage, R.drawable.image_language_unselected, ImageLoader.DEFAULT_TAG);

                titleText.setText(lang.getName());

                // The holder is stored as the tag so the click listener can get it back from the
                // clicked view.
                imageContainer.setTag(this);

                // INVISIBLE keeps both images in the layout, so they overlap and switching between
                // them does not move the tile.
                if (selectedLanguages.contains(lang)) {
                    selectedImage.setVisibility(View.VISIBLE);
                    unselectedImage.setVisibility(View.INVISIBLE);
                } else {
                    selectedImage.setVisibility(View.INVISIBLE);
                    unselectedImage.setVisibility(View.VISIBLE);
                }

                imageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LanguageViewHolder holder = (LanguageViewHolder) view.getTag();
                        // Reads the adapter position at click time rather than the one captured at
                        // bind.
                        int position = getPosition();

                        // A result of -1 leaves the views unchanged, since toggleLanguage has
                        // already shown the limit dialog.
                        int toggleRes = toggleLanguage(position);
                        if (toggleRes == 0) {
                            holder.selectedImage.setVisibility(View.INVISIBLE);
                            holder.unselectedImage.setVisibility(View.VISIBLE);

                            // The title text is shown only when the image for the new state has
                            // not loaded.
                            if (unselectImageLoaded) {
                                titleText.setVisibility(View.GONE);
                            } else {
                                titleText.setVisibility(View.VISIBLE);
                            }
                        } else if (toggleRes == 1) {
                            holder.selectedImage.setVisibility(View.VISIBLE);
                            holder.unselectedImage.setVisibility(View.INVISIBLE);

                            if (selectImageLoaded) {
                                titleText.setVisibility(View.GONE);
                            } else {
                                titleText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }

        }
    }
}
