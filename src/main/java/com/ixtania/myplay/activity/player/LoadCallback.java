package com.ixtania.myplay.activity.player;

/**
 * Told how a queue change went: loaded (playing), stopped, updated or cleared. Each caller
 * overrides the ones it cares about.
 */
public interface LoadCallback {

    default void onLoaded() {
    }

    default void onStopped() {
    }

    default void onQueueUpdated() {
    }

    default void onQueueCleared() {
    }
}
