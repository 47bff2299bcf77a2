package font;

/** androidx.core's attributes (its R.attr) under the name the colour-state-list parser reads: ALPHA. */
public final class AppAttrs {
    private AppAttrs() {
    }

    public static final int ALPHA = androidx.core.R.attr.alpha;
}
