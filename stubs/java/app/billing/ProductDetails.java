// Stands in for Play Billing's product details (the served ProductDetails keeps these fields
// package-private; billing is not rebuilt): read from the store's JSON of a product, its id, its
// subscription offers and its one-time offer, each with the token a purchase names it by.
package app.billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    public final JSONObject originalJson;
    public final String productId;
    /** The subscription's offers; null for a one-time product. */
    public final List<Offer> subscriptionOfferDetails;
    private final Offer oneTimePurchaseOfferDetails;

    public ProductDetails(String json) throws JSONException {
        originalJson = new JSONObject(json);
        productId = originalJson.optString("productId");
        JSONArray offers = originalJson.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new Offer(offers.getJSONObject(i)));
            }
        }
        JSONObject oneTime = originalJson.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimePurchaseOfferDetails = oneTime == null ? null : new Offer(oneTime);
    }

    public Offer getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + originalJson + "'}";
    }

    /** An offer of the product and the token a purchase names it by. */
    public static final class Offer {
        public final String offerToken;

        Offer(JSONObject json) {
            offerToken = json.optString("offerIdToken", json.optString("offerToken"));
        }
    }
}
