package values;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * A filter's value that RangeComparator orders: numbers by value, a date text
 * ("yyyy-MM-dd'T'HH:mm:ss", as DateRangeRule formats its end) by its time in ms.
 */
public class ComparableFilterValue implements Comparable<ComparableFilterValue> {
    public final Object value;

    public ComparableFilterValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    double asDouble() {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String text = String.valueOf(value);
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return Double.parseDouble(text);
        }
    }

    @Override
    public int compareTo(ComparableFilterValue other) {
        return Double.compare(asDouble(), other.asDouble());
    }
}
