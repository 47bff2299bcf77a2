// Stands in for Play Billing's internal logger type (package-private in the served library); the client's
// logger is an app.ui.observer.LogSink.
package app.billing;

public interface EventLogger {
}
