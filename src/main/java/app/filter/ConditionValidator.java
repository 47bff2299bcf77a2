/*
 * Checks a parsed filter condition and the user attribute value paired with it before the
 * condition is evaluated. validate first checks the attribute value against the condition's data
 * type, then checks that the condition is complete and, for absolute datetime conditions, that its
 * bounds parse. Each kind of failure becomes its own checked exception, and success returns true.
 */
package app.filter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class ConditionValidator {

    private FilterCondition condition;
    private Object value;

    ConditionValidator(FilterCondition condition, Object value) {
        this.condition = condition;
        this.value = value;
    }

    /**
     * A value passes if it parses as a yyyy-MM-dd'T'HH:mm:ss timestamp or as a double, so "1500"
     * and "1.5e3" also pass. DateFormat.parse(String) only needs a leading part of the text to
     * match, so text after the seconds is accepted.
     */
    private boolean isValidDateTime(Object value) {
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            formatter.parse(value.toString());
            return true;
        } catch (ParseException ignore) {
        }

        // numeric values are accepted as well
        try {
            Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    private boolean isValidDouble(Object value) {
        try {
            Double.parseDouble(value.toString());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Incomplete conditions fail outright. For absolute datetime conditions the value must parse,
     * and value1 must parse too when it is present, as it is with between. Other conditions pass
     * without checks.
     */
    private boolean isValidDateRange() {
        if (condition.isIncomplete())
            return false;

        if (condition.getDataType().equals("datetime") && condition.getValueType().equals("absolute")) {
            boolean valueValid = isValidDateTime(condition.getValue());
            if (condition.getValue1() != null)
                valueValid = valueValid && isValidDateTime(condition.getValue1());
            return valueValid;
        }
        return true;
    }

    /**
     * A null attribute value passes here, and only the datetime and double data types are checked.
     */
    private boolean isValidValue() {
        if (condition.getDataType().equals("datetime") && value != null)
            return isValidDateTime(this.value);

        if (condition.getDataType().equals("double") && value != null)
            return isValidDouble(this.value);

        return true;
    }

    /**
     * The value check runs before the condition check, so a case that fails both reports
     * InvalidInputException.
     */
    boolean validate() throws InvalidInputException, InvalidConditionException {
        if (!isValidValue())
            throw new InvalidInputException("Given input is not valid");

        if (!isValidDateRange())
            throw new InvalidConditionException("Provided condition filters are not valid");

        return true;
    }
}
