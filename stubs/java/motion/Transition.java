// Stands in for the in-app module's transition model (MoEngage Android SDK, not served): the in-app style
// models (styles/) only hold and print it.
package motion;

public final class Transition {
}
