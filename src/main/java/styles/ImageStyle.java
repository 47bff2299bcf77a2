/*
 * Image layout style holding a border plus the real height and width as doubles, next to the
 * inherited height and width.
 */
package styles;

import campaign.payload.Border;
import constants.strings.ErrorMessages;

public final class ImageStyle extends BaseStyle {
    public final Border border;
    public final double realHeight;
    public final double realWidth;


    /**
     * realHeight comes before realWidth; both are doubles, so swapped arguments still compile.
     */
    public ImageStyle(final BaseStyle base,
                      final Border border,
                      final double realHeight,
                      final double realWidth) {
        super(base);
        this.border = border;
        this.realHeight = realHeight;
        this.realWidth = realWidth;
    }

    @Override
    public String toString() {
        // ErrorMessages.imageStyleLabel is placed between the padding and display values.
        return "ImageStyle{" +
                "border=" + border +
                ", realHeight=" + realHeight +
                ", realWidth=" + realWidth +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ErrorMessages.imageStyleLabel + display +
                '}';
    }
}
