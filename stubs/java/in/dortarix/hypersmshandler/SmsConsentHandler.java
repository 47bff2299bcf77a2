// Stands in for the payment SDK's (hypersdk) SMS consent handler, which is not served: its static
// entry that tells the tracker why the consent request failed.
package in.dortarix.hypersmshandler;

public final class SmsConsentHandler {
    private SmsConsentHandler() {
    }

    public static void a(Tracker tracker, Exception e) {
        tracker.onFailure(e);
    }

    /** The consent request's success: the caller's callback takes the consent result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(kotlin.jvm.functions.Function1 callback, Object result) {
        callback.invoke(result);
    }

    /** The handler's posted step (R8 name) that asks for SMS consent; the SDK's consent screen is absent. */
    public static void a(SmsConsentHandler handler) {
    }

    /** The handler's step that DeferredAction kind 14 posts (R8 name); the SDK's consent screen is absent. */
    public static void b(SmsConsentHandler handler) {
    }
}
