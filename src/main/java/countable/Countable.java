/*
 * Adds to the playback controller contract a single accessor that returns an int count.
 */
package countable;

import playback.PlaybackController;

public interface Countable extends PlaybackController {
    int getCount();
}
