package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class representing userstate when the user is at a gym
 *
 */
public class GymUserStateData extends PoiUserStateData {

    /**
     * Kept at 1 so Java-serialized instances stay compatible; change it only when the serialized
     * form of this class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * constructor
     *
     * @param status      the userstate status
     * @param timestamp   the timestamp of the reachDate of the userstate in ms
     * @param accuracy    at which proximity radius does the userstate hold
     * @param latitude    latitude of location related to this userstate
     * @param longitude   longitude of location related to this userstate
     * @param poiId       POI identifier
     * @param name        POI name
     * @param isTrainable whether the POI is set by the user or not
     */
    public GymUserStateData(UserStateStatus status, long timestamp, float accuracy, double latitude, double longitude, String poiId, String name, boolean isTrainable) {
        // All state lives in PoiUserStateData; this subclass adds no fields and differs from its
        // siblings only by the type it reports.
        super(status, timestamp, accuracy, latitude, longitude, poiId, name, isTrainable);
    }

    /**
     * constructor
     *
     * @param parcel Parcel to en/de-serialize
     */
    public GymUserStateData(Parcel parcel) {
        // Reading is fully delegated to the superclass, so the parcel must hold fields in the
        // order PoiUserStateData writes them.
        super(parcel);
    }

    /**
     * creator object, that allows de-serialization
     */
    public static final Parcelable.Creator<GymUserStateData> CREATOR = new Parcelable.Creator<GymUserStateData>() {
        public GymUserStateData createFromParcel(Parcel in) {
            // The platform calls this when unparceling; it must build this exact subclass so
            // getType still reports GYM afterwards.
            return new GymUserStateData(in);
        }

        public GymUserStateData[] newArray(int size) {
            // Returns an array of nulls, sized for the platform to fill.
            return new GymUserStateData[size];
        }
    };

    @Override
    public UserStateLocationType getType() {
        // This tag is what tells a gym userstate apart from other POI userstates.
        return UserStateLocationType.GYM;
    }
}
