package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Helpers the older screens share: toasts, connectivity, list checks, text and view setup. */
public final class AppUtils2 {

    private AppUtils2() {
    }

    public static Toast makeToast(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** Whether the device has a connected network. */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) IxtaniaMusicApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    /**
     * The text for the user's display language. Texts come from the string resources, which are
     * already localised, so the text is returned as given (an empty text for null).
     */
    public static String getTranslatedText(Context context, String text) {
        return text == null ? "" : text;
    }

    public static String translateText(Context context, String text) {
        return getTranslatedText(context, text);
    }

    /** "wifi", "2g", "3g", "4g", "5g", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    /** Lays the view tree out in the writing direction of the current language. */
    public static void applyLanguageDirection(View view, Context context) {
        if (view != null) {
            view.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        }
    }

    public static void setLanguageFont(View view, Context context) {
        applyLanguageDirection(view, context);
    }

    public static void setupView(View view, Context context) {
        applyLanguageDirection(view, context);
        if (UserPreferences.getInstance(context).getDisplayMode() != 0) {
            applyDisplayMode(view, context);
        }
    }

    /** The dark display mode: dark background on the root, light text throughout. */
    public static void applyDisplayMode(View view, Context context) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(Color.BLACK);
        lightenText(view);
    }

    private static void lightenText(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                lightenText(group.getChildAt(i));
            }
        }
    }

    /** "Morning" (5-11), "Afternoon" (12-16), "Evening" (17-20) or "Night". */
    public static String getTimeOfDay() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 12) {
            return "Morning";
        } else if (hour >= 12 && hour < 17) {
            return "Afternoon";
        } else if (hour >= 17 && hour < 21) {
            return "Evening";
        }
        return "Night";
    }

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
        }
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    /** A count as "950", "1.2K" or "3.4M", with the given number of decimals past a thousand. */
    public static String formatCount(String count, int decimals) {
        long n;
        try {
            n = Long.parseLong(count.trim());
        } catch (RuntimeException e) {
            return count;
        }
        String pattern = "%." + Math.max(0, decimals) + "f%s";
        if (n >= 1_000_000L) {
            return String.format(Locale.US, pattern, n / 1_000_000d, "M");
        } else if (n >= 1_000L) {
            return String.format(Locale.US, pattern, n / 1_000d, "K");
        }
        return String.valueOf(n);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    // ---- flags, dates, device ----

    private static final String FLAGS_FILE = "myplay_flags";

    /** The one-time flags the app keeps (e.g. "favourited_song", "Free_Trial_Taken"). */
    public static Set<String> getFlagSet() {
        return new HashSet<>(IxtaniaMusicApp.getAppContext().getSharedPreferences(FLAGS_FILE, Context.MODE_PRIVATE)
                .getStringSet("flags", new HashSet<String>()));
    }

    public static void storeSet(Set<String> flags) {
        IxtaniaMusicApp.getAppContext().getSharedPreferences(FLAGS_FILE, Context.MODE_PRIVATE).edit()
                .putStringSet("flags", new HashSet<>(flags)).apply();
    }

    /** A time in the given pattern, e.g. formatDate(now, "dd-MM-yy"). */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    private static final String[] SERVER_DATES = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private static Date parseServerDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : SERVER_DATES) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(date);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /** A date the backend wrote ("2024-01-05 10:00:00") as "05-01-2024"; any other text as it is. */
    public static String formatDateString(String date) {
        Date parsed = parseServerDate(date);
        return parsed == null ? date : new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(parsed);
    }

    /** A date the backend wrote as it is shown: "5 Jan 2024"; any other text as it is. */
    public static String formatDate(String date) {
        Date parsed = parseServerDate(date);
        return parsed == null ? date : new SimpleDateFormat("d MMM yyyy", Locale.US).format(parsed);
    }

    /** A phone number as shown: its digits in groups, the country code apart ("+91 98765 43210"). */
    public static String formatPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() <= 10) {
            return digits.length() == 10 ? digits.substring(0, 5) + " " + digits.substring(5) : digits;
        }
        String local = digits.substring(digits.length() - 10);
        return "+" + digits.substring(0, digits.length() - 10) + " " + local.substring(0, 5) + " " + local.substring(5);
    }

    /** The hex MD5 of a text, as the backend checks the request's auth parameter. */
    public static String getAuthHash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether playback pings are reported as they happen; the server's settings turn it on. */
    public static boolean isPingEnabled() {
        return IxtaniaMusicApp.getAppContext().getSharedPreferences(FLAGS_FILE, Context.MODE_PRIVATE)
                .getBoolean("ping_enabled", false);
    }

    /** The device's last known location, when the app may read it; else null. */
    public static Location getLastLocation(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    /** The device's maker and model, e.g. "Google Pixel 7". */
    public static String getDeviceModel() {
        return Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
    }
}
