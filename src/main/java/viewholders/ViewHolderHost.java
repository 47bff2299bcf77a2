package viewholders;

import subscription.SubscriptionManager;

/** What hosts view holders and the subscription manager they read. */
public interface ViewHolderHost {
    SubscriptionManager getSubscriptionManager();
}
