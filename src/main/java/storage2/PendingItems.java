/*
 * Holds one mutable raw ArrayList, created empty with each instance.
 */
package storage2;

import java.util.ArrayList;

public final class PendingItems {
    public final ArrayList items = new ArrayList();
}
