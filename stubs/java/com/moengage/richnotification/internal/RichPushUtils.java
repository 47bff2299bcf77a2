// Stands in for the MoEngage rich push module's utilities (not served): the default text colour
// (light on a dark theme) and a template image fetched from its URL.
package com.moengage.richnotification.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.moengage.core.manager.logger.Logger2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class RichPushUtils {
    private RichPushUtils() {
    }

    public static int getTextColor(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? Color.WHITE : Color.BLACK;
    }

    /** The image at the URL, or null when it can't be fetched or read. */
    public static Bitmap downloadImage(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Logger2.error("RichPushUtils downloadImage() : " + url, e);
            return null;
        }
    }
}
