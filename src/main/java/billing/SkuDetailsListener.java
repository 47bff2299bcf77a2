package billing;

import android.app.Activity;

import app.billing.ProductDetails;
import app.billing.SkuDetailsResponseListener;
import com.ixtania.music.ui.main.view.activity.PaymentWebViewActivity;
import com.ixtania.music.utils.CommonUtils;

import java.util.List;

/**
 * Listener for SKU details responses.
 * Handles the response by starting the purchase flow or notifying errors.
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {

    public final PurchaseManager manager;
    public final Activity activity;
    public final String oldProductId;

    /**
     * Creates a new SkuDetailsListener.
     *
     * @param manager      The PurchaseManager instance to handle purchase operations.
     * @param activity     The Activity that triggers the purchase flow.
     * @param oldProductId The product ID for upgrade/downgrade (if applicable).
     */
    public SkuDetailsListener(PurchaseManager manager, PaymentWebViewActivity activity, String oldProductId) {
        this.manager = manager;
        this.activity = activity;
        this.oldProductId = oldProductId;
    }

    /**
     * Handles the SKU details response and starts the purchase flow.
     *
     * @param skuDetailsList List of product details; the first entry is purchased.
     */
    @Override
    public void onSkuDetailsResponse(List<ProductDetails> skuDetailsList) {
        CommonUtils.Companion.logDebugMessage("iabv3", "onSkuDetailsResponse called");

        // A null or empty list means nothing matched the requested product type. The manager is
        // sent error 101 and no purchase flow starts.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            // No product details: the product id does not match the product type
            CommonUtils.Companion.logDebugMessage("onSkuResponse: ", "product id mismatch with Product type");
            manager.notifyError(101, null);
        } else {
            CommonUtils.Companion.logDebugMessage("iabv3", "onSkuDetailsResponse called"
                    + skuDetailsList.get(0));
            // Only the first entry is purchased. Any further entries are ignored.
            ProductDetails skuDetails = skuDetailsList.get(0);
            String productId = skuDetails.productId;
            CommonUtils.Companion.logDebugMessage("iabv3", "startPurchaseFlow called productId:" + productId
                    + "\noldProductId:" + oldProductId + "\nskuDetails:" + skuDetails);
            // The launch is posted to the manager's handler instead of running inside this
            // callback.
            manager.handler.post(new PurchaseLauncher(activity, skuDetails, manager, productId));
        }
    }
}
