package app.analytics.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.cache.DbManager;
import app.events.AppInfo;
import app.events.Event;
import app.events.EventTracker;

/**
 * The app's own event SDK: each event is saved with the device, app and user details (the short
 * keys {@link AppInfo} reads) and uploaded by {@link EventTracker}, oldest first. {@link #init}
 * must run first; until then {@link #getInstance()} is null.
 */
public final class AnalyticsManager {

    private static AnalyticsManager instance;

    private final Context context;
    private final String tag;
    private final boolean debug;
    private final EventTracker tracker;
    private final Map<String, Object> info = new HashMap<>();
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new NetworkRefresher();

    private AnalyticsManager(Application application, String appKey, String serviceId, String affiliateId,
                             String appName, boolean debug) {
        this.context = application.getApplicationContext();
        this.tag = appName;
        this.debug = debug;
        DbManager.init(context);
        info.put("did", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("app_key", appKey);
        info.put("service_id", serviceId);
        info.put("aff_id", affiliateId);
        info.put("osv", Build.VERSION.RELEASE);
        info.put("sdkv", Build.VERSION.SDK_INT);
        int versionCode = 0;
        String versionName = "";
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pkg.versionCode;
            versionName = pkg.versionName;
        } catch (Exception e) {
            // no package info: version 0
        }
        info.put("vc", versionCode);
        info.put("vn", versionName);
        putNetwork();
        tracker = new EventTracker(context, serviceId);
    }

    /** Sets up the SDK once; later calls keep the first set-up. */
    public static synchronized void init(Application application, String appKey, String serviceId,
                                         String affiliateId, String appName, boolean debug) {
        if (instance == null) {
            instance = new AnalyticsManager(application, appKey, serviceId, affiliateId, appName, debug);
        }
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /** Saves the event with the current details and starts its upload. */
    public void trackEvent(Event event) {
        AppInfo details;
        synchronized (info) {
            details = new AppInfo(info);
        }
        if (debug) {
            Log.d(tag, "event " + event.getEventName());
        }
        tracker.track(event, details);
    }

    public void sendAppLaunchEvent() {
        trackEvent(new Event("APP_LAUNCH"));
    }

    /** The user id, name and login type go with every later event, starting with this LOGIN. */
    public void sendLoginEvent(String userId, String userName, String loginType) {
        synchronized (info) {
            info.put("uid", userId);
            info.put("uname", userName);
            info.put("utype", loginType);
        }
        trackEvent(new Event("LOGIN"));
    }

    /** Ends the user's session: later events carry no user until the next login. */
    public void onLogout() {
        synchronized (info) {
            info.remove("uid");
            info.remove("uname");
            info.remove("utype");
        }
    }

    public void updateAffiliateId(String affiliateId) {
        synchronized (info) {
            info.put("aff_id", affiliateId);
        }
    }

    /** Reports the device's push token. */
    public void updateFcmToken(String token) {
        trackEvent(new Event("PUSH_TOKEN").putString("token", token));
    }

    /** Keeps the network details current: they are read again each time an activity starts. */
    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    private void putNetwork() {
        String network = "none";
        String band = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm != null ? cm.getActiveNetworkInfo() : null;
        if (active != null && active.isConnected()) {
            network = active.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            band = active.getSubtypeName();
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = tm != null ? tm.getNetworkOperatorName() : "";
        synchronized (info) {
            info.put("nwk", network);
            info.put("nwk_bnd", band);
            info.put("nwk_crr", carrier);
        }
    }

    private final class NetworkRefresher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            putNetwork();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
