package subscription;

/** The state a subscription manager is in; {@link ActiveSubscription} is that of a running subscription. */
public interface SubscriptionState {
}
