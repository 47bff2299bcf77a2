/*
 * Holds one filter condition read from JSON: the attribute name, operator, data type, value type,
 * one or two comparison values, and flags for case sensitivity and negation. fromJson fills the
 * fields through the setters. setValue and setValueType read operator, so setOperator must run
 * before them. isIncomplete reports whether the fields the operator needs are present.
 */
package app.filter;

import org.json.JSONException;
import org.json.JSONObject;

class FilterCondition {
    private String name;
    private String operator;
    private Object value;
    private String valueType;
    private String dataType;
    private boolean caseSensitive;
    private Object value1;
    private boolean negate;

    Boolean getCaseSensitive() {
        return caseSensitive;
    }

    String getDataType() {
        return dataType;
    }

    String getName() {
        return name;
    }

    Boolean getNegate() {
        return negate;
    }

    String getOperator() {
        return operator;
    }

    Object getValue() {
        return value;
    }

    Object getValue1() {
        return value1;
    }

    String getValueType() {
        return valueType;
    }


    /**
     * Name, operator and data type are always needed. Every operator except exists needs value,
     * and between needs value1 too. A null operator returns true before operator.equals is
     * reached.
     */
    boolean isIncomplete() {
        if (operator == null || dataType == null || name == null)
            return true;

        if (!operator.equals("exists") && value == null)
            return true;

        if (operator.equals("between") && value1 == null)
            return true;

        return false;
    }

    /**
     * Missing name, operator or data_type keys throw JSONException. The other keys fall back to
     * defaults or null through opt. Operator is set before value type and value because their
     * setters read it.
     */
    void fromJson(JSONObject condition) throws JSONException {
        setName(condition.getString("name"));
        setOperator(condition.getString("operator"));
        setDataType(condition.getString("data_type"));
        // optString is given a null fallback so that a missing key reaches setValueType as null
        // and the absolute default is applied there.
        setValueType(condition.optString("value_type", null));
        setCaseSensitive(condition.optBoolean("case_sensitive", false));
        setNegate(condition.optBoolean("negate", false));
        setValue(condition.opt("value"));
        setValue1(condition.opt("value1"));
    }

    void setCaseSensitive(Boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    void setDataType(String dataType) {
        this.dataType = dataType;
    }

    void setName(String name) {
        this.name = name;
    }

    void setNegate(Boolean negate) {
        this.negate = negate;
    }

    void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * For today the incoming object is discarded, so isIncomplete never flags a missing value for
     * that operator.
     */
    void setValue(Object object) {
        this.value = operator.equals("today") ? Integer.valueOf(0) : object;   // the today operator always uses 0 as its value
    }

    void setValue1(Object value1) {
        this.value1 = value1;
    }

    /**
     * Example: a missing value_type becomes absolute, while the inTheNext operator forces
     * relative_future whatever type was given.
     */
    void setValueType(String valueType) {
        if (valueType == null)
            valueType = "absolute";

        if (operator.equals("inTheNext"))
            valueType = "relative_future";

        this.valueType = valueType;
    }
}
