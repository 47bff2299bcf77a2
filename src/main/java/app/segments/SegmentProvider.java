/*
 * Supplies a list of tracks through one no-argument method.
 */
package app.segments;

import player.model.Track;

import java.util.List;

public interface SegmentProvider {
    List<Track> getSegments();
}
