package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class representing userstate when the user is at home
 *
 */
public class HomeUserStateData extends LocationUserStateData {

    /**
     * Kept at 1 so Java-serialized instances stay compatible; change it only when the serialized
     * form of this class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * the latitude of home location
     */
    private double mLocationLatitude;

    /**
     * the longitude of home location
     */
    private double mLocationLongitude;

    /**
     * constructor
     * @param status          the userstate status
     * @param timestamp       the timestamp of the reachDate of the userstate in ms
     * @param accuracy        at which proximity radius does the userstate hold
     * @param latitude        latitude of location related to this userstate
     * @param longitude       longitude of location related to this userstate
     * @param locationLatitude  Latitude of home location
     * @param locationLongitude Longitude of home location
     */
    public HomeUserStateData(final UserStateStatus status, final long timestamp, final float accuracy, final double latitude, final double longitude,  final double locationLatitude,  final double locationLongitude) {
        // The latitude and longitude given to the superclass locate the userstate itself, while
        // the two fields below hold the home location, which may differ.
        super(status, timestamp, accuracy, latitude, longitude);
        // Home coordinates are stored here rather than in the superclass, so only this class's
        // getters expose them.
        mLocationLatitude = locationLatitude;
        mLocationLongitude = locationLongitude;
    }

    /**
     * constructor
     *
     * @param parcel Parcel to en/de-serialize
     */
    public HomeUserStateData(Parcel parcel) {
        // The superclass reads its fields from the parcel first; the two home coordinate fields
        // follow in the order writeToParcel appends them.
        super(parcel);
        mLocationLatitude = parcel.readDouble();
        mLocationLongitude = parcel.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(mLocationLatitude);
        dest.writeDouble(mLocationLongitude);
    }

    /**
     * creator object, that allows de-serialization
     */
    public static final Parcelable.Creator<HomeUserStateData> CREATOR = new Parcelable.Creator<HomeUserStateData>() {
        public HomeUserStateData createFromParcel(Parcel in) {
            // The platform calls this when unparceling; it must build this exact subclass so
            // getType still reports HOME afterwards.
            return new HomeUserStateData(in);
        }

        public HomeUserStateData[] newArray(int size) {
            // Returns an array of nulls, sized for the platform to fill.
            return new HomeUserStateData[size];
        }
    };



    @Override
    public UserStateLocationType getType() {
        // HOME extends LocationUserStateData directly, not PoiUserStateData, so it carries no POI
        // id or name.
        return UserStateLocationType.HOME;
    }


    /**
     * @return The latitude of the home location*
     */
    public double getLocationLatitude() {
        return mLocationLatitude;
    }

    /**
     * @return The longitude of the home location
     */
    public double getLocationLongitude() {
        return mLocationLongitude;
    }


}
