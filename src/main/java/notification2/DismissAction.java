/*
 * A coupon action whose toString prints the action type, the payload and a notification id that is
 * always 0.
 */
package notification2;

import com.ixtania.music.ui.base.BaseActivityHelpers;

public final class DismissAction extends CouponAction {

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DismissAction(actionType=");
        sb.append(actionType);
        sb.append(", payload=");
        sb.append(payload);
        sb.append(", notificationId=");
        // The notification id comes from the literal 0, not from a field.
        return BaseActivityHelpers.appendIntAndChar(sb, 0, ')');
    }

    protected DismissAction() {
        super(null);
    }
}
