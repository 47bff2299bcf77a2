// Stands in for the in-app module's position model (MoEngage Android SDK, not served): the view
// engine's log message only prints it.
package position;

public final class InAppPosition {
}
