package xh;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import billing.BillingHelper;

/**
 * Stands in for the Play Billing processor (the R8 name its callers use). Billing is a service
 * that is not rebuilt, and here the Play Store is absent: the processor never becomes ready
 * ({@link #i()} is false), initializing and every purchase end in the handler's error 3 (billing
 * unavailable), nothing is owned, and consuming or updating purchases fails. No purchase ever
 * succeeds.
 */
public class f_2 extends billing.PurchaseManager {
    /** The billing handler: a() purchases restored, b() error, c() ready, d() product purchased. */
    public interface i_2 {
        void a();

        void b(int errorCode, Throwable error);

        void c();

        void d(String productId, l_2 purchaseInfo);
    }

    /** The store connection. */
    public static final class Connection {
        /** Ends the connection. */
        public void e() {
        }
    }

    public static final int BILLING_UNAVAILABLE = 3;

    public final Connection c = new Connection();
    /** Owned one-time products and subscriptions, by product id. */
    public final Map<String, l_2> e = new HashMap<>();
    public final Map<String, l_2> f;
    private final i_2 listener;

    public f_2(Context context, String licenseKey, i_2 handler) {
        this(context, new HashMap<>(), handler);
    }

    private f_2(Context context, Map<String, l_2> subscriptions, i_2 handler) {
        super(context, subscriptions);
        this.f = subscriptions;
        this.listener = handler;
    }

    @Override
    public void notifyError(int errorCode, Throwable error) {
        listener.b(errorCode, error);
    }

    @Override
    protected void notifyOwned(String productId, billing.PurchaseInfo purchase) {
        listener.d(productId, (l_2) purchase);
    }

    /** The purchase of a product id in an owned-purchases cache, or null. */
    public static l_2 e(String productId, Map<String, l_2> cache) {
        return cache.get(productId);
    }

    public void initialize() {
        notifyError(BILLING_UNAVAILABLE, null);
    }

    /** Ready for purchases. */
    public boolean i() {
        return false;
    }

    /** Starts the purchase of a product ("inapp" or "subs"). */
    public boolean l(Activity activity, String productId, String type) {
        notifyError(BILLING_UNAVAILABLE, null);
        return false;
    }

    public void consume(String productId, BillingHelper.ResultListener listener) {
        listener.onFailure();
    }

    public void updateSubscriptions(BillingHelper.ResultListener listener) {
        listener.onFailure();
    }
}
