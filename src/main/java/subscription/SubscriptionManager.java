package subscription;

/** Holds a subscription and tells the state it is in. */
public interface SubscriptionManager {
    SubscriptionState getState();
}
