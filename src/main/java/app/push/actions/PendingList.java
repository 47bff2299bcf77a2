/*
 * A mutable list shared across the process through a static field, without synchronization.
 */
package app.push.actions;

import java.util.ArrayList;

public final class PendingList {
    public static final ArrayList<Object> items = new ArrayList<>();
}
