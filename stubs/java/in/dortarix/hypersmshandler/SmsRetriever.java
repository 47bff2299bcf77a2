// Stands in for the payment SDK's (hypersdk) SMS handler, which is not served: hands a retrieved
// result to the callback the app gave for it.
package in.dortarix.hypersmshandler;

import kotlin.jvm.functions.Function1;

public final class SmsRetriever {
    private SmsRetriever() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Object callback, Object result) {
        ((Function1) callback).invoke(result);
    }
}
