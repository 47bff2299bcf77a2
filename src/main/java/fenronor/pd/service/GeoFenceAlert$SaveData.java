/*
 * Saves geofence alerts to a private app file and rebuilds them from it. Alerts live in the static
 * alerts map keyed by id, and lists holds one registry fence list per id. GeoFenceAlert edits both
 * maps directly and then calls saveData. loadData reads the file back into alerts and then refills
 * lists from GeoFenceRegistry. Both methods reach the file through GeoFenceAlert.service, so that
 * field must be set before either runs, and both build the file name with decode.
 */
package fenronor.pd.service;

import fenronor.pd.internal.GeoFenceRegistry;

import android.content.Context;

import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

class GeoFenceAlert$SaveData implements Serializable {
	private static final long serialVersionUID= 1L;
	private static byte[] key;
	static HashMap<Integer, GeoFenceAlert$Alert> alerts;
	static HashMap lists;
	static GeoFenceAlert$SaveData instance;
	static {
		initKey();
		alerts= new HashMap<Integer, GeoFenceAlert$Alert>();
		lists= new HashMap();
		instance= null;
	}
	private GeoFenceAlert$SaveData() {
	}
	public static GeoFenceAlert$SaveData getInstance() {
		if (instance == null) {
			instance= new GeoFenceAlert$SaveData();
		}
		return instance;
	}
			public static void saveData(GeoFenceAlert$SaveData data) {
				ObjectOutput os= null;
				try {
					
					// Each save overwrites the file. The file name comes from decode over the key
					// table, and loadData passes the same arguments, so both methods use the same
					// file.
					os= new ObjectOutputStream(GeoFenceAlert.service
							.getApplicationContext().openFileOutput(
									decode((byte) (key[4] + 1), (short) (key[4] + 1), (byte) (key[4] + 1)).intern(),
									Context.MODE_PRIVATE));
					// The format is an int count, then a fixed field order for each alert, which
					// loadData must read in exactly the same order. The tracking fields and
					// firstTime are not written.
					os.writeInt(alerts.size());
					for (GeoFenceAlert$Alert alert : alerts.values()) {
						os.writeDouble(alert.latitude);
						os.writeDouble(alert.longitude);
						os.writeDouble(alert.radius);
						os.writeDouble(alert.latitudePos);
						os.writeDouble(alert.longitudePos);
						os.writeFloat(alert.accuracyPos);
						os.writeLong(alert.expiration);
						os.writeInt(alert.id);
						os.writeBoolean(alert.alertEnter);
						os.writeBoolean(alert.alertExit);
					}
				} catch (Exception exc) {
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (Exception closeExc) {
						}
					}
				}
			}


	private static void fillLists() {
		// Asks the registry for each id now in alerts, so lists lines up with alerts after a load.
		for (int id : alerts.keySet()) {
			ArrayList list= GeoFenceRegistry.getFenceList(
					GeoFenceAlert.service, id);
			lists.put(id, list);
		}
	}

	public static GeoFenceAlert$SaveData loadData(GeoFenceAlert instance) {
		GeoFenceAlert$SaveData data= getInstance();
		
		ObjectInput is= null;
		try {
			is= new ObjectInputStream(GeoFenceAlert.service.getApplicationContext()
					.openFileInput(decode((byte) (key[4] + 1), (short) (key[4] + 1), (byte) (key[4] + 1)).intern()));
			// If a read fails partway, alerts already put into the map stay there. Entries are
			// added without clearing the map, so an alert with the same id replaces the older one.
			int size= is.readInt();
			
			
			for (int i= 0; i < size; i++) {
				GeoFenceAlert$Alert alert= new GeoFenceAlert$Alert(instance);
				alert.latitude= is.readDouble();
				alert.longitude= is.readDouble();
				alert.radius= is.readDouble();
				alert.latitudePos= is.readDouble();
				alert.longitudePos= is.readDouble();
				alert.accuracyPos= is.readFloat();
				alert.expiration= is.readLong();
				alert.id= is.readInt();
				alert.alertEnter= is.readBoolean();
				alert.alertExit= is.readBoolean();
				alerts.put(alert.id, alert);
			}
		} catch (Exception exc) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception closeExc) {
				}
			}
		}
		// Runs even when the file is missing or unreadable, refreshing lists for whatever alerts
		// currently holds.
		fillLists();
		return data;
	}
	private static void initKey() {
		key= new byte[]{23, -14, -126, -123, -1, 9, -11, 2, -55, 54, -3, 19, -19};
	}
	// builds a string by walking the key table
	private static String decode(byte length, short start, byte offset) {
		// The output length is ten minus four times length. Offset sets the starting index and
		// start sets the first byte. Each following byte adds the next key entry to a running
		// value, which is cut down to a byte.
		int size = 10 - length * 4;
		byte[] table = key;
		byte[] out = new byte[size];
		int last = size - 1;
		int index = 4 - offset * 4;
		int value = start * 4 + 102;
		int pos = 0;
		while (true) {
			out[pos] = (byte) value;
			int next = pos + 1;
			if (pos == last) {
				// Each byte becomes one char with a zero high byte.
				return new String(out, 0);
			}
			value += table[index];
			index++;
			pos = next;
		}
	}
}
