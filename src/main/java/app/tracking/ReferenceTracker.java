package app.tracking;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The references a cleaner thread watches: the queue each is put on once its referent is gone, and
 * the set that keeps them reachable until then (LyricsParser.createCleaner).
 */
public final class ReferenceTracker {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Set<TrackedReference> references = Collections.synchronizedSet(new HashSet<>());
}
