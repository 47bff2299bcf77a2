/*
 * Acts only on GPS event 4. It counts the satellites reporting a positive signal-to-noise ratio
 * and appends a separator and that count to the sensor state's running satelliteCounts string.
 * After more than seven status updates, each such satellite also sets hasFix and records its SNR
 * under its PRN.
 */
package fenronor.pd.service;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

public final class MobilityService$15 implements GpsStatus.Listener {
    private MobilityService this$0;

    static {
        byte[] unused = {63, -118, -60, -58};
    }

    MobilityService$15(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final void onGpsStatusChanged(int event) {
        // 4 is the satellite status event
        if (event != 4) {
            return;
        }

        // Passing null makes the location manager allocate a new GpsStatus instead of filling an
        // existing one.
        GpsStatus gpsStatus = this.this$0.locationManager.getGpsStatus(null);
        if (gpsStatus == null) {
            return;
        }

        Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
        MobilityService.sensorState.gpsStatusUpdates++;
        int usedSatellites = 0;

        while (iterator.hasNext()) {
            GpsSatellite satellite = iterator.next();
            if (satellite.getSnr() > 0.0F) {
                // The status counter is incremented before the loop. As a result, the first seven
                // updates only count satellites, and from the eighth update on, hasFix and the SNR
                // map are also written.
                if (MobilityService.sensorState.gpsStatusUpdates > 7) {
                    MobilityService.sensorState.hasFix = true;
                    MobilityService.satelliteSnrs.put(satellite.getPrn(), satellite.getSnr());
                }

                usedSatellites++;
            }
        }

        MobilityService$SensorState state = MobilityService.sensorState;
        // The string grows by one entry per satellite-status event; for example, an existing value
        // "x" with 5 used satellites becomes "x", a one-character separator, then "5".
        state.satelliteCounts = state.satelliteCounts + new String(new byte[]{32}, 0).intern() + usedSatellites;
    }
}
