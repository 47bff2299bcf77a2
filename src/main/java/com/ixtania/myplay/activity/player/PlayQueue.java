package com.ixtania.myplay.activity.player;

import android.content.Context;

import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's queue: the tracks in play order and the index of the current one. Moving past
 * either end is not possible; the player decides about repeat. {@link #refresh()} keeps the queue
 * in the preferences so it can be restored.
 */
public class PlayQueue {

    private final List<Track> tracks = new ArrayList<>();
    private final Context context;
    private int index;

    public PlayQueue(List<Track> tracks, int index, Context context) {
        if (tracks != null) {
            this.tracks.addAll(tracks);
        }
        this.context = context;
        setCurrentIndex(index);
    }

    public int size() {
        return tracks.size();
    }

    public int getQueueSize() {
        return size();
    }

    public int getCurrentIndex() {
        return index;
    }

    public int getCurrentPosition() {
        return index;
    }

    /** Makes the track at {@code i} current; an index outside the queue is clamped to it. */
    public void setCurrentIndex(int i) {
        index = tracks.isEmpty() ? 0 : Math.max(0, Math.min(i, tracks.size() - 1));
    }

    public void setIndex(int i) {
        setCurrentIndex(i);
    }

    public void setStartIndex(int i) {
        setCurrentIndex(i);
    }

    public void setCurrentPosition(int i) {
        setCurrentIndex(i);
    }

    public boolean hasCurrent() {
        return index >= 0 && index < tracks.size();
    }

    /** The current track, or null when the queue is empty. */
    public Track getCurrentTrack() {
        return hasCurrent() ? tracks.get(index) : null;
    }

    public Track peekCurrentTrack() {
        return getCurrentTrack();
    }

    public Track getCurrent() {
        return getCurrentTrack();
    }

    public Track getCurrentItem() {
        return getCurrentTrack();
    }

    public Track getTrackToPlay() {
        return getCurrentTrack();
    }

    public boolean hasNext() {
        return index + 1 < tracks.size();
    }

    public boolean hasNextTrack() {
        return hasNext();
    }

    public boolean hasPrevious() {
        return index > 0 && !tracks.isEmpty();
    }

    public boolean hasPreviousTrack() {
        return hasPrevious();
    }

    /** The track after the current one, without moving; null at the end. */
    public Track getNextTrack() {
        return hasNext() ? tracks.get(index + 1) : null;
    }

    /** The track before the current one, without moving; null at the start. */
    public Track getPreviousTrack() {
        return hasPrevious() ? tracks.get(index - 1) : null;
    }

    /** Moves to the next track and returns it; null (and no move) at the end. */
    public Track next() {
        if (!hasNext()) {
            return null;
        }
        index++;
        return tracks.get(index);
    }

    /** Moves to the previous track and returns it; null (and no move) at the start. */
    public Track previous() {
        if (!hasPrevious()) {
            return null;
        }
        index--;
        return tracks.get(index);
    }

    /** A copy of the tracks in play order. */
    public List<Track> getTracks() {
        return new ArrayList<>(tracks);
    }

    public List<Track> getTrackList() {
        return getTracks();
    }

    /** Adds the tracks at the end. */
    public void addTracks(List<Track> more) {
        if (more != null) {
            tracks.addAll(more);
        }
    }

    /** Puts the tracks right after the current one, so they play next. */
    public void insertTracks(List<Track> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        tracks.addAll(tracks.isEmpty() ? 0 : index + 1, more);
    }

    /** Removes the track at {@code position}; the current track stays current when another goes. */
    public void removeTrack(int position) {
        if (position < 0 || position >= tracks.size()) {
            return;
        }
        tracks.remove(position);
        if (position < index) {
            index--;
        }
        setCurrentIndex(index);
    }

    public void clear() {
        tracks.clear();
        index = 0;
    }

    /** Keeps the queue in the preferences, where the player restores it from. */
    public void refresh() {
        if (context != null) {
            UserPreferences.getInstance(context).setStoredQueueJson(
                    JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(tracks));
        }
    }
}
