package values;

/** A filter condition's value with its type ("absolute") and operator ("on"). */
public class FilterValue extends ComparableFilterValue {
    public final String valueType;
    public final String operator;

    public FilterValue(Object value, String valueType, String operator) {
        super(value);
        this.valueType = valueType;
        this.operator = operator;
    }
}
