/*
 * Receives playback position updates, and errors that carry two int codes and text.
 */
package app.events;

public interface PlaybackListener {
    void onPositionChanged(int position);
    void onError(int what, int extra, String string);
}
