/*
 * Tests whether a value falls within the day that starts at a condition's timestamp, by building
 * an upper bound one day later and passing both bounds to the half-open range test.
 */
package core.filter;

import java.text.SimpleDateFormat;
import java.util.Date;

import values.FilterValue;
import values.ValueHolder;

public final class DateRangeRule<T extends Comparable<T> & ValueHolder<Double>> extends RangeComparator<T> {

  public static boolean matchesDate(final FilterValue actual, final FilterValue condition) {
    // 24 hours in ms = 86400000.0
    long millis = (long) ((Double) condition.getValue() + 86400000);
    Date date = new Date(millis);
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    String formatted = formatter.format(date);

    FilterValue min = condition;
    FilterValue max = new FilterValue(formatted, "absolute", "on");

    return isInRange(actual, min, max);
  }
}
