// Stands in for Play Billing's check of the products of a purchase flow (package-private in the served
// library): each entry must name its product.
package app.billing;

import java.util.function.Consumer;

public final class ProductDetailsParamsChecker implements Consumer<BillingFlowParams.ProductDetailsParams> {
    @Override
    public void accept(BillingFlowParams.ProductDetailsParams params) {
        if (params == null || params.productDetails == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
