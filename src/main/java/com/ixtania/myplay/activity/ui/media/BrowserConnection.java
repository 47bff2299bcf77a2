package com.ixtania.myplay.activity.ui.media;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A browser client of a media browser service: connects to it, keeps a controller on its session
 * and hands the controller's callbacks to the one set with {@link #setControllerCallback}. It also
 * turns the player's tracks into session queue items and metadata.
 */
public class BrowserConnection {

    private static final String TAG = "BrowserConnection";

    private final Context context;
    private final Class<? extends MediaBrowserServiceCompat> serviceClass;

    private MediaBrowserCompat mediaBrowser;
    private MediaControllerCompat mediaController;
    private MediaControllerCompat.Callback controllerCallback;

    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
                if (controllerCallback != null) {
                    mediaController.registerCallback(controllerCallback);
                }
                BrowserConnection.this.onConnected(mediaController);
                mediaBrowser.subscribe(mediaBrowser.getRoot(), subscriptionCallback);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }

        @Override
        public void onConnectionSuspended() {
            releaseController();
        }

        @Override
        public void onConnectionFailed() {
            AppLogger.logInfo(TAG, "Connection to " + serviceClass.getSimpleName() + " failed");
        }
    };

    private final MediaBrowserCompat.SubscriptionCallback subscriptionCallback = new MediaBrowserCompat.SubscriptionCallback() {
        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            BrowserConnection.this.onChildrenLoaded(parentId, children);
        }
    };

    public BrowserConnection(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public void setControllerCallback(MediaControllerCompat.Callback callback) {
        this.controllerCallback = callback;
        if (mediaController != null && callback != null) {
            mediaController.registerCallback(callback);
        }
    }

    public void connect() {
        if (mediaBrowser == null) {
            mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, serviceClass), connectionCallback, null);
            mediaBrowser.connect();
        }
    }

    public void disconnect() {
        releaseController();
        if (mediaBrowser != null) {
            if (mediaBrowser.isConnected()) {
                mediaBrowser.disconnect();
            }
            mediaBrowser = null;
        }
    }

    private void releaseController() {
        if (mediaController != null) {
            if (controllerCallback != null) {
                mediaController.unregisterCallback(controllerCallback);
            }
            mediaController = null;
        }
    }

    /** The session's controller is ready. */
    protected void onConnected(MediaControllerCompat mediaController) {
    }

    /** The children of the browsed root arrived. */
    protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
    }

    /** One queue item per track, its queue id being the track id. */
    public List<MediaSessionCompat.QueueItem> buildQueueItems(List<Track> tracks) {
        List<MediaSessionCompat.QueueItem> items = new ArrayList<>();
        if (tracks == null) {
            return items;
        }
        for (Track track : tracks) {
            if (track != null) {
                items.add(new MediaSessionCompat.QueueItem(buildDescription(track), track.getId()));
            }
        }
        return items;
    }

    /** The queue items for a list that replaces or extends the session queue. */
    public List<MediaSessionCompat.QueueItem> buildQueueItemsFrom(List<Track> tracks) {
        return buildQueueItems(tracks);
    }

    private static MediaDescriptionCompat buildDescription(Track track) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(String.valueOf(track.getId()))
                .setTitle(track.getTitle())
                .setSubtitle(!TextUtils.isEmpty(track.getArtistName()) ? track.getArtistName() : track.getAlbumName());
        if (!TextUtils.isEmpty(track.getImageUrl())) {
            builder.setIconUri(Uri.parse(track.getImageUrl()));
        }
        builder.setExtras(new Bundle());
        return builder.build();
    }

    /** The session metadata of a track (title, album, artist, art, length). */
    public static MediaMetadataCompat buildMetadata(Track track) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(track.getId()))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, track.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.getAlbumName())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.getArtistName())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, track.getArtistName())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, track.getImageUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, track.getImageUrl())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.getDuration() * 1000L);
        String uri = track.getUrl();
        if (!TextUtils.isEmpty(uri)) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri);
        }
        return builder.build();
    }

    /**
     * The metadata of the track the player is about to play: as {@link #buildMetadata}, its media
     * uri being where the player reads it from (a local file gets the file scheme).
     */
    public static MediaMetadataCompat buildPlayingMetadata(Track track) {
        MediaMetadataCompat metadata = buildMetadata(track);
        String uri = track.getUrl();
        if (!TextUtils.isEmpty(uri) && !uri.contains("://")) {
            uri = "file://" + uri;
            metadata = new MediaMetadataCompat.Builder(metadata)
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri)
                    .build();
        }
        return metadata;
    }
}
