/*
 * Provides a half-open range test on comparable filter values.
 */
package core.filter;

import values.ComparableFilterValue;
import values.ValueHolder;

import database.CursorReader;

public class RangeComparator<T extends Comparable<T> & ValueHolder<Double>> extends CursorReader {

  public static boolean isInRange(final ComparableFilterValue actual, final ComparableFilterValue min, final ComparableFilterValue max) {

    // For example, with min 5 and max 10, the values 5 and 7 match but 10 and 11 don't; if min is
    // not below max, only an exact match to min passes.
    boolean matchesMin = actual.compareTo(min) == 0;

    // equal to min, or strictly between min and max
    return matchesMin || (actual.compareTo(min) > 0 && actual.compareTo(max) < 0);
  }
}
