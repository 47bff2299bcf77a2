/*
 * Zero-argument callback that calls remove with both the key and the record on the owner's host
 * cache store, and always returns null. CachedLoadAction builds one and hands it to the cache
 * engine's compute.
 */
package app.deferred;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

import session.CacheRecord;

import cache.CacheKey;

public final class RemoveEntryAction extends LambdaBase implements Function0 {
    public final DeferredOwner owner;
    public final CacheKey key;
    public final CacheRecord record;

    public RemoveEntryAction(final DeferredOwner owner, final CacheKey cacheKey, final CacheRecord record) {
        super(0);
        this.owner = owner;
        this.key = cacheKey;
        this.record = record;
    }

    @Override
    public final Object invoke() {
        this.owner.host.cache.store.remove(this.key, record);
        return null;
    }
}
