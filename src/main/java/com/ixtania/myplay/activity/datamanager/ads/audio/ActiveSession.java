package com.ixtania.myplay.activity.datamanager.ads.audio;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * An audio ad the ad server handed out for the next break: where its audio streams from (for the
 * phone and, in better quality, for a cast device), its companion banner, and the file it was
 * downloaded to when the player fetched it ahead.
 */
public class ActiveSession {

    /** Keys of the ad as the ad loader hands it over. */
    public static final String KEY_MEDIA_URL = "mediaUrl";
    public static final String KEY_CAST_MEDIA_URL = "castMediaUrl";
    public static final String KEY_BANNERS = "banners";
    public static final String KEY_BANNER_URL = "url";

    private final Bundle ad;
    private String downloadedAdPath;

    public ActiveSession(Bundle ad) {
        this.ad = ad != null ? ad : new Bundle();
    }

    /** The ad's audio for the phone. */
    public String getAudioUrl() {
        return ad.getString(KEY_MEDIA_URL);
    }

    /** The ad's audio as the player plays it: the stream url. */
    public String getAdUrl() {
        return getAudioUrl();
    }

    /** The ad's audio for a cast device; the phone's when there is no better one. */
    public String getCastAudioUrl() {
        String url = ad.getString(KEY_CAST_MEDIA_URL);
        return url != null ? url : getAudioUrl();
    }

    /** The first companion banner's image, shown while the ad plays; null when there is none. */
    public String getBannerUrl() {
        ArrayList<Bundle> banners = ad.getParcelableArrayList(KEY_BANNERS);
        if (banners != null) {
            for (Bundle banner : banners) {
                if (banner != null && banner.getString(KEY_BANNER_URL) != null) {
                    return banner.getString(KEY_BANNER_URL);
                }
            }
        }
        return null;
    }

    /** Where the ad's audio was downloaded to; null when it streams. */
    public String getFilePath() {
        return downloadedAdPath;
    }

    public void setDownloadedAdPath(String path) {
        this.downloadedAdPath = path;
    }

    /** The ad as the loader handed it over, for its tracking calls. */
    public Bundle getAd() {
        return ad;
    }
}
