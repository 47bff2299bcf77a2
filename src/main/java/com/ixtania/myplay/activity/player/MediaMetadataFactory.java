/*
 * Builds a MediaMetadataCompat for one track from its ID, text fields, duration, media path and
 * image name, storing each under the matching standard metadata key.
 */
package com.ixtania.myplay.activity.player;

import android.support.v4.media.MediaMetadataCompat;

import java.util.concurrent.TimeUnit;

public class MediaMetadataFactory {

    public static MediaMetadataCompat createMetadata(
            String trackId,
            String title,
            String artist,
            String album,
            String genre,
            long trackDuration,
            TimeUnit durationUnit,
            String musicPath,
            int res,
            String imageUrl) {

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, trackId);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
        // Duration is converted from the given unit to milliseconds; for example 200 with
        // TimeUnit.SECONDS stores 200000.
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, TimeUnit.MILLISECONDS.convert(trackDuration, durationUnit));
        builder.putString(MediaMetadataCompat.METADATA_KEY_GENRE, genre);
        // The same resource URI built from imageUrl serves as both the album art and the display
        // icon.
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, drawableUri(imageUrl));
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, drawableUri(imageUrl));
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, musicPath);

        return builder.build();
    }

    private static String drawableUri(String mImageUrl) {
        // Appends the name to a fixed drawable resource path of the package, so "cover" yields a
        // URI ending in /drawable/cover.
        return "android.resource://com.ixtania.myplay.activity/drawable/" + mImageUrl;
    }
}
