// Stands in for the in-app module's base style (MoEngage Android SDK, not served): the box of a
// campaign widget that each style of styles/ copies from the style it is built on.
package styles;

import campaign.payload.Margin;
import campaign.payload.Padding;

public class BaseStyle {
    public final double height;
    public final double width;
    public final Margin margin;
    public final Padding padding;
    /** How the widget is displayed (its display mode's name). */
    public final String display;

    public BaseStyle(double height, double width, Margin margin, Padding padding, String display) {
        this.height = height;
        this.width = width;
        this.margin = margin;
        this.padding = padding;
        this.display = display;
    }

    /** A copy of base's box. */
    public BaseStyle(BaseStyle base) {
        this(base.height, base.width, base.margin, base.padding, base.display);
    }
}
