package subscription;

/** The state of a subscription that is running. */
public class ActiveSubscription implements SubscriptionState {
}
