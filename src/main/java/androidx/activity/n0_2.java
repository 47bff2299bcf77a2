package androidx.activity;

import android.content.Context;
import android.widget.ImageView;

import com.ixtania.music.utils.CommonUtils;

import java.util.HashMap;

/**
 * Helpers shared by the event and list code (R8 outlines kept under this name): d makes an event
 * map holding one entry; e shows a font icon in a colour on an image view; f logs a download's id.
 */
public final class n0_2 {
    private n0_2() {
    }

    public static HashMap<String, String> d(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void e(CommonUtils commonUtils, Context context, int icon, int color, ImageView view) {
        view.setImageDrawable(CommonUtils.createGradientHolder(context, icon, color));
    }

    /** Logs a download's id under [tag]. */
    public static void f(downloads.DownloadItem download, String tag) {
        CommonUtils.logDebugMessage(tag, String.valueOf(download.getId()));
    }
}
