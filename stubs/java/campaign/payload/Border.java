// Stands in for the in-app module's border model (MoEngage Android SDK, not served): the in-app style
// models (styles/) only hold and print it.
package campaign.payload;

public final class Border {
}
