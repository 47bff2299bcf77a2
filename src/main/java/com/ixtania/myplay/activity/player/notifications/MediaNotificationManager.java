/*
 * Builds and posts the playback notification for the music service, with previous, play-or-pause
 * and next actions that reach the media session through MediaButtonReceiver. getNotification
 * stores the latest metadata, state and session token, then buildNotification takes the title,
 * subtitle and action icons from the static player service and may start an asynchronous artwork
 * load. The artwork tasks cache one bitmap per track id and repost under NOTIFICATION_ID only
 * while their builder is still the latest one. updateNextPrevButton rebuilds from the stored
 * values, so it does nothing until getNotification has run at least once.
 */
package com.ixtania.myplay.activity.player.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import androidx.core.app.NotificationCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.palette.graphics.Palette;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.ImagesManager;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.LinearTvActivity;
import com.ixtania.myplay.activity.ui.MusicNotificationAlertActivity;
import com.ixtania.myplay.activity.util.Constants;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * One instance serves one MusicService; the builder, metadata, state and token fields hold the
 * latest build and are read by the artwork tasks and updateNextPrevButton.
 */
public class MediaNotificationManager {
    private static final String TAG = MediaNotificationManager.class.getSimpleName();
    /**
     * Used only on Android O and higher, where createChannel registers the channel once.
     */
    private static final String CHANNEL_ID = "com.ixtania.myplay.activity.player.channel";
    /**
     * Every post and cancel in this class uses this id, so a new post replaces the shown
     * notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 412;
    /**
     * Shared by every content intent; with FLAG_CANCEL_CURRENT each new pending intent cancels the
     * one made before it.
     */
    private static final int REQUEST_CODE = 501;


    private final MusicService mService;
    private final NotificationManager mNotificationManager;
    /**
     * Initial actions only; buildNotification replaces all four on every build.
     */
    private NotificationCompat.Action mPauseAction;
    private NotificationCompat.Action mPlayAction;
    private NotificationCompat.Action mNextAction;
    private NotificationCompat.Action mPrevAction;
    /**
     * Artwork cache keyed by track id. Only the artwork of the most recently cached track is kept.
     */
    private HashMap<Long, Bitmap> btmpIds = new HashMap();
    /**
     * Latest builder; the artwork tasks compare their own builder to it by identity before
     * posting.
     */
    private NotificationCompat.Builder builder;
    /**
     * Together with state and token, the last arguments to getNotification; updateNextPrevButton
     * needs all three non-null.
     */
    private MediaMetadataCompat metadata;
    private PlaybackStateCompat state;
    private MediaSessionCompat.Token token;


    public MediaNotificationManager(MusicService service) {
        mService = service;
        mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each action carries a MediaButtonReceiver pending intent that delivers the matching
        // media-key action to the session.
        mPlayAction = new NotificationCompat.Action(
                R.drawable.icon_widget_player_play_white,
                mService.getString(R.string.label_play),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PLAY));
        mPauseAction = new NotificationCompat.Action(
                R.drawable.icon_widget_player_pause_white,
                mService.getString(R.string.label_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PAUSE));
        // Gray only when a player service exists and has no previous track; with no service the
        // active icon is used here, while buildNotification uses gray in that case.
        int prevIcon = com.ixtania.myplay.activity.player.MusicService.playerService != null && !com.ixtania.myplay.activity.player.MusicService.playerService.hasPrevious() ? R.drawable.icon_widget_prev_new_gray : R.drawable.icon_widget_prev_new_f;
        mNextAction = new NotificationCompat.Action(R.drawable.icon_widget_next_new_f,
                mService.getString(R.string.label_next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        mPrevAction = new NotificationCompat.Action(prevIcon,
                mService.getString(R.string.label_previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        // Removes every notification this app has posted before the first build.
        mNotificationManager.cancelAll();

    }

    /**
     * During an ad, or while the linear TV player is the current player and its screen is not
     * paused, the tap target is an empty Intent; otherwise it opens
     * MusicNotificationAlertActivity. The ad check comes first.
     */
    private PendingIntent createContentIntent() {
        Intent intent = new Intent(mService, MusicNotificationAlertActivity.class);
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.isAdPlaying()) {
            intent = new Intent();
            Logger.i("Notification", "MusicNotification Intent: Blank");
            return PendingIntent.getActivity(mService, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else if (HomeActivity.Instance != null && HomeActivity.getCurrentPlayerType() == Constants.CASTING_PLAYER_TYPE_LINEAR && !isLinearScreenPaused()) {
            intent = new Intent();
            Logger.i("Notification", "MusicNotification Intent: Blank");
            return PendingIntent.getActivity(mService, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            Logger.i("Notification", "MusicNotification Intent: AlertActivity");
            return PendingIntent.getActivity(mService, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
    }

    /**
     * Precondition: state and description are non-null, since both are dereferenced unguarded. The
     * new builder is also stored in the field; nothing is posted here, but a started artwork task
     * may post it later.
     */
    private NotificationCompat.Builder buildNotification(PlaybackStateCompat state, MediaSessionCompat.Token token, boolean isPlaying, MediaDescriptionCompat description) {
        if (isAndroidOOrHigher()) {
            createChannel();
        }
        Logger.i("NotificationManager", "buildNotification:" + state.getState());
        // A cached bitmap for the current track is used directly; without one the default tile is
        // shown and isDefault is set, which is what later allows a remote artwork fetch.
        Bitmap icon = getCurrentIconBtmp();
        boolean isDefault = false;
        if (icon == null) {
            isDefault = true;
            icon = BitmapFactory.decodeResource(mService.getResources(),
                    R.drawable.background_home_tile_album_default);
        }
        // The description values are only a base; the player service values below override them.
        String title = "";
        String albumName = "";
        if (description.getTitle() != null)
            title = description.getTitle().toString();
        if (description.getSubtitle() != null)
            albumName = description.getSubtitle().toString();

        if (com.ixtania.myplay.activity.player.MusicService.playerService != null) {
            // Live radio example: track "Song" on station "Station" gives title "Station" and text
            // "<live radio label> - Song". Without station details the title stays the track title
            // and the text is the label alone.
            if (com.ixtania.myplay.activity.player.MusicService.playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
                Track liveTrack = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack();
                if (liveTrack != null)
                    title = liveTrack.getTitle();
                albumName = mService.getResources().getString(R.string.live_radio_blue_title);
                if (com.ixtania.myplay.activity.player.MusicService.playerService.getLiveStationDetails() != null) {
                    albumName = albumName + " - " + title;
                    title = com.ixtania.myplay.activity.player.MusicService.playerService.getLiveStationDetails().getTitle();

                }
            } else {
                if (com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null) {
                    Track track = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack();
                    title = track.getTitle();
                    String trackAlbum = track.getAlbumName();
                    // Album falls back to artist; if both are empty the description subtitle is
                    // kept.
                    if (TextUtils.isEmpty(trackAlbum))
                        trackAlbum = track.getArtistName();
                    if (!TextUtils.isEmpty(trackAlbum))
                        albumName = trackAlbum;

                    // An ad overrides both title and text whatever the track holds.
                    if (com.ixtania.myplay.activity.player.MusicService.playerService.isAdPlaying()) {
                        title = "Advertisement";
                        albumName = "Advertisement";
                    }
                }
            }
        }

        // Each build replaces the shared builder. A running loadImage or loadLocalImage task keeps
        // the builder it was given and posts it only while it is still the latest one.
        builder = new NotificationCompat.Builder(mService, CHANNEL_ID);
        // Compact view indexes 0, 1 and 2 refer to the three actions added below in order
        // (previous, play or pause, next); adding an action before them would shift what the
        // compact view shows.
        builder
                .setStyle(new MediaStyle()
                        .setMediaSession(token)
                        .setShowActionsInCompactView(0, 1, 2)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(
                                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP)))
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(createContentIntent())
                .setContentTitle(title)
                .setContentText(albumName)
                .setLargeIcon(icon)
                .setDeleteIntent(
                        MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setShowWhen(false);

        // Active only with a service that has a previous track in MUSIC mode; the gray icon still
        // sends skip-to-previous.
        int prevIcon = com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.hasPrevious() && com.ixtania.myplay.activity.player.MusicService.playerService.getPlayMode() == PlayerMode.MUSIC ? R.drawable.icon_widget_prev_new_f : R.drawable.icon_widget_prev_new_gray;
        mPrevAction = new NotificationCompat.Action(prevIcon,
                mService.getString(R.string.label_previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        builder.addAction(mPrevAction);
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null) {
            PlayerService.PlaybackState State = com.ixtania.myplay.activity.player.MusicService.playerService.getPlaybackState();
            Logger.i("PlayerService.State", "PlayerService.State Noti :::" + State.toString());
            // Repeat icon when not playing, no next track, repeat off and state not PAUSED, so the
            // queue has ended rather than been paused; it still sends ACTION_PLAY. With no player
            // service mPlayAction keeps its value from the previous build or the constructor.
            if (!isPlaying && !com.ixtania.myplay.activity.player.MusicService.playerService.hasNext() && com.ixtania.myplay.activity.player.MusicService.playerService.getRepeatMode() == PlayerService.RepeatMode.OFF && State != PlayerService.PlaybackState.PAUSED) {
                mPlayAction = new NotificationCompat.Action(
                        R.drawable.icon_widget_player_repeat_white,
                        mService.getString(R.string.label_play),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PLAY));
            } else {
                mPlayAction = new NotificationCompat.Action(
                        R.drawable.icon_widget_player_play_white,
                        mService.getString(R.string.label_play),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PLAY));
            }
        }
        // Live radio shows a stop icon but the action still sends ACTION_PAUSE.
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
            mPauseAction = new NotificationCompat.Action(
                    R.drawable.icon_widget_player_stop_white,
                    mService.getString(R.string.label_pause),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PAUSE));
        } else {
            mPauseAction = new NotificationCompat.Action(
                    R.drawable.icon_widget_player_pause_white,
                    mService.getString(R.string.label_pause),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PAUSE));
        }
        // Fills the middle compact slot; isPlaying chooses between the two actions built above.
        builder.addAction(isPlaying ? mPauseAction : mPlayAction);
        // Active with no service, or with a next track outside live radio; otherwise gray.
        int nextIcon = com.ixtania.myplay.activity.player.MusicService.playerService == null || (com.ixtania.myplay.activity.player.MusicService.playerService.hasNext() && com.ixtania.myplay.activity.player.MusicService.playerService.getPlayMode() != PlayerMode.LIVE_STATION_RADIO) ? R.drawable.icon_widget_next_new_f : R.drawable.icon_widget_next_new_gray;
        mNextAction = new NotificationCompat.Action(nextIcon,
                mService.getString(R.string.label_next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        builder.addAction(mNextAction);


        // Only a .png or .jpg media path counts as artwork
        String imagePath = null;
        // A null media URI throws here and is caught, leaving imagePath null. Example:
        // "/a/cover.JPG" passes through the lowercase check, "/a/song.mp3" becomes null.
        try {
            imagePath = description.getMediaUri().getPath();
            if (!(imagePath.toLowerCase().endsWith(".png") || imagePath.toLowerCase().endsWith(".jpg"))) {
                imagePath = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A path that passes the check skips every artwork load in this method.
        if (TextUtils.isEmpty(imagePath)) {
            if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null) {
                Track track = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack();
                // A local track starts a load even when a cached bitmap was found, unlike the
                // remote branch.
                if (track.isLocal()) {
                    loadLocalImage(track.getMediaHandle(), builder);
                } else {
                    // The big image URL is preferred and the small one is the fallback; a remote
                    // fetch starts only when no cached bitmap was found (isDefault).
                    String fetchArtUrl = ImagesManager.getMusicArtBigImageUrl(track.getImagesUrlArray());
                    if (TextUtils.isEmpty(fetchArtUrl)) {
                        fetchArtUrl = ImagesManager.getMusicArtSmallImageUrl(track.getImagesUrlArray());
                    }
                    if (!TextUtils.isEmpty(fetchArtUrl) && isDefault)
                        loadImage(fetchArtUrl, builder, state, token, isPlaying, description);
                }
            }
        }

        return builder;
    }

    private boolean isAndroidOOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Creates the channel only when absent; an existing channel is reused with its settings
     * unchanged.
     */
    private void createChannel() {
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            // The user-visible name of the channel.
            CharSequence name = "MediaSession";
            // The user-visible description of the channel.
            String description = "MediaSession and MediaPlayer";
            // Low importance posts without sound.
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);

            // Configure the notification channel.
            channel.setDescription(description);
            channel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Durations in milliseconds, alternating between off and on, starting with a delay.
            channel.setVibrationPattern(
                    new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mNotificationManager.createNotificationChannel(channel);
            Log.d(TAG, "createChannel: New channel created");
        } else {
            Log.d(TAG, "createChannel: Existing channel reused");
        }
    }

    /**
     * Captures the current track id when it starts, so a result that arrives after a track change
     * can be discarded. The loader runs first; on a null result or an exception the default
     * drawable is loaded instead, and null comes back only if both fail.
     */
    private void loadLocalImage(final String mediaHandle, final NotificationCompat.Builder builder) {
        final Long trackId = currentTrackId();
        new AsyncTask<Void, Void, Bitmap>() {
            int paletteColor;

            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    // doInBackground runs on a worker thread, so the blocking loads here are
                    // allowed.
                    Bitmap bitmap = PicassoUtil.with(mService.getApplicationContext()).loadLocalSongBitmap(mediaHandle);
                    if (bitmap != null) {
                        paletteColor = getPalletColor(bitmap);
                        return bitmap;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // submit().get() blocks until Glide has decoded the bitmap or throws; only the
                    // two checked exceptions are caught.
                    return Glide.with(mService.getApplicationContext()).asBitmap().load(R.drawable.background_home_tile_album_default).submit().get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result, or one for a track that is no longer current, leaves the
                // notification as it is; so does a builder a later build has replaced (that build
                // shows the cached artwork or gets its own from its own task). Posting reuses
                // NOTIFICATION_ID, so it replaces the shown notification rather than adding another.
                if (bitmap != null && trackId != null && trackId.equals(currentTrackId())) {
                    // Cached before the builder check, so a newer build for the same track finds
                    // the artwork through getCurrentIconBtmp even when this builder is not posted.
                    setCurrentIconBtmp(bitmap);
                    if (builder != MediaNotificationManager.this.builder)
                        return;
                    builder.setLargeIcon(bitmap);
                    mNotificationManager.notify(NOTIFICATION_ID, builder.build());
                }
            }
        }.execute();
    }

    /**
     * Fetches the URL with Glide on a worker thread; unlike loadLocalImage a failed load returns
     * null and leaves the notification unchanged.
     */
    private void loadImage(final String imageUrl, final NotificationCompat.Builder builder, final PlaybackStateCompat state, final MediaSessionCompat.Token token, final boolean isPlaying, final MediaDescriptionCompat description) {
        final Long trackId = currentTrackId();
        new AsyncTask<Void, Void, Bitmap>() {
            int paletteColor;

            @Override
            protected Bitmap doInBackground(Void... params) {
                final FutureTarget<Bitmap> futureTarget =
                        Glide.with(mService.getApplicationContext())
                                .asBitmap()
                                .load(imageUrl)
                                .submit();
                try {
                    // Blocks until the image arrives; a failed load throws ExecutionException and
                    // the task returns null.
                    Bitmap bitmap = futureTarget.get();
                    paletteColor = getPalletColor(bitmap);
                    return bitmap;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Example: a fetch started for track 7 finishes after the player moved to track 8;
                // the ids differ, so the bitmap is neither cached nor shown.
                if (bitmap != null && trackId != null && trackId.equals(currentTrackId())) {
                    setCurrentIconBtmp(bitmap);
                    if (builder != MediaNotificationManager.this.builder)
                        return;
                    builder.setLargeIcon(bitmap);
                    mNotificationManager.notify(NOTIFICATION_ID, builder.build());
                }
            }
        }.execute();
    }

    /**
     * Null when there is no player service or no current track; a task started with a null id
     * never applies its result.
     */
    private Long currentTrackId() {
        Track track = com.ixtania.myplay.activity.player.MusicService.playerService != null ? com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() : null;
        return track != null ? track.getId() : null;
    }

    /**
     * Ignored while an ad plays so ad artwork is never cached. Clearing first keeps at most one
     * entry, keyed by the track current at call time; a null or zero-width bitmap is rejected and
     * exceptions are swallowed.
     */
    private void setCurrentIconBtmp(Bitmap icon) {
        try {
            if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.isAdPlaying())
                return;
            if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null && icon != null && icon.getWidth() > 0) {
                btmpIds.clear();
                btmpIds.put(com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack().getId(), icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is cached for the current track id, which makes buildNotification use the
     * default tile.
     */
    private Bitmap getCurrentIconBtmp() {
        try {
            if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null)
                return btmpIds.get(com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries dark vibrant, dark muted, muted and light muted swatches in that order; if none
     * exists, or generation throws, the dark_full_player_bg colour is returned.
     */
    private int getPalletColor(Bitmap bitmap) {
        int paletteColor = 0;
        try {
            Palette palette = Palette.from(bitmap).generate();
            Palette.Swatch swatch1 = palette.getDarkVibrantSwatch();
            if (swatch1 == null)
                swatch1 = palette.getDarkMutedSwatch();
            if (swatch1 == null)
                swatch1 = palette.getMutedSwatch();
            if (swatch1 == null)
                swatch1 = palette.getLightMutedSwatch();
            if (swatch1 == null)
                paletteColor = mService.getResources().getColor(R.color.dark_full_player_bg);
            else
                paletteColor = swatch1.getRgb();
        } catch (Exception e) {
            Logger.printStackTrace(e);
            paletteColor = mService.getResources().getColor(R.color.dark_full_player_bg);
        }
        return paletteColor;
    }

    /**
     * Removes only this class's notification.
     */
    public void cancelNotification() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Stores the arguments for later rebuilds before building. Only STATE_PLAYING counts as
     * playing, so buffering or stopped states get the play or repeat action. The returned
     * notification is not posted here.
     */
    public Notification getNotification(MediaMetadataCompat metadata, PlaybackStateCompat state, MediaSessionCompat.Token token) {
        this.metadata = metadata;
        this.state = state;
        this.token = token;
        return buildNotification(state, token, state.getState() == PlaybackStateCompat.STATE_PLAYING, metadata.getDescription()).build();
    }

    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    /**
     * Only logs; artwork tasks still running are not cancelled.
     */
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * False when no linear TV screen is active.
     */
    private boolean isLinearScreenPaused() {
        return LinearTvActivity.activeInstance != null ? LinearTvActivity.activeInstance.isPaused : false;
    }

    /**
     * Rebuilds from the stored metadata, state and token, then posts after 2000 ms when restart is
     * true, otherwise on the next turn of the looper. new Handler() binds to the calling thread's
     * looper, so the caller needs one.
     */
    public void updateNextPrevButton(boolean restart) {
        try {
            if (builder == null)
                return;
            if (mNotificationManager == null)
                return;
            if (metadata == null)
                return;
            if (state == null)
                return;
            if (token == null)
                return;
            // The returned notification is discarded; the call is made to replace the builder
            // field with one that has the current icons.
            getNotification(metadata, state, token);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        // Reads the builder field when the delay ends, so a build made during the
                        // delay is the one posted.
                        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, restart ? 2000 : 0);
        } catch (Exception e) {
            // Catching Error as well keeps any failure here from reaching the caller.
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
