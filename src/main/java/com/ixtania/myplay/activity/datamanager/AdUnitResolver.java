package com.ixtania.myplay.activity.datamanager;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Picks artwork urls from an item's images map (size key such as "300x300" to urls). A size type
 * asks for small (1), medium (2) or large (3 and up) artwork; on dense screens the next bigger
 * size is taken. When the wanted size is missing the nearest other size serves.
 */
public final class AdUnitResolver {

    private static final String[] SIZES = {"150x150", "300x300", "500x500"};

    /** Artwork sizes of videos (16:9), smallest first. */
    public static final String[] videoitems = {"320x180", "640x360"};

    private AdUnitResolver() {
    }

    /** The size key for a size type on a screen density bucket ("mdpi" ... "xxxhdpi"). */
    public static String getImageSize(int sizeType, String density) {
        int i = Math.max(0, Math.min(sizeType, SIZES.length) - 1);
        if (density != null && density.startsWith("xx")) {
            i = Math.min(i + 1, SIZES.length - 1);
        }
        return SIZES[i];
    }

    public static String getImageSizeKey(int sizeType, String density) {
        return getImageSize(sizeType, density);
    }

    /** The urls of the wanted size, or of the nearest size present; empty when there are none. */
    public static String[] getImageUrls(Map<String, List<String>> images, int sizeType, String density) {
        if (images == null || images.isEmpty()) {
            return new String[0];
        }
        String key = getImageSize(sizeType, density);
        List<String> urls = images.get(key);
        if (urls == null || urls.isEmpty()) {
            int wanted = indexOf(key);
            int best = Integer.MAX_VALUE;
            for (Map.Entry<String, List<String>> e : images.entrySet()) {
                int d = Math.abs(indexOf(e.getKey()) - wanted);
                if (e.getValue() != null && !e.getValue().isEmpty() && d < best) {
                    best = d;
                    urls = e.getValue();
                }
            }
        }
        return urls == null ? new String[0] : urls.toArray(new String[0]);
    }

    public static String[] getAlternateImageUrls(Map<String, List<String>> images, int sizeType, String density) {
        return getImageUrls(images, sizeType, density);
    }

    public static String[] getFallbackImageUrls(Map<String, List<String>> images, int sizeType, String density) {
        return getImageUrls(images, sizeType, density);
    }

    /** The first url of the largest size present; null when there is none. */
    public static String getImageUrl(Map<String, List<String>> images) {
        String[] urls = getImageUrls(images, SIZES.length, null);
        return urls.length > 0 ? urls[0] : null;
    }

    /** The first url of the size named by the key, else of the largest size present. */
    public static String getImageUrl(Map<String, List<String>> images, String sizeKey) {
        List<String> urls = images == null ? null : images.get(sizeKey);
        return urls != null && !urls.isEmpty() ? urls.get(0) : getImageUrl(images);
    }

    /** The first url of the largest size present (see {@link #getImageUrl}). */
    public static String resolve(Map<String, List<String>> images) {
        return getImageUrl(images);
    }

    /** The first non-empty url of the list; null when there is none. */
    public static String resolve(String[] urls) {
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return null;
    }

    /** The first url of the smallest size present, for thumbnails; null when there is none. */
    public static String getThumbnailUrl(Map<String, List<String>> images) {
        String[] urls = getImageUrls(images, 1, null);
        return urls.length > 0 ? urls[0] : null;
    }

    /** An artist's picture: the largest present. */
    public static String getArtistImageUrl(Map<String, List<String>> images) {
        return getImageUrl(images);
    }

    /** The artwork for the player and its notification: the largest present. */
    public static String getArtworkUrl(Map<String, List<String>> images) {
        return getImageUrl(images);
    }

    /** A second artwork when the first will not load: the medium size. */
    public static String getAlternateArtworkUrl(Map<String, List<String>> images) {
        String[] urls = getImageUrls(images, 2, null);
        return urls.length > 0 ? urls[0] : null;
    }

    /** The covers a playlist tile is made of (several urls of one size). */
    public static String[] getPlaylistImageUrls(Map<String, List<String>> images, int sizeType, String density) {
        return getImageUrls(images, sizeType, density);
    }

    /** A playlist's cover: the first url of its largest artwork. */
    public static String getPlaylistImageUrl(Map<String, List<String>> images) {
        return getImageUrl(images);
    }

    public static String[] getTileImageUrls(Map<String, List<String>> images, int sizeType, String density) {
        return getImageUrls(images, sizeType, density);
    }

    /** A promo's image urls, sent as one comma-separated text; the size is in the urls already. */
    public static String[] resolveImageUrls(String imageUrls, int sizeType, String density) {
        if (TextUtils.isEmpty(imageUrls)) {
            return new String[0];
        }
        String[] urls = imageUrls.split(",");
        for (int i = 0; i < urls.length; i++) {
            urls[i] = urls[i].trim();
        }
        return urls;
    }

    public static String resolveUrl(String url) {
        return resolveImageUrl(url);
    }

    public static String resolveImageUrl(String url) {
        return TextUtils.isEmpty(url) ? null : url;
    }

    private static int indexOf(String key) {
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i].equals(key)) {
                return i;
            }
        }
        return SIZES.length;
    }

    /** An image key that is already a url resolves to itself; an empty one to null. */
    public static String resolve(String imageKey) {
        return resolveImageUrl(imageKey);
    }
}
