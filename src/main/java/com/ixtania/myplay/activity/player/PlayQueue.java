package com.ixtania.myplay.activity.player;

import android.content.Context;

import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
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

    /**
     * A queue of the tracks in the order given ({@code inOrder}) or shuffled, the track at
     * {@code index} then coming first so that it goes on playing.
     */
    public PlayQueue(List<Track> tracks, int index, Context context, boolean inOrder) {
        this(tracks, index, context);
        if (!inOrder && !this.tracks.isEmpty()) {
            Track current = this.tracks.remove(this.index);
            Collections.shuffle(this.tracks);
            this.tracks.add(0, current);
            this.index = 0;
        }
    }

    /**
     * The queue to play while shuffling: the tracks of {@code ordered} (which is kept aside in
     * its order) shuffled, its current track first.
     */
    public static PlayQueue activate(PlayQueue ordered, Context context) {
        return new PlayQueue(ordered.getTracks(), ordered.getCurrentIndex(), context, false);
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

    /**
     * Removes the track at {@code position} and returns it (null for a position outside the
     * queue); the current track stays current when another goes.
     */
    public Track removeTrack(int position) {
        if (position < 0 || position >= tracks.size()) {
            return null;
        }
        Track removed = tracks.remove(position);
        if (position < index) {
            index--;
        }
        setCurrentIndex(index);
        return removed;
    }

    /** Radio tracks fetched for the queue kept aside go at its end. */
    public void appendRadioTracks(List<Track> more) {
        addTracks(more);
    }

    /** Radio tracks fetched for the queue kept aside play next in it. */
    public void insertRadioTracks(List<Track> more) {
        insertTracks(more);
    }

    /** Moves a track; the current track stays current. */
    public void moveTrack(int from, int to) {
        if (from < 0 || from >= tracks.size() || to < 0 || to >= tracks.size() || from == to) {
            return;
        }
        Track current = getCurrentTrack();
        tracks.add(to, tracks.remove(from));
        index = tracks.indexOf(current);
    }

    /** Makes the first track with this id current; an unknown id changes nothing. */
    public void selectTrack(long trackId) {
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getId() == trackId) {
                index = i;
                return;
            }
        }
    }

    /** Replaces the tracks, keeping the index within the new list. */
    public void setTracks(List<Track> newTracks) {
        tracks.clear();
        if (newTracks != null) {
            tracks.addAll(newTracks);
        }
        setCurrentIndex(index);
    }

    /** The track at {@code position}, or null outside the queue. */
    public Track getTrack(int position) {
        return position >= 0 && position < tracks.size() ? tracks.get(position) : null;
    }

    /** Puts a freshly loaded copy of a track in place of every queued track with its id. */
    public void updateTrack(Track track) {
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getId() == track.getId()) {
                tracks.set(i, track);
            }
        }
    }

    /** Keeps the queue as it is now, for the player to restore. */
    public void save() {
        refresh();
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
