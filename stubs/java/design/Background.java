// Stands in for the in-app module's background model (MoEngage Android SDK, not served): the in-app style
// models (styles/) only hold and print it.
package design;

public final class Background {
}
