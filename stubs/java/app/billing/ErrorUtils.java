// Stands in for Play Billing's internal error helpers (package-private in the served library): an error's
// text for a log, and the log entry of an operation that succeeded.
package app.billing;

import com.google.android.gms.internal.play_billing.zzki;
import com.google.android.gms.internal.play_billing.zzlq;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static String describe(Exception error) {
        return error.getClass().getSimpleName() + ": " + error.getMessage();
    }

    public static zzlq createLogEvent(int operation) {
        return (zzlq) zzlq.zzc().zza(zzki.zzc().zzn(0)).zzf();
    }
}
