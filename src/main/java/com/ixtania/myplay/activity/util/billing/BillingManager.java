/*
 * Runs one Play Billing subscription purchase and returns the result through a caller-supplied
 * callback. launchPurchaseFlow stores the callback, then connects, reusing a connected client or
 * building and connecting a new one. Once connected it queries the SKU's subscription details and
 * launches the purchase screen for the first match. Play then calls onPurchasesUpdated. For OK and
 * ITEM_ALREADY_OWNED, handlePurchases acknowledges the first purchase when needed and reports it
 * to the callback. billingClient and callback are shared across these steps, so the callback must
 * be set before any purchase update arrives.
 */
package com.ixtania.myplay.activity.util.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixtania.music.IxtaniaMusicApp;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    private String pendingSku;
    private PurchaseCallback callback;

    /**
     * Only the first purchase in the list is examined, and only in the PURCHASED state. An empty,
     * null or pending list produces no callback at all.
     */
    private void handlePurchases(final List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()
                && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!(purchases.get(0).isAcknowledged())) {
                AcknowledgePurchaseParams.Builder ackPurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder();
                ackPurchaseParamsBuilder.setPurchaseToken(purchases.get(0).getPurchaseToken());
                AcknowledgePurchaseParams ackPurchaseParams = ackPurchaseParamsBuilder.build();

                // The callback fires only when acknowledgement returns OK. A failed
                // acknowledgement is dropped without a callback.
                billingClient.acknowledgePurchase(ackPurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            callback.onPurchaseResult(billingResult, purchases);
                        }
                    }
                });
            } else {
                // Already acknowledged: report success directly
                BillingResult.Builder ackPurchaseParamsBuilder = BillingResult.newBuilder();
                ackPurchaseParamsBuilder.setResponseCode(BillingClient.BillingResponseCode.OK);
                callback.onPurchaseResult(ackPurchaseParamsBuilder.build(), purchases);
            }
        }
    }


    /**
     * A client that is missing or not connected is replaced by a new one with this object as its
     * purchase listener. If setup does not return OK, no query runs and the callback never fires.
     */
    private void startBillingConnection(final Activity activity, final String sku) {
        // 2 == BillingClient.ConnectionState.CONNECTED
        if (billingClient != null && billingClient.getConnectionState() == 2) {
            querySkuAndLaunchFlow(activity, sku);
        } else {
            BillingClient.Builder billingBuilder = BillingClient.newBuilder(activity);
            billingBuilder.setListener(this).enablePendingPurchases();
            billingClient = billingBuilder.build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        querySkuAndLaunchFlow(activity, sku);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * Queries only the subscription type, so an in-app product SKU returns no details. In that
     * case, or with any empty result, no purchase screen is shown.
     */
    private void querySkuAndLaunchFlow(final Activity activity, String sku) {
        List<String> skuList = new ArrayList<>();
        pendingSku = sku;
        skuList.add(sku);
        SkuDetailsParams.Builder policyParams = SkuDetailsParams.newBuilder();
        policyParams.setSkusList(skuList);
        policyParams.setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(policyParams.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    BillingFlowParams.Builder flowPurchaseParamsBuilder = BillingFlowParams.newBuilder();
                    // Only the first returned SkuDetails is used; a one-item query is expected to
                    // return just the requested SKU.
                    flowPurchaseParamsBuilder.setSkuDetails(skuDetailsList.get(0));
                    BillingFlowParams flowPurchaseParams = flowPurchaseParamsBuilder.build();
                    billingClient.launchBillingFlow(activity, flowPurchaseParams);
                }
            }
        });
    }

    /**
     * OK and ITEM_ALREADY_OWNED take the same path, so an owned subscription is still reported
     * once it is acknowledged. Cancel and error only show a toast on the application context. Any
     * other response code is ignored, with no callback.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(IxtaniaMusicApp.getContext(), "User Canceled!", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
            Toast.makeText(IxtaniaMusicApp.getContext(), "Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses the current client; a new one is built only when there is none and context is
     * non-null. The purchase is identified by its token alone.
     */
    public void consumePurchase(Context context, Purchase purchase) {
        if (context != null && billingClient==null) {
            BillingClient.Builder billingBuilder = BillingClient.newBuilder(context);
            billingBuilder.setListener(this).enablePendingPurchases();
            billingClient = billingBuilder.build();
        }
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams consumeParams1 = consumeParams.build();
        billingClient.consumeAsync(consumeParams1, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            }
        });
    }

    /**
     * Each call replaces the stored callback, so results from an earlier, unfinished flow go to
     * the newest caller.
     */
    public void launchPurchaseFlow(Activity activity, String sku, PurchaseCallback callback) {
        this.callback = callback;
        startBillingConnection(activity, sku);
    }
    /**
     * Receives the billing result together with the whole purchase list from the update, not only
     * the first purchase that was checked.
     */
    public interface PurchaseCallback {
        void onPurchaseResult(BillingResult result,List<Purchase> purchaseList);
    }
}
