/*
 * Handles the secondary location listener. Each update increments a counter, and a non-null fix is
 * stored as the pending location and announced with event 8. The provider callbacks do nothing.
 */
package fenronor.pd.service;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class MobilityService$14 implements LocationListener {
    private MobilityService this$0;

    MobilityService$14(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final void onLocationChanged(Location location) {
        long nanoTime = System.nanoTime();
        MobilityService.serviceState.secondaryLocationUpdates++;
        if (location != null) {
            // Unlike the primary listener, no coordinate checks apply here, and each new fix
            // replaces the previous pending one.
            MobilityService.sensorState.pendingLocation = location;
            MobilityService.notifyEvent(8);
        }

        MobilityService.logElapsed(nanoTime);
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
