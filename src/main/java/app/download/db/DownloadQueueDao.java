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
}
