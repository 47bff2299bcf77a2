/*
 * Layout style for a container that adds a border, background, animation and transition to the
 * inherited BaseStyle fields.
 */
package styles;

import campaign.payload.Animation;
import campaign.payload.Border;
import design.Background;
import motion.Transition;

public final class ContainerStyle extends BaseStyle {
    public final Border border;
    public final Animation animation;
    public final Transition transition;
    public final Background background;


    /**
     * Arguments arrive as border, background, animation, transition, which differs from the field
     * order; background and animation have different types, so the compiler rejects a swap.
     */
    public ContainerStyle(final BaseStyle base, final Border border,
                          final Background background, final Animation animation,
                          final Transition transition) {
        super(base);
        this.border = border;
        this.background = background;
        this.animation = animation;
        this.transition = transition;
    }

    @Override
    public String toString() {
        // Prints every field except transition.
        return "ContainerStyle{" +
                "border=" + border +
                ", background=" + background +
                ", animation=" + animation +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ", display=" + display +
                '}';
    }
}
