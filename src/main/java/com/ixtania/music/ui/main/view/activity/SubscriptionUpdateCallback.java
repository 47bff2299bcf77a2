/*
 * Handles the outcome of a billing subscription update for PaymentWebViewActivity. Each path shows
 * a status message and then passes the activity and the holder's a value to processPaymentResult.
 * Payment processing therefore continues on success and on failure alike.
 */
package com.ixtania.music.ui.main.view.activity;

import org.json.JSONObject;

import billing.BillingHelper;

public final class SubscriptionUpdateCallback implements BillingHelper.ResultListener {
    public final PaymentWebViewActivity activity;
    /**
     * The holder is read only when a callback fires, so its content at that moment is what gets
     * passed on.
     */
    public final rp.b0_2<JSONObject> jsonHolder;

    public SubscriptionUpdateCallback(PaymentWebViewActivity activity, rp.b0_2<JSONObject> objectRef) {
        this.activity = activity;
        this.jsonHolder = objectRef;
    }

    @Override
    public final void onFailure() {
        this.activity.showMessage("Subscriptions update eroor.");
        PaymentWebViewActivity.processPaymentResult(this.activity, this.jsonHolder.a);
    }

    @Override
    public final void onSuccess() {
        this.activity.showMessage("Subscriptions updated.");
        PaymentWebViewActivity.processPaymentResult(this.activity, this.jsonHolder.a);
    }
}
