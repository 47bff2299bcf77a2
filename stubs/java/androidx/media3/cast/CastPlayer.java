// Stands in for media3-cast's CastPlayer (androidx.media3:media3-cast is not served): a media3
// Player that plays on the Cast device of the current session through the served Cast framework
// (CastContext's SessionManager and the session's RemoteMediaClient). It follows the sessions,
// telling its SessionAvailabilityListener when one starts or ends; the media items it is given
// are loaded on the device, and play/pause and stop go to the device.
package androidx.media3.cast;

import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

public class CastPlayer extends SimpleBasePlayer {

    private final SessionManager sessionManager;
    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override public void onSessionStarted(CastSession session, String sessionId) { setSession(session); }
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { setSession(session); }
        @Override public void onSessionEnded(CastSession session, int error) { setSession(null); }
        @Override public void onSessionSuspended(CastSession session, int reason) { setSession(null); }
        @Override public void onSessionStarting(CastSession session) { }
        @Override public void onSessionStartFailed(CastSession session, int error) { }
        @Override public void onSessionEnding(CastSession session) { }
        @Override public void onSessionResuming(CastSession session, String sessionId) { }
        @Override public void onSessionResumeFailed(CastSession session, int error) { }
    };
    @Nullable private RemoteMediaClient remoteMediaClient;
    @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
    private List<MediaItem> mediaItems = new ArrayList<>();
    private int currentIndex;
    private boolean playWhenReady;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        CastSession current = sessionManager.getCurrentCastSession();
        remoteMediaClient = current != null ? current.getRemoteMediaClient() : null;
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return remoteMediaClient != null;
    }

    private void setSession(@Nullable CastSession session) {
        RemoteMediaClient client = session != null ? session.getRemoteMediaClient() : null;
        if (client == remoteMediaClient) return;
        remoteMediaClient = client;
        if (sessionAvailabilityListener != null) {
            if (client != null) sessionAvailabilityListener.onCastSessionAvailable();
            else sessionAvailabilityListener.onCastSessionUnavailable();
        }
        invalidateState();
    }

    /** Loads the current item on the device, playing or paused as asked. */
    private void load(long positionMs) {
        if (remoteMediaClient == null || currentIndex >= mediaItems.size()) return;
        MediaItem item = mediaItems.get(currentIndex);
        if (item.localConfiguration == null) return;
        MediaInfo info = new MediaInfo.Builder(item.localConfiguration.uri.toString())
                .setContentType(item.localConfiguration.mimeType != null ? item.localConfiguration.mimeType : "audio/*")
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .build();
        remoteMediaClient.load(new MediaLoadRequestData.Builder().setMediaInfo(info)
                .setAutoplay(playWhenReady).setCurrentTime(Math.max(0, positionMs)).build());
    }

    @Override
    protected State getState() {
        ImmutableList.Builder<MediaItemData> playlist = ImmutableList.builder();
        for (int i = 0; i < mediaItems.size(); i++) {
            playlist.add(new MediaItemData.Builder(i).setMediaItem(mediaItems.get(i)).build());
        }
        long position = remoteMediaClient != null ? remoteMediaClient.getApproximateStreamPosition() : 0;
        return new State.Builder()
                .setAvailableCommands(new Commands.Builder().addAll(COMMAND_PLAY_PAUSE, COMMAND_STOP,
                        COMMAND_SET_MEDIA_ITEM, COMMAND_CHANGE_MEDIA_ITEMS, COMMAND_GET_CURRENT_MEDIA_ITEM,
                        COMMAND_GET_TIMELINE, COMMAND_RELEASE).build())
                .setPlaylist(playlist.build())
                .setCurrentMediaItemIndex(mediaItems.isEmpty() ? 0 : currentIndex)
                .setContentPositionMs(position)
                .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setPlaybackState(mediaItems.isEmpty() ? STATE_IDLE : remoteMediaClient == null ? STATE_BUFFERING : STATE_READY)
                .build();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (remoteMediaClient != null) {
            if (playWhenReady) remoteMediaClient.play(); else remoteMediaClient.pause();
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> items, int startIndex, long startPositionMs) {
        mediaItems = new ArrayList<>(items);
        currentIndex = startIndex == C_INDEX_UNSET ? 0 : startIndex;
        load(startPositionMs == androidx.media3.common.C.TIME_UNSET ? 0 : startPositionMs);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        if (remoteMediaClient != null) remoteMediaClient.stop();
        playWhenReady = false;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        sessionAvailabilityListener = null;
        return Futures.immediateVoidFuture();
    }

    private static final int C_INDEX_UNSET = androidx.media3.common.C.INDEX_UNSET;
}
