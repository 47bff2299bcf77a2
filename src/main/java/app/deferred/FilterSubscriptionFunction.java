/*
 * Stateless one-argument function, shared through INSTANCE, that reads a ViewHolderHost's current
 * subscription state and returns it only when it is an ActiveSubscription, otherwise null.
 */
package app.deferred;

import kotlin.jvm.functions.Function1;

import subscription.ActiveSubscription;
import subscription.SubscriptionState;

import lambdas.LambdaBase;

import viewholders.ViewHolderHost;

public final class FilterSubscriptionFunction extends LambdaBase implements Function1 {
    public static final FilterSubscriptionFunction INSTANCE;

    static {
        INSTANCE = new FilterSubscriptionFunction();
    }

    public FilterSubscriptionFunction() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a ViewHolderHost; anything else throws ClassCastException.
        final SubscriptionState state = ((ViewHolderHost) o).getSubscriptionManager().getState();
        return state instanceof ActiveSubscription ? (ActiveSubscription) state : null;
    }
}
