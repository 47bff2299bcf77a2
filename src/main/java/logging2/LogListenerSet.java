package logging2;

import java.util.HashSet;

/**
 * Set of registered log listeners.
 */
public final class LogListenerSet {
    /**
     * Raw HashSet, so element types are unchecked and duplicates are stored once.
     */
    public final HashSet listeners = new HashSet();
}
