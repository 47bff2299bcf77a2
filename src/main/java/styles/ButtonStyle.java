/*
 * Text style with a minimum height; it calls TextStyle's four-argument constructor, so visibility
 * is 1 and maxLines is -1.
 */
package styles;

import campaign.payload.Border;
import campaign.payload.Font;
import design.Background;

public final class ButtonStyle extends TextStyle {
    public final int minHeight;

    public ButtonStyle(final BaseStyle baseStyle,
                       final Font font,
                       final Background background,
                       final Border border,
                       final int minHeight) {
        super(baseStyle, font, background, border);
        this.minHeight = minHeight;
    }

    @Override
    public String toString() {
        // Builds JSON-like text from the fields without escaping; height, width, margin, padding
        // and display are inherited from BaseStyle, and visibility and maxLines are left out.
        return "{\"ButtonStyle\":{"
                + "\"minHeight\":" + minHeight + ", "
                + "\"font\":" + font + ", "
                + "\"background\":" + background + ", "
                + "\"border\":" + border + ", "
                + "\"height\":" + height + ", "
                + "\"width\":" + width + ", "
                + "\"margin\":" + margin + ", "
                + "\"padding\":" + padding + ", "
                + "\"display\":" + display + "}}";
    }
}
