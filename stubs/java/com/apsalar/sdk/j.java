// Stands in for the Apsalar attribution SDK (an outside analytics service, not served), under the
// R8 name its one caller uses. The offline downloads screen ends the SDK's session when it closes
// in save-offline mode (b: end the session, a: stop sending); with no SDK there is no session.
package com.apsalar.sdk;

public final class j {

    private j() {
    }

    /** Stops sending events. */
    public static void a() {
    }

    /** Ends the current session. */
    public static void b() {
    }
}
