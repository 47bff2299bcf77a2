/*
 * Closeable contract for queuing download items, pausing, and asking whether the controller or a
 * given ID is active or paused.
 */
package app.download4;

import java.io.Closeable;

import downloads.DownloadItem;

public interface DownloadController extends Closeable {

    boolean enqueue(DownloadItem item);

    void pause();

    boolean isActive(int id);

    boolean isRunning();

    boolean isPaused(int id);
}
