/*
 * Fetches the user's allowed languages from the server, stores them locally and reports them to
 * analytics, or otherwise uploads the locally stored languages. The static start methods launch
 * the service from the application context with a "set_language_if_needed" flag. onHandleIntent
 * then runs on the IntentService worker thread and first calls the download-restrict endpoint
 * through ApiClient, using the endpoints and user id held by DataManager. A non-empty server list
 * overwrites the stored language map, broadcasts "preference_change" when the joined codes differ
 * from the stored ones, and cancels the upload. The stored map is sent back with
 * LanguageUpdateRequest only when the flag is set and that first step yields no languages or
 * throws.
 */
package com.ixtania.myplay.activity.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.exceptions.AuthException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.network.request.DownloadRestrictRequest;
import com.ixtania.myplay.activity.network.request.DownloadRequest;
import com.ixtania.myplay.activity.network.request.LanguageUpdateRequest;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.analytics.MoEngageEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This service fetches users language preferences from API and, if needed, sends the
 * stored language preferences to the API.
 */
public class UserLanguagePreferenceService extends IntentService {

    /**
     * IntentService uses this name for its worker thread.
     */
    public UserLanguagePreferenceService() {
        super("UserLanguagePreferenceService");
    }

    /**
     * Starts the service with "set_language_if_needed" enabled.
     */
    public static final void start(Context context) {
        // This overload always asks for the upload fallback by passing true.
        start(context, true);
    }

    /**
     * Starts the service.
     *
     * @param forceUpdate value of the "set_language_if_needed" extra
     */
    public static final void start(Context context, boolean forceUpdate) {
        // Any exception while building or starting the intent is reported through AppLogger and is
        // not thrown to the caller.
        try {
            Intent intent = new Intent(context.getApplicationContext(), UserLanguagePreferenceService.class);
            intent.putExtra("set_language_if_needed", forceUpdate);
            context.getApplicationContext().startService(intent);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        DataManager dataManager = DataManager.getInstance(getApplicationContext());
        ApiClient apiClient = new ApiClient();

        // Queued intents are handled one at a time. A null intent leaves the flag false, so only
        // the fetch runs.
        boolean shouldSetLanguage = false;
        if (intent != null) {
            shouldSetLanguage = intent.getBooleanExtra("set_language_if_needed", false);
        }
        // Means we will fetch language list for allowed languages
        try {

            // The download-restrict request is keyed by the stored user id and wrapped in a
            // DownloadRequest. parseResponse turns the raw result into a map whose "response"
            // entry holds language codes and whose "response_language" entry holds the matching
            // names, paired by index.
            DownloadRestrictRequest request = new DownloadRestrictRequest(dataManager.getEndpoints().getServerUrl(), dataManager.getPreferences().getUserId());
            DownloadRequest download = new DownloadRequest(null, getApplicationContext(), request);
            Map<String, Object> dataMap = download.parseResponse(apiClient.execute(download, getApplicationContext()));
            if (dataMap.containsKey("response")) {
                ArrayList<String> languageCode = (ArrayList<String>) dataMap.get("response");
                ArrayList<String> languageName = (ArrayList<String>) dataMap.get("response_language");

                // A missing, null or empty code list skips everything below, so the stored map is
                // kept and shouldSetLanguage keeps its incoming value.
                if (languageCode != null && languageCode.size() > 0) {
                    // Fill old selected languages
                    HashMap<String, String> oldSelectedLanguages = dataManager.getLanguageMap();
                    // oldSelected joins the stored map's keys with commas in HashMap iteration
                    // order, for example "en,hi". A null or empty map gives "".
                    String oldSelected = "";
                    if (oldSelectedLanguages != null) {
                        Iterator<String> iterator1 = oldSelectedLanguages.keySet().iterator();

                        while (iterator1.hasNext()) {
                            String key = iterator1.next();
                            if (TextUtils.isEmpty(oldSelected)) {
                                oldSelected = key;
                            } else {
                                oldSelected = oldSelected + "," + key;
                            }
                        }
                    }

                    // Build the code -> name map and the joined codes and names
                    // of the received languages
                    HashMap<String, String> languageNameCodeMap = new HashMap<>();
                    String selectedLanguageCode = "";
                    String selectedLanguageName = "";
                    // Codes and names are read at the same index, so a names list that is null or
                    // shorter than the codes list throws here. The general catch then reports it
                    // before anything is saved, and the upload fallback still runs. Example: codes
                    // [en, hi] and names [English, Hindi] give "en,hi" and "English, Hindi", with
                    // a space after the commas only in the names.
                    for (int count = 0; count < languageCode.size(); count++) {
                        // Fill in HashMap
                        languageNameCodeMap.put(languageCode.get(count), languageName.get(count));

                        if (TextUtils.isEmpty(selectedLanguageCode)) {
                            selectedLanguageCode = languageCode.get(count);
                            selectedLanguageName = languageName.get(count);
                        } else {
                            selectedLanguageCode += "," + languageCode.get(count);
                            selectedLanguageName += ", " + languageName.get(count);
                        }
                    }

                    // The check compares joined strings, so the same codes in a different order
                    // also count as a change. The broadcast carries the display names, not the
                    // codes.
                    if (!selectedLanguageCode.equals(oldSelected)) {
                        Intent intentrefresh = new Intent();
                        intentrefresh.setAction("preference_change");
                        intentrefresh.putExtra("preference_change", true);
                        intentrefresh.putExtra("selectedLanguage", selectedLanguageName);
                        sendBroadcast(intentrefresh);
                    }


                    // Old selected languages
                    HashMap<String, String> languageMap = dataManager.getLanguageMap();
                    // languageMap was read just before this save, so it still holds the previous
                    // selection, which logLanguageAttributes receives next to the new map.
                    dataManager.saveSelectedLanguages(languageNameCodeMap);
                    AppboyEvents.logLanguageAttributes(getApplicationContext(), languageNameCodeMap, languageMap);

                    ArrayList<String> languages = new ArrayList<String>();
                    Iterator<String> iterator = languageNameCodeMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        languages.add(languageNameCodeMap.get(iterator.next()));
                    }
                    HashMap<String, String> userAttribute = new HashMap<>();
                    // String.valueOf on the ArrayList produces its bracketed form, such as
                    // "[English, Hindi]", in the map's key order.
                    userAttribute.put("language_selected", String.valueOf(languages));
                    MoEngageEventTracker.setUserAttributes(userAttribute);
                    // A usable server list replaces the local choice, so nothing is uploaded
                    // afterwards.
                    shouldSetLanguage = false;
                }
            }

        } catch (ConnectionException e) {
            // Every failure type is only reported and leaves shouldSetLanguage as it was, so the
            // upload below can still run.
            AppLogger.reportException(e);
        } catch (ParsingException e) {
            AppLogger.reportException(e);
        } catch (InterruptedRequestException e) {
            AppLogger.reportException(e);
        } catch (AuthException e) {
            AppLogger.reportException(e);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

        if (shouldSetLanguage) {
            // Send the stored languages to the API
            try {

                HashMap<String, String> languageList = dataManager.getLanguageMap();
                // This is the same comma join as oldSelected. A null map leaves lang empty, and
                // the request below is still sent with it.
                String lang = "";
                if (languageList != null) {
                    Iterator<String> iterator = languageList.keySet().iterator();

                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (TextUtils.isEmpty(lang)) {
                            lang = key;
                        } else {
                            lang = lang + "," + key;
                        }
                    }

                }

                LanguageUpdateRequest createRequest = new LanguageUpdateRequest(dataManager.getEndpoints().getServerUrl(), dataManager.getPreferences().getUserId(),
                        lang, false);
                if (languageList != null) {
                    // The stored map is read again here, so logLanguageAttributes gets the same
                    // contents for both of its map arguments.
                    HashMap<String, String> languageMap = dataManager.getLanguageMap();
                    AppboyEvents.logLanguageAttributes(getApplicationContext(), languageList, languageMap);

                    HashMap<String, String> userAttribute = new HashMap<>();
                    ArrayList<String> languages = new ArrayList<String>();
                    Iterator<String> iterator = languageList.keySet().iterator();
                    while (iterator.hasNext()) {
                        languages.add(languageList.get(iterator.next()));
                    }
                    userAttribute.put("language_selected", String.valueOf(languages));
                    MoEngageEventTracker.setUserAttributes(userAttribute);
                }

                // The update response is not parsed. Only thrown exceptions are seen, and the
                // catches below report them.
                apiClient.execute(new DownloadRequest(null, getApplicationContext(), createRequest), getApplicationContext());

            } catch (ConnectionException e) {
                AppLogger.reportException(e);
            } catch (ParsingException e) {
                AppLogger.reportException(e);
            } catch (InterruptedRequestException e) {
                AppLogger.reportException(e);
            } catch (AuthException e) {
                AppLogger.reportException(e);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

        }


    }

}
