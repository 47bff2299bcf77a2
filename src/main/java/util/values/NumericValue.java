/*
 * Wraps any object and reads it as a double parsed from its toString(), giving null when the
 * object is null or not a number, so values sort numerically.
 */
package util.values;

public class NumericValue implements  Comparable<NumericValue>, Value {
    Object value;

    public NumericValue(Object value) {
        this.value = value;
    }

    @Override
    public Double toValue() {
        if (value == null) {
            return null;
        }
        try {
            double n = Double.parseDouble(value.toString());
            return n;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int compareTo(NumericValue o) {
        // A side that does not parse sorts before any number.
        Double a = toValue();
        Double b = o.getValue();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // Numbers compare by value, so "10" sorts after "9", unlike text order.
        return a.compareTo(b);
    }

    @Override
    public Double getValue() {
        return toValue();
    }
}
