package app.download.db;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue;

import java.util.ArrayList;

public interface DownloadQueueDao {
    void insertQueue(DownloadQueue queue);

    void clearQueueSince(long time);

    ArrayList getQueuesByStatus(int status);

    ArrayList getQueuesPage(int status, int offset, int limit);

    DownloadQueue getQueueByIdAndName(int id, String name);

    DownloadQueue getQueueByUrl(String url);

    int getProgress(int status);

    DownloadQueue getQueueByName(String name);

    void deleteQueue(long status);

    int countByStatus(int status);

    ArrayList getQueuesInRange(int start, int end);

    void insertQueues(ArrayList<DownloadQueue> queues);

    DownloadQueue getQueueById(int id);

    void updateStatus(int id, int status);

    void updateDownloadQueue(DownloadQueue queue);

    void deleteByQId(long qId);

    void deleteByContentTypes(int contentType, int otherContentType);

    /** The queued rows of a content type. */
    ArrayList<DownloadQueue> getByContentType(int contentType);

    /** Marks the waiting rows of a content type paused (3); the number of rows. */
    int pauseByContentType(int contentType);

    /** Queues the paused rows of a content type again (1); the number of rows. */
    int resumeByContentType(int contentType);

    /** The queued row of a content id (or null). */
    /** The queued items of a content type (the library's download rows count them). */
    default ArrayList<DownloadQueue> getItemsByContentType(int contentType) {
        return getByContentType(contentType);
    }

    /** The queued row of a content type and id (or null), under the name the playlist page's download check calls. */
    default DownloadQueue get(int contentType, String contentId) {
        return getQueueByIdAndName(contentType, contentId);
    }

    default DownloadQueue getQueue(String contentId) {
        return getQueueByUrl(contentId);
    }

    default DownloadQueue getDownloadQueue(String contentId) {
        return getQueueByUrl(contentId);
    }

    default DownloadQueue getDownloadQueueItem(String contentId) {
        return getQueueByUrl(contentId);
    }

    /** The queued row of a content id and type (or null). */
    default DownloadQueue findByContentTypeAndId(int contentType, String contentId) {
        DownloadQueue queue = getQueueByUrl(contentId);
        return queue != null && queue.getContentType() == contentType ? queue : null;
    }

    /** The queued download of a download's request URI. */
    default DownloadQueue findByUri(String uri) {
        return getQueueByUrl(uri);
    }

    default DownloadQueue findByContentId(String contentId) {
        return getQueueByUrl(contentId);
    }

    default DownloadQueue findById(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    default DownloadQueue getQueueItem(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    /** The queued download of a content id (a podcast row's episodes: PodcastListDownloadAction). */
    default DownloadQueue getQueueItem(String contentId) {
        return getQueueByUrl(contentId);
    }

    default DownloadQueue getByDownloadId(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    /** As {@link #getById(int)}. */
    default DownloadQueue getQueue(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    default DownloadQueue getByContentId(String contentId) {
        return getQueueByUrl(contentId);
    }

    /** As {@link #getById(int)}: the row the download manager downloads as [downloadManagerId]. */
    default DownloadQueue findDownloadQueue(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    /** The queued row the download manager downloads as [downloadManagerId] (or null). */
    default DownloadQueue getById(int downloadManagerId) {
        for (Object queue : getQueuesInRange(0, Integer.MAX_VALUE)) {
            if (((DownloadQueue) queue).getDownloadManagerId() == downloadManagerId) return (DownloadQueue) queue;
        }
        return null;
    }

    /** Queues the rows (a row of the same qId is replaced). */
    default void insertAll(ArrayList<DownloadQueue> queues) {
        insertQueues(queues);
    }

    default void save(DownloadQueue queue) {
        insertQueue(queue);
    }

    /** Removes the row of the queue id. */
    default void deleteDownloadQueue(long qId) {
        deleteByQId(qId);
    }

    default void deleteById(long qId) {
        deleteByQId(qId);
    }

    default void deleteByQueueId(long qId) {
        deleteByQId(qId);
    }
}
