// Stands in for the billing processor (billing is not rebuilt; xh.f_2, the processor the payment page
// makes, is one): its purchases kept by product id, its billing client (which has no store service here,
// so a launched flow answers "service disconnected"), and its handler of errors and owned products.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.billing.BillingClientImpl;

public abstract class PurchaseManager {
    public final Map<String, ? extends PurchaseInfo> confirmationsStorage;
    public final BillingClientImpl billingClient;
    public final Handler handler = new Handler(Looper.getMainLooper());

    protected PurchaseManager(Context context, Map<String, ? extends PurchaseInfo> confirmationsStorage) {
        this.confirmationsStorage = confirmationsStorage;
        this.billingClient = new BillingClientImpl(context);
    }

    /** The purchase of a product id in a store, or null. */
    public static PurchaseInfo findPurchase(String productId, Map<String, ? extends PurchaseInfo> storage) {
        return storage.get(productId);
    }

    /** A flow the store refused as already owned: the owned purchase is reported, else error 7. */
    public static void handleAlreadyOwned(PurchaseManager manager, String productId) {
        PurchaseInfo owned = findPurchase(productId, manager.confirmationsStorage);
        if (owned == null) {
            manager.notifyError(7, null);
        } else {
            manager.notifyOwned(productId, owned);
        }
    }

    public abstract void notifyError(int errorCode, Throwable error);

    protected abstract void notifyOwned(String productId, PurchaseInfo purchase);
}
