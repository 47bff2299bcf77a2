/*
 * Mutable sync state: an active flag that starts false and three empty ID sets.
 */
package app.cards;

import java.util.LinkedHashSet;

public final class CardSyncState {
    public boolean active;
    /**
     * LinkedHashSet keeps insertion order and ignores duplicate adds.
     */
    public final LinkedHashSet sentIds;
    public final LinkedHashSet deletedIds;
    public final LinkedHashSet pendingIds;

    public CardSyncState() {
        active = false;
        sentIds = new LinkedHashSet();
        deletedIds = new LinkedHashSet();
        pendingIds = new LinkedHashSet();
    }
}
