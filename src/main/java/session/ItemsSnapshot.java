/*
 * Gives the same element type three ways: an active list, a pending list and a set.
 */
package session;

import java.util.List;
import java.util.Set;

public interface ItemsSnapshot {
    List<MusicLangRepos> getActiveItems();

    Set<MusicLangRepos> getItemSet();

    List<MusicLangRepos> getPendingItems();
}
