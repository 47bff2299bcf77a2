/*
 * Layout style for a star rating: a border, a color, the number of stars, whether half steps are
 * allowed and a real height, on top of the inherited BaseStyle fields.
 */
package styles;

import campaign.payload.Border;
import campaign.payload.RatingColor;

public final class RatingStyle extends BaseStyle {
    public final Border border;
    public final RatingColor color;
    public final int numberOfStars;
    public final boolean isHalfStepAllowed;
    public final double realHeight;


    /**
     * Arguments map one to one onto the fields in declaration order; nothing here checks
     * numberOfStars or realHeight, so zero or negative values are stored as given.
     */
    public RatingStyle(final BaseStyle base,
                       final Border border,
                       final RatingColor color,
                       final int numberOfStars,
                       final boolean isHalfStepAllowed,
                       final double realHeight) {
        super(base);
        this.border = border;
        this.color = color;
        this.numberOfStars = numberOfStars;
        this.isHalfStepAllowed = isHalfStepAllowed;
        this.realHeight = realHeight;
    }

    @Override
    public String toString() {
        // Prints every field, both its own and the inherited ones.
        return "RatingStyle{" +
                "border=" + border +
                ", color=" + color +
                ", numberOfStars=" + numberOfStars +
                ", isHalfStepAllowed=" + isHalfStepAllowed +
                ", realHeight=" + realHeight +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ", display=" + display +
                '}';
    }
}
