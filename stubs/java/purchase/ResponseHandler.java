// Stands in for Play Billing's internal result listener (package-private in the served library): told a
// call's result.
package purchase;

import com.android.billingclient.api.BillingResult;

public interface ResponseHandler extends app.billing.ResponseListener {
    void onResponse(BillingResult result);
}
