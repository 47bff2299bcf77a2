package app.callbacks;

import androidx.media3.common.Player;

import app.ui.observer.ListenerArgs;

import player.ArtBgPaletteCallback;
import player.Event;
import player.Format;
import player.Metadata;
import player.PlaybackParams;
import player.PlayerController;
import player.SearchResult;
import player.TrackGroups;

import loading.DataSpec;
import loading.LoadInfo;

import selection.Selector.Selection;

import java.io.IOException;

/**
 * The player's event listener under the name the player files use: a media3 {@link Player.Listener}
 * (so it is added with {@code ExoPlayer.addListener}) with the player's callbacks by their own names.
 * {@link app.clicks.NoOpPlayerListener} implements every one of them as an empty body.
 */
public interface PlayerListener extends Player.Listener {

    /** The moment and the player state an event was seen at (media3's analytics event time). */
    final class ActionArgs {
        public final long realtimeMs;
        public final int windowIndex;

        public ActionArgs(long realtimeMs, int windowIndex) {
            this.realtimeMs = realtimeMs;
            this.windowIndex = windowIndex;
        }
    }

    /** The set of events that changed together (media3's {@link Player.Events}). */
    final class Details {
        public final Player.Events events;

        public Details(Player.Events events) {
            this.events = events;
        }
    }

    /** An event with its time and what it hands on; nothing to do unless the listener cares. */
    default void onActionWithCallback(ActionArgs event, media.ArtBgPaletteCallback callback) {
    }

    void onPlaybackStarted();
    void onRepeatModeChanged(ActionArgs event, int reason);
    void onPlaybackStopped();
    void onSeekCompleted();
    void onIdle(ActionArgs event);
    void onShuffleChanged(ActionArgs event, boolean reason);
    void onPrepared();
    void onStopped();
    void onItemChanged(PlayerController player, Details params);
    void onRelease();
    /** The player was released, under the name ResultDispatcher's kind 6 tells it by. */
    default void onReleased() {
        onRelease();
    }
    void onReady();
    void onBuffering();
    void onLoading(ActionArgs event);
    void onLoadingChanged(ActionArgs event, boolean reason);
    void onPlayWhenReadyChanged(ActionArgs event, boolean reason);
    void onPlaybackStateChanged(ActionArgs event, int reason);
    void onSurfaceSizeChanged();
    void onMetadataChanged(ActionArgs event, Metadata reason);
    void onTimelineChanged();
    void onPositionDiscontinuity(ActionArgs event, int reason);
    void onPlayWhenReadyReason(ActionArgs event, int value, boolean flag);
    void onBandwidth(ActionArgs event, int count, long first, long second);
    void onRenderedFirstFrame();
    void onPlaybackParametersChanged(ActionArgs event, PlaybackParams reason);
    void onDroppedFrames(ActionArgs event, int count, long first, long second);
    void onVideoFormatChanged(ActionArgs event, Format reason);
    void onSeekProcessed(ActionArgs event);
    void onCues();
    void onSkipSilence();
    void onTracksChanged(ActionArgs event, TrackGroups reason);
    void onLoadCompleted(ActionArgs event, LoadInfo reason);
    void onVolumeChanged(ActionArgs event, float reason);
    void onAudioSessionId(ActionArgs event, int reason);
    void onAudioSink(ActionArgs event, int event1);
    void onLoadStarted(ActionArgs reason, DataSpec dataSpec, LoadInfo event);
    void onDecoderInitialized(ActionArgs event, int value, int event1);
    void onMetadataEvent(ActionArgs event, ListenerArgs reason);
    void onPlayerError(ActionArgs event, Exception reason);
    void onDrmKeys(ActionArgs event, ArtBgPaletteCallback event1);
    void onSeekBack(ActionArgs event);
    void onCreate();
    void onFocusChanged(int event, ActionArgs reason);
    void onSeekForward(ActionArgs event);
    void onDestroy();
    void onAudioFormatChanged(ActionArgs event, Format reason);
    void onLoadCanceled(ActionArgs event, LoadInfo reason);
    void onIsPlayingChanged(ActionArgs event, boolean reason);
    void onCueSet(ActionArgs event, Selection reason);
    void onSeekEnd();
    void onEvents();
    void onSearchResult(ActionArgs event, SearchResult reason);
    void onDeviceVolume();
    void onMediaId(ActionArgs event, String reason);
    void onPause();
    void onResume();
    void onDeviceVolumeChanged(ActionArgs event, int reason);
    void onReadComplete(ActionArgs reason, DataSpec dataSpec, LoadInfo event);
    void onPositionDiscontinuityWithReason(int reasonCode, PlayerController.ItemOptions oldOptions, PlayerController.ItemOptions newOptions, ActionArgs reason);
    void onLoadError(ActionArgs reason, DataSpec dataSpec, LoadInfo loadInfo, IOException event);
    void onSessionStart();
    void onSessionEnd(ActionArgs event);
    void onStateTag(ActionArgs event, String reason);
    // The merged callback app.tasks2.EmailOtpVerifyCallback's events: no listener here acts on them.
    default void onEventWithName(ActionArgs event, String name) {
    }

    default void onSimpleEvent() {
    }
    void onWindowFocus();
    void onRepeatEnd(ActionArgs event);
    void onSelectionChanged(ActionArgs event, Selection reason);
    void onCustomEvent(ActionArgs event, Object reason);
    void onFlush();
    void onEnd();
    void onBegin();
    void onDataTag(ActionArgs event, String reason);
    void onMessage(ActionArgs event, String reason);
    void onLoadEnd(ActionArgs reason, DataSpec dataSpec, LoadInfo event);
    void onStop();
    void onEventSubmitted(ActionArgs event, Event reason);

    // The merged dispatchers' events (app.tasks2.PaymentConfirmationCallback): no listener here acts on them.
    default void onEventWithData(ActionArgs event, app.player.PlaybackInfo info) {
    }

    default void onStateEvent() {
    }

    default void onUpdate() {
    }

    /** An analytics moment the player reports ({@link ActionArgs}). */
    default void onAction(ActionArgs args) {
    }
}
