/*
 * Abstract Room Migration; the two ints pass straight through as its start and end schema
 * versions.
 */
package app.ranges;

import androidx.room.migration.Migration;

public abstract class BoundedRange extends Migration {
    public BoundedRange(int first, int second) {
        super(first, second);
    }
}
