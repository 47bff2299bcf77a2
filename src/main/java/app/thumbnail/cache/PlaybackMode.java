package app.thumbnail.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The threads the thumbnail loader decodes and downloads on: one for each of its five task slots. */
public final class PlaybackMode {
    public static final Executor executor = Executors.newFixedThreadPool(5);

    private PlaybackMode() {
    }
}
