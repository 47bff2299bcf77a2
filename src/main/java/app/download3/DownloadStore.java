/*
 * Declares a closeable store of DownloadItem subtypes with single and bulk insert, update and
 * delete, a full clear, lookups by id, id list, file, group or priority order, a next-item query
 * and a request count; it also exposes a logger, a listener setter and a change observer.
 */
package app.download3;

import download.tasks.DownloadTask.Callback.DownloadListener;

import download2.Logger2;

import downloads.PrioritySort;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public interface DownloadStore<T extends DownloadItem> extends Closeable {

    /**
     * Receives one changed item per callback, typed to the store's element type.
     */
    interface FetchObserver<T extends DownloadItem> {
        void onChanged(T update);
    }

    Logger2 getLogger();

    void setListener(DownloadListener listener);

    FetchObserver<T> getObserver();

    List<T> get();

    void update(T downloadInfo);

    void insert(T downloadInfo);

    T getNext();

    Pair<T, Boolean> insertIfAbsent(T downloadInfo);

    void delete(T downloadInfo);

    T get(int downloadInfoId);

    List<T> getByQuery(PrioritySort priority);

    T get(String file);

    List<T> get(List<Integer> downloadInfoIds);

    void updateAll(List<? extends T> downloadInfoList);

    List<T> getByGroup(int groupId);

    void deleteAll(ArrayList<T> downloadInfoList);

    void clear();

    long countRequests(boolean all);
}
