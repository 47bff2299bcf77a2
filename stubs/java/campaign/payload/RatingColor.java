// Stands in for the in-app module's rating colour model (MoEngage Android SDK, not served): the in-app style
// models (styles/) only hold and print it.
package campaign.payload;

public final class RatingColor {
}
