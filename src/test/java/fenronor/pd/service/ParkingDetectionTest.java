package fenronor.pd.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import backend.CatalogServer;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import fenronor.pd.internal.HttpHelper;
import fenronor.pd.internal.ServiceStarter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSensor;

import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager$Label;
import fenronor.pd.service.activityclassification.IActivityClassification$Activity;

import java.util.Arrays;

/**
 * Parking detection as the system drives it: the boot broadcast starts the service, activity
 * transitions from play-services-location reach its parking handling, and without the location
 * permission it asks for nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingDetectionTest {

    private String base;
    private ServiceController<MobilityService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        if (base != null) {
            CatalogServer.stop(base);
        }
        System.clearProperty("ixtania.backend");
    }

    @Test
    public void bootBroadcastStartsTheMobilityService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(MobilityService.class.getName(), started.getComponent().getClassName());
        assertEquals("Boot", started.getStringExtra(ServiceStarter.EXTRA_SOURCE));
    }

    @Test
    public void theKeepAliveAlarmRestartsTheServiceWhenItFires() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service = Robolectric.buildService(MobilityService.class).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        while (shadowOf(app).getNextStartedService() != null) {
            // drop what started before the alarm
        }

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MobilityService.class.getName(), started.getComponent().getClassName());
        assertEquals("AlarmReceiver", started.getStringExtra(ServiceStarter.EXTRA_SOURCE));
    }

    private static Intent transitions(int... activityTypes) {
        ActivityTransitionEvent[] events = new ActivityTransitionEvent[activityTypes.length];
        for (int i = 0; i < activityTypes.length; i++) {
            events[i] = new ActivityTransitionEvent(activityTypes[i], ActivityTransition.ACTIVITY_TRANSITION_ENTER,
                    SystemClock.elapsedRealtimeNanos());
        }
        Intent intent = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(Arrays.asList(events)), intent,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        return intent;
    }

    private static void deliver(Intent result) {
        Robolectric.buildIntentService(ActivityRecognitionIntentService.class, result).create().handleIntent();
    }

    @Test
    public void drivingThenWalkingIsReportedAsTheCarParkedAtTheLastFix() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        service = Robolectric.buildService(MobilityService.class).create().startCommand(0, 1);

        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(52.5200);
        fix.setLongitude(13.4050);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        int before = MobilityService.serviceState.parkingCount;
        deliver(transitions(DetectedActivity.IN_VEHICLE));
        assertEquals(before, MobilityService.serviceState.parkingCount);
        deliver(transitions(DetectedActivity.WALKING));

        assertEquals(before + 1, MobilityService.serviceState.parkingCount);
        assertEquals(52.5200, MobilityService.serviceState.parkedLocation.getLatitude(), 1e-9);

        JSONObject near = null;
        for (int tries = 0; tries < 1200; tries++) {
            near = new JSONObject(HttpHelper.get(HttpHelper.parkingUrl(), "lat=52.5201&lng=13.4051"));
            if (near.getJSONArray("spots").length() > 0) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(1, near.getJSONArray("spots").length());
        assertEquals(MobilityService.clientId, near.getJSONArray("spots").getJSONObject(0).getString("clientId"));
        JSONObject far = new JSONObject(HttpHelper.get(HttpHelper.parkingUrl(), "lat=48.1&lng=11.5"));
        assertEquals(0, far.getJSONArray("spots").length());
        // the report's answer reaches the service on the main thread
        long until = System.currentTimeMillis() + 60_000;
        while (service.get().lastResult == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(service.get().lastResult);
    }

    @Test
    public void walkingWithoutADriveBeforeItIsNoParking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service = Robolectric.buildService(MobilityService.class).create().startCommand(0, 1);
        int before = MobilityService.serviceState.parkingCount;

        deliver(transitions(DetectedActivity.WALKING, DetectedActivity.IN_VEHICLE));

        assertEquals(before, MobilityService.serviceState.parkingCount);
        assertEquals(1, MobilityService.serviceState.activityType);
    }

    @Test
    public void withoutTheLocationPermissionTheServiceAsksForNothingAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        service = Robolectric.buildService(MobilityService.class).create().startCommand(0, 1);

        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals("location permission missing", MobilityService.statusText);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.PASSIVE_PROVIDER).isEmpty());
    }

    @Test
    public void accelerometerSamplesAreLabelledWithTheRecognisedActivityAndClassified() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        service = Robolectric.buildService(MobilityService.class).create().startCommand(0, 1);
        deliver(transitions(DetectedActivity.WALKING));

        // two seconds of steps: the magnitude swings by 4 m/s² around gravity, a sample each 40 ms
        for (int i = 0; i < 50; i++) {
            float z = 9.81f + (i % 2 == 0 ? 4f : -4f);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, z}).setTimestamp(i * 40_000_000L).build());
        }

        MobilityService running = service.get();
        assertEquals(AccelerometerLabellingManager$Label.WALKING, running.labellingManager.getCurrentLabel());
        assertEquals(50, running.labellingManager.getLabelCount());
        assertEquals(IActivityClassification$Activity.WALKING, running.classifier.currentActivity);
        assertTrue(running.mobilityInfo.isTracking());
        assertEquals(1f, running.mobilityInfo.getWalkingProbability(), 0f);
    }
}
