// Stands in for the in-app module's primary container model (MoEngage Android SDK, not served):
// a native campaign's payload holds it and prints it.
package campaign.payload;

public final class PrimaryContainer {
}
