package com.moengage.core.callback;

/**
 * An interface to receive the completion updates.
 *
 */
public interface CompletionListener {
    /**
     * callback method
     */
    void onComplete();
}
