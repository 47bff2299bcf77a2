package app.ranges;

/**
 * Passes both bounds straight to the superclass unchanged.
 */
public abstract class BoundedRange extends p6.a_2 {
    public BoundedRange(int first, int second) {
        super(first, second);
    }
}
