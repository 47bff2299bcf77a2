// Stands in for the payment SDK's (hypersdk) SMS consent tracker, which is not served: it records
// why reading the OTP SMS failed.
package in.dortarix.hypersmshandler;

public class Tracker {
    private Exception lastFailure;

    public void onFailure(Exception e) {
        lastFailure = e;
        android.util.Log.w("SmsConsent", "SMS consent failed", e);
    }

    public Exception getLastFailure() {
        return lastFailure;
    }
}
