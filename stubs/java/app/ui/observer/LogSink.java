// Stands in for Play Billing's internal log writer (package-private in the served library): takes one log
// entry of the client.
package app.ui.observer;

import com.google.android.gms.internal.play_billing.zzlq;

public interface LogSink extends app.billing.EventLogger {
    void log(zzlq entry);
}
