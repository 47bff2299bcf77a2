package fenronor.pd.service;

import java.io.Serializable;

/**
 * Only the fields SaveData writes survive a restart. isInside, isOutside, firstTime and the Time
 * fields start at their constructor values after loading.
 */
class Alert implements Serializable {
    private static final long serialVersionUID = 1;

    // Alert data
    double latitude;
    double longitude;
    long radius;
    long expiration;
    long id;
    
    float accuracyPos;
    double latitudePos;
    double longitudePos;
    
    /**
     * Both time fields are zeroed in the constructor and are not persisted.
     */
    long TimeInside;
    long TimeOutside;
    
    // Whether the last location was inside or outside the alert.
    boolean isInside;
    boolean isOutside;
    
    // Whether to fire the alert when exiting or entering the area.
    // True when exiting, false for enterings.
    boolean alertExit;
    // True when entering, false for exits.
    boolean alertEnter;
    
    // True if the alert is to be done with high accuracy.
    boolean highAccuracy;
    
    // True until the alert has been checked against a location for the first time.
    boolean firstTime;
    
    /**
     * This ties the alert to the LocationAlert that created or loaded it.
     */
    final LocationAlert locationAlert;
    
    Alert(LocationAlert locationAlert) {
    	this.locationAlert = locationAlert;
    	// A restored alert has neither flag set and firstTime false. It fires nothing until a
    	// check sets one of the flags.
    	isInside = false;
	    TimeInside = 0;
	    
	    isOutside = false;
	    TimeOutside = 0;
	    
	    firstTime = false;
    }
}
