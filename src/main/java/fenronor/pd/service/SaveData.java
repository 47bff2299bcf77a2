/*
 * Stores the static alerts map, which LocationAlert reads and edits, in a private app file and
 * reads it back. saveData writes an alert count and then a fixed run of fields for each alert.
 * loadData reads those fields in the same order into new Alert objects keyed by id. Both methods
 * get the file name from decodeName and the context from LocationAlert.mobilityService, so that
 * field must be set first; the LocationAlert constructor sets it before loading. Read and write
 * errors are swallowed.
 */
package fenronor.pd.service;

import android.content.Context;

import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

class SaveData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// Encoded name of the file the alerts are stored in.
	private static byte[] encodedName;
	
	static {
		// Fills encodedName once, when the class loads, before any save or load decodes the file
		// name.
		initEncodedName();
	}
	
	// Contains all alerts for faster access.
	static HashMap<Long, Alert> alerts = new HashMap<Long, Alert>();
	
	// Singleton instance.
	static SaveData instance = null;
	
	private SaveData() {
		
	}
	
	/**
	 * Retrieves the singleton instance.
	 * @return The singleton instance.
	 */
	public static SaveData getInstance() {
		if (instance == null)
			instance = new SaveData();
		
		return instance;
	}
	
	/**
	 * Saves all alerts to the internal app storage.
	 */
	public static void saveData(SaveData saveData) {
		// Declared outside the try so the catch can close a stream that opened before the failure.
		ObjectOutput s = null;
		
		try {
			byte nameKey = (byte) (encodedName[5] - 1);
			// MODE_PRIVATE overwrites any earlier file, so each save rewrites the whole map.
			s = new ObjectOutputStream(LocationAlert.mobilityService.getApplicationContext().openFileOutput(decodeName(nameKey, nameKey, nameKey).intern(), Context.MODE_PRIVATE));
            // The count lets loadData know how many records follow, and the field order below must
            // match loadData's reads exactly.
            s.writeInt(alerts.size());
            
            for(Alert currentAlert : alerts.values()) {
            	s.writeDouble(currentAlert.latitude);
            	s.writeDouble(currentAlert.longitude);
            	s.writeLong(currentAlert.radius);
            	s.writeDouble(currentAlert.latitudePos);
            	s.writeDouble(currentAlert.longitudePos);
            	s.writeFloat(currentAlert.accuracyPos);
            	s.writeLong(currentAlert.expiration);
            	s.writeLong(currentAlert.id);
            	s.writeBoolean(currentAlert.alertEnter);
            	s.writeBoolean(currentAlert.alertExit);
            	s.writeBoolean(currentAlert.highAccuracy);
            }
		}
		catch(Exception ex) {
			if (s != null) {
				try {
					s.close();
				}
				catch(Exception closeEx) {
				}
			}
			return;
		}
		
		try {
			s.close();
		}
		catch(Exception ex) {
			
		}
	}
	
	/**
	 * Loads the alerts from the internal app storage.
	 */
	public static SaveData loadData(LocationAlert locationAlert) {
		// The singleton is returned whether or not the file exists or reads completely.
		SaveData saveData = getInstance();
		ObjectInput s = null;
		
		try {
			byte nameKey = (byte) (encodedName[5] - 1);
			s = new ObjectInputStream(LocationAlert.mobilityService.getApplicationContext().openFileInput(decodeName(nameKey, nameKey, nameKey).intern()));
			int numberOfAlerts = s.readInt();
	    	
            // Import the alerts.
            for(int i = 0; i < numberOfAlerts; i++) {
                Alert alert = new Alert(locationAlert);
                
		    	alert.latitude = s.readDouble();
		    	alert.longitude = s.readDouble();
		    	alert.radius = s.readLong();
		    	alert.latitudePos = s.readDouble();
		    	alert.longitudePos = s.readDouble();
		    	alert.accuracyPos = s.readFloat();
		    	alert.expiration = s.readLong();
		    	alert.id = s.readLong();
		    	alert.alertEnter = s.readBoolean();
		    	alert.alertExit = s.readBoolean();
		    	alert.highAccuracy = s.readBoolean();
		    	
		    	// A repeated id replaces the earlier alert, and alerts read before an exception
		    	// stay in the map.
		    	alerts.put(alert.id, alert);
            }
            
            s.close();
		}
		catch(Exception ex) {
			if (s != null) {
				try {
					s.close();
				}
				catch(Exception closeEx) {
				}
			}
			return saveData;
		}
		
		return saveData;
	}
	
	private static void initEncodedName() {
		encodedName = new byte[13];
    	encodedName[0]=82;
    	encodedName[1]=-65;
    	encodedName[2]=-94;
    	encodedName[3]=-121;
    	encodedName[4]=19;
    	encodedName[5]=1;
    	encodedName[6]=21;
    	encodedName[7]=10;
    	encodedName[8]=-62;
    	encodedName[9]=62;
    	encodedName[10]=5;
    	encodedName[11]=27;
    	encodedName[12]=-11;
	}
	
	private static String decodeName(int lengthKey, int valueKey, short startKey) {
    	final byte[] value = encodedName;
    	// The result has lengthKey * 3 + 10 chars, because this String constructor turns each byte
    	// into one char.
    	byte[] keyVar = new byte[lengthKey * 3 + 10];
    	// Each later byte is the previous byte plus value[j] minus 8, starting at j = startKey * 2
    	// + 4, so the keys must keep j inside the 13-byte table.
    	int keyValue = 97 - valueKey * 3;
    	
    	for(int i = 0, j = startKey * 2 + 4; i < keyVar.length; i++, j++) {
    		keyVar[i] = (byte) keyValue;
    		
    		if(i + 1 == keyVar.length)
    			break;
    		
    		keyValue = value[j] + keyValue - 8;
    	}
    	
    	return new String(keyVar, 0);
    }
}
