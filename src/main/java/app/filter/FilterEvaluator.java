package app.filter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterEvaluator {
    private JSONObject filterJson;
    private JSONObject attributes;

    public FilterEvaluator(JSONObject filterJson, JSONObject attributes) {
        this.filterJson = filterJson;
        this.attributes = attributes;
    }

    private boolean matchesCondition(FilterCondition condition, Object object) {
        ConditionEvaluator conditionsEvaluator = new ConditionEvaluator(condition);
        return conditionsEvaluator.evaluate(object);
    }

    /**
     * Matches only a single custom_segments filter whose id is moe_all_users. An empty array would
     * throw here, which is why matches checks the length first.
     */
    private boolean isAllUsersSegment(JSONArray filters) {
        try {
            if (filters.length() > 1)
                return false;

            JSONObject jsonObject = filters.getJSONObject(0);
            return "custom_segments".equals(jsonObject.optString("filter_type"))
                    && "moe_all_users".equals(jsonObject.optString("id"));

        } catch (Throwable throwable) {
            // Rethrows the original exception unchanged so callers see the real cause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns true for an empty filter list or the all users segment, false when filters is not an
     * array. A condition failing validation throws instead of returning false.
     */
    public boolean matches() throws JSONException, InvalidInputException, InvalidConditionException {
        if (filterJson == null || attributes == null)
            throw new InvalidConditionException("Provided filters are null");

        String filterOperator = filterJson.optString("filter_operator");                         // fetch filter operator
        Object filtersObject = filterJson.opt("filters");                  // fetch filter conditions list

        if (!(filtersObject instanceof JSONArray)) {
            return false;
        } else {
            JSONArray filters = (JSONArray) filtersObject;
            if (filters.length() == 0) {
                return true;
            } else if (isAllUsersSegment(filters)) {           // the all users segment always passes
                return true;
            } else {
                boolean matches = false;
                for (int index = 0; index < filters.length(); index++) {
                    JSONObject object = filters.getJSONObject(index);
                    FilterCondition condition = new FilterCondition();
                    condition.fromJson(object);

                    Object value = attributes.opt(condition.getName());      // get the user attribute value to compare against
                    // Validation runs first and throws on bad input or a bad condition, so an
                    // invalid filter fails the whole match rather than counting as false.
                    matches = new ConditionValidator(condition, value).validate() && matchesCondition(condition, value);    // for every filter, do a per condition check
                    // A missing or unknown filter operator never stops early, so the result is
                    // that of the last condition only.
                    if (matches && filterOperator.equals("or")) {
                        // if any one of the condition if true and filter include OR, then no need to compare further
                        return true;
                    }
                    if (!matches && filterOperator.equals("and")) {
                        // if any one of the condition if false and filter include AND, then no need to compare further
                        return false;
                    }
                }
                return matches;
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
