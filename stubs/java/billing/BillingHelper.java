package billing;

/**
 * Stands in for the app's Play Billing helper (not in the first commit; billing is a service that
 * is not rebuilt): only its result listener, which the payment screen's consume and
 * subscription-update callbacks implement. The billing stand-in ({@link xh.f_2}) answers it.
 */
public final class BillingHelper {
    public interface ResultListener {
        void onSuccess();

        void onFailure();
    }
}
