package com.ixtania.myplay.activity.player;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of videos the video player plays through, and the position of the one playing.
 * Items are matched by id. Before anything is queued the position is -1.
 */
public class VideoQueueManager {

    private static VideoQueueManager instance;

    private final List<MediaItem> queue = new ArrayList<MediaItem>();
    private int currentPosition = -1;

    private VideoQueueManager() {
    }

    public static synchronized VideoQueueManager getInstance() {
        if (instance == null) {
            instance = new VideoQueueManager();
        }
        return instance;
    }

    /** Puts the item right after the playing one (first, when none plays) and returns its index. */
    public static int addAsWatchNext(MediaItem item) {
        VideoQueueManager manager = getInstance();
        synchronized (manager) {
            int existing = manager.find(item);
            if (existing >= 0) {
                manager.removeItem(existing);
            }
            int index = manager.currentPosition + 1;
            manager.queue.add(index, item);
            if (manager.currentPosition < 0) {
                manager.currentPosition = 0;
            }
            return index;
        }
    }

    /** Appends the item unless it is queued already; the first item queued becomes the playing one. */
    public static void addToQueue(MediaItem item) {
        VideoQueueManager manager = getInstance();
        synchronized (manager) {
            if (manager.find(item) < 0) {
                manager.queue.add(item);
            }
            if (manager.currentPosition < 0) {
                manager.currentPosition = 0;
            }
        }
    }

    /** The index of the queued item with the same id, or -1. */
    public static int indexOf(MediaItem item) {
        VideoQueueManager manager = getInstance();
        synchronized (manager) {
            return manager.find(item);
        }
    }

    public static MediaItem getItemAt(int index) {
        VideoQueueManager manager = getInstance();
        synchronized (manager) {
            if (index < 0 || index >= manager.queue.size()) {
                return null;
            }
            return manager.queue.get(index);
        }
    }

    public static void removeAt(int index) {
        VideoQueueManager manager = getInstance();
        synchronized (manager) {
            if (index >= 0 && index < manager.queue.size()) {
                manager.removeItem(index);
            }
        }
    }

    public synchronized void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /** The index of the playing item, -1 when the queue is empty. */
    public synchronized int getQueuePosition() {
        return currentPosition;
    }

    private int find(MediaItem item) {
        if (item == null) {
            return -1;
        }
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getId() == item.getId()) {
                return i;
            }
        }
        return -1;
    }

    // Items before the playing one shift it down by one; removing the playing one keeps the index
    // on the item that follows, within the queue.
    private void removeItem(int index) {
        queue.remove(index);
        if (index < currentPosition || currentPosition >= queue.size()) {
            currentPosition--;
        }
    }
}
