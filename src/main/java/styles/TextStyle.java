/*
 * Text layout style with a font, background, border, visibility and line limit; unlike the other
 * styles here it is not final, and ButtonStyle extends it.
 */
package styles;

import app.clicks.AppLogHelper;
import campaign.payload.Border;
import campaign.payload.Font;
import design.Background;

public class TextStyle extends BaseStyle {
    public final Font font;
    public final Background background;
    public final Border border;
    /**
     * visibility defaults to 1 through the shorter constructor and is printed by name in toString.
     */
    public final int visibility;
    public final int maxLines;

    /**
     * Shorter form that fixes visibility at 1 and maxLines at -1.
     */
    public TextStyle(final BaseStyle baseStyle,
                     final Font font,
                     final Background background,
                     final Border border) {
        super(baseStyle);
        this.font = font;
        this.background = background;
        this.border = border;
        this.visibility = 1;
        this.maxLines = -1;
    }

    /**
     * Full form that stores visibility and maxLines exactly as given.
     */
    public TextStyle(BaseStyle base,
                     Font font,
                     Background background,
                     Border border,
                     int visibility,
                     int maxLines) {
        super(base);
        this.font = font;
        this.background = background;
        this.border = border;
        this.visibility = visibility;
        this.maxLines = maxLines;
    }


    @Override
    public String toString() {
        // visibility is printed through AppLogHelper.visibilityName and maxLines is left out; a
        // null font, background or border prints as null.
        return "TextStyle{" +
                "font=" + (font != null ? font.toString() : font) +
                ", background=" + (background != null ? background.toString() : background) +
                ", border=" + (border != null ? border.toString() : border) +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ", display=" + display +
                ", visibility=" + AppLogHelper.visibilityName(visibility) +
                '}';
    }
}
