/*
 * Provides a singleton Function0 whose invoke never returns: each call throws
 * IllegalStateException("trailers not available").
 */
package app.http2;

import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

public final class TrailersUnavailable extends LambdaBase implements Function0 {
    /**
     * The object holds no state, so one shared instance serves every caller.
     */
    public static final TrailersUnavailable INSTANCE = new TrailersUnavailable();

    public TrailersUnavailable() {
        super(0);
    }

    @Override
    public final Object invoke() {
        throw new IllegalStateException("trailers not available".toString());
    }
}
