// Stands in for the in-app module's padding model (MoEngage Android SDK, not served): the view
// engine's log message only prints it.
package campaign.payload;

public final class Padding {
}
