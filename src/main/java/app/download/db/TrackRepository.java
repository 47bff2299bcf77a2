/*
 * Stores a list of states and removes them all, by playlist id, or before a cutoff time.
 */
package app.download.db;

import java.util.ArrayList;

public interface TrackRepository {
    void clearStates();

    void deleteStateById(long playlistId);

    void deleteStatesBefore(long cutoffTime);

    void saveStates(ArrayList statesList);

    ArrayList getAllStates();
}
