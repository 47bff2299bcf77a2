/*
 * Holds one geofence alert: its centre, radius, expiry, id, enter and exit flags, a stored
 * position with accuracy, and inside and outside tracking state tied to its owning GeoFenceAlert.
 */
package fenronor.pd.service;

import java.io.Serializable;

class GeoFenceAlert$Alert implements Serializable {
	private static final long serialVersionUID= 1L;
	double latitude;
	double longitude;
	double radius;
	long expiration;
	int id;
	boolean alertEnter;
	boolean alertExit;
	final GeoFenceAlert owner;
	boolean isInside;
	long TimeInside;
	boolean isOutside;
	long TimeOutside;
	double latitudePos;
	double longitudePos;
	float accuracyPos;
	boolean firstTime;

	/**
	 * Tracking fields start cleared and firstTime false; callers fill in the fence fields
	 * afterwards.
	 */
	GeoFenceAlert$Alert(GeoFenceAlert owner) {
		this.owner= owner;
		isInside= false;
		TimeInside= 0;
		isOutside= false;
		TimeOutside= 0;
		firstTime= false;
	}
}
