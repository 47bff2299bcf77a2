/*
 * Handles the outcome of a billing consume call for PaymentWebViewActivity. Each path shows a
 * short status message and then passes the activity and the holder's a value to
 * processPaymentResult. Payment processing therefore continues whether consumption succeeded or
 * failed.
 */
package com.ixtania.music.ui.main.view.activity;

import org.json.JSONObject;

import billing.BillingHelper;

public final class ConsumeCallback implements BillingHelper.ResultListener {
    public final PaymentWebViewActivity activity;
    /**
     * The holder is read only when a callback fires, so whatever it holds at that moment is what
     * gets passed on.
     */
    public final rp.b0_2<JSONObject> jsonHolder;

    public ConsumeCallback(PaymentWebViewActivity paymentWebViewActivity, rp.b0_2<JSONObject> objectRef) {
        this.activity = paymentWebViewActivity;
        this.jsonHolder = objectRef;
    }

    @Override
    public final void onFailure() {
        this.activity.showMessage("Not consumed");
        PaymentWebViewActivity.processPaymentResult(this.activity, this.jsonHolder.a);
    }

    @Override
    public final void onSuccess() {
        this.activity.showMessage("Successfully consumed");
        PaymentWebViewActivity.processPaymentResult(this.activity, this.jsonHolder.a);
    }
}
