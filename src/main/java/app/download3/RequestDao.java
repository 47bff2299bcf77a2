/*
 * Declares raw-typed data access for download request rows: an insert returning a long, lookups by
 * id, id list, group and URL, a sorted pending list, and single or bulk update and delete.
 */
package app.download3;

import java.util.ArrayList;
import java.util.List;

public interface RequestDao {
    long insert(DownloadItem request);

    void deleteAll(ArrayList ids);

    ArrayList getAll();

    ArrayList getByGroupIds(int groupId);

    DownloadItem getByUrl(String file);

    void update(DownloadItem request);

    void delete(DownloadItem request);

    ArrayList getSortedPendingItems();

    ArrayList getAllByIds(List ids);

    void updateAll(List<? extends DownloadItem> downloads);

    DownloadItem get(int id);

    ArrayList get();
}
