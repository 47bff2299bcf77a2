package com.ixtania.myplay.activity.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixtania.music.IxtaniaMusicApp;

/** Helpers shared by the older screens. */
public final class Utils {

    private Utils() {
    }

    /** Whether audio ads may play between songs (a setting the server hands out). */
    public static boolean isAudioAdEnabled() {
        return com.ixtania.myplay.activity.datamanager.preferences.UserPreferences
                .getInstance(IxtaniaMusicApp.getContext()).isAudioAdEnabled();
    }

    /** Whether the named package came with the device image (a system app). */
    public static boolean checkPreinstallApp(String packageName) {
        try {
            ApplicationInfo info = IxtaniaMusicApp.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** The name a home tile is shown under: its title, else its name. */
    public static String getContentTitle(com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent content) {
        if (content == null) {
            return "";
        }
        String title = content.getTitle();
        return title != null && !title.isEmpty() ? title : (content.getName() != null ? content.getName() : "");
    }

    /** The width of the screen the activity shows on, in pixels. */
    public static int getScreenWidth(android.app.Activity activity) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** An artist's square picture cut to the round shape artist tiles show. */
    public static android.graphics.Bitmap processBitmap(android.graphics.Bitmap square, android.app.Activity activity) {
        int size = Math.min(square.getWidth(), square.getHeight());
        android.graphics.Bitmap round = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(round);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new android.graphics.BitmapShader(square, android.graphics.Shader.TileMode.CLAMP,
                android.graphics.Shader.TileMode.CLAMP));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }

    /** Android 5.0 (Lollipop) or later. */
    public static boolean isAndroidL() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /** A copy of the bitmap with its corners rounded by {@code radius} pixels. */
    public static android.graphics.Bitmap getRoundedCornerBitmap(android.graphics.Bitmap bitmap, int radius) {
        android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        android.graphics.RectF rect = new android.graphics.RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** How many songs the device's media store holds. */
    public static int getMusicCount(android.content.Context context) {
        try (android.database.Cursor cursor = context.getContentResolver().query(
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{android.provider.MediaStore.Audio.Media._ID},
                android.provider.MediaStore.Audio.Media.IS_MUSIC + "!=0", null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (RuntimeException e) {
            Logger.printStackTrace(e);
            return 0;
        }
    }

    /** A device song's own artwork (embedded in its file) into the view; the song placeholder when it has none. */
    public static void getLocalFileImage(String path, android.widget.ImageView imageView) {
        android.graphics.Bitmap art = null;
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                art = android.graphics.BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (RuntimeException e) {
            Logger.printStackTrace(e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        if (art != null) {
            imageView.setImageBitmap(art);
        } else {
            imageView.setImageResource(com.ixtania.myplay.activity.R.drawable.image_dummy_song_playlist_2);
        }
    }

    /** The height of the screen the activity shows on, in pixels. */
    public static int getScreenHeightOrg(android.app.Activity activity) {
        return AppUtils2.getScreenHeight(activity);
    }

    /** The part of that height the player's pages can't use: the status bar above them. */
    public static int getScreenHeightForPlayer(android.app.Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static android.widget.Toast makeText(android.content.Context context, String message, int duration) {
        return AppUtils2.makeToast(context, message, duration);
    }

    /** A time in seconds as the lyrics page shows it: minutes and two-digit seconds ("3:05"). */
    public static String secondsToString(int seconds) {
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static android.view.View getParentViewCustom(android.view.View view) {
        return AppUtils2.getParentView(view);
    }

    public static int getActionBarHeight(android.content.Context context) {
        return AppUtils2.getActionBarHeight(context);
    }

    /** Room kept at the bottom of lists for the mini player and the bottom bar. */
    public static int getBottomPadding(android.content.Context context) {
        return AppUtils2.getBottomPadding(context);
    }

    public static int getBottomHeight(android.content.Context context) {
        return getBottomPadding(context);
    }

    public static android.widget.Toast makeToast(android.content.Context context, String message, int duration) {
        return AppUtils2.makeToast(context, message, duration);
    }

    /** A toolbar over the app theme's picture: see-through, its title white. */
    public static void applyThemedToolbar(android.app.Activity activity, androidx.appcompat.widget.Toolbar toolbar) {
        toolbar.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        toolbar.setTitleTextColor(android.graphics.Color.WHITE);
    }

    /** The host's own toolbar in the app's toolbar colours. */
    public static void setToolbarColor(android.app.Activity activity) {
        AppUtils2.updateMainToolbar(activity);
    }

    /** A toolbar with no theme picture: the app's toolbar colours. */
    public static void applyDefaultToolbar(android.app.Activity activity, androidx.appcompat.widget.Toolbar toolbar) {
        AppUtils2.styleToolbar(activity, toolbar);
    }

    /** A text in the user's display language (the string resources are already localised). */
    public static String getMultilanguageText(android.content.Context context, String text) {
        return AppUtils2.getTranslatedText(context, text);
    }

    public static String getMultilanguageTextHindi(android.content.Context context, String text) {
        return getMultilanguageText(context, text);
    }

    public static String getMultilanguageTextLayOut(android.content.Context context, String text) {
        return getMultilanguageText(context, text);
    }

    /** A back arrow drawn white (over a dark, full-screen page). */
    public static void whiteArrow(android.widget.ImageView arrow, android.content.Context context) {
        if (arrow != null) {
            arrow.setColorFilter(android.graphics.Color.WHITE);
        }
    }

    /** A home tile as the media item the older screens open. */
    public static com.ixtania.myplay.activity.data.dao.ixtania.MediaItem getMediaItemFromContent(
            com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent content) {
        return AppUtils2.toMediaItem(content);
    }

    public static boolean isListEmpty(java.util.List<?> list) {
        return AppUtils2.isListEmpty(list);
    }

    /** Puts every text under view in the user's display language (a screen shown in another language). */
    public static void traverseChild(android.view.View view, android.app.Activity activity) {
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            text.setText(getMultilanguageText(activity, String.valueOf(text.getText())));
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                traverseChild(group.getChildAt(i), activity);
            }
        }
    }

    /**
     * A campaign placement's picture for this screen. Campaign placements are an ad service's
     * (CampaignsManager serves none in this build) and carry no pictures, so there is none.
     */
    public static String getDisplayProfile(android.util.DisplayMetrics metrics,
                                           com.ixtania.myplay.activity.data.dao.campaigns.Placement placement) {
        return null;
    }

    /** Reports that a campaign placement was seen (to the log: no campaign service is served). */
    public static void postViewEvent(android.app.Activity activity, com.ixtania.myplay.activity.data.dao.campaigns.Placement placement) {
        AppLogger.logNotice("campaign view: " + placement.getCampaignID());
    }

    /** Reports a tap on a campaign placement (to the log: no campaign service is served). */
    public static void performclickEvent(android.app.Activity activity, com.ixtania.myplay.activity.data.dao.campaigns.Placement placement) {
        AppLogger.logNotice("campaign click: " + placement.getCampaignID());
    }

    /** What a song tile's song belongs to, for the play event: its album, else its artist. */
    public static String toWhomSongBelongto(com.ixtania.myplay.activity.data.dao.ixtania.MediaItem item) {
        return android.text.TextUtils.isEmpty(item.getAlbumName()) ? item.getArtistName() : item.getAlbumName();
    }
}
