/*
 * Manages geofence alerts for a MobilityService. Each alert is registered with GeoFenceRegistry,
 * kept by id in the shared maps of GeoFenceAlert$SaveData, and written to disk after every change.
 * The constructor stores the service in a static field and loads the saved alerts, so it must run
 * before any add, remove or clear. Log and toast texts are built at run time by decode from the
 * data table.
 */
package fenronor.pd.service;

import fenronor.pd.internal.GeoFenceRegistry;

import android.widget.Toast;

import java.util.ArrayList;

/**
 * 
 * Keeps the geofence alerts and their saved state
 *
 */
public final class GeoFenceAlert {
	static MobilityService service;
	private GeoFenceAlert$SaveData saveData;
	// encoded string table read by decode()
	private static final byte[] data = {123, -67, 108, 51, 46, -4, 16, 5, -81, 76, -2, -65, 68, 14, 9, -10, -1, 6, 24, -86, 72, 22, -12, 13, 4, -69, -9, 85, -10, 11, 5, 10, -14, -66, 76, 14, -81, 69, 6, 4, 12, 6, -10, -66, 68, 6, 3, 8, 8, -4, -68, 81, -6, 21, -84, 82, 2, -6, 64, -2, -36, 73, -14, 6, 8, 15, 1, -51, 46, -4, 16, 5, -55, -23, 85, -10, 11, 5, 10, -14, 2, -65, 79, 6, -9, 1, 22, -8, 9, 2, -49, -23, 76, -2, -36, 67, 6, 2, -46, 46, -4, 16, 5, -81, 76, -2, -65, 71, 14, -7, 17, -80, 81, 4, 8, -81, 72, 22, -12, 13, 4, 60, 12, 9, -12, 16, -50, 46, -4, 16, 5, -55, -23, 85, -10, 11, 5, 10, -14, 2, -65, 68, 14, 3, -73, 79, 6, -9, 1, 22, -8, 9, 2, 8, 46, -4, 16, 5, -55, -23, 81, -6, 21, -84, 79, 6, -9, 1, 22, -8, 9, 2, -49, -23, 79, -8, 22, -52, 60, 22, -12, 14, -52, 60, 22, -5, -48};
	/**
	 * C'tor
	 * 
	 * @param service the owning service
	 */
	public GeoFenceAlert(MobilityService service) {
		// Set before loading, because loadData and saveData open the file through this static
		// field.
		GeoFenceAlert.service= service;
		saveData= GeoFenceAlert$SaveData.loadData(this);
		if (saveData == null)
			saveData= GeoFenceAlert$SaveData.getInstance();
	}

	/**
	 * adds an alert given its params
	 */
	public final void addAlert(double latitude, double longitude,
			double radius_, long expiration_, int id_, boolean alertOnExit,
			boolean alertOnEntry) {
		// A duplicate id is turned away with a short toast, and nothing is registered or saved.
		if (!GeoFenceAlert$SaveData.alerts.containsKey(id_)) {
			GeoFenceRegistry.addFence(service, latitude, longitude,
					radius_, id_);
			// The fence list is fetched right after the fence is added, so lists gets an entry for
			// this id.
			ArrayList list = GeoFenceRegistry.getFenceList(service,
					id_);
			GeoFenceAlert$Alert alert= new GeoFenceAlert$Alert(this);
			alert.latitude= latitude;
			alert.longitude= longitude;
			alert.radius= radius_;
			alert.expiration= expiration_;
			alert.id= id_;
			alert.alertEnter= alertOnEntry;
			alert.alertExit= alertOnExit;
			// Marks an alert added here; alerts rebuilt by loadData keep the constructor default
			// of false.
			alert.firstTime= true;
			GeoFenceAlert$SaveData.alerts.put(alert.id, alert);
			GeoFenceAlert$SaveData.lists.put(id_, list);
			GeoFenceAlert$SaveData.saveData(saveData);

			// Logs every parameter, each one after a decoded label.
			MobilityService
					.log(decode((short) 29, 30, data[66]) + latitude
							+ decode((short) 88, (byte) -data[126], (byte) (data[66]
									- 1)) + longitude
							+ decode((short) (data[0] - 1),
									(byte) (data[4] + 1), (byte) (data[66] - 1)) + radius_
							+ decode((short) (data[66] - 1), (byte) -data[126],
									(byte) (data[66] - 1)) + expiration_
							+ decode((short) 125, data[3], (byte) (data[66]
									- 1)) + id_
							+ decode((short) data[7], (byte) -data[90], (byte) (data[66]
									- 1)) + alertOnExit
							+ decode((short) 62, (byte) -data[186], (byte) (data[66]
									- 1))
							+ alertOnEntry);
		} else
			Toast.makeText(service, decode((short) 179, (byte) (data[66] - 1), data[66]),
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * removes an alert given its id
	 */
	public final void removeAlert(int id) {
		// A missing id only raises a toast; the remove, save and registry removal below still run.
		if (!GeoFenceAlert$SaveData.alerts.containsKey(id))
			Toast.makeText(service, decode((short) -data[54], 32, data[66]), Toast.LENGTH_SHORT).show();
		GeoFenceAlert$SaveData.alerts.remove(id);
		GeoFenceAlert$SaveData.saveData(saveData);
		GeoFenceRegistry.removeFence(service, id);

		MobilityService.log(decode((short) 115, 27, data[66]) + id);
	}

	/**
	 * clear all alerts
	 */
	public final void clearAlerts() {
		// Fences are removed from the registry before the map is cleared, since clearing first
		// would leave no ids to walk.
		for (int id : GeoFenceAlert$SaveData.alerts.keySet())
			GeoFenceRegistry.removeFence(service, id);
		GeoFenceAlert$SaveData.alerts.clear();
		// Saving the empty map writes a count of zero, so a later load brings back no alerts.
		GeoFenceAlert$SaveData.saveData(saveData);

		MobilityService.log(decode((short) 56, 27, data[66]));
	}

	// builds a string by walking the data table from the given offset
	private static String decode(short offset, int length, byte start) {
		byte[] table = GeoFenceAlert.data;
		// The output length is 55 minus length. Reading starts at index 182 minus offset, and the
		// first byte is start times 21 plus 44. Each following byte adds the next table entry
		// minus 3 to a running value, which is cut down to a byte.
		int size = 55 - length;
		byte[] out = new byte[size];
		int last = size - 1;
		int index = 182 - offset;
		int value = start * 21 + 44;
		int pos = 0;
		while (true) {
			out[pos] = (byte) value;
			if (pos == last) {
				// Interned, so equal decoded texts share one String instance.
				return new String(out, 0).intern();
			}
			pos++;
			index++;
			value = value + table[index] - 3;
		}
	}
}
