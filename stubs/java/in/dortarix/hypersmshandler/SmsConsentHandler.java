// Stands in for the payment SDK's (hypersdk) SMS consent handler, which is not served: its static
// entry that tells the tracker why the consent request failed.
package in.dortarix.hypersmshandler;

public final class SmsConsentHandler {
    private SmsConsentHandler() {
    }

    public static void a(Tracker tracker, Exception e) {
        tracker.onFailure(e);
    }

    /** The handler's posted step (R8 name) that asks for SMS consent; the SDK's consent screen is absent. */
    public static void a(SmsConsentHandler handler) {
    }

    /** The handler's step that DeferredAction kind 14 posts (R8 name); the SDK's consent screen is absent. */
    public static void b(SmsConsentHandler handler) {
    }
}
