package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

    /** The year of a date the backend wrote ("2024-01-05" gives "2024"); any other text as it is. */
    public static String getYearFromDate(String date) {
        Date parsed = parseServerDate(date);
        return parsed == null ? date : new SimpleDateFormat("yyyy", Locale.US).format(parsed);
    }

    /** A toast that there is no connection. */
    public static void showNoInternetToast(Activity activity) {
        if (activity != null) {
            makeToast(activity, activity.getString(R.string.application_error_no_connectivity), Toast.LENGTH_SHORT).show();
        }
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

    /** "true" when the device can decode Dolby Atmos audio (E-AC-3 JOC), else "false". */
    public static String getDolbySupport() {
        for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (codec.isEncoder()) {
                continue;
            }
            for (String type : codec.getSupportedTypes()) {
                if (MediaFormat.MIMETYPE_AUDIO_EAC3_JOC.equalsIgnoreCase(type)) {
                    return "true";
                }
            }
        }
        return "false";
    }

    // ---- texts in the user's language ----
    // The screens' texts come from the string resources, which are already in the user's
    // language, so each of these gives the text as it is (an empty text for null).

    private static String text(String text) {
        return text == null ? "" : text;
    }

    public static void setLanguageText(Context context, LanguageTextView view, String text) {
        view.setText(text(text));
    }

    public static void setLocalizedText(Context context, LanguageTextView view, String text) {
        setLanguageText(context, view, text);
    }

    public static String getMultilingualText(Context context, String text) {
        return text(text);
    }

    public static String getMultilingualButtonText(Context context, String text) {
        return text(text);
    }

    public static String translate(Context context, String text) {
        return text(text);
    }

    public static String getLocalizedText(Context context, String text) {
        return text(text);
    }

    public static String getLocalizedString(Context context, String text) {
        return text(text);
    }

    public static String getLocalizedTitle(Context context, String text) {
        return text(text);
    }

    public static String getLocalizedButtonText(Context context, String text) {
        return text(text);
    }

    public static String localizeText(Context context, String text) {
        return text(text);
    }

    public static String localizeSecondaryText(Context context, String text) {
        return text(text);
    }

    public static String loadLocalizedText(Context context, String text) {
        return text(text);
    }

    public static String loadTranslation(Context context, String text) {
        return text(text);
    }

    public static String preloadText(Context context, String text) {
        return text(text);
    }

    public static String prepareTitle(Context context, String text) {
        return text(text);
    }

    public static String prepareText(Context context, String text) {
        return text(text);
    }

    public static String prepareLanguageText(Context context, String text) {
        return text(text);
    }

    public static String getLanguageText(Context context, String text) {
        return text(text);
    }

    public static String getDisplayTitle(Context context, String text) {
        return text(text);
    }

    public static String buildTitle(Context context, String text) {
        return text(text);
    }

    public static void applyLanguageFont(View view, Context context) {
        applyLanguageDirection(view, context);
    }

    public static void applyLanguage(View view, Context context) {
        applyLanguageDirection(view, context);
    }

    public static void applyLanguageToViews(View view, Context context) {
        applyLanguageDirection(view, context);
    }

    /** Marks the first match of {@code query} in the view's text: bold, in the accent colour. */
    public static void highlightSearchText(TextView view, String query, Context context) {
        CharSequence text = view.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(query)) {
            return;
        }
        int at = text.toString().toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT).trim());
        if (at < 0) {
            return;
        }
        int end = Math.min(text.length(), at + query.trim().length());
        SpannableString marked = new SpannableString(text);
        marked.setSpan(new StyleSpan(Typeface.BOLD), at, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        marked.setSpan(new ForegroundColorSpan(getThemeColor(context, android.R.attr.colorAccent, Color.RED)), at, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(marked);
    }

    public static void highlightText(TextView view, String query, Context context) {
        highlightSearchText(view, query, context);
    }

    // ---- theme and dimensions ----

    /** A colour of the context's theme by attribute, or {@code fallback} when the theme has none. */
    public static int getThemeColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        }
        return fallback;
    }

    public static int getColorFromAttr(Context context, int attr, int fallback) {
        return getThemeColor(context, attr, fallback);
    }

    public static int getAttrColor(Context context, int attr, int fallback) {
        return getThemeColor(context, attr, fallback);
    }

    public static int resolveThemeColor(Context context, int attr, int fallback) {
        return getThemeColor(context, attr, fallback);
    }

    private static int dimension(Context context, String name, int fallbackDp) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id != 0 ? context.getResources().getDimensionPixelSize(id) : dpToPx(context, fallbackDp);
    }

    public static int getStatusBarHeight(Context context) {
        return dimension(context, "status_bar_height", 24);
    }

    public static int getNavigationBarHeight(Context context) {
        return dimension(context, "navigation_bar_height", 48);
    }

    /** The action bar's height in the context's theme. */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return dpToPx(context, 56);
    }

    public static int getToolbarHeight(Context context) {
        return getActionBarHeight(context);
    }

    /** The margin at each side of the screens' lists. */
    public static int getSideMargin(Context context) {
        return dpToPx(context, 16);
    }

    /** The space between items side by side in a grid. */
    public static int getHorizontalSpacing(Context context) {
        return dpToPx(context, 8);
    }

    /** Room kept at the bottom of a screen for the banner ad over it (50dp). */
    public static void applyLayoutInsets(View view, Activity activity) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), dpToPx(activity, 50));
    }

    /** Room kept at the bottom of lists for the mini player. */
    public static int getBottomPadding(Context context) {
        return dpToPx(context, 64);
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** The toolbar in the theme's primary colour, its title in the text colour on it. */
    public static void styleToolbar(Activity activity, Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(getThemeColor(activity, android.R.attr.colorPrimary, Color.BLACK));
        toolbar.setTitleTextColor(getThemeColor(activity, android.R.attr.textColorPrimaryInverse, Color.WHITE));
    }

    public static void setToolbarColor(Activity activity, Toolbar toolbar) {
        styleToolbar(activity, toolbar);
    }

    public static void applyToolbarStyle(Activity activity, Toolbar toolbar) {
        styleToolbar(activity, toolbar);
    }

    /** The activity's own toolbar (its action bar's view) styled as above. */
    public static void applyToolbarStyle(Activity activity) {
        if (activity.getActionBar() != null) {
            activity.getActionBar().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(
                    getThemeColor(activity, android.R.attr.colorPrimary, Color.BLACK)));
        }
    }

    public static void updateActionBar(Activity activity) {
        applyToolbarStyle(activity);
    }

    public static void refreshActionBar(Activity activity) {
        applyToolbarStyle(activity);
    }

    public static void updateMainToolbar(Activity activity) {
        applyToolbarStyle(activity);
    }

    public static View getParentView(View view) {
        return view != null && view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    /** Lets go of a view tree's drawables (backgrounds, images), e.g. when a screen is destroyed. */
    public static void unbindDrawables(View view, int depth) {
        if (view == null || depth < 0) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i), depth - 1);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastLollipop() {
        return isLollipopOrLater();
    }

    public static boolean supportsImmersiveMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean supportsAnimatorPause() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    // ---- messages ----

    public static Toast createToast(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static void notice(Context context, int stringId) {
        Toast.makeText(context, context.getString(stringId), Toast.LENGTH_LONG).show();
    }

    /** Tells the user they are offline. */
    public static void showOfflineMessage(Context context) {
        notice(context, R.string.no_internet_connection);
    }

    public static void showOfflineAlert(Context context) {
        showOfflineMessage(context);
    }

    public static void showNoConnectionMessage(Context context) {
        showOfflineMessage(context);
    }

    public static void showNoInternetMessage(Context context) {
        showOfflineMessage(context);
    }

    /** A dialog telling the user they are offline; {@code cancelable}: whether it can be dismissed. */
    public static void showOfflineDialog(Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.no_internet_connection).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showOfflineDialog(Activity activity) {
        showOfflineDialog(activity, true);
    }

    public static void showNoInternetDialog(Activity activity) {
        showOfflineDialog(activity, true);
    }

    // ---- items ----

    /** The media type a home-listing entry's type code stands for ("1" album, "21" song ...). */
    private static MediaType mediaType(HomeListingContent content) {
        String type = content.getType() == null ? "" : content.getType().toLowerCase(Locale.ROOT);
        switch (type) {
            case "1":
            case "album":
                return MediaType.ALBUM;
            case "21":
            case "song":
            case "track":
                return MediaType.TRACK;
            case "artist":
                return MediaType.ARTIST;
            case "podcast":
            case "109":
                return MediaType.PODCAST;
            case "video":
                return MediaType.VIDEO;
            case "live_radio":
            case "live":
                return MediaType.LIVE;
            default:
                return MediaType.PLAYLIST;
        }
    }

    /**
     * A long text shown in maxLines lines, ending in "… " + expandText; a tap on it shows the
     * whole text (viewMore) or leaves it as it is.
     */
    public static void makeTextViewResizable(final TextView textView, final int maxLines, final String expandText,
                                             final boolean viewMore) {
        final CharSequence fullText = textView.getText();
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLayout() == null || textView.getLineCount() <= maxLines) {
                    return;
                }
                int end = Math.max(0, textView.getLayout().getLineEnd(maxLines - 1) - expandText.length() - 2);
                textView.setText(fullText.subSequence(0, end) + "… " + expandText);
                if (viewMore) {
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textView.setOnClickListener(null);
                            textView.setText(fullText);
                        }
                    });
                }
            }
        });
    }

    /** The home screen takes back its header and tabs once an inner page is gone. */
    public static void refreshHomeScreen(com.ixtania.myplay.activity.ui.HomeActivity home) {
        if (home != null) {
            home.refreshInnerScreenState();
        }
    }

    /** A home-listing entry as the media item the players and detail screens take. */
    public static MediaItem toMediaItem(HomeListingContent content) {
        long id = content.getContentId() != 0 ? content.getContentId() : content.getId();
        MediaItem item = new MediaItem(id, content.getTitle() != null ? content.getTitle() : content.getName(), null, null,
                content.getImageUrl(), content.getImageUrl(), mediaType(content).toString(), 0, 0, null);
        item.setMediaType(mediaType(content));
        return item;
    }

    public static MediaItem convertToMediaItem(HomeListingContent content) {
        return toMediaItem(content);
    }

    /** A track as the media item it plays (a song). */
    public static MediaItem toMediaItem(Track track) {
        MediaItem item = new MediaItem(track.getId(), track.getTitle(), track.getAlbumName(), track.getArtistName(),
                track.getImageUrl(), track.getBigImageUrl(), MediaType.TRACK.toString(), 0, track.getAlbumId(), track.getSource());
        item.setImages(track.getImages());
        return item;
    }

    /** Media items (songs) as the tracks a queue plays. */
    public static List<Track> toTracks(List<MediaItem> items) {
        List<Track> tracks = new ArrayList<>();
        if (items != null) {
            for (MediaItem item : items) {
                Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(),
                        item.getImageUrl(), item.getBigImageUrl(), item.getImages(), item.getAlbumId(), item.getSource());
                track.setMediaItem(item);
                tracks.add(track);
            }
        }
        return tracks;
    }

    public static boolean isArtistItem(MediaItem item) {
        return item != null && (item.getMediaType() == MediaType.ARTIST || item.getMediaType() == MediaType.ARTIST_OLD);
    }

    /** The content type analytics names an entry by ("Song", "Album" ...). */
    public static String getContentType(HomeListingContent content) {
        return MediaType.getMediaItemName(mediaType(content));
    }

    public static String getContentType(MediaItem item) {
        return getMediaTypeName(item);
    }

    public static String getMediaTypeName(MediaItem item) {
        return item == null ? "" : MediaType.getMediaItemName(item.getMediaType());
    }

    public static String getContentTypeName(MediaItem item) {
        return getMediaTypeName(item);
    }

    public static String getAnalyticsContentType(MediaItem item) {
        return getMediaTypeName(item);
    }

    public static String getMediaItemLabel(MediaItem item) {
        return getMediaTypeName(item);
    }

    public static String getContentTitle(MediaItem item) {
        if (item == null) {
            return "";
        }
        return !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : text(item.getName());
    }

    public static String getAnalyticsContentName(MediaItem item) {
        return getContentTitle(item);
    }

    /** The label analytics gives an entry: its title, or its name. */
    public static String getAnalyticsLabel(HomeListingContent content) {
        return !TextUtils.isEmpty(content.getTitle()) ? content.getTitle() : text(content.getName());
    }

    /** "Title - Album - Artist", leaving out what the item lacks. */
    public static String getContentDetails(MediaItem item) {
        StringBuilder b = new StringBuilder(getContentTitle(item));
        for (String part : new String[]{item.getAlbumName(), item.getArtistName()}) {
            if (!TextUtils.isEmpty(part)) {
                b.append(" - ").append(part);
            }
        }
        return b.toString();
    }

    /** Whether an item's "more" action is hidden: artists and live stations have none. */
    public static boolean isMoreHidden(MediaItem item) {
        return isArtistItem(item) || item.getMediaType() == MediaType.LIVE;
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    // ---- network, user, device ----

    /** The songs on the device (the media store's music), each a local track with its file. */
    public static List<MediaItem> getLocalMediaItems(Context context) {
        List<MediaItem> items = new ArrayList<>();
        String[] columns = {android.provider.MediaStore.Audio.Media._ID, android.provider.MediaStore.Audio.Media.TITLE,
                android.provider.MediaStore.Audio.Media.ALBUM, android.provider.MediaStore.Audio.Media.ARTIST,
                android.provider.MediaStore.Audio.Media.ALBUM_ID, android.provider.MediaStore.Audio.Media.DATA};
        try (android.database.Cursor c = context.getContentResolver().query(
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                android.provider.MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                android.provider.MediaStore.Audio.Media.TITLE)) {
            while (c != null && c.moveToNext()) {
                MediaItem item = new MediaItem(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), null,
                        null, MediaType.TRACK.toString(), 0, c.getLong(4), null);
                item.setLocal(true);
                item.setLocalPath(c.getString(5));
                items.add(item);
            }
        } catch (RuntimeException e) {
            AppLogger.reportException(e);
        }
        return items;
    }

    public static boolean isDeviceOnline() {
        return isOnline();
    }

    public static boolean isNetworkAvailable() {
        return isOnline();
    }

    public static boolean isConnected() {
        return isOnline();
    }

    public static boolean isNetworkConnected(Context context) {
        return isOnline();
    }

    public static boolean isLoggedIn() {
        return UserPreferences.getInstance(IxtaniaMusicApp.getAppContext()).isLoggedIn();
    }

    public static boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public static String getUserId() {
        return UserPreferences.getInstance(IxtaniaMusicApp.getAppContext()).getUserId();
    }

    public static String getUserId(Context context) {
        return UserPreferences.getInstance(context).getUserId();
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getHardwareId(context);
    }

    public static boolean isExternalStorageMounted() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether saving for offline is open to the user (it comes with a subscription). */
    public static boolean canSaveOffline() {
        return AudioCacheManager.isSubscribed(IxtaniaMusicApp.getAppContext());
    }

    /** Tells the user that saving offline comes with a subscription. */
    public static void showOfflineNotAllowed(Activity activity) {
        makeToast(activity, activity.getString(R.string.offline_not_allowed), Toast.LENGTH_LONG).show();
    }

    /** The features the user has used, kept like the app's one-time flags. */
    public static Set<String> getUsedFeatures() {
        return new HashSet<>(IxtaniaMusicApp.getAppContext().getSharedPreferences(FLAGS_FILE, Context.MODE_PRIVATE)
                .getStringSet("used_features", new HashSet<String>()));
    }

    public static void saveUsedFeatures(Set<String> features) {
        IxtaniaMusicApp.getAppContext().getSharedPreferences(FLAGS_FILE, Context.MODE_PRIVATE).edit()
                .putStringSet("used_features", new HashSet<>(features)).apply();
    }

    // ---- casting ----

    /** Whether the device can cast: Google Play services is there. */
    public static boolean isCastSupported(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isCastEnabled(Context context) {
        return isCastSupported(context);
    }

    public static boolean isChromecastEnabled(Context context) {
        return isCastSupported(context);
    }

    /** The extra data sent with a cast item: which app and version cast it. */
    public static String getCastExtra() {
        return "{\"app\":\"" + IxtaniaMusicApp.getAppContext().getPackageName() + "\",\"os\":\"android\"}";
    }

    // ---- memory and images ----

    /** Frees what can be freed again later: the image memory cache. */
    public static void freeMemory() {
        Glide.get(IxtaniaMusicApp.getAppContext()).clearMemory();
    }

    public static void handleLowMemory() {
        freeMemory();
    }

    public static void handleOutOfMemory() {
        freeMemory();
    }

    public static void clearMemory() {
        freeMemory();
    }

    /** A blurred copy of a bitmap (a box blur of the given radius, three passes), e.g. behind the player. */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        if (source == null || radius < 1) {
            return source;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[px.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, tmp, w, h, radius, true);
            boxBlur(tmp, px, w, h, radius, false);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i < len; i++) {
                int add = i + r;
                if (add < len) {
                    int c = in[horizontal ? line * w + add : add * w + line];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    count++;
                }
                int drop = i - r - 1;
                if (drop >= 0) {
                    int c = in[horizontal ? line * w + drop : drop * w + line];
                    a -= c >>> 24; red -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    count--;
                }
                if (i >= 0) {
                    out[horizontal ? line * w + i : i * w + line] = (int) (((a / count) << 24) | ((red / count) << 16)
                            | ((g / count) << 8) | (b / count));
                }
            }
        }
    }

    public static Bitmap blurBitmap(Bitmap source, int radius, Context context) {
        return blurBitmap(source, radius);
    }

    public static Bitmap blur(Bitmap source, int radius, Context context) {
        return blurBitmap(source, radius);
    }

    /** Shows a saved item's artwork file, when there is one. */
    public static void loadLocalArtwork(String path, ImageView view) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(view).load(new File(path)).into(view);
        }
    }

    // ---- analytics of item actions ----

    private static void itemEvent(String event, String source, MediaItem item) {
        Map<String, String> params = new HashMap<>();
        params.put("source", text(source));
        params.put("content_type", getMediaTypeName(item));
        params.put("title", getContentTitle(item));
        params.put("content_id", item == null ? "" : String.valueOf(item.getId()));
        AnalyticsTracker.logEvent(event, params);
    }

    /** A long press on an item (its menu opened) from a screen. */
    public static void logLongPressEvent(Context context, String source, MediaItem item) {
        itemEvent("long_press", source, item);
    }

    public static void trackLongPressEvent(Context context, String source, MediaItem item) {
        logLongPressEvent(context, source, item);
    }

    public static void trackLongPressAction(Context context, String action, MediaItem item) {
        itemEvent("long_press_action", action, item);
    }

    /** Saving an item for offline asked for, from a screen. */
    public static void logSaveOfflineEvent(Context context, String source, MediaItem item) {
        itemEvent("save_offline", source, item);
    }

    public static void sendCacheEvent(Context context, String source, MediaItem item) {
        logSaveOfflineEvent(context, source, item);
    }

    /** An offline album's or playlist's saved details put on the item, so its getTracks answers the saved songs. */
    public static void loadOfflineTracks(MediaItem item) {
        if (item == null) {
            return;
        }
        Context context = IxtaniaMusicApp.getAppContext();
        String id = String.valueOf(item.getId());
        com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails details =
                com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2.getMediaSetDetails(context, id);
        if (details == null) {
            details = com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2.getUserPlaylistDetails(context, id);
        }
        if (details != null) {
            item.setCachedDetails(details);
        }
    }

    /** A saved item about to be queued: its saved songs are loaded onto it first. */
    public static void onAddToQueue(MediaItem item) {
        loadOfflineTracks(item);
    }

    public static void trackSaveOffline(Context context, String source, MediaItem item) {
        logSaveOfflineEvent(context, source, item);
    }

    /** A toolbar over a theme image: no background of its own, so the image shows through. */
    public static void setTransparentToolbar(Activity activity, Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** The genre carousel's height over its page width. */
    public static float getCarouselHeightRatio() {
        return 1.772f;
    }

    /** A screen's root in the dark theme's background. */
    public static void applyTheme(View view, Activity activity) {
        if (view != null) {
            view.setBackgroundResource(R.color.bg_color_dark);
        }
    }

    /** Leaves room under a screen for the mini player: its bar's height as bottom padding. */
    public static void adjustForMiniPlayer(View view, Activity activity) {
        if (view == null || !(activity instanceof com.ixtania.myplay.activity.ui.MainActivity)) {
            return;
        }
        com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment bar = ((com.ixtania.myplay.activity.ui.MainActivity) activity).playerBar;
        int height = bar != null && bar.getView() != null ? bar.getView().getHeight() : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), height);
    }

    // ---- player ----

    /** The companion banner shown while the audio ad plays. */
    public static String getBannerUrl(com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession session) {
        return session != null ? session.getBannerUrl() : null;
    }

    /** Whether the streams are asked for in HLS (a setting the server hands out). */
    public static boolean isHlsEnabled() {
        return com.ixtania.myplay.activity.datamanager.preferences.UserPreferences
                .getInstance(com.ixtania.music.IxtaniaMusicApp.getAppContext()).isHlsEnabled();
    }

    /** Whether the text is null or empty. */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Opens a promotion's landing link in the app that handles it. */
    public static void openPromoLink(Activity activity, String link) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)));
        } catch (android.content.ActivityNotFoundException e) {
            AppLogger.reportException(e);
        }
    }

    /** Opens an app link ("ua://callback/?code=8&content_id=...") in this app. */
    public static void openDeepLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            AppLogger.reportException(e);
        }
    }

    /** A connection to the url, with the timeouts the player uses for downloads. */
    public static java.net.HttpURLConnection openConnection(String url, Context context) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setInstanceFollowRedirects(true);
        return connection;
    }

    private static volatile boolean adRunning;
    private static volatile boolean trackCompleted;

    /** An audio ad plays in place of a track. */
    public static void setAdRunning(boolean running) {
        adRunning = running;
    }

    public static boolean isAdRunning() {
        return adRunning;
    }

    /** The last track played to its end (rather than being skipped or stopped). */
    public static void setTrackCompleted(boolean completed) {
        trackCompleted = completed;
    }

    public static boolean isTrackCompleted() {
        return trackCompleted;
    }

    // ---- the live TV screen ----

    /**
     * The cast item for a live TV channel: title, description and pictures, the stream url (HLS
     * or plain video by its suffix) and custom data naming the channel (itemId, is_linear_tv "1",
     * its place in the list, the casting app in extra). A duration of 0 makes it a live stream.
     */
    public static com.google.android.gms.cast.MediaInfo buildMediaInfo(int index, String title, String description, int duration,
                                                                         String url, String castExtra, String imageUrl, long itemId,
                                                                         Activity activity, String thumbnailUrl) {
        com.google.android.gms.cast.MediaMetadata metadata = new com.google.android.gms.cast.MediaMetadata(
                com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, title == null ? "" : title);
        metadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, description == null ? "" : description);
        for (String picture : new String[]{imageUrl, thumbnailUrl}) {
            if (!TextUtils.isEmpty(picture)) {
                metadata.addImage(new com.google.android.gms.common.images.WebImage(android.net.Uri.parse(picture)));
            }
        }
        org.json.JSONObject customData = new org.json.JSONObject();
        try {
            customData.put("itemId", String.valueOf(itemId));
            customData.put("is_linear_tv", "1");
            customData.put("index", index);
            customData.put("isVideo", "1");
            customData.put("DeviceId", getDeviceId(activity));
            customData.put("extra", castExtra);
        } catch (org.json.JSONException e) {
            AppLogger.reportException(e);
        }
        String contentUrl = url == null ? "" : url;
        com.google.android.gms.cast.MediaInfo.Builder builder = new com.google.android.gms.cast.MediaInfo.Builder(contentUrl)
                .setContentType(contentUrl.contains(".m3u8") ? "application/x-mpegurl" : "video/mp4")
                .setStreamType(duration > 0 ? com.google.android.gms.cast.MediaInfo.STREAM_TYPE_BUFFERED
                        : com.google.android.gms.cast.MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(metadata)
                .setCustomData(customData);
        if (duration > 0) {
            builder.setStreamDuration(duration);
        }
        return builder.build();
    }

    /** Puts a dialog's main layout in the night colours: the dark background, light text. */
    public static void applyNightMode(View root, Context context) {
        root.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.bg_color_dark));
        if (root instanceof ViewGroup) {
            applyNightModeText((ViewGroup) root);
        }
    }

    private static void applyNightModeText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(Color.WHITE);
            } else if (child instanceof ViewGroup) {
                applyNightModeText((ViewGroup) child);
            }
        }
    }

    /** text has the form of an e-mail address. */
    public static boolean isValidEmail(String text) {
        return !TextUtils.isEmpty(text) && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** A video can be played now: there is a network to stream it over. */
    public static boolean canPlayVideo() {
        return isOnline();
    }

    /** The user lets the screen turn with the device. */
    public static boolean isAutoRotateEnabled(Activity activity) {
        return android.provider.Settings.System.getInt(activity.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    private static volatile boolean videoPlaying;

    /** A video plays (the home screen's panel or the live TV screen). */
    public static void setVideoPlaying(boolean playing) {
        videoPlaying = playing;
    }

    /** Readies a video screen: it stays on while shown and the volume keys work the media volume. */
    public static void setupScreen(Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
    }

    /**
     * Offers text (with subject, and a picture when image is given) to the apps that can send it;
     * only to packageName when that is given, under chooserTitle when given.
     */
    public static void shareText(Activity activity, String subject, String text, android.net.Uri image, String packageName,
                                 String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(image != null ? "image/*" : "text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (packageName != null) {
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }

    /** The sign-in prompt of the main screen; other screens show nothing. */
    /** The sign-in, asked for from a screen that needs it (a user playlist). */
    public static void showLoginScreen(Activity activity) {
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            showLoginPrompt((androidx.fragment.app.FragmentActivity) activity);
        }
    }

    public static void showLoginPrompt(androidx.fragment.app.FragmentActivity activity) {
        if (activity instanceof com.ixtania.myplay.activity.ui.MainActivity) {
            ((com.ixtania.myplay.activity.ui.MainActivity) activity)
                    .showLoginDialog((com.ixtania.myplay.activity.ui.MainActivity.LoginResultListener) null);
        }
    }

    /** A list tile could not be sized to the screen (it keeps its layout's size). */
    public static void logLayoutError() {
        AppLogger.logError("AppUtils2", "tile layout could not be sized");
    }

    /** Tells the user there is no connection (the main screen's notice; elsewhere a toast). */
    public static void showNoConnectionDialog(androidx.fragment.app.FragmentActivity activity) {
        if (activity instanceof com.ixtania.myplay.activity.ui.MainActivity) {
            ((com.ixtania.myplay.activity.ui.MainActivity) activity).showConnectivityPopup(null);
        } else if (activity != null) {
            makeToast(activity, activity.getString(R.string.application_error_no_connectivity), Toast.LENGTH_SHORT).show();
        }
    }

    /** Sign-in with a Mi account needs Xiaomi's account SDK, which this build does not have. */
    public static boolean isMiLoginSupported() {
        return false;
    }

    /** The square bitmap cut to a circle (a round avatar). */
    public static Bitmap getCircularBitmap(Bitmap bitmap, Context context) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(output);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
