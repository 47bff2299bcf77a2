/*
 * Builds and refreshes the media-style player notification for a MusicService, taking title,
 * subtitle, button icons and artwork from the static MusicService.playerService when it exists and
 * otherwise from the media session metadata. getNotification stores its metadata, playback state
 * and session token, then buildNotification assembles a new builder and keeps it in a field, so
 * updateNotification and the background artwork loaders can post it later under notification id
 * 412. Artwork is fetched with AsyncTask, cached by track id, and the notification is reposted
 * when it arrives. Posts go through startForeground while playing and through
 * NotificationManager.notify otherwise.
 */
package com.ixtania.myplay.activity.player.notification;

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
import android.service.notification.StatusBarNotification;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.LinearTvActivity;
import com.ixtania.myplay.activity.ui.MusicNotificationAlertActivity;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.LanguageConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class MediaNotificationManager {

    /**
     * The metadata, playbackState and mediaToken fields hold the last arguments given to
     * getNotification, so that updateNotification can rebuild without being passed them again.
     */
    private MediaMetadataCompat metadata;
    private PlaybackStateCompat playbackState;
    private MediaSessionCompat.Token mediaToken;
    /**
     * Replaced by a new builder on every build. The local-file artwork loader compares its
     * captured builder against this field to tell whether a newer build has happened since it
     * started.
     */
    private NotificationCompat.Builder notificationBuilder;
    private final NotificationManager notificationManager;
    /**
     * Tracks only the URL-based artwork load. Starting a new one cancels the previous one first.
     */
    private AsyncTask loadTask;
    /**
     * These four actions are given defaults in the constructor, and buildNotification recreates
     * each of them on every build with icons chosen from the current player state.
     */
    private NotificationCompat.Action playAction;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action nextAction;
    private NotificationCompat.Action previousAction;
    private final MusicService service;
    /**
     * Maps track id to its artwork. cacheArtwork limits it to the current track's entry plus the
     * one just loaded.
     */
    private HashMap<Long, Bitmap> artworkCache = new HashMap<>();

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this manager. Delayed reposts run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Holds the last scheduled repost so that updateNotification can remove it before scheduling
     * the next one.
     */
    Runnable updateRunnable;

    public MediaNotificationManager(MusicService service) {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        playAction = new NotificationCompat.Action(
                R.drawable.icon_play_new,
                service.getString(R.string.label_play),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY));

        pauseAction = new NotificationCompat.Action(
                R.drawable.icon_pause_new,
                service.getString(R.string.label_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PAUSE));

        int prevIcon = R.drawable.icon_prev_new_white;
        // The previous icon is gray only when a player service exists and reports no previous
        // item. Without a service it stays white.
        if (MusicService.playerService != null && !MusicService.playerService.hasPrevious()) {
            prevIcon = R.drawable.icon_prev_new_gray;
        }

        nextAction = new NotificationCompat.Action(
                R.drawable.icon_next_new_white,
                service.getString(R.string.label_next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));

        previousAction = new NotificationCompat.Action(
                prevIcon,
                service.getString(R.string.label_previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));

        // Clear a stale player notification left over from an earlier run
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getActiveNotifications needs API 23, which is why this runs behind the M check. Only
            // entries with id 412, the id this class posts under, are cancelled.
            if (notificationManager.getActiveNotifications().length > 0) {
                for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
                    if (notification.getId() == 412) {
                        notificationManager.cancel(notification.getId());
                    }
                }
            }
        }
    }

    public void release() {
    }

    /**
     * isPlaying starts from the session state but is overridden by the player service's own state
     * when one exists. For example, if the session says STATE_PLAYING and the service reports
     * PAUSED, the play button is shown. The content type is the metadata string under key "110",
     * or "" when that key is absent, and buildNotification compares it with "110" to pick the
     * layout.
     */
    public Notification getNotification(MediaMetadataCompat metadata, PlaybackStateCompat state, MediaSessionCompat.Token token) {
        this.metadata = metadata;
        this.playbackState = state;
        this.mediaToken = token;
        boolean isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        if (MusicService.playerService != null) {
            isPlaying = MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING;
        }
        return buildNotification(state, token, isPlaying, metadata.getDescription(), metadata.containsKey("110") ? metadata.getString("110") : "").build();
    }

    /**
     * The order of the addAction calls fixes the action indices that setShowActionsInCompactView
     * refers to further down. Each call returns a new builder with art, text, buttons and style
     * set, and it may start an artwork load that reposts that same builder later.
     */
    private NotificationCompat.Builder buildNotification(PlaybackStateCompat state, MediaSessionCompat.Token token, boolean isPlaying, MediaDescriptionCompat description, String contentType) {
        // Create notification channel for Android 8.0+ (Oreo)
        if (supportsChannels()) {
            createNotificationChannel();
        }

        AppLogger.logInfo("NotificationManager", "buildNotification:" + state.getState());
        // A cached bitmap for the current track is used directly. Without one, the bundled default
        // image is shown and isDefaultArt is set, which is what later allows a remote URL
        // download.
        Bitmap art = getCachedBitmap();

        boolean isDefaultArt = false;
        if (art == null) {
            art = BitmapFactory.decodeResource(service.getResources(), R.drawable.background_home_tile_album_default);
            isDefaultArt = true;
        }
        String title = description.getTitle() != null ? description.getTitle().toString() : "";
        String subTitle = description.getSubtitle() != null ? description.getSubtitle().toString() : "";
        boolean isTrack = false;

        // Live radio case: with track "Song" and station details titled "Station", the title
        // becomes "Station" and the subtitle becomes the radio label plus " - Song". Without
        // station details, the title stays the track title and the subtitle is just the label.
        // isTrack stays false, so no favorite button is added.
        if (MusicService.playerService != null && MusicService.playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
            Track track = MusicService.playerService.getCurrentTrack();
            if (track != null) {
                title = track.getTitle();
            }
            subTitle = service.getResources().getString(R.string.live_radio_blue_title);
            if (MusicService.playerService.getLiveStationDetails() != null) {
                subTitle = subTitle + " - " + title;
                title = MusicService.playerService.getLiveStationDetails().getTitle();
            }
        } else if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null) {
            Track track = MusicService.playerService.getCurrentTrack();
            title = track.getTitle();
            String trackSubTitle = track.getAlbumName();

            if (TextUtils.isEmpty(trackSubTitle)) {
                trackSubTitle = track.getArtistName();
            }
            if (!TextUtils.isEmpty(trackSubTitle)) {
                subTitle = trackSubTitle;
            }
            isTrack = true;

            if (MusicService.playerService.isAdPlaying()) {
                title = "Advertisement";
                subTitle = "Advertisement";
            }
        }

        // Create notification using AndroidX Core
        notificationBuilder = new NotificationCompat.Builder(service, "com.ixtania.myplay.activity.player.channel1");

        notificationBuilder.setColorized(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentIntent(createContentIntent());
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(subTitle);
        notificationBuilder.setLargeIcon(art);
        notificationBuilder.setVibrate(new long[]{0});
        // Swiping the notification away sends ACTION_STOP through the media button receiver.
        notificationBuilder.setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP));
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setShowWhen(false);

        // When added, rewind goes first, so it takes index 0 and moves every later action up by
        // one.
        if (contentType.equalsIgnoreCase("110")) {
            Intent playButtonIntentRew = new Intent();
            playButtonIntentRew.setAction("com.ixtania.myplay.activity.intent.action.rew_15_sec");
            PendingIntent pendingintentRew = PendingIntent.getBroadcast(service, 12346, playButtonIntentRew, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.addAction(R.drawable.ic_podcast_rew_15_secs, service.getString(R.string.label_rewind_15_secs), pendingintentRew); //REW Action
        }

        // Unlike the constructor, this build shows a white previous icon only in MUSIC mode with a
        // previous item. In every other case it is gray, but it still sends
        // ACTION_SKIP_TO_PREVIOUS.
        int prevIcon = R.drawable.icon_prev_new_gray;
        if (MusicService.playerService != null && MusicService.playerService.hasPrevious() && MusicService.playerService.getPlayMode() == PlayerMode.MUSIC) {
            prevIcon = R.drawable.icon_prev_new_white;
        }

        previousAction = new NotificationCompat.Action(
                prevIcon,
                service.getString(R.string.label_previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        notificationBuilder.addAction(previousAction); // previous action

        if (MusicService.playerService != null) {
            Enum state_temp = MusicService.playerService.getPlaybackState();
            AppLogger.logInfo("PlayerService.State", "PlayerService.State Noti :::" + state_temp.toString());

            // Shows the repeat icon on the play action when nothing is playing, there is no next
            // item, repeat is off and the player is not paused. The action still sends
            // ACTION_PLAY. Without a player service, playAction keeps whatever value it already
            // had.
            if (!isPlaying && !MusicService.playerService.hasNext() && MusicService.playerService.getRepeatMode() == PlayerService.RepeatMode.OFF && state_temp != PlayerService.PlaybackState.PAUSED) {
                playAction = new NotificationCompat.Action(
                        R.drawable.icon_widget_player_repeat_white,
                        service.getString(R.string.label_play),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY));
            } else {
                playAction = new NotificationCompat.Action(
                        R.drawable.icon_play_new,
                        service.getString(R.string.label_play),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY));
            }
        }

        // Live radio shows a stop icon on the pause action, but the intent is still ACTION_PAUSE.
        if (MusicService.playerService != null && MusicService.playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
            pauseAction = new NotificationCompat.Action(
                    R.drawable.ic_mini_player_stop,
                    service.getString(R.string.label_pause),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PAUSE));
        } else {
            pauseAction = new NotificationCompat.Action(
                    R.drawable.icon_pause_new,
                    service.getString(R.string.label_pause),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PAUSE));
        }

        // Exactly one of pause or play is added, so the indices of the actions after it do not
        // depend on the playback state.
        notificationBuilder.addAction(isPlaying ? pauseAction : playAction); // play / pause action

        int nxtIcon = R.drawable.icon_next_new_white;
        // Next is grayed when there is no next item or in live radio. Only the icon changes, and
        // the intent still skips to next.
        if (MusicService.playerService != null && (MusicService.playerService.hasNext() == false || MusicService.playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO)) {
            nxtIcon = R.drawable.icon_next_new_gray;
        }
        nextAction = new NotificationCompat.Action(
                nxtIcon,
                service.getString(R.string.label_next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        notificationBuilder.addAction(nextAction); // next action

        NotificationCompat.Action forwardAction = new NotificationCompat.Action(
                R.drawable.ic_podcast_forward_15_secs,
                service.getString(R.string.label_rewind_15_secs),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_FAST_FORWARD));

        if (contentType.equalsIgnoreCase("110")) {
            Intent playButtonIntentFor = new Intent();
            playButtonIntentFor.setAction("com.ixtania.myplay.activity.intent.action.for_15_sec");
            PendingIntent pendingintentFor = PendingIntent.getBroadcast(service, 12345, playButtonIntentFor, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.addAction(R.drawable.ic_podcast_forward_15_secs, service.getString(R.string.label_forward_15_secs), pendingintentFor); //FOR Action
        }

        // The favorite button is shown only for tracks from the non-radio branch and only outside
        // the "110" layout. It is blue when the current track is a favorite and sends an
        // app-specific broadcast.
        if (isTrack) {
            int favIcon = R.drawable.icon_main_player_favorites_white;
            if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null && MusicService.playerService.getCurrentTrack().isFavorite()) {
                favIcon = R.drawable.icon_main_player_favorites_blue;
            }

            Intent playButtonIntent = new Intent();
            playButtonIntent.setAction("com.ixtania.myplay.activity.intent.action.play_fav_clicked");
            PendingIntent pendingintent = PendingIntent.getBroadcast(service, 12345, playButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Fav Button is hidden for this content type
            if (!contentType.equalsIgnoreCase("110")) {
                notificationBuilder.addAction(favIcon, service.getString(R.string.label_favorite), pendingintent); //FAV Action
            }

        }

        // Compact-view indices follow the add order. For "110" the actions are 0 rewind, 1
        // previous, 2 play/pause, 3 next, 4 forward, so 0, 2, 4 show rewind, play/pause and
        // forward. Otherwise they are 0 previous, 1 play/pause, 2 next and an optional 3 favorite,
        // so 0, 1, 2 show the transport controls.
        if (contentType.equalsIgnoreCase("110")) {
            MediaStyle mediaStyle = new MediaStyle();
            mediaStyle.setMediaSession(token);
            mediaStyle.setShowActionsInCompactView(0, 2, 4);
            mediaStyle.setShowCancelButton(true);
            mediaStyle.setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP));
            notificationBuilder.setStyle(mediaStyle);
        } else {
            MediaStyle mediaStyle = new MediaStyle();
            mediaStyle.setMediaSession(token);
            mediaStyle.setShowActionsInCompactView(0, 1, 2);
            mediaStyle.setShowCancelButton(true);
            mediaStyle.setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP));
            notificationBuilder.setStyle(mediaStyle);
        }

        // Local tracks always reload artwork from their file path, even when a cached bitmap was
        // found. Remote tracks try the main artwork URL, then the alternate one, then, for "110",
        // the track image URL, and download only when the default art was used.
        if (TextUtils.isEmpty(null)) {
            if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null) {
                Track track = MusicService.playerService.getCurrentTrack();

                if (track.isLocal()) {
                    loadArtworkFallback(track.getId(), track.getFilePath(), isPlaying, notificationBuilder);
                } else {
                    String artUrl = AdUnitResolver.getArtworkUrl(track.getImages());

                    if (TextUtils.isEmpty(artUrl)) {
                        artUrl = AdUnitResolver.getAlternateArtworkUrl(track.getImages());
                    }

                    if (TextUtils.isEmpty(artUrl) && contentType.equalsIgnoreCase("110")) {
                        artUrl = track.getImageUrl();
                    }

                    if (!TextUtils.isEmpty(artUrl) && isDefaultArt) {
                        AppLogger.logInfo("Notification", "Notification Img Url:::::: " + artUrl);
                        loadArtworkAsync(track.getId(), artUrl, notificationBuilder, state, token, isPlaying, description);
                    }
                }
            }
        }

        // Async loaders may still hold this same builder and post it again once their artwork
        // arrives.
        return notificationBuilder;
    }

    /**
     * Creates notification channel for Android 8.0+ (Oreo)
     */
    private void createNotificationChannel() {
        // The channel is created once, with low importance, and later calls find it already
        // registered. Android ignores most channel setting changes after creation, so edits here
        // only reach new installs.
        if (notificationManager.getNotificationChannel("com.ixtania.myplay.activity.player.channel1") == null) {
            // Create notification channel
            NotificationChannel channel = new NotificationChannel(
                    "com.ixtania.myplay.activity.player.channel1",
                    "MediaSession",
                    NotificationManager.IMPORTANCE_LOW);

            channel.setDescription("MediaSession and MediaPlayer");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);

            // A failure in the vibration setters is reported, and the channel is still created.
            try {
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * An empty Intent is wrapped instead of the alert activity while an ad plays, or when
     * HomeActivity exists, its current tab is the third-tab index and isLinearTvActive returns
     * false. Request code 501 with FLAG_CANCEL_CURRENT replaces the previous pending intent on
     * every build.
     */
    private PendingIntent createContentIntent() {
        Intent openUI = new Intent(service, MusicNotificationAlertActivity.class);
        if ((MusicService.playerService != null && MusicService.playerService.isAdPlaying()) ||
                (HomeActivity.instance != null && HomeActivity.getCurrentTab() == LanguageConfig.thirdTabIndex && !isLinearTvActive())) {
            openUI = new Intent();
            AppLogger.logInfo("Notification", "MusicNotification Intent: Blank");
        } else {
            AppLogger.logInfo("Notification", "MusicNotification Intent: AlertActivity");
        }
        return PendingIntent.getActivity(service, 501, openUI, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Returns null when there is no service, no current track, no cached entry, or when an
     * exception is thrown.
     */
    private Bitmap getCachedBitmap() {
        try {
            if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null) {
                return artworkCache.get(MusicService.playerService.getCurrentTrack().getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes the first swatch available in the order dark vibrant, dark muted, muted, light muted.
     * If none exists, or Palette throws, it falls back to the dark_full_player_bg color.
     */
    private int getPaletteColor(Bitmap bitmap) {
        int colorResult = service.getResources().getColor(R.color.dark_full_player_bg);

        try {
            //Prepare palette generator to get swatch for the bitmap
            Palette palette = Palette.from(bitmap).generate();
            Palette.Swatch s = palette.getDarkVibrantSwatch();
            if (s == null) {
                s = palette.getDarkMutedSwatch();
            }
            if (s == null) {
                s = palette.getMutedSwatch();
            }
            if (s == null) {
                s = palette.getLightMutedSwatch();
            }

            if (s != null) {
                colorResult = s.getRgb();
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

        return colorResult;
    }

    private boolean supportsChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns the isPaused flag of the active LinearTvActivity, or false when there is none.
     */
    private boolean isLinearTvActive() {
        LinearTvActivity instance = LinearTvActivity.activeInstance;
        if (instance != null) {
            return instance.isPaused;
        }

        return false;
    }

    /**
     * Glide's submit().get() blocks, which is acceptable only because it runs in doInBackground.
     * onPostExecute runs on the main thread, where it caches the bitmap and reposts the builder
     * captured at call time. A failed load yields null, and then nothing is posted.
     */
    private void loadArtworkAsync(final long mediaId, final String url, final NotificationCompat.Builder builder, final PlaybackStateCompat state, final MediaSessionCompat.Token token, final boolean isPlaying, final MediaDescriptionCompat description) {
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }

        loadTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void[] objects) {
                Bitmap bitmap = null;

                Future<Bitmap> futureTarget = Glide.with(service.getApplicationContext()).asBitmap()
                        .load(url)
                        .submit();

                try {
                    bitmap = futureTarget.get();
                    getPaletteColor(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                try {
                    if (bitmap != null) {
                        cacheArtwork(mediaId, bitmap);
                        builder.setLargeIcon(bitmap);
                        if (isPlaying && MusicService.playerService != null) {
                            // startForeground keeps the service in the foreground while playing.
                            // Otherwise a plain notify updates the existing notification without
                            // changing the service's foreground state.
                            MusicService.playerService.startForeground(412, builder.build());
                        } else {
                            notificationManager.notify(412, builder.build());
                        }
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }.execute();
    }

    /**
     * Loads from the file path through ImageLoader and falls back to the bundled default drawable
     * through Glide. This task is not kept in loadTask, so a new build never cancels it. Instead,
     * onPostExecute checks for stale results.
     */
    private void loadArtworkFallback(final long mediaId, final String url, final boolean isPlaying, final NotificationCompat.Builder builder) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void[] objects) {
                Bitmap bitmap = null;

                try {
                    bitmap = ImageLoader.getInstance(service.getApplicationContext()).loadBitmap(url);
                    if (bitmap != null) {
                        getPaletteColor(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached when ImageLoader returned null or threw. The Glide fallback catches only
                // ExecutionException and InterruptedException.
                if (bitmap == null) {
                    try {
                        bitmap = Glide.with(service.getApplicationContext())
                                .asBitmap()
                                .load(R.drawable.background_home_tile_album_default)
                                .submit()
                                .get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                try {
                    if (bitmap != null) {
                        // Caching and setLargeIcon happen before the staleness check, so a late
                        // result still lands in the cache even when it is not posted.
                        cacheArtwork(mediaId, bitmap);
                        builder.setLargeIcon(bitmap);
                        // A builder other than the current field means a newer build replaced it,
                        // so posting this one would overwrite newer content.
                        if (builder != notificationBuilder) {
                            return;
                        }
                        if (isPlaying && MusicService.playerService != null) {
                            MusicService.playerService.startForeground(412, builder.build());
                        } else {
                            notificationManager.notify(412, builder.build());
                        }
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }

        }.execute();
    }

    /**
     * Skipped entirely while an ad plays. Example: with cache {7:a, 9:b}, current track 9 and a
     * late load for 7, retainAll leaves {9:b} and put makes {9:b, 7:c}. Bitmaps with zero width
     * are not stored.
     */
    private void cacheArtwork(long mediaId, Bitmap bitmap) {
        try {
            if (MusicService.playerService != null && MusicService.playerService.isAdPlaying())
                return;

            if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null && bitmap != null && bitmap.getWidth() > 0) {
                // retainAll on keySet removes the matching map entries, so all artwork except the
                // current track's is dropped.
                artworkCache.keySet().retainAll(Collections.singleton(MusicService.playerService.getCurrentTrack().getId()));
                artworkCache.put(mediaId, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Does nothing until getNotification has run once, because every stored field must be
     * non-null. Each call removes the pending repost, rebuilds through getNotification, and
     * schedules a repost after 2000 ms when play is true, or as soon as the handler runs
     * otherwise. Rapid calls therefore collapse into one post. Errors are caught as well as
     * exceptions.
     */
    public void updateNotification(final boolean play) {
        try {
            if (notificationBuilder == null)
                return;

            if (notificationManager == null)
                return;

            if (metadata == null)
                return;

            if (playbackState == null)
                return;

            if (mediaToken == null)
                return;

            if (updateRunnable != null && handler != null)
                handler.removeCallbacks(updateRunnable);

            // The return value is not needed here. This call's effect is replacing the
            // notificationBuilder field and possibly starting artwork loads.
            getNotification(metadata, playbackState, mediaToken);

            handler.postDelayed(updateRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads the notificationBuilder field and the player state when the
                        // runnable runs, not when it was scheduled. A build made during the delay
                        // is the one that gets posted.
                        if (MusicService.playerService != null && MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                            MusicService.playerService.startForeground(412, notificationBuilder.build());
                        } else {
                            notificationManager.notify(412, notificationBuilder.build());
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            }, play ? 2000 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
