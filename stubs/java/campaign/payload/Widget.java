// Stands in for the in-app module's widget model (MoEngage Android SDK, not served): the view
// engine's log messages only print it.
package campaign.payload;

public final class Widget {
}
