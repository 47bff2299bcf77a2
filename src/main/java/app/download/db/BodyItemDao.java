/*
 * Interface with one callback that receives a single BodyRowsItemsItem.
 */
package app.download.db;

import com.ixtania.music.data.model.BodyRowsItemsItem;

public interface BodyItemDao {
    void onBodyRowItem(BodyRowsItemsItem bodyRowItem);
}
