// Stands in for the condition evaluator of the marketing SDK's segment filters (MoEngage Android
// SDK, not served): FilterEvaluator checks one user attribute against one filter condition with
// it. Written from FilterCondition and ConditionValidator: the operators they name (exists,
// between, today, inTheNext), numbers and datetimes (yyyy-MM-dd'T'HH:mm:ss or a number of epoch
// seconds), and negate. Any other operator does not match.
package app.filter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

class ConditionEvaluator {
    private final FilterCondition condition;

    ConditionEvaluator(FilterCondition condition) {
        this.condition = condition;
    }

    boolean evaluate(Object value) {
        boolean matches = matches(value);
        return condition.getNegate() ? !matches : matches;
    }

    private boolean matches(Object value) {
        String operator = condition.getOperator();
        if (operator.equals("exists")) {
            return value != null;
        }
        if (value == null) {
            return false;
        }
        boolean datetime = condition.getDataType().equals("datetime");
        switch (operator) {
            case "between": {
                double x = datetime ? millis(value) : Double.parseDouble(value.toString());
                double low = datetime ? millis(condition.getValue()) : Double.parseDouble(condition.getValue().toString());
                double high = datetime ? millis(condition.getValue1()) : Double.parseDouble(condition.getValue1().toString());
                return low <= x && x <= high;
            }
            case "today": {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(millis(value));
                Calendar now = Calendar.getInstance();
                return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
            }
            case "inTheNext": {
                long at = millis(value);
                long now = System.currentTimeMillis();
                long days = (long) Double.parseDouble(condition.getValue().toString());
                return now <= at && at <= now + TimeUnit.DAYS.toMillis(days);
            }
            default:
                return false;
        }
    }

    private static long millis(Object value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(value.toString()).getTime();
        } catch (ParseException notADate) {
            return (long) (Double.parseDouble(value.toString()) * 1000);
        }
    }
}
