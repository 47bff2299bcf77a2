/*
 * Zero-argument callback that, when invoked, gives the cache engine of the owner's host a new
 * RemoveEntryAction built from the same owner, key and third value, and returns whatever the
 * engine's compute call returns.
 */
package app.deferred;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

import values.ValueFactory;

import session.CacheRecord;

import cache.CacheKey;

public final class CachedLoadAction extends LambdaBase implements Function0 {
    public final DeferredOwner owner;
    public final CacheKey key;
    public final CacheRecord factory;

    public CachedLoadAction(final DeferredOwner owner, final CacheKey cacheKey, final ValueFactory valueFactory) {
        super(0);
        this.owner = owner;
        this.key = cacheKey;
        this.factory = valueFactory;
    }

    @Override
    public final Object invoke() {
        return this.owner.host.cache.engine.compute(new RemoveEntryAction(this.owner, this.key, this.factory));
    }
}
