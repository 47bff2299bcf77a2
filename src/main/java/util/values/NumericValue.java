package util.values;

/**
 * Parses value.toString() as a double. Null input or unparseable text gives null.
 */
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
        // Throws NullPointerException if either side does not parse.
        return toValue().compareTo(o.getValue());
    }

    @Override
    public Double getValue() {
        return toValue();
    }
}
