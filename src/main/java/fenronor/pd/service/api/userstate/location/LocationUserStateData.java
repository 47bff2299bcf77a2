package fenronor.pd.service.api.userstate.location;

import android.os.Parcel;

import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;

/**
 * A user state about where the user is; the subclass names the place.
 */
public abstract class LocationUserStateData extends UserStateData {
    private static final long serialVersionUID = 1L;

    protected LocationUserStateData(UserStateStatus status, long timestamp, float accuracy, double latitude, double longitude) {
        super(status, timestamp, accuracy, latitude, longitude);
    }

    protected LocationUserStateData(Parcel in) {
        super(in);
    }

    public abstract UserStateLocationType getType();
}
