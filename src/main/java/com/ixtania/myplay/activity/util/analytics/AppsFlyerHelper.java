/*
 * Connects the app to the AppsFlyer SDK. init2 registers a conversion listener and starts
 * tracking; the listener opens deep links, stores campaign and media source in UserPreferences,
 * and launches the deferred-link activity on a first launch. The track methods build an
 * event-value map and all send it through trackEvent2. Subscription events turn "dd/MM/yyyy" date
 * strings into epoch seconds with parseDate, and a date that fails to parse is sent as 0.
 */
package com.ixtania.myplay.activity.util.analytics;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.BrowserIntentReceiverActivity;
import com.ixtania.myplay.activity.util.AppLogger;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerHelper {

    /**
     * Parses in the device's default time zone and returns whole seconds since the epoch. A string
     * that does not match "dd/MM/yyyy" returns 0. A null string is not handled here, so callers
     * must pass non-null dates.
     */
    private static long parseDate(String dateStr) {
        long timestamp = 0;
        try {
            // A new formatter is made on each call, so concurrent callers never share
            // SimpleDateFormat's mutable parse state.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            final Date date = sdf.parse(dateStr);
            // Date.getTime is in milliseconds, and dividing by 1000 gives seconds.
            timestamp = date.getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

    public static final void init2(final Application application) {


        // All four callbacks are defined here, and the listener is handed to the SDK at init
        // below.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onAppOpenAttribution(Map<String, String> AppsFlyerData) {
                for (String attrName : AppsFlyerData.keySet()){
                    AppLogger.logVerbose("AppsFlyerLib", "onAppOpenAttribution: " + attrName + " = "
                            + AppsFlyerData.get(attrName));

                }
                // If "link" is absent, get returns null and contains throws. The catch below
                // absorbs it, so no activity is started.
                try {
                    // Open the deep link unless it is a tatasky link
                    if (!AppsFlyerData.get("link").contains("tatasky")) {
                        // Routes the af_dp deep link through BrowserIntentReceiverActivity.
                        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
                        // Application, which is not an Activity.
                        Intent data = new Intent(IxtaniaMusicApp.getContext(), BrowserIntentReceiverActivity.class);
                        data.setData(Uri.parse(AppsFlyerData.get("af_dp")));
                        data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(data);


                    }
                } catch(Exception obj){
                    obj.printStackTrace();
                }
                AppLogger.logVerbose("AppsFlyerLib", "onAppOpenAttribution:finish ");
            }

            @Override
            public void onConversionDataSuccess(Map<String, Object> AppsFlyerData) {
                // Set only from a Boolean "is_first_launch" value. It decides whether the
                // deferred-link activity is launched after the loop.
                boolean is_first_launch = false;
                for (String attrName : AppsFlyerData.keySet()){
                    // Each key has its own try, so a null value (toString throws) or a bad cast
                    // skips only that key and the loop continues.
                    try {
                        // Campaign and media source are saved to UserPreferences only when their
                        // text is non-empty.
                        if ("campaign".equalsIgnoreCase(attrName)) {
                            if(!TextUtils.isEmpty(AppsFlyerData.get(attrName).toString())) {
                                AppLogger.logDebug("AppsFlyer", "attrName:" + attrName + " value:" + AppsFlyerData.get(attrName));
                                UserPreferences.getInstance(application.getApplicationContext()).setAppsFlyerCampaign(AppsFlyerData.get(attrName).toString());
                            }
                        }
                        if ("media_source".equalsIgnoreCase(attrName)) {
                            if(!TextUtils.isEmpty(AppsFlyerData.get(attrName).toString()))  {
                                AppLogger.logDebug("AppsFlyer", "attrName:" + attrName + " value:" + AppsFlyerData.get(attrName));
                                UserPreferences.getInstance(application.getApplicationContext()).setAppsFlyerMediaSource(AppsFlyerData.get(attrName).toString());
                            }
                        }
                        if ("is_first_launch".equalsIgnoreCase(attrName)) {
                            if(!TextUtils.isEmpty(AppsFlyerData.get(attrName).toString()))
                            {
                                AppLogger.logDebug("AppsFlyer", "attrName:" + attrName + " value:" + AppsFlyerData.get(attrName));
                                // The value must be a Boolean. A String such as "true" throws
                                // ClassCastException, which is caught, so the flag stays false.
                                is_first_launch = (Boolean) AppsFlyerData.get(attrName);
                                // After a first login the deferred deep link is cleared. Otherwise
                                // it is set when af_sub1 or af_dp has a non-null value, and when
                                // neither has one it is left unchanged.
                                if(UserPreferences.getInstance(IxtaniaMusicApp.getContext()).isFirstLogin())
                                    UserPreferences.getInstance(IxtaniaMusicApp.getContext()).setDeferredDeepLink(false);
                                else if((AppsFlyerData.containsKey("af_sub1")&&AppsFlyerData.get("af_sub1")!=null)|| (AppsFlyerData.containsKey("af_dp")&&AppsFlyerData.get("af_dp")!=null))
                                    UserPreferences.getInstance(IxtaniaMusicApp.getContext()).setDeferredDeepLink(true);
                            }
                        }
                    } catch(Exception ob) {
                        ob.printStackTrace();
                    }

                    AppLogger.logVerbose("AppsFlyerLib", "attribute: " + attrName + " = " + AppsFlyerData.get(attrName));
                }
               // On a first launch the whole conversion map is handed to
               // BrowserIntentReceiverActivity under the "deferredLink" extra.
               if(is_first_launch) {
                    try {
                           Intent i = new Intent(IxtaniaMusicApp.getContext(), BrowserIntentReceiverActivity.class);
                           // The cast throws if the map is not Serializable. It is caught, so the
                           // activity is simply not launched.
                           i.putExtra("deferredLink", (Serializable) AppsFlyerData);
                           IxtaniaMusicApp.launchActivity(i);
                      }catch(Exception o) {
                           o.printStackTrace();
                      }
               }



            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                AppLogger.logVerbose("AppsFlyerLib", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                AppLogger.logVerbose("AppsFlyerLib", "error onAttributionFailure : " + errorMessage);
            }
        };

        // The listener must be registered at init so that the callbacks above receive conversion
        // and attribution data.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, application.getApplicationContext());
        // print debug log
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.DEBUG);
        // set to debug mode
        AppsFlyerLib.getInstance().setDebugLog(true);
        // automatically track first launches and sessions (installs/updates/launches)

        AppsFlyerLib.getInstance().start(application);
    }

    public static final void trackSimpleEvent(Context context, String event) {
        AppLogger.logNotice("AppsFlyer ::::: " + event);
        // A null value map sends the event with no parameters.
        trackEvent2(context, event, null);
    }

    public static final void trackContentEvent(Context context, String event, String contentId) {
        AppLogger.logNotice("AppsFlyer ::::: " + event + " ::: " + contentId);
        Map<String, Object> eventValue = new HashMap<>();
        // The id goes under the SDK's standard content-id key.
        eventValue.put("af_content_id", contentId);
        trackEvent2(context, event, eventValue);
    }

    public static final void trackFavourite(Context context, String contentType, String contentId) {
        AppLogger.logNotice("AppsFlyer ::::: favourite ::: " + contentType + " ::: " + contentId);
        Map<String, Object> eventValue = new HashMap<>();
        // Sends a "favourite" event with the content type and id under plain "type" and "id" keys.
        eventValue.put("type", contentType);
        eventValue.put("id", contentId);
        trackEvent2(context, "favourite", eventValue);
    }

    public static final void trackMediaPlay(Context context, String contentType, String contentId, String contentLanguage, int duration) {
        AppLogger.logNotice("AppsFlyer ::::: media_play ::: " + contentType + " ::: " + contentId + " ::: " + contentLanguage + " ::: " + duration);
        // Plays with duration below 10 are not reported: 9 sends nothing and 10 sends one
        // media_play event. The language argument is stored as "stream_type".
        if(duration >= 10) {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_content_type", contentType);
            eventValue.put("af_content_id", contentId);

            eventValue.put("stream_type", contentLanguage);
            eventValue.put("media_duration", duration);

            trackEvent2(context, "media_play", eventValue);
        }

    }

    public static final void trackPlaceholder(Context context, String name, String downloadmedia) {

    }

    public static final void trackRegistration(Context context, String method) {
        AppLogger.logNotice("AppsFlyer ::::: af_complete_registration ::: " + method);
        Map<String, Object> eventValue = new HashMap<>();
        // Sends af_complete_registration with the method under af_registration_method.
        eventValue.put("af_registration_method", method);
        trackEvent2(context, "af_complete_registration", eventValue);
    }

    public static final void trackStartTrial(Context context, String startDate, String expirationDate, String method ) {
        // Both dates become epoch seconds, so an unparseable date is sent as 0.
        long sDate = parseDate(startDate);
        long eDate = parseDate(expirationDate);
        AppLogger.logNotice("AppsFlyer ::::: af_start_trial ::: " + startDate + " :: " + sDate + " ::: " + expirationDate + " :: " + eDate + " ::: " + method);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("start_date", sDate);
        eventValue.put("expiration_date", eDate);
        eventValue.put("subscription_method", method);
        trackEvent2(context, "af_start_trial", eventValue);
    }


    public static final void trackMediaDownloaded(Context context, String contentType, String contentId) {
        AppLogger.logNotice("AppsFlyer ::::: media_downloaded ::: " + contentType + " ::: " + contentId);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_content_id", contentId);
        trackEvent2(context, "media_downloaded", eventValue);
    }

    /**
     * The iid argument is sent as "subscription_period".
     */
    public static final void trackSubscribedByOthers(Context context, String startDate, String expirationDate, String method, String iid ) {
        long sDate = parseDate(startDate);
        long eDate = parseDate(expirationDate);
        AppLogger.logNotice("AppsFlyer ::::: subscribed_by_others ::: " + startDate + " :: " + sDate + " ::: " + expirationDate + " :: " + eDate + " ::: " + method + " :: " + iid);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("start_date", sDate);
        eventValue.put("expiration_date", eDate);
        eventValue.put("subscription_method", method);
        eventValue.put("subscription_period", iid);
        trackEvent2(context, "subscribed_by_others", eventValue);
    }

    /**
     * Like trackSubscribedByOthers, but no subscription method is sent.
     */
    public static final void trackSubscribedByCoins(Context context, String startDate, String expirationDate, String iid ) {
        long sDate = parseDate(startDate);
        long eDate = parseDate(expirationDate);
        AppLogger.logNotice("AppsFlyer ::::: subscribed_by_coins ::: " + startDate + " :: " + sDate + " ::: " + expirationDate + " :: " + eDate + " :: " + iid);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("start_date", sDate);
        eventValue.put("expiration_date", eDate);
        eventValue.put("subscription_period", iid);
        trackEvent2(context, "subscribed_by_coins", eventValue);
    }

    /**
     * Revenue and currency are sent as the strings given, alongside the converted dates, the
     * method and the period.
     */
    public static final void trackSubscribe(Context context, String revenue, String currency, String startDate, String expirationDate, String method, String iid ) {
        long sDate = parseDate(startDate);
        long eDate = parseDate(expirationDate);
        AppLogger.logNotice("AppsFlyer ::::: subscribed_by_coins ::: " + revenue + " ::: " + currency + " ::: " + startDate + " :: " + sDate + " ::: " + expirationDate + " :: " + eDate + " ::: " + method + " :: " + iid);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_currency", currency);
        eventValue.put("start_date", sDate);
        eventValue.put("expiration_date", eDate);
        eventValue.put("subscription_method", method);
        eventValue.put("subscription_period", iid);
        trackEvent2(context, "af_subscribe", eventValue);
    }

    public static final void setCustomerUserId2(Context context, String customerUserId) {
        // Hands the id to the SDK unchanged.
        AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);
    }

    /**
     * Every track method ends here. params may be null.
     */
    private static final void trackEvent2(Context context, String name, Map<String, Object> params) {
        AppsFlyerLib.getInstance().logEvent(context, name, params);
    }

    public static final void updateUninstallToken(Context context, String uninstallToken) {
        // Passes the uninstall token to the SDK.
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, uninstallToken);
    }
}
