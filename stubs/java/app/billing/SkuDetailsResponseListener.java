// Stands in for Play Billing's product details listener (billing is not rebuilt): told the details of the
// products a query asked for.
package app.billing;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(List<ProductDetails> skuDetailsList);
}
