package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class representing userstate when the user is at a shopping mall
 *
 */
public class ShoppingMallUserStateData extends PoiUserStateData {

    /**
     * Kept at 1 so Java-serialized instances stay compatible; change it only when the serialized
     * form of this class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * constructor
     *
     * @param status          the userstate status
     * @param timestamp       the timestamp of the reachDate of the userstate in ms
     * @param accuracy        at which proximity radius does the userstate hold
     * @param latitude        latitude of location related to this userstate
     * @param longitude       longitude of location related to this userstate
     * @param mallLocationId  ID of mall location
     * @param mallPoiName     POI name of this location
     * @param isTrainable     determines if the POI is user labeled or system-generated
     */
    public ShoppingMallUserStateData(final UserStateStatus status, final long timestamp, final float accuracy, final double latitude, final double longitude,
                                String mallLocationId, String mallPoiName, boolean isTrainable) {
        // The mall id and name are passed as the superclass POI id and name, so they are read back
        // through the generic POI getters.
        super(status, timestamp, accuracy, latitude, longitude,
                mallLocationId, mallPoiName, isTrainable);
    }

    /**
     * constructor
     *
     * @param parcel Parcel to en/de-serialize
     */
    public ShoppingMallUserStateData(Parcel parcel) {
        // Reading is fully delegated to the superclass, so the parcel must hold fields in the
        // order PoiUserStateData writes them.
        super(parcel);
    }

    /**
     * creator object, that allows de-serialization
     */
    public static final Parcelable.Creator<ShoppingMallUserStateData> CREATOR = new Parcelable.Creator<ShoppingMallUserStateData>() {
        public ShoppingMallUserStateData createFromParcel(Parcel in) {
            // The platform calls this when unparceling; it must build this exact subclass so
            // getType still reports MALL afterwards.
            return new ShoppingMallUserStateData(in);
        }

        public ShoppingMallUserStateData[] newArray(int size) {
            // Returns an array of nulls, sized for the platform to fill.
            return new ShoppingMallUserStateData[size];
        }
    };

    @Override
    public UserStateLocationType getType() {
        // The class is named ShoppingMall but reports MALL; callers switch on this tag, not on the
        // class name.
        return UserStateLocationType.MALL;
    }
}
