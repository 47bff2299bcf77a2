package fenronor.pd.internal;

import fenronor.pd.service.MobilityService;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The geofences of the service's alerts, registered with play-services-location; their
 * transitions come back to the service.
 */
public final class GeoFenceRegistry {
    private static final Map<Integer, ArrayList<Geofence>> FENCES = Collections.synchronizedMap(new HashMap<>());

    private GeoFenceRegistry() {
    }

    private static PendingIntent transitions(MobilityService service) {
        return PendingIntent.getService(service, 1, new Intent(service, MobilityService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    public static void addFence(MobilityService service, double latitude, double longitude, double radius, int id) {
        Geofence fence = new Geofence.Builder().setRequestId(String.valueOf(id))
                .setCircularRegion(latitude, longitude, (float) radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        ArrayList<Geofence> list = new ArrayList<>();
        list.add(fence);
        FENCES.put(id, list);
        if (service.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.getGeofencingClient(service).addGeofences(
                    new GeofencingRequest.Builder().addGeofences(list).build(), transitions(service));
        }
    }

    /** The fences registered under the alert id (empty when none). */
    public static ArrayList getFenceList(MobilityService service, int id) {
        ArrayList<Geofence> list = FENCES.get(id);
        return list == null ? new ArrayList<Geofence>() : list;
    }

    public static void removeFence(MobilityService service, int id) {
        if (FENCES.remove(id) != null) {
            LocationServices.getGeofencingClient(service).removeGeofences(Collections.singletonList(String.valueOf(id)));
        }
    }
}
