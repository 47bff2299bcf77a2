// Stands in for the MoEngage push-amp module's fetch result (not served): whether the fetch worked.
package com.moengage.pushamp.internal.repository.model;

public class FetchResult {
    public final boolean success;

    public FetchResult(boolean success) {
        this.success = success;
    }
}
