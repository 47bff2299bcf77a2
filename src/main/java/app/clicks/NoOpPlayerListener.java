/*
 * Implements PlayerListener with empty method bodies, so an instance can be registered wherever a
 * listener is required but no reaction is wanted. The class and all its methods are final, so this
 * behaviour cannot be overridden. No state is kept, and calls may arrive in any order or any
 * number of times with the same effect, which is nothing.
 */
package app.clicks;

import app.callbacks.PlayerListener;
import app.callbacks.PlayerListener.ActionArgs;
import app.callbacks.PlayerListener.Details;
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

public final class NoOpPlayerListener implements PlayerListener {
    /**
     * Start, stop, seek and preparation notifications that carry no arguments are ignored. Code
     * that depends on reacting to playback starting or stopping needs a different listener.
     */
    @Override
    public final void onPlaybackStarted() {
    }

    @Override
    public final void onRepeatModeChanged(ActionArgs event, int reason) {
    }

    @Override
    public final void onPlaybackStopped() {
    }

    @Override
    public final void onSeekCompleted() {
    }

    @Override
    public final void onIdle(ActionArgs event) {
    }

    @Override
    public final void onShuffleChanged(ActionArgs event, boolean reason) {
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onItemChanged(PlayerController player, Details params) {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onBuffering() {
    }

    @Override
    public final void onLoading(ActionArgs event) {
    }

    @Override
    public final void onLoadingChanged(ActionArgs event, boolean reason) {
    }

    /**
     * Play-when-ready and playback-state changes are discarded, so nothing here tracks whether the
     * player is playing.
     */
    @Override
    public final void onPlayWhenReadyChanged(ActionArgs event, boolean reason) {
    }

    @Override
    public final void onPlaybackStateChanged(ActionArgs event, int reason) {
    }

    @Override
    public final void onSurfaceSizeChanged() {
    }

    @Override
    public final void onMetadataChanged(ActionArgs event, Metadata reason) {
    }

    @Override
    public final void onTimelineChanged() {
    }

    @Override
    public final void onPositionDiscontinuity(ActionArgs event, int reason) {
    }

    /**
     * Both the int value and the flag are ignored.
     */
    @Override
    public final void onPlayWhenReadyReason(ActionArgs event, int value, boolean flag) {
    }

    /**
     * Bandwidth counts and the two long values are discarded, so no throughput figures are
     * gathered through this listener.
     */
    @Override
    public final void onBandwidth(ActionArgs event, int count, long first, long second) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onPlaybackParametersChanged(ActionArgs event, PlaybackParams reason) {
    }

    /**
     * Dropped-frame counts and timings are discarded as well.
     */
    @Override
    public final void onDroppedFrames(ActionArgs event, int count, long first, long second) {
    }

    @Override
    public final void onVideoFormatChanged(ActionArgs event, Format reason) {
    }

    @Override
    public final void onSeekProcessed(ActionArgs event) {
    }

    @Override
    public final void onCues() {
    }

    @Override
    public final void onSkipSilence() {
    }

    @Override
    public final void onTracksChanged(ActionArgs event, TrackGroups reason) {
    }

    @Override
    public final void onLoadCompleted(ActionArgs event, LoadInfo reason) {
    }

    @Override
    public final void onVolumeChanged(ActionArgs event, float reason) {
    }

    @Override
    public final void onAudioSessionId(ActionArgs event, int reason) {
    }

    @Override
    public final void onAudioSink(ActionArgs event, int event1) {
    }

    /**
     * Load start, read, end and cancel callbacks take DataSpec and LoadInfo arguments but read
     * neither, so no loading progress is recorded.
     */
    @Override
    public final void onLoadStarted(ActionArgs reason, DataSpec dataSpec, LoadInfo event) {
    }

    @Override
    public final void onDecoderInitialized(ActionArgs event, int value, int event1) {
    }

    @Override
    public final void onMetadataEvent(ActionArgs event, ListenerArgs reason) {
    }

    /**
     * A player error passed here is neither logged nor rethrown. With this listener alone, callers
     * get no sign that playback failed.
     */
    @Override
    public final void onPlayerError(ActionArgs event, Exception reason) {
    }

    @Override
    public final void onDrmKeys(ActionArgs event, ArtBgPaletteCallback event1) {
    }

    @Override
    public final void onSeekBack(ActionArgs event) {
    }

    @Override
    public final void onCreate() {
    }

    /**
     * Focus changes pass the int first and the ActionArgs second, unlike most callbacks here. The
     * argument order matters only to implementers, since both are ignored.
     */
    @Override
    public final void onFocusChanged(int event, ActionArgs reason) {
    }

    @Override
    public final void onSeekForward(ActionArgs event) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onAudioFormatChanged(ActionArgs event, Format reason) {
    }

    @Override
    public final void onLoadCanceled(ActionArgs event, LoadInfo reason) {
    }

    @Override
    public final void onIsPlayingChanged(ActionArgs event, boolean reason) {
    }

    @Override
    public final void onCueSet(ActionArgs event, Selection reason) {
    }

    @Override
    public final void onSeekEnd() {
    }

    @Override
    public final void onEvents() {
    }

    @Override
    public final void onSearchResult(ActionArgs event, SearchResult reason) {
    }

    @Override
    public final void onDeviceVolume() {
    }

    @Override
    public final void onMediaId(ActionArgs event, String reason) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDeviceVolumeChanged(ActionArgs event, int reason) {
    }

    @Override
    public final void onReadComplete(ActionArgs reason, DataSpec dataSpec, LoadInfo event) {
    }

    /**
     * The reason code and both ItemOptions objects are ignored, so position jumps between items go
     * unrecorded.
     */
    @Override
    public final void onPositionDiscontinuityWithReason(int reasonCode, PlayerController.ItemOptions oldOptions, PlayerController.ItemOptions newOptions, ActionArgs reason) {
    }

    @Override
    public final void onLoadError(ActionArgs reason, DataSpec dataSpec, LoadInfo loadInfo, IOException event) {
    }

    @Override
    public final void onSessionStart() {
    }

    @Override
    public final void onSessionEnd(ActionArgs event) {
    }

    @Override
    public final void onStateTag(ActionArgs event, String reason) {
    }

    @Override
    public final void onWindowFocus() {
    }

    @Override
    public final void onRepeatEnd(ActionArgs event) {
    }

    @Override
    public final void onSelectionChanged(ActionArgs event, Selection reason) {
    }

    /**
     * Custom events accept any Object and drop it without inspecting its type.
     */
    @Override
    public final void onCustomEvent(ActionArgs event, Object reason) {
    }

    @Override
    public final void onFlush() {
    }

    @Override
    public final void onEnd() {
    }

    @Override
    public final void onBegin() {
    }

    @Override
    public final void onDataTag(ActionArgs event, String reason) {
    }

    @Override
    public final void onMessage(ActionArgs event, String reason) {
    }

    @Override
    public final void onLoadEnd(ActionArgs reason, DataSpec dataSpec, LoadInfo event) {
    }

    @Override
    public final void onStop() {
    }

    /**
     * Submitted events are discarded like every other callback in this class.
     */
    @Override
    public final void onEventSubmitted(ActionArgs event, Event reason) {
    }
}
