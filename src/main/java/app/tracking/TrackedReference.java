package app.tracking;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** A watched object: put on [queue] once the object is gone; [references] holds it until then. */
public final class TrackedReference extends PhantomReference<Object> {
    public final Set<TrackedReference> references;

    public TrackedReference(Object referent, ReferenceQueue<Object> queue, Set<TrackedReference> references) {
        super(referent, queue);
        this.references = references;
    }
}
