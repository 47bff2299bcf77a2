package app.billing;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Drains a tracker's queue on its own thread: each reference whose object is gone leaves the set.
 * Kind 1 is the one LyricsParser.createCleaner starts.
 */
public final class ReferenceCleaner implements Runnable {
    private final ReferenceQueue<?> queue;
    private final Set<?> references;

    public ReferenceCleaner(int kind, ReferenceQueue<?> queue, Set<?> references) {
        this.queue = queue;
        this.references = references;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Reference<?> reference = queue.remove();
                references.remove(reference);
                reference.clear();
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
