// Stands in for the push SDK's action base (not served) under the name its actions extend here: an action's type and
// payload, taken from the action it is made from.
package notification2;

import org.json.JSONObject;

public abstract class CouponAction {
    public final String actionType;
    public final JSONObject payload;

    protected CouponAction(CouponAction action) {
        this.actionType = action == null ? null : action.actionType;
        this.payload = action == null ? null : action.payload;
    }
}
