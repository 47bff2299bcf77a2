/*
 * Base layout style plus an integer position, which toString turns into a name through
 * EnumNames.positionName; the other fields it prints are inherited from BaseStyle.
 */
package styles;

public final class CloseStyle extends BaseStyle {
    public final int position;

    public CloseStyle(
            final BaseStyle baseStyle,
            final int position
    ) {
        super(baseStyle);
        this.position = position;
    }

    @Override
    public String toString() {
        return "CloseStyle{"
                + "position=" + android.support.v4.media.EnumNames.positionName(position) + ", "
                + "height=" + height + ", "
                + "width=" + width + ", "
                + "margin=" + margin + ", "
                + "padding=" + padding + ", "
                + "display=" + display
                + '}';
    }
}
