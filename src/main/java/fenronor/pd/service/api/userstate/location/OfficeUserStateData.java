package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class representing userstate when the user is at an office
 *
 */
public class OfficeUserStateData extends LocationUserStateData {

    /**
     * Kept at 1 so Java-serialized instances stay compatible; change it only when the serialized
     * form of this class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * the latitude of office location
     */
    private double mLocationLatitude;

    /**
     * the longitude of office location
     */
    private double mLocationLongitude;

    /**
     * constructor
     * @param status          the userstate status
     * @param timestamp       the timestamp of the reachDate of the userstate in ms
     * @param accuracy        at which proximity radius does the userstate hold
     * @param latitude        latitude of location related to this userstate
     * @param longitude       longitude of location related to this userstate
     * @param locationLatitude  Latitude of office location
     * @param locationLongitude Longitude of office location
     */
    public OfficeUserStateData(final UserStateStatus status, final long timestamp, final float accuracy,
                                    final double latitude, final double longitude, final double locationLatitude,
                                    final double locationLongitude) {
        // The latitude and longitude given to the superclass locate the userstate itself, while
        // the two fields below hold the office location, which may differ.
        super(status, timestamp, accuracy, latitude, longitude);
        // Office coordinates are stored here rather than in the superclass, so only this class's
        // getters expose them.
        mLocationLatitude = locationLatitude;
        mLocationLongitude = locationLongitude;
    }

    /**
     * constructor
     *
     * @param parcel Parcel to en/de-serialize
     */
    public OfficeUserStateData(Parcel parcel) {
        // The superclass reads its fields first; the two office coordinates follow in the order
        // writeToParcel writes them.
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
    public static final Parcelable.Creator<OfficeUserStateData> CREATOR = new Parcelable.Creator<OfficeUserStateData>() {
        public OfficeUserStateData createFromParcel(Parcel in) {
            // The platform calls this when unparceling; it must build this exact subclass so
            // getType still reports OFFICE afterwards.
            return new OfficeUserStateData(in);
        }

        public OfficeUserStateData[] newArray(int size) {
            // Returns an array of nulls, sized for the platform to fill.
            return new OfficeUserStateData[size];
        }
    };

    @Override
    public UserStateLocationType getType() {
        // OFFICE extends LocationUserStateData directly, not PoiUserStateData, so it carries no
        // POI id or name.
        return UserStateLocationType.OFFICE;
    }


    /**
     * @return The latitude of the office location*
     */
    public double getLocationLatitude() {
        return mLocationLatitude;
    }

    /**
     * @return The longitude of the office location
     */
    public double getLocationLongitude() {
        return mLocationLongitude;
    }
}
