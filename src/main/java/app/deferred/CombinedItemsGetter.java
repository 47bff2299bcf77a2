/*
 * Zero-argument callback that reads the owner's items and extras at call time, passes both (the
 * extras cast to Iterable) to q0_2.g, and returns its result.
 */
package app.deferred;

import kotlin.collections.q0_2;
import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class CombinedItemsGetter extends LambdaBase implements Function0 {
    public final DeferredProvider owner;

    public CombinedItemsGetter(final DeferredProvider provider) {
        super(0);
        this.owner = provider;
    }

    @Override
    public final Object invoke() {
        final DeferredOwner deferredOwner = owner;
        return q0_2.g(deferredOwner.getItems(), (Iterable) deferredOwner.getExtras());
    }
}
