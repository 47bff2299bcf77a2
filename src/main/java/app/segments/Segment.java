/*
 * Immutable pair of a start time and an index, fixed at construction.
 */
package app.segments;

final public class Segment {
    public final long startTime;
    public final int index;

    public Segment(long startTime, int index) {
        this.startTime = startTime;
        this.index = index;
    }
}
