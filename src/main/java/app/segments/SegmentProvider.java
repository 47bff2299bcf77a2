package app.segments;

import media.Track;

import java.util.List;

/**
 * Supplies the list of tracks used as segments.
 */
public interface SegmentProvider {
    List<Track> getSegments();
}
