// Stands in for Play Billing's purchase flow parameters (the served BillingFlowParams keeps these fields
// package-private; billing is not rebuilt): the products to buy with their offer, the subscription they
// replace, and the flow's options.
package app.billing;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    public boolean offerPersonalized;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public ArrayList promotionalOffers;
    public boolean isVrPurchaseFlow;
    public List<ProductDetailsParams> productDetailsParams;

    /** One product to buy and the offer it is bought at. */
    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }

    /** The subscription a purchase replaces. */
    public static final class SubscriptionUpdateParams {
        public String oldPurchaseToken;
        public int replaceProrationMode;
        public String oldPurchaseOrderId;

        public static final class Builder {
            public boolean oldPurchaseInfoRequired;
            public String oldPurchaseToken;
            public int subscriptionReplacementMode;
            public String oldPurchaseOrderId;

            public SubscriptionUpdateParams build() {
                SubscriptionUpdateParams params = new SubscriptionUpdateParams();
                params.oldPurchaseToken = oldPurchaseToken;
                params.replaceProrationMode = subscriptionReplacementMode;
                params.oldPurchaseOrderId = oldPurchaseOrderId;
                return params;
            }
        }
    }
}
