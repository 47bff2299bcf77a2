package fenronor.pd.service.api.userstate.activity;

import android.os.Parcel;

import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;

/**
 * A user state about what the user is doing; the subclass names the activity.
 */
public abstract class ActivityUserStateData extends UserStateData {
    private static final long serialVersionUID = 1L;

    protected ActivityUserStateData(UserStateStatus status, long startTime, float confidence, double latitude, double longitude) {
        super(status, startTime, confidence, latitude, longitude);
    }

    protected ActivityUserStateData(Parcel in) {
        super(in);
    }

    public abstract UserStateActivityType getType();
}
