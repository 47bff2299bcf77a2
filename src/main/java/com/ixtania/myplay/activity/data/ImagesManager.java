package com.ixtania.myplay.activity.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks artwork urls out of an item's image list: the list comes as one string of urls (comma
 * separated, or a JSON array of strings) from the smallest to the largest size.
 */
public final class ImagesManager {

    private ImagesManager() {
    }

    /** The smallest artwork, or null when the item has none. */
    public static String getMusicArtSmallImageUrl(String imagesUrlArray) {
        return getMusicArtSmallImageUrl(split(imagesUrlArray));
    }

    public static String getMusicArtSmallImageUrl(String[] urls) {
        return urls == null || urls.length == 0 ? null : urls[0];
    }

    /** The largest artwork, or null when the item has none. */
    public static String getMusicArtBigImageUrl(String imagesUrlArray) {
        return getMusicArtBigImageUrl(split(imagesUrlArray));
    }

    public static String getMusicArtBigImageUrl(String[] urls) {
        return urls == null || urls.length == 0 ? null : urls[urls.length - 1];
    }

    /**
     * The urls of an image list for a tile kind (every kind takes the same urls), those made for the
     * screen density first ("hdpi", "xhdpi" … in the url).
     */
    public static String[] getImagesUrlArray(String imagesUrlArray, int tileType, String densityLabel) {
        return getImagesUrlArray(split(imagesUrlArray), tileType, densityLabel);
    }

    /** The same for urls already apart (an item that keeps its image list as an array). */
    public static String[] getImagesUrlArray(String[] urls, int tileType, String densityLabel) {
        if (urls == null) {
            return new String[0];
        }
        if (TextUtils.isEmpty(densityLabel)) {
            return urls;
        }
        List<String> matched = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (String url : urls) {
            (url.contains("/" + densityLabel + "/") || url.contains("_" + densityLabel + ".") ? matched : others).add(url);
        }
        matched.addAll(others);
        return matched.toArray(new String[0]);
    }

    private static String[] split(String imagesUrlArray) {
        if (TextUtils.isEmpty(imagesUrlArray)) {
            return new String[0];
        }
        List<String> urls = new ArrayList<>();
        for (String part : imagesUrlArray.replace("[", "").replace("]", "").split(",")) {
            String url = part.trim().replace("\"", "").replace("\\/", "/");
            if (!url.isEmpty()) {
                urls.add(url);
            }
        }
        return urls.toArray(new String[0]);
    }
}
