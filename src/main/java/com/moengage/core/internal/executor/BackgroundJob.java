/*
 * Contract for a unit of background work with no input or result, run through perform().
 */
package com.moengage.core.internal.executor;

public interface BackgroundJob {
    void perform();
}
