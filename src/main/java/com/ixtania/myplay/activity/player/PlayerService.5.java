package com.ixtania.myplay.activity.player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.gson.Gson;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.settings.ServerConfigurations;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.ActionCallback;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.cast.CastCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.List;
import org.json.JSONObject;

public class PlayerService extends MusicService implements ItemAcceptor, ObjectCallback, BufferingCallbacks,
        CastCallback, ResponseListener, com.tritondigital.ads.b_2.a_2 {

    private Context context;
    private DataManager dataManager;
    private volatile PlaybackState playbackState;
    private volatile Track currentTrack;
    private LoadingHandler messageHandler;
    private CountDownReceiver countDownReceiver;
    private PendingLoad liveRadioUpdater;
    public Track nextTrack;
    private PlayerActionReceiver playerActionReceiver;
    private PlaybackEventReceiver playbackEventReceiver;
    private MediaTrackDetails trackDetails;
    private Object castContext;
    UserPreferences playerSettings;
    private Object castSession;
    private Object castCallback;
    private String currentId = null;
    private volatile PlayerMode playMode = PlayerMode.MUSIC;
    private volatile boolean countDownFinished = false;
    private PlayQueue playQueue = null;
    private ActiveSession activeSession = null;
    private Intent pendingIntent = null;
    public Handler handler2 = new Handler();
    private boolean adDismissed = false;
    private FileInputStream adInputStream = null;
    private boolean resumePending = false;
    private boolean pausedFromVideo = false;
    public long lastContentId = -1L;
    boolean cachePlaying = false;
    int castDuration = 0;
    boolean castStarted = false;
    private String adSlotId = null;

    private void playLiveStream(final LiveRadioTask task, final String url) {

        handler2.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // The work is posted to handler2, so it runs on that handler's thread and not
                    // on the loader thread that called this method.
                    if (hasCastSession() && !hasCastMedia()) {
                        // A cast session with no media loaded yet starts remote playback. Once
                        // media is present, the song is handed to the existing cast session
                        // instead. Local playback is used only when no session exists.
                        startCastPlayback();
                    } else if (hasCastSession()) {
                        playCastSong();
                    } else {
                        if (playerController == null) {
                            clearPendingState();
                        }
                        playerController.onStopped();
                        playerController.setDataSource(url);
                        // The data source and audio stream are set before the cancel check below,
                        // so a cancelled load still leaves the controller stopped and pointed at
                        // the new URL.
                        playerController.onAudioFocusChanged(AudioManager.STREAM_MUSIC);

                        /** Break the preparing if Thread is interrupted **/
                        if (Thread.currentThread().isInterrupted() || task.cancelled) {
                            task.sendCheckedMessage(5);
                            return;
                        }

                        try {
                            // The ready callback fires later, after preparation. By then the user
                            // may have paused for a video, so playback resumes only if the engine
                            // is not already playing and pausedFromVideo is false.
                            playerController.setReadyListener(new ActionCallback() {
                                @Override
                                public void onAction(Object item) {
                                    task.sendCheckedMessage(3);
                                    AppLogger.logNotice("RadioTrackLoaderTask :::::::::::::: isPausedFromVideo :: "
                                            + pausedFromVideo);

                                    ExoPlayerEngine currentPlayer = playerController;
                                    if (currentPlayer != null && !(currentPlayer.isPlaying()) && !pausedFromVideo) {
                                        try {
                                            AppLogger.logNotice("RadioTrackLoaderTask :::::::::::::: currentPlayer.start");
                                            playerController.resumeAfterError();
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }
                                }
                            });
                            clearAndRefreshMetadata();
                        } catch (Exception e) {
                            // a failure while hooking up the player counts as a cancelled load
                            task.sendCheckedMessage(5);
                            return;
                        }
                    }
                    // On the normal path nothing more is sent, because the ready listener reports
                    // progress. The message 5 is sent only when the thread was interrupted or the
                    // task was cancelled meanwhile.
                    if (!Thread.currentThread().isInterrupted() && !task.cancelled)
                        return;
                    task.sendCheckedMessage(5);
                } catch (final IllegalArgumentException e) {
                    AppLogger.reportException(e);
                    task.sendErrorMessage(PlayerError.SERVER_ERROR);
                } catch (final SecurityException e) {
                    AppLogger.reportException(e);
                    task.sendErrorMessage(PlayerError.SERVER_ERROR);
                } catch (final IllegalStateException e) {
                    AppLogger.reportException(e);
                    task.sendCheckedMessage(4);
                } catch (final Exception e) {
                    AppLogger.reportException(e);
                    task.sendErrorMessage(PlayerError.NO_CONNECTIVITY);
                }
            }
        });

    }

    /**
     * Loads a live radio stream. The cancel flag and thread interrupt are checked between every
     * step, and each abort path sends message 5 before returning.
     */
    private class LiveRadioTask extends LoadTask {

        boolean cancelled = false;

        public LiveRadioTask(final Handler handler, final Track track) {
            super(handler, track);
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // Registers this task as the current live radio loader before any message is sent.
            liveRadioLoader = this;
            sendCheckedMessage(1);

            /** Break the loading if Thread is interrupted **/
            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }
            sendCheckedMessage(2);

            /** Break the loading if Thread is interrupted **/
            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }
            // A track without a stream URL cannot be played, so it fails with DATA_ERROR instead
            // of reaching the player.
            if (TextUtils.isEmpty(track.getStreamUrl())) {
                AppLogger.logDebug("PlayerService", "No loading uri for media item: " + track.getId());
                sendErrorMessage(PlayerError.DATA_ERROR);
                return;
            }
            AppLogger.logDebug("PlayerService", "Playing Live Radio URL: " + track.getStreamUrl());

            /** Break the loading if Thread is interrupted **/
            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }
            playLiveStream(this, track.getStreamUrl());

        }
    }

    private void notifyPrepared(final MusicTrackLoaderTask musicTrackLoaderTask, final int message) {
        AppLogger.logInfo("onPrepared", " :::::::::::::::::::::::::::::::: onPrepared: SendMessage");
        musicTrackLoaderTask.sendCheckedMessage(message);
    }

    /**
     * INTIALIZED counts here too, so a track that is set up but not yet started is treated as
     * loaded.
     */
    private boolean isPlayingOrPaused() {
        return playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.PAUSED
                || playbackState == PlaybackState.INTIALIZED;
    }

    private void createLiveRadioUpdater() {

        AppLogger.logNotice("-----createNewLiveRadioUpdater-----");
        // The updater only runs in live station radio mode. In any other mode, this method does
        // nothing.
        if (getPlayMode() != PlayerMode.LIVE_STATION_RADIO) {
            return;
        }

        liveRadioUpdater = new PendingLoad(this, nextTrack);
        BackgroundExecutor.executeTask(liveRadioUpdater);
        AppLogger.logInfo("PlayerService", "EXECUTED - Build VERSION LESS THAN HONEYCOMB");
    }


    /**
     * Listeners are cleared before release, so callbacks from the released engine no longer reach
     * this service. The state always ends as IDLE, even when there is no controller.
     */
    private void resetPlayer() {
        final ExoPlayerEngine currentPlayer = playerController;
        if (currentPlayer != null) {
            currentPlayer.setBufferingListener(null);
            currentPlayer.setEndListener(null);
            currentPlayer.setErrorListener(null);
            currentPlayer.setPlayerReadyListener(null);
            currentPlayer.releaseIfInitialized();
        }
        playbackState = PlaybackState.IDLE;
    }

    private void updateNotificationForTrack(final Track track) {
        AppLogger.logNotice(" ::::::::::::::updateNotificationForTrack:::::::::::::::::::: ");
        refreshNotification();
    }

    private void dismissNotification() {
        AppLogger.logNotice(" ::::::::::::::dismissNotification:::::::::::::::::::: ");
        refreshNotification();
    }

    /**
     * @return true if player queue is empty, false otherwise
     */
    private boolean resetPlayerQueue() {
        stopPlayback();
        if (playMode != null && (playMode != PlayerMode.MUSIC || !isActive())) {
            playQueue = dataManager.getStoredPlayingQueue(playerSettings);
            loadCurrentTrack();
        } else {
            playQueue = new PlayQueue(null, 0, this);
        }
        playMode = PlayerMode.MUSIC;
        AppLogger.logInfo("PlayerService", "Test :::::::::::::::::: mPlayMode resetPlayerQueue = " + playMode);
        clearPendingState();
        return playQueue.size() == 0;
    }

    /**
     * Like resetPlayerQueue, but keeps the current play mode. For MUSIC it restores the saved
     * track index only when that index is within the queue size.
     */
    private boolean loadPlayerQueue() {
        stopPlayback();
        if (playMode != null && (playMode != PlayerMode.MUSIC || !isActive())) {
            playQueue = dataManager.getStoredPlayingQueue(playerSettings);

            if (playQueue != null && playMode == PlayerMode.MUSIC) {
                int trackIndex = playerSettings.getCurrentTrackIndex();
                if (trackIndex < playQueue.size()) {
                    playQueue.setCurrentIndex(trackIndex);
                }
            }
            loadCurrentTrack();
            clearPendingState();
            return playQueue.size() == 0;

        } else {
            playQueue = new PlayQueue(null, 0, this);
            clearPendingState();
            return playQueue.size() == 0;
        }
    }

    private void seekToPosition(final int playerPosition) {
        fetchTrackDetailsAndSeek(playerPosition, false);
    }

    private boolean isPlayerBarPlaying() {
        try {
            MainActivity activity = HomeActivity.instance;
            if (activity != null) {
                PlayerBarFragment playerBar = activity.playerBar;
                if (playerBar != null) {
                    return playerBar.isPlaying();
                }
            }
        } catch (final Exception e) {
            AppLogger.reportException(e);
        }
        return false;
    }

    @SuppressLint("InlinedApi")
    private void fetchTrackDetailsAndSeek(final int playerPosition, final boolean forceSeek) {
        try {
            // Details are fetched only on API level 14 and above.
            if (Build.VERSION.SDK_INT >= 14) {
                if (trackDetails == null || trackDetails.getId() != currentTrack.getId()) {
                    fetchTrackDetails(currentTrack, playerPosition);
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        } catch (Error err) {
            AppLogger.reportError(err);
        }
    }

    /**
     * Downloads the advertisement audio of the track into the cache folder.
     *
     * @param track   the advertisement track
     * @param session receives the path of the downloaded file
     * @return true if download + caching succeeded, false otherwise.
     */
    private boolean downloadAdvertisement(final Track track, final ActiveSession session) {
        if (!AppUtils2.isDeviceOnline()) {
            return false;
        }

        String audioUrl = track.getStreamUrl();
        if (audioUrl == null) {
            return false;
        }

        HttpURLConnection connection = null;
        InputStream contentStream = null;
        FileOutputStream pendingOutputStream = null;
        File outputFile = null;
        try {
            connection = AppUtils2.openConnection(audioUrl, PlayerService.this);

            final int statusCode = connection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP STATUS ERROR - " + statusCode);
            }
            contentStream = connection.getInputStream();
            final int contentLength = connection.getContentLength();
            // A missing or zero Content-Length is rejected, because the completeness check below
            // compares against it.
            if (contentLength <= 0) {
                throw new IOException("Content length <= 0");
            }

            /** Start Downloading the file **/
            final String trackFolderPath = AudioCacheManager.getCacheFolderPath();
            final String advertisementFileName = "advertisement.ad";
            final String advertisementPendingFileName = advertisementFileName + ".part";
            File dir = new File(trackFolderPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(trackFolderPath, advertisementFileName);
            // Any previous ad file is removed first, so a failed download cannot leave an older ad
            // to be picked up as the new one.
            if (file.exists()) {
                file.delete();
            }

            outputFile = new File(trackFolderPath, advertisementPendingFileName);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            pendingOutputStream = new FileOutputStream(outputFile);


            AppLogger.logNotice("outputFile ::: " + outputFile.getAbsolutePath());
            int totalBytes = 0;
            byte[] buffer = new byte[1024 * 100];

            int bytesRead = 0;

            while ((bytesRead = contentStream.read(buffer)) != -1) {
                pendingOutputStream.write(buffer, 0, bytesRead);
                totalBytes += bytesRead;
            }

            AppLogger.logInfo("PlayerService", "END DOWNLOAD " + track.getTitle());
            pendingOutputStream.close();
            contentStream.close();

            // A short read is an error. For example, with Content-Length 250000 and only 200000
            // bytes read, the part file is deleted in the catch block.
            if (totalBytes < contentLength) {
                throw new IOException("Track " + track.getTitle() + " " + track.getId()
                        + " is not completely downloaded");
            }
            file = new File(trackFolderPath, advertisementFileName);
            // The rename needs the target to be absent. If the old file cannot be deleted, the
            // part file is dropped and false is returned.
            if (file.exists() && !file.delete()) {
                AppLogger.logInfo("PlayerService", "Failed deleting before rename operation: "
                        + track.getTitle() + " ID: " + track.getId());
                outputFile.delete();
                return false;
            }
            /** If everything is ok rename the file and setCache on Track to true **/
            if (outputFile.renameTo(file)) {
                track.setCached(true, false);
                session.setDownloadedAdPath(file.getAbsolutePath());
                playerSettings.setDownloadedAdUrl(track.getStreamUrl());
                AppLogger.logInfo("PlayerService", "setCached(true) on Track: " + track.getTitle() + " ID: "
                        + track.getId());
                return true;
            }
        } catch (final Exception ex) {
            AppLogger.logInfo("PlayerService", "IOException: " + ex.getMessage());
            AppLogger.reportException(ex);
            if (connection != null) {
                connection.disconnect();
            }
            if (outputFile != null) {
                outputFile.delete();
            }
            try {
                if (pendingOutputStream != null) {
                    pendingOutputStream.close();
                }
                if (contentStream != null) {
                    contentStream.close();
                }
            } catch (final IOException e) {
                AppLogger.logInfo("PlayerService", "IOException: " + e.getMessage());
            }
        }
        return false;
    }

    private void fetchTrackDetails(final Track track, final int playerPosition) {
        // Details are requested only for a known consumer and when not offline. With consumer id 0
        // or offline mode, nothing is fetched and no seek happens.
        if (playerSettings.getConsumerId() != 0 && !playerSettings.isOfflineMode()) {
            BackgroundExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    ApiClient client = new ApiClient();
                    try {
                        MediaItem item = new MediaItem(track.getId(), null, null, null, null, null,
                                MediaType.TRACK.toString(), 0, track.getAlbumId(), track.getSource());
                        ServerConfigurations configurations = DataManager.getInstance(PlayerService.this)
                                .getServerConfigurations();
                        TrackDetailsRequest2 request = new TrackDetailsRequest2(configurations.getServerUrl(),
                                configurations.getAuthKey(),
                                UserPreferences.getInstance(PlayerService.this).getPartnerUserId(), item, null,
                                null, "english");
                        ApiClient.Response response = client.execute(request, PlayerService.this);
                        Gson gson = JsonUtils.getInstance().createGson(JsonUtils.DEFAULT_CONFIG);
                        trackDetails = gson.fromJson(new JSONObject(response.body).getJSONObject("response")
                                .toString(), MediaTrackDetails.class);
                        // Position 0 needs no seek, so the callback into seekToPosition is
                        // skipped.
                        if (playerPosition != 0) {
                            seekToPosition(playerPosition);
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });
        }
    }

    /**
     * Removes every queued cast item after the current one whose isVideo field is "0", so video
     * items stay in the remote queue. If the current item is not found, the index is -1 and the
     * scan starts at the first item. A missing key or any other error stops the scan silently.
     */
    private void removeNextAudioItems(MediaStatus mediaStatus, List<MediaQueueItem> mediaQueueItems) {

        if (!AppUtils2.isCastEnabled(context))
            return;

        if (!isCastPlaying2() || playMode == PlayerMode.LIVE_STATION_RADIO)
            return;

        try {
            int nextIndex = mediaQueueItems.indexOf(getRemoteMediaClient().h());

            for (int i = nextIndex + 1; i < mediaQueueItems.size(); i++) {
                MediaQueueItem queueItem = mediaQueueItems.get(i);
                MediaInfo mediaInfo = queueItem.Z();
                if (mediaInfo != null) {
                    JSONObject jsonObject = mediaInfo.Z();

                    // throws when the item carries no id
                    jsonObject.get("itemId").toString();
                    String isVideo = jsonObject.get("isVideo").toString();

                    if (!TextUtils.isEmpty(isVideo) && isVideo.equals("0")) {
                        getRemoteMediaClient().L(queueItem.X(), queueItem.W());
                        AppLogger.logInfo("removeNextSongs", "removeNextSongs: Removed Track:::");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Compares the id of the remote item right after the current one with getCurrentTrack2. When
     * they differ, the audio items ahead are cleared and the local track is scheduled. A missing
     * next item or key ends silently in the catch.
     */
    private void appendNextTrackIfChanged(MediaStatus mediaStatus, List<MediaQueueItem> mediaQueueItems) {

        if (!AppUtils2.isCastEnabled(context))
            return;

        if (!isCastPlaying2() || playMode == PlayerMode.LIVE_STATION_RADIO)
            return;

        try {
            int nextIndex = mediaQueueItems.indexOf(getRemoteMediaClient().h());

            MediaQueueItem queueItem = mediaQueueItems.get(nextIndex + 1);
            MediaInfo mediaInfo = queueItem.Z();
            if (mediaInfo != null) {
                JSONObject jsonObject = mediaInfo.Z();

                String trackId = jsonObject.get("itemId").toString();

                Track nextTrack = getCurrentTrack2();
                // The id is compared as a string, so the numeric track id is turned into text
                // first.
                if (nextTrack != null && !trackId.equals("" + nextTrack.getId())) {
                    removeNextAudioItems(mediaStatus, mediaQueueItems);
                    scheduleLogging(false, nextTrack);
                    AppLogger.logInfo("compareNextSongAndAppend", "compareNextSongAndAppend: Update Next Track");
                } else {
                    AppLogger.logInfo("compareNextSongAndAppend", "compareNextSongAndAppend: Next Track Same");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The stop path sends the "stop_service" command to the widget service. Otherwise the widget
     * service is started and its intent is kept in pendingIntent. All errors are swallowed.
     */
    private void updateWidget(final boolean isStopPlayer) {
        try {
            AppLogger.logNotice(" ::::::::::::::updatewidgetNew:::::::::::::::::: " + isStopPlayer + " :: " + playbackState);
            if (isStopPlayer) {
                Intent updateIntent = new Intent(getBaseContext(), PlayerUpdateWidgetService.class);
                updateIntent.putExtra("command", "stop_service");
                startService(updateIntent);

                stopNotificationIfIdle();

            } else {
                try {
                    pendingIntent = new Intent(getBaseContext(), PlayerUpdateWidgetService.class);
                    startService(pendingIntent);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

                // A null playback state is handled like the stop path for the notification.
                if (playbackState == null) {
                    stopNotificationIfIdle();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * A pending start on the running service counts as video playing. Otherwise the result falls
     * back to whether the draggable video panel is open. A missing service instance lands in the
     * catch and is treated as not playing.
     */
    public static boolean isVideoPlaying2() {
        boolean isVideoPlaying2 = false;
        try {
            if (MusicService.playerService.isPendingStart()) {
                isVideoPlaying2 = true;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        AppLogger.logInfo("IsVideo", "Is VideoPlaying: :: " + isVideoPlaying2);
        if (!isVideoPlaying2) {
            HomeActivity activity = HomeActivity.instance;
            if (activity != null && activity.getDraggablePanel() != null) {
                isVideoPlaying2 = HomeActivity.instance.getDraggablePanel().isDraggableOpened();
            }
        }
        return isVideoPlaying2;
    }

    private com.google.android.gms.cast.framework.c_2 getCastSession() {
        return (com.google.android.gms.cast.framework.c_2) castSession;
    }

    /**
     * The states the player can be in during its music playback life-cycle.
     */
    public static enum PlaybackState {
        IDLE,
        INTIALIZED,
        PREPARED,
        PLAYING,
        PAUSED,
        STOPPED,
        COMPLETED,
        COMPLETED_QUEUE
    }

    public static enum PlayerError implements Serializable {

        NO_CONNECTIVITY(1), SERVER_ERROR(2), DATA_ERROR(3), TRACK_SKIPPED(4);

        /**
         * Any id that does not match NO_CONNECTIVITY, SERVER_ERROR or TRACK_SKIPPED maps to
         * DATA_ERROR, including unknown values.
         */
        public static final PlayerError getErrorById(final int errorId) {
            if (errorId == PlayerError.NO_CONNECTIVITY.getId()) {
                return PlayerError.NO_CONNECTIVITY;
            } else if (errorId == PlayerError.SERVER_ERROR.getId()) {
                return PlayerError.SERVER_ERROR;
            } else if (errorId == PlayerError.TRACK_SKIPPED.getId()) {
                return PlayerError.TRACK_SKIPPED;
            } else {
                return PlayerError.DATA_ERROR;
            }
        }

        private final int id;

        private PlayerError(final int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

    }

    /**
     * Pauses local playback when audio output becomes noisy, for example when headphones are
     * unplugged. Cast playback is left running because the sound is not coming from this device.
     */
    private class AudioNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && (playerService != null) && playerService.isActive()) {
                if (!playerService.isCastPlaying()) {

                    AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
                    PlayerService.this.pausePlayback();
                    // The broadcast lets listeners refresh their play state after the pause.
                    PlayerService.this.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                } else {
                    AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
                }
            }
        }
    }
}
