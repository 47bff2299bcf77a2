// Stands in for Play Billing's internal connection listener (package-private in the served library): told
// once the service is connected, with whether the newest billing API is supported.
package app.billing;

public interface ConnectionStateListener {
    void onConnected(boolean supportsLatestApi);
}
