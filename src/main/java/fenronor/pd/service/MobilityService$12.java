/*
 * Handles updates from the primary location listener. Each call increments an update counter. A
 * fix with usable coordinates is copied into the shared sensor state and mirrored into the service
 * state's latitude and longitude, then event 7 is raised. A fix whose latitude or longitude is
 * -1000.0 or NaN is counted but otherwise dropped. The three provider callbacks do nothing.
 */
package fenronor.pd.service;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.SystemClock;

final class MobilityService$12 implements LocationListener {
    private MobilityService this$0;

    MobilityService$12(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final void onLocationChanged(Location location) {
        long nanoTime = System.nanoTime();
        // The counter is incremented before the validity check, so rejected fixes are included in
        // the tally.
        MobilityService.serviceState.primaryLocationUpdates++;
        // -1000.0 marks an invalid coordinate
        if (location.getLatitude() != -1000.0 && location.getLongitude() != -1000.0
                && !Double.isNaN(location.getLatitude()) && !Double.isNaN(location.getLongitude())) {
            MobilityService.sensorState.lastLatitude = location.getLatitude();
            MobilityService.sensorState.lastLongitude = location.getLongitude();
            MobilityService.sensorState.altitude = location.getAltitude();
            MobilityService.sensorState.speed = location.getSpeed();
            // Bearing and accuracy are reset to 0 first, so a fix that lacks them does not keep
            // the previous fix's values.
            MobilityService.sensorState.bearing = 0.0F;
            MobilityService.sensorState.accuracy = 0.0F;
            MobilityService.sensorState.currentLocation = location;
            MobilityService.serviceState.latitude = MobilityService.sensorState.lastLatitude;
            MobilityService.serviceState.longitude = MobilityService.sensorState.lastLongitude;
            if (location.hasBearing()) {
                MobilityService.sensorState.bearing = location.getBearing();
            }

            if (location.hasAltitude()) {
                MobilityService.sensorState.altitude = location.getAltitude();
            }

            if (location.hasAccuracy()) {
                MobilityService.sensorState.accuracy = location.getAccuracy();
            }

            // elapsedRealtime is monotonic and keeps counting during deep sleep, so a location's
            // age measured against it is unaffected by wall-clock changes.
            MobilityService.sensorState.locationTime = SystemClock.elapsedRealtime();
            MobilityService.notifyEvent(7);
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
