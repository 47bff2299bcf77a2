package fenronor.pd.service;

import fenronor.pd.internal.DistanceUtils;
import fenronor.pd.service.util.Point;

import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

/**
 * This class manages all the <code>LocationAlert</code> stuff.
 */
public final class LocationAlert {    
    // Reference to the service class.
    static MobilityService mobilityService;
    
    // Encoded table the messages, the broadcast action and the extra keys are decoded from.
    private static final byte[] encodedStrings = {59, 88, -97, -44, 5, 3, 21, 0, -14, 5, 25, 46, -4, 16, 5, -55, -23, 72, 22,
            -12, 14, -81, 68, 14, -4, 16, 5, -81, 76, -2, -36, 14, -4, 16, 5, -37, 38, 2, -4, 5, 14, 4, -14, 4, -2, 12,
            9, -12, 16, 6, 2, -4, 5, 14, 4, -14, 4, 60, 12, 9, -12, 16, -50, 14, -4, 16, 5, -31, 18, 6, 8, 15, 1, 46,
            -4, 16, 5, -55, -23, 85, -10, 11, 5, 10, -14, 2, -65, 68, 14, 3, -73, 79, 6, -9, 1, 22, -8, 9, 2, 8, 16,
            -10, 9, 11, -5, -54, 69, -9, -51, 72, -11, 16, 7, -10, -3, 5, -52, 62, 8, 9, -12, 12, 9, -67, 33, 6, -9, 1,
            22, -8, 9, 2, 20, -27, 14, -4, 16, 5, 46, -4, 16, 5, -55, -23, 81, -6, 21, -84, 79, 6, -9, 1, 22, -8, 9, 2,
            -49, -23, 79, -8, 22, -52, 22, -12, 14, 67, -8, 22, -52, 46, -4, 16, 5, -81, 76, -2, -65, 68, 14, 9, -10,
            -1, 6, 24, -86, 72, 22, -12, 13, 4, -69, -9, 85, -10, 11, 5, 10, -14, -66, 76, 14, -81, 69, 6, 4, 12, 6,
            -10, -66, 68, 6, 3, 8, 8, -4, -68, 81, -6, 21, -84, 82, 2, -6, 64, -2, -36, -8, 22, -8, 14, 4, -14, 4, 46,
            -4, 16, 5, -55, -23, 72, 12, 9, -12, 16, -79, 68, 14, -4, 16, 5, -81, 76, -2, -36, 73, -14, 6, 8, 15, 1,
            -51, 46, -4, 16, 5, -55, -23, 85, -10, 11, 5, 10, -14, 2, -65, 79, 6, -9, 1, 22, -8, 9, 2, -49, -23, 76, -2,
            -36, 67, 6, 2, -46, 46, -4, 16, 5, -81, 76, -2, -65, 71, 14, -7, 17, -80, 81, 4, 8, -81, 72, 22, -12, 13, 4,
            14, -4, 16, 5, -37, 24, 22, -8, 14, 4, -14, 4, 60, 22, -12, 14, -52, 60, 22, -5, -48, 56, 5, 3, 21, 0, -14,
            5, 25, -57};
    
    // Seed some of the decoding keys are derived from.
    private static int stringSeed = 154;
    
    // Last location received.
	private Location lastLocation = null;
    private boolean pendingUpdate = false;
    
    // If any of the alerts has fired.
    private boolean alertFired = false;
    
    // Save data object.
    private SaveData saveData;
    
    /**
     * Sets up the <code>LocationAlert</code> object.
     * @param mobilityService Reference to the service.
     */
    public LocationAlert(MobilityService mobilityService) {
        // The service reference is static and overwritten by every new instance. SaveData reads it
        // to open its file, so it must be set before loadData runs.
        LocationAlert.mobilityService = mobilityService;
		saveData = SaveData.loadData(this);
		
		if(saveData == null) {
			saveData = SaveData.getInstance();
		}
    }
    
    /**
     * Add an alert to the list of alerts, unless an alert with the same id
     *   already exists.
     * @param latitude Alert's latitude coordinate.
     * @param longitude Alert's longitude coordinate.
     * @param radius Alert's radius.
     * @param expiration Alert's expiration.
     * @param id Alert's id.
     * @param alertExit If true the alert is fired when exiting.
     * @param alertEnter If true the alert is fired when entering.
     * @param highAccuracy Specify if the alert is to be done with high accuracy settings.
     */
	public final void addAlert(double latitude, double longitude, long radius, long expiration, long id, boolean alertExit, boolean alertEnter, boolean highAccuracy) {
        // A duplicate id only shows a toast. The stored alert keeps its old values and nothing is
        // saved or logged.
        if (SaveData.alerts.containsKey(id)) {
            Toast.makeText(mobilityService, decode((byte) 43, 53, 166), Toast.LENGTH_SHORT).show();
        }
        else { 	
        	Alert alert = new Alert(this);
        	alert.latitude = latitude;
            alert.longitude = longitude;
	        alert.radius = radius;
	        alert.expiration = expiration;
	        alert.id = id;
	        alert.alertEnter = alertEnter;
	        alert.alertExit = alertExit;
	        alert.highAccuracy = highAccuracy;
	        // With firstTime set, the first checkAlerts call can fire the exit or enter broadcast
	        // immediately, without a prior inside/outside state.
	        alert.firstTime = true;
	        // Alerts are keyed by id, so ids must be unique across the service.
	        SaveData.alerts.put(alert.id, alert);
	        // Every add rewrites the whole file with all alerts.
	        SaveData.saveData(saveData);
	        
	        MobilityService.log(decode((byte) 43, (byte) -encodedStrings[16], 197) + latitude
	        		+ decode(encodedStrings[223], encodedStrings[5], (short) (encodedStrings[5] | 0x2c)) + longitude
	        		+ decode(encodedStrings[223], encodedStrings[49], (short) encodedStrings[144]) + radius
	        		+ decode((byte) encodedStrings[223], (byte) encodedStrings[5], (short) encodedStrings[41]) + expiration
	        		+ decode(encodedStrings[223], encodedStrings[37], 112) + id
	        		+ decode(encodedStrings[223], encodedStrings[41], (short) encodedStrings[46]) + alertExit
	        		+ decode(encodedStrings[223], encodedStrings[4], 278) + alertEnter
	        		+ decode(encodedStrings[223], encodedStrings[70], (short) encodedStrings[7]) + highAccuracy);
        }
    }
    
    /**
     * Remove the alert with the specified id from the list of alerts.
     * @param id Id of the alert to be removed.
     */
    public final void removeAlert(long id) {
    	// An unknown id only adds a toast. The remove, the save and the log still run, and the
    	// remove leaves the map unchanged.
    	if (!SaveData.alerts.containsKey(id)) {
            Toast.makeText(mobilityService, decode((byte) 43, encodedStrings[6], 43), Toast.LENGTH_SHORT).show();
        }
        
        SaveData.alerts.remove(id);
        SaveData.saveData(saveData);

	    MobilityService.log(decode((byte) 43, (byte) (stringSeed & 0x7f), (short) (encodedStrings[254] + 1)) + id);
    }
    
    /**
     * Clears all alerts from list of alerts.
     */
    public final void clearAlerts() {
        // The file is rewritten with a count of zero rather than deleted.
        SaveData.alerts.clear();
        SaveData.saveData(saveData);
        
        MobilityService.log(decode((byte) 43, (byte) (stringSeed & 0x7f), 262));
    }
    
    /**
     * Returns true if there are no alerts in the list.
     * @return True if there are no alerts in the list.
     */
    public static boolean isEmpty() {
        // This reads the shared static map, so it reflects alerts from every LocationAlert
        // instance.
        return SaveData.alerts.size() == 0;
    }
    
    /**
     * Checks if the current location has entered or exited any alerts and fires
     *   the corresponding alerts.
     * @param locationSource Current location source
     * @param isGpsAvailable True if GPS is enabled.
     * @param isNetworkAvailable True if Network Location is enabled.
     * @param location The current location object.
     */
    public final void checkAlerts(int locationSource, boolean isGpsAvailable, boolean isNetworkAvailable, Location location) {
    	// alertFired is reset on every call and describes only this pass. A null location leaves
    	// it false.
    	alertFired = false;
    	
    	// Set once any alert changed between inside and outside; from then on
    	//   the alerts are saved after each checked alert.
    	boolean stateChanged = false;
    	
		// lastLocation can become null here and stay null until a non-null location arrives.
		if(lastLocation == null) {
        	lastLocation = location;
        }
    	
		// No location -> nothing to check.
        if (location == null) {
            return;
        }
        
        // Alerts are visited in HashMap order, so with several alerts the order of broadcasts is
        // not defined.
        for (Alert alert : SaveData.alerts.values()) {
            Point alertPoint = new Point(alert.latitude, alert.longitude);
            Point alertPos = new Point(alert.latitudePos, alert.longitudePos);
            double distanceFromCenter = DistanceUtils.distance(location, alertPoint);
            // The fix's accuracy and the radius both shrink the distance. For example, 500 m from
            // the center with 50 m accuracy and a 300 m radius gives 150, which counts as outside.
            // The point is outside only when the whole accuracy circle is beyond the radius.
            double distanceFromAlert = distanceFromCenter - location.getAccuracy() - alert.radius;
            // This is the same margin, measured against the position and accuracy stored when the
            // point was last inside. It stops an exit from firing while the fix still overlaps
            // that spot.
            double distanceFromPos = DistanceUtils.distance(location, alertPos) -
            						 location.getAccuracy() - alert.accuracyPos;
            
            // The exit alert is fired when we are outside the alert and have left the
            //   position where we were inside, or when the alert is checked for the first time.
	        if (alert.alertExit && ((alert.isInside && distanceFromPos >= 0) || alert.firstTime)
	        		&& distanceFromAlert >= 0) {
	    		// The exit and enter branches send the same action and extras. Only the two
	    		// boolean extras swap, so any change must be made in both branches.
	    		Intent notifyIntent = new Intent(decode(encodedStrings[81], (byte) -encodedStrings[35], 235));
	    		
	    		notifyIntent.putExtra(decode(encodedStrings[7], encodedStrings[49], 109), location.getLatitude());
	        	notifyIntent.putExtra(decode(encodedStrings[7], encodedStrings[112], 286), location.getLongitude());
	        	
	        	notifyIntent.putExtra(decode(encodedStrings[81], encodedStrings[49], 331), location.getAccuracy());
	        	
	        	notifyIntent.putExtra(decode(encodedStrings[81], encodedStrings[81], (short) encodedStrings[6]), alert.latitude);
	        	notifyIntent.putExtra(decode(encodedStrings[81], encodedStrings[45], 304), alert.longitude);
	        	notifyIntent.putExtra(decode(encodedStrings[81], encodedStrings[46], 272), alert.radius);
	        	notifyIntent.putExtra(decode(encodedStrings[5], encodedStrings[7], (short) (encodedStrings[7] | 0x123)), alert.id);
	        	
	        	notifyIntent.putExtra(decode(encodedStrings[112], encodedStrings[37], 173), true);
	        	notifyIntent.putExtra(decode(encodedStrings[112], encodedStrings[5], 290), false);
	        	
	        	mobilityService.sendBroadcast(notifyIntent);
	        	
	        	MobilityService.log(decode((byte) 43, (byte) (encodedStrings[132] - 1), 324) + alert.id
	        			+ decode(encodedStrings[223], encodedStrings[5], 170) + alert.latitude
	        			+ decode(encodedStrings[223], encodedStrings[5], (short) (encodedStrings[5] | 0x2c))
	        			+ alert.longitude);
	        } else if (alert.alertEnter && (alert.isOutside || alert.firstTime) && distanceFromAlert < 0) {
	        	// The enter alert is fired when we are inside the alert after having been
	        	//   outside, or when the alert is checked for the first time.
	    		Intent notifyIntent = new Intent(decode(encodedStrings[81], (byte) -encodedStrings[35], 235));
	    		
	    		notifyIntent.putExtra(decode(encodedStrings[7], encodedStrings[49], 109), location.getLatitude());
	        	notifyIntent.putExtra(decode(encodedStrings[7], encodedStrings[112], 286), location.getLongitude());
	        	
	        	notifyIntent.putExtra(decode(encodedStrings[81], encodedStrings[49], 331), location.getAccuracy());
	        	
	        	notifyIntent.putExtra(decode(encodedStrings[81], encodedStrings[81], (short) encodedStrings[6]), alert.latitude);
	        	notifyIntent.putExtra(decode(encodedStrings[81], encodedStrings[45], 304), alert.longitude);
	        	notifyIntent.putExtra(decode(encodedStrings[81], encodedStrings[46], 272), alert.radius);
	        	notifyIntent.putExtra(decode(encodedStrings[5], encodedStrings[7], (short) (encodedStrings[7] | 0x123)), alert.id);
	        	
	        	notifyIntent.putExtra(decode(encodedStrings[112], encodedStrings[37], 173), false);
	        	notifyIntent.putExtra(decode(encodedStrings[112], encodedStrings[5], 290), true);
	        	
	        	mobilityService.sendBroadcast(notifyIntent);
	        	
	        	MobilityService.log(decode((byte) 43, encodedStrings[132], 102) + alert.id
	        			+ decode(encodedStrings[223], encodedStrings[5], 170) + alert.latitude
	        			+ decode(encodedStrings[223], encodedStrings[5], (short) (encodedStrings[5] | 0x2c))
	        			+ alert.longitude);
	        }
	        
	        // Inside versus outside uses the same sign test as the broadcasts above. This keeps
	        // the stored state consistent with what was last reported.
	        if (distanceFromAlert >= 0) {
	        	// Outside the alert. While we are still near the position where we were
	        	//   last inside, the state is kept.
	        	if (!alert.isInside || distanceFromPos >= 0 || alert.firstTime) {
	        		// A change is flagged on leaving the inside state, or on the first outside
	        		// result after a reset where both flags are false.
	        		if (alert.isInside || !alert.isOutside) {
	        			stateChanged = true;
	        		}
	        		
	        		alert.isInside = false;
            		alert.isOutside = true;
            		
	        		if (alert.alertEnter) {
	        			// The term (distance / 50 * 1000 - 30000) is in milliseconds. For 3000 m
	        			// it gives 60000 - 30000 = 30000, so the flag is set once the fix is more
	        			// than 30 s old. Distances under 1500 m make the term negative, so even a
	        			// fresh fix sets it.
	        			if (locationSource == 1) {
	        				if ((distanceFromAlert / 50.0 * 1000.0) - 30000.0 + location.getTime() < 
	        						System.currentTimeMillis()) {
	        					alertFired = true;
	        				}
	        			} else if (isGpsAvailable) {
	        				// Same test with a divisor of 2 and a 60 s offset. For 200 m the term
	        				// is 100000 - 60000 = 40000 ms. When neither branch applies, the flag
	        				// stays false.
	        				if ((distanceFromAlert / 2.0 * 1000.0) - 60000.0 + location.getTime() < 
	        						System.currentTimeMillis()) {
	        					alertFired = true;
	        				}
	        			}
	        		}
	        	}
	        } else {
	        	// Inside the alert.
	        	if (!alert.isInside || alert.isOutside) {
	        		stateChanged = true;
	        	}
	        	
	        	alert.isInside = true;
        		alert.isOutside = false;
        		
    			// The inside position is refreshed on every inside fix, not only on entry. The
    			// exit hysteresis is therefore measured from the latest inside fix.
    			alert.latitudePos = location.getLatitude();
        		alert.longitudePos = location.getLongitude();
        		alert.accuracyPos = location.getAccuracy();
        		
        		// Inside, the flag is only considered when network location is off. The margin
        		// here is the depth inside the boundary rather than the distance to it.
        		if (!isNetworkAvailable) {
        			if (locationSource == 1) {
        				// For example, a radius of 300, a center distance of 100 and accuracy 50
        				// leave 150 m. That gives 150 / 50 * 1000 - 30000 = -27000, so the flag is
        				// set at once.
        				if ((alert.radius - distanceFromCenter - location.getAccuracy()) / 50.0 * 1000.0 - 30000.0
        						+ location.getTime() < System.currentTimeMillis()) {
        					alertFired = true;
        				}
        			} else if (isGpsAvailable) {
        				if ((alert.radius - distanceFromCenter - location.getAccuracy()) / 2.0 * 1000.0 - 60000.0
        						+ location.getTime() < System.currentTimeMillis()) {
        					alertFired = true;
        				}
        			}
        		}
	        }
	        
	        // This is assigned inside the loop, so with no alerts lastLocation only changes
	        // through the null check above.
	        lastLocation = location;
	        // firstTime is cleared after the first check whether or not anything fired.
	        alert.firstTime = false;
	        
	        // stateChanged is never reset within the call. One change makes every later alert in
	        // the same pass save the whole file again.
	        if (stateChanged) {
	        	SaveData.saveData(saveData);
	        }
        }
    }
    
    /**
     * Decodes a string from the encoded strings table.
     */
    private static String decode(byte firstKey, int length, int offset) {
        // The decoded output starts with 108 - firstKey. Each following byte adds table[index] - 3
        // to the previous one.
        byte[] table = encodedStrings;
        // The result has length + 2 characters and reads table entries from 335 - offset through
        // 335 - offset + length. Those indexes must stay inside the table.
        byte[] decoded = new byte[length + 2];
        int value = 108 - firstKey;
        int index = 334 - offset;
        int last = length + 1;
        
        for (int i = 0; ; i++) {
            decoded[i] = (byte) value;
            index++;
            
            if (i == last) {
                // The high-byte constructor with 0 maps each byte b to the char (b & 0xff). The
                // result is therefore always in the 0 to 255 range.
                return new String(decoded, 0).intern();
            }
            
            value = value + table[index] - 3;
        }
    }
}
