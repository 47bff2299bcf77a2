/*
 * Builds a billing purchase request for one product and launches it when run; SkuDetailsListener
 * runs it by posting an instance to manager.handler. The token of the first subscription offer
 * goes into a single ProductDetailsParams. If oldProductId names a purchase stored in
 * manager.confirmationsStorage, that purchase's signature becomes the old purchase token of the
 * SubscriptionUpdateParams. The assembled BillingFlowParams go to
 * manager.billingClient.launchBillingFlow, and the response code is logged. A response code of 7
 * is passed on, together with oldProductId, to PurchaseManager.handleAlreadyOwned.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.common.collect.ImmutableList;
import com.ixtania.music.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.billing.BillingFlowParams;
import app.billing.ProductDetails;
import app.billing.ProductDetailsParamsChecker;
import app.clicks.AppLogHelper;

/**
 * Purchase flow helper executed on a Handler.
 * It builds the billing flow parameters for a product and launches the billing flow.
 */
public final class PurchaseLauncher implements Runnable {

    /**
     * These fields are set once by the constructor and only read in run; the activity is the one
     * the billing flow is launched from.
     */
    public final PurchaseManager manager;
    public final ProductDetails productDetails;
    public final String oldProductId;
    public final Activity activity;


    public PurchaseLauncher(Activity activity, ProductDetails skuDetails, PurchaseManager manager, String oldProductId) {
        this.manager = manager;
        this.productDetails = skuDetails;
        this.oldProductId = oldProductId;
        this.activity = activity;
    }

    @Override
    public void run() {
        final ProductDetails skuDetails = productDetails;
        // launch the billing flow
        BillingFlowParams.ProductDetailsParams productDetailsParamsList;
        // Starts empty and takes only the token of the first subscription offer, so a product with
        // no subscription offers keeps the empty value and makes run throw at the empty check
        // before any flow is launched.
        String offerToken = "";
        if (skuDetails.subscriptionOfferDetails != null && skuDetails.subscriptionOfferDetails.size() > 0) {
            offerToken = skuDetails.subscriptionOfferDetails.get(0).offerToken;
        }

        BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
        builder.productDetails = skuDetails;
        if (skuDetails.getOneTimePurchaseOfferDetails() != null) {
            Objects.requireNonNull(skuDetails.getOneTimePurchaseOfferDetails());
            String offerToken2 = skuDetails.getOneTimePurchaseOfferDetails().offerToken;
            if (offerToken2 != null) {
                builder.offerToken = offerToken2;
            }
        }
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        builder.offerToken = offerToken;
        zzbe.zzc(builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
        if (builder.productDetails.subscriptionOfferDetails != null) {
            zzbe.zzc(builder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        productDetailsParamsList = new BillingFlowParams.ProductDetailsParams(builder);
        // Default update parameters, used unchanged when oldProductId is empty or when no stored
        // purchase matches it.
        BillingFlowParams.SubscriptionUpdateParams.Builder subscriptionUpdateParamsBuilder =
                new BillingFlowParams.SubscriptionUpdateParams.Builder();
        subscriptionUpdateParamsBuilder.oldPurchaseInfoRequired = true;
        // Replace the stored purchase of this product, if there is one
        if (!TextUtils.isEmpty(oldProductId)) {
            // Looks the old product up in the manager's stored confirmations; a null result leaves
            // the default update parameters in place.
            PurchaseInfo oldPurchase = PurchaseManager.findPurchase(oldProductId, manager.confirmationsStorage);

            if (oldPurchase != null) {
                String oldPurchaseToken = oldPurchase.purchase.signature;
                // The order id is always null here, so hasOldPurchaseOrderId is false and only the
                // signature decides: a non-empty signature passes both checks, while an empty one
                // throws the second exception.
                String oldPurchaseOrderId = null;
                boolean hasOldPurchaseToken = !TextUtils.isEmpty(oldPurchaseToken);

                boolean hasOldPurchaseOrderId = !TextUtils.isEmpty(oldPurchaseOrderId);

                if (hasOldPurchaseToken && hasOldPurchaseOrderId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information"
                            + "(token/id) or original external transaction id, not both.");
                } else if (!hasOldPurchaseToken && !hasOldPurchaseOrderId) {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original "
                            + "external transaction id must be provided.");
                }
                BillingFlowParams.SubscriptionUpdateParams s = new BillingFlowParams.SubscriptionUpdateParams();
                s.oldPurchaseToken = oldPurchaseToken;
                s.replaceProrationMode = 0;
                s.oldPurchaseOrderId = oldPurchaseOrderId;
                // A fresh builder takes over from the default one, so only the token, replacement
                // mode 0 and order id copied from s are set on it.
                subscriptionUpdateParamsBuilder = new BillingFlowParams.SubscriptionUpdateParams.Builder();
                subscriptionUpdateParamsBuilder.oldPurchaseToken = s.oldPurchaseToken;
                subscriptionUpdateParamsBuilder.subscriptionReplacementMode = s.replaceProrationMode;
                subscriptionUpdateParamsBuilder.oldPurchaseOrderId = s.oldPurchaseOrderId;
            }
        }

        // Wraps the single ProductDetailsParams in a mutable list, the form that
        // ProductDetailsParamsChecker and zzco.zzk below receive.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList1 =
                new ArrayList<>(ImmutableList.of(productDetailsParamsList));

        if (productDetailsParamsList1.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        productDetailsParamsList1.forEach(new ProductDetailsParamsChecker());

        BillingFlowParams billingFlowParams = new BillingFlowParams();
        boolean enablePendingPurchases = false;

        // offerPersonalized ends up true only when the first product's original JSON has a
        // non-empty packageName entry.
        enablePendingPurchases = !productDetailsParamsList1.isEmpty()
                    && !productDetailsParamsList1.get(0).productDetails.originalJson.optString("packageName").isEmpty();
        billingFlowParams.offerPersonalized = enablePendingPurchases;
        billingFlowParams.obfuscatedAccountId = null;
        billingFlowParams.obfuscatedProfileId = null;
        // Built from whichever update builder is current: the default one, or the one filled from
        // the old purchase.
        billingFlowParams.subscriptionUpdateParams = subscriptionUpdateParamsBuilder.build();
        billingFlowParams.promotionalOffers = new ArrayList();
        billingFlowParams.isVrPurchaseFlow = false;
        billingFlowParams.productDetailsParams = zzco.zzk(productDetailsParamsList1);
        final BillingFlowParams finalPurchaseFlowParams = billingFlowParams;
        // Only the responseCode of the launch result is kept; it is logged under the iabv3 tag
        // before the already-owned check.
        int responseCode = manager.billingClient.launchBillingFlow(activity, finalPurchaseFlowParams).responseCode;
        AppLogHelper.logWithNumber("startPurchaseFlow launchBillingFlow responseCode", responseCode, CommonUtils.Companion, "iabv3");
        // 7: item already owned
        if (responseCode == 7) {
            // Passes oldProductId rather than the launched product's id, so the already-owned
            // handling is about the product id given at construction.
            PurchaseManager.handleAlreadyOwned(manager, oldProductId);
        }
    }
}
