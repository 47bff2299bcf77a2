package fenronor.pd.service;

import fenronor.pd.internal.ActivityClassifier;
import fenronor.pd.internal.ActivityFilter;
import fenronor.pd.internal.ActivityProbabilities;
import fenronor.pd.internal.ActivityRecognitionState;
import fenronor.pd.internal.BarometerCallback;
import fenronor.pd.internal.LocationTracker;
import fenronor.pd.internal.MobilityInfo;
import fenronor.pd.internal.TrackingManager;
import fenronor.pd.internal.AlarmScheduler;
import fenronor.pd.internal.EventDispatcher;
import fenronor.pd.internal.EventHub;
import fenronor.pd.internal.EventManager;
import fenronor.pd.internal.HttpHelper;
import fenronor.pd.internal.MotionState;
import fenronor.pd.internal.SensorHub;
import fenronor.pd.internal.ServiceLogger;
import fenronor.pd.internal.ServiceStarter;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager$Label;
import fenronor.pd.service.accelerometerlabeling.SensorsActivatorHelper;
import fenronor.pd.service.activityclassification.IActivityClassification;
import fenronor.pd.service.activityclassification.IActivityClassification$Activity;
import fenronor.pd.service.usersleepdetection.UserSleepDetection;
import fenronor.pd.service.usersleepdetection.UserSleepDetection$UserSleepState;
import fenronor.pd.service.userstate.EventSource;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Pair;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The parking-detection service. Its listeners (the MobilityService$N classes) write what they see
 * into the shared state below; activity transitions from play-services-location reach it through
 * ActivityRecognitionIntentService and its classification listener, and a drive followed by a
 * walk is taken as the car parked where the last fix was: the spot is kept and reported to the
 * backend.
 */
public class MobilityService extends Service {
    /** The service's own preferences (its client id). */
    static final String PREFERENCES = "fenronor.pd.service";

    static MobilityService instance;
    static Context context;
    static Context appContext;
    static SharedPreferences settings;
    /** The settings the parking screens read. */
    static SharedPreferences sharedConfig;
    static String clientId = "";
    static String statusText = "";
    static String statusDetailText = "";
    /** The log file's name prefix plus the package name, as LogFileManager builds it. */
    static String packageBasedName = "";
    static LogFileManager logFilePath;
    /** How many reports the server has taken. */
    static int sentMessages;

    static final MobilityService$MobilityState state = new MobilityService$MobilityState();
    static final MobilityService$SensorState sensorState = new MobilityService$SensorState();
    static final MobilityService$ServiceState serviceState = new MobilityService$ServiceState();
    static final MobilityService$DeviceState deviceState = new MobilityService$DeviceState();
    static final MotionState motionState = new MotionState();
    /** Signal-to-noise ratio by satellite PRN. */
    static final Map<Integer, Float> satelliteSnrs = new HashMap<>();
    /** Time spent in the listeners, in nanoseconds, and how many calls. */
    static long handlerNanos;
    static int handlerCalls;
    /** The listeners by role (the location dispatcher $8 hands fixes to the primary and passive ones). */
    static MobilityState mobilityState;

    /** How the accelerometer listener samples, labels and logs. */
    static final class SensorConfig {
        /** 1: samples are labelled with the recognised activity. */
        long sampleRate = 1L;
        /** Logs the accelerometer's event rate every 20 events. */
        boolean useLowPower;
        /** The longest gap seen between accelerometer events, in ms. */
        long maxGap;
        int sensorIndex = Sensor.TYPE_ACCELEROMETER;
        /** The activity updates' interval outside labelling, in ms. */
        long clockOffset = 180000L;
    }

    static final SensorConfig config = new SensorConfig();
    /** Raw accelerometer lines are logged while (flags & mask) is set. */
    static int flags;
    static int mask = 1;
    static long lastBufferFlush;
    static long lastBufferFlush2;
    static int ioErrorCount;
    static String lastIoError = "";

    /** The accelerometer log files: every event, and the downsampled ones. */
    static final class LogFiles {
        FileWriter primaryStream;
        FileWriter secondaryStream;
    }

    static final LogFiles logFiles = new LogFiles();

    /** Gravity: the low-pass of the downsampled accelerometer. */
    static final class GravityFilter {
        static final float ALPHA = 0.8f;
        final float[] gravity = new float[3];

        void update(float x, float y, float z) {
            gravity[0] = ALPHA * gravity[0] + (1 - ALPHA) * x;
            gravity[1] = ALPHA * gravity[1] + (1 - ALPHA) * y;
            gravity[2] = ALPHA * gravity[2] + (1 - ALPHA) * z;
        }
    }

    static final GravityFilter filter = new GravityFilter();

    String lastAction = "";
    /** This run of the service, for its log lines. */
    final String sessionId = UUID.randomUUID().toString();
    EventHub eventHub;
    EventManager eventManager;
    ActivityFilter activityFilter;
    LocationManager locationManager;
    WifiManager wifiManager;
    BluetoothHeadset bluetoothHeadset;
    UserSleepDetection sleepDetection;
    IActivityClassification.Listener classificationListener;
    /** The accelerometer path: labelling of samples, the classifier, the buffered log lines. */
    boolean sensorsEnabled;
    ActivityRecognitionState activityState;
    AccelerometerLabellingManager labellingManager;
    ActivityClassifier classifier;
    String logBuffer = "";
    String pendingLog = "";
    final ActivityProbabilities activityProbabilities = new ActivityProbabilities();
    TrackingManager trackingManager;
    /** What the service knows of the user's movement, read-only. */
    MobilityInfo mobilityInfo;
    /** The server's answer to the last parking report. */
    String lastResult;
    private SensorManager sensorManager;
    private MobilityService$6 accelerometerListener;

    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private android.location.LocationListener primaryListener;
    private android.location.LocationListener secondaryListener;
    private FusedCallback fusedListener;
    private FusedLocationProviderClient fusedClient;
    private PendingIntent activityIntent;
    private boolean tracking;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        settings = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        sharedConfig = settings;
        clientId = settings.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            settings.edit().putString("client_id", clientId).apply();
        }
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.subscribe(this::onEvent);
        eventHub = new EventHub(dispatcher);
        eventManager = new EventManager(dispatcher);
        activityFilter = new ActivityFilter();
        classificationListener = new MobilityService$2(this);
        sleepDetection = new UserSleepDetection(new SensorHub(), motionState, new MobilityService$17(this));
        sleepDetection.stateInfo.userSleepState = UserSleepDetection$UserSleepState.Awake;
        logFilePath = new LogFileManager(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        MobilityService$12 primary = new MobilityService$12(this);
        MobilityService$14 secondary = new MobilityService$14(this);
        primaryListener = primary;
        secondaryListener = secondary;
        trackingManager = new TrackingManager(new LocationTracker(settings));
        mobilityInfo = new MobilityService$16(this);
        BarometerCallback sensors = new BarometerCallback(this);
        labellingManager = new AccelerometerLabellingManager(this, sensors, new SensorsActivatorHelper(sensors));
        activityState = new ActivityRecognitionState(this);
        classifier = new ActivityClassifier();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometerListener = new MobilityService$6(this);
        mobilityState = new MobilityState(this, (byte) 0);
        mobilityState.passiveListener = primary;
        mobilityState.networkListener = secondary;
        mobilityState.locationListener = accelerometerListener;
        mobilityState.locationListener2 = new MobilityService$8(this);
        mobilityState.configListener = new MobilityService$11();
        settings.registerOnSharedPreferenceChangeListener(mobilityState.configListener);
        if ((flags & mask) > 0) {
            new WarmUpTask((byte) 0).execute();
        }
        register(new MobilityService$10(this), WifiManager.NETWORK_STATE_CHANGED_ACTION);
        register(new MobilityService$4(this), Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED);
        register(new MobilityService$3(this), Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF);
        register(new MobilityService$5(this), Intent.ACTION_BATTERY_CHANGED);
        onPowerChanged(this);
        // AlarmReceiver restarts the service on each alarm and schedules the next
        if (PendingIntent.getBroadcast(this, AlarmScheduler.REQUEST_CODE, new Intent(this, AlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) == null) {
            AlarmScheduler.scheduleAlarm(this, 60, (AlarmManager) getSystemService(ALARM_SERVICE));
        }
    }

    private void register(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String source = intent == null ? null : intent.getStringExtra(ServiceStarter.EXTRA_SOURCE);
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, "start ", source);
        if (!tracking) {
            setTracking(this, true);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopTracking();
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        settings.unregisterOnSharedPreferenceChangeListener(mobilityState.configListener);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private boolean granted(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks play-services-location for fixes and activity transitions, and the passive provider
     * for fixes other apps get. Without the location permission nothing is asked: the status
     * says so and the service stops.
     */
    private void startTracking() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            statusText = "location permission missing";
            ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, statusText);
            stopSelf();
            return;
        }
        tracking = true;
        state.startTime = System.currentTimeMillis();
        statusText = "tracking";
        fusedClient = LocationServices.getFusedLocationProviderClient(this);
        fusedListener = new FusedCallback(primaryListener);
        fusedClient.requestLocationUpdates(LocationRequest.create().setInterval(60000L)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY), fusedListener, Looper.getMainLooper());
        if (locationManager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0.0f, secondaryListener, Looper.getMainLooper());
        }
        // network fixes go through the dispatcher, which picks the listener by provider
        if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 0.0f, mobilityState.locationListener2, Looper.getMainLooper());
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorsEnabled = accelerometer != null
                && sensorManager.registerListener(accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        trackingManager.tracker.setTracking(true);
        if (Build.VERSION.SDK_INT < 29 || granted(Manifest.permission.ACTIVITY_RECOGNITION)) {
            activityIntent = PendingIntent.getService(this, 0, new Intent(this, ActivityRecognitionIntentService.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            List<ActivityTransition> transitions = new ArrayList<>();
            for (int type : new int[]{DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE, DetectedActivity.WALKING,
                    DetectedActivity.RUNNING, DetectedActivity.STILL}) {
                transitions.add(new ActivityTransition.Builder().setActivityType(type)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build());
            }
            ActivityRecognition.getClient(this).requestActivityTransitionUpdates(new ActivityTransitionRequest(transitions), activityIntent);
        }
    }

    /** Hands each fused fix to the primary listener. */
    static final class FusedCallback extends LocationCallback {
        private final android.location.LocationListener listener;

        FusedCallback(android.location.LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationResult(LocationResult result) {
            for (Location location : result.getLocations()) {
                listener.onLocationChanged(location);
            }
        }
    }

    private void stopTracking() {
        if (!tracking) {
            return;
        }
        tracking = false;
        fusedClient.removeLocationUpdates(fusedListener);
        locationManager.removeUpdates(secondaryListener);
        locationManager.removeUpdates(mobilityState.locationListener2);
        sensorManager.unregisterListener(accelerometerListener);
        sensorsEnabled = false;
        labellingManager.mSensorsActivatorHelper.deactivateSensors();
        closeLog();
        trackingManager.tracker.setTracking(false);
        if (activityIntent != null) {
            ActivityRecognition.getClient(this).removeActivityTransitionUpdates(activityIntent);
        }
    }

    /**
     * An activity recognition result (delivered to ActivityRecognitionIntentService) goes to the
     * classification listener as (activity, confidence) pairs: each entered activity at full
     * confidence.
     */
    static void handleActivityIntent(Intent intent) {
        MobilityService service = instance;
        if (service == null || !ActivityTransitionResult.hasResult(intent)) {
            return;
        }
        ArrayList<Pair<IActivityClassification$Activity, Double>> activities = new ArrayList<>();
        for (ActivityTransitionEvent event : ActivityTransitionResult.extractResult(intent).getTransitionEvents()) {
            if (event.getTransitionType() != ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                continue;
            }
            IActivityClassification$Activity activity;
            switch (event.getActivityType()) {
                case DetectedActivity.IN_VEHICLE:
                    activity = IActivityClassification$Activity.DRIVING;
                    break;
                case DetectedActivity.ON_BICYCLE:
                    activity = IActivityClassification$Activity.BICYCLE;
                    break;
                case DetectedActivity.ON_FOOT:
                case DetectedActivity.WALKING:
                    activity = IActivityClassification$Activity.WALKING;
                    break;
                case DetectedActivity.RUNNING:
                    activity = IActivityClassification$Activity.RUNNING;
                    break;
                default:
                    activity = IActivityClassification$Activity.IDLE;
                    break;
            }
            activities.add(new Pair<>(activity, 1.0));
            service.activityProbabilities.set(activity, 1.0);
            // the label the accelerometer samples of this moment get
            service.activityState.label = AccelerometerLabellingManager$Label.valueOf(activity.name());
            service.activityState.timestamp = System.currentTimeMillis();
        }
        service.classificationListener.onActivities(activities);
    }

    /** The parking handling: driving, then walking, is the car parked. */
    private void onEvent(EventSource source, Object[] args) {
        // if, not a switch: an enum switch would make javac write a MobilityService$1 of its own
        if (source == EventSource.ACTIVITY_CLASSIFICATION_DRIVING) {
            serviceState.activityType = 1;
            deviceState.mode = 1;
            motionState.lastMotionTime = System.currentTimeMillis();
        } else if (source == EventSource.ACTIVITY_CLASSIFICATION_WALKING || source == EventSource.ACTIVITY_CLASSIFICATION_RUNNING) {
            boolean wasDriving = serviceState.activityType == 1;
            serviceState.activityType = 2;
            deviceState.mode = 2;
            motionState.lastMotionTime = System.currentTimeMillis();
            if (wasDriving) {
                onParked();
            }
        } else if (source == EventSource.ACTIVITY_CLASSIFICATION_CYCLING) {
            serviceState.activityType = 0;
            deviceState.mode = 2;
        }
    }

    private void onParked() {
        Location spot = serviceState.lastLocation;
        serviceState.parkedLocation = spot;
        serviceState.parkedTime = System.currentTimeMillis();
        serviceState.parkingCount++;
        lastAction = "parked";
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, "parked at ", spot);
        if (spot == null) {
            return;
        }
        new ResultTask(this, this).execute();
    }

    /** Reports where the target's car was parked (ResultTask, off the main thread); the server's answer or null. */
    static String fetchResult(MobilityService target) {
        Location spot = serviceState.parkedLocation;
        JSONObject report = new JSONObject();
        try {
            report.put("clientId", clientId).put("latitude", spot.getLatitude()).put("longitude", spot.getLongitude())
                    .put("accuracy", spot.getAccuracy()).put("time", serviceState.parkedTime);
        } catch (JSONException e) {
            return null;
        }
        return HttpHelper.post(target.getApplicationContext(), HttpHelper.parkingUrl(), report.toString(), "", null);
    }

    /** The report's answer, on the main thread: a taken report is counted. */
    static void access$12700(MobilityService owner, String result) {
        if (result != null) {
            sentMessages++;
            owner.lastAction = "reported";
        }
    }

    /** WarmUpTask: opens the accelerometer logs before the first lines come. */
    static void access$12200() {
        reopenLog();
    }

    static void access$10600(long startNanos) {
        logElapsed(startNanos);
    }

    /** (Re)opens the accelerometer log files in the service's files, appending. */
    static void reopenLog() {
        closeLog();
        try {
            logFiles.primaryStream = new FileWriter(new File(appContext.getFilesDir(), "accelerometer-all.log"), true);
            logFiles.secondaryStream = new FileWriter(new File(appContext.getFilesDir(), "accelerometer.log"), true);
        } catch (IOException e) {
            ioErrorCount++;
            lastIoError = String.valueOf(e.getMessage());
        }
    }

    static void closeLog() {
        try {
            if (logFiles.primaryStream != null) {
                logFiles.primaryStream.close();
            }
            if (logFiles.secondaryStream != null) {
                logFiles.secondaryStream.close();
            }
        } catch (IOException e) {
            ioErrorCount++;
            lastIoError = String.valueOf(e.getMessage());
        }
        logFiles.primaryStream = null;
        logFiles.secondaryStream = null;
    }

    final void setWifiManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    final void setLastMessage(String message) {
        sensorState.lastMessage = message;
    }

    /** A location listener's fix (7: a primary fix, 8: a passive one) becomes the last location. */
    static void notifyEvent(int event) {
        if (event == 7) {
            serviceState.lastLocation = sensorState.currentLocation;
            if (instance != null) {
                instance.trackingManager.tracker.update(sensorState.currentLocation);
            }
        } else if (event == 8 && serviceState.lastLocation == null) {
            serviceState.lastLocation = sensorState.pendingLocation;
        }
    }

    /** The phone the reports come from. */
    static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** The app the reports come from: its package and version. */
    static String getAppInfo() {
        try {
            return appContext.getPackageName() + " "
                    + appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return appContext.getPackageName();
        }
    }

    static void log(String message) {
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, message);
    }

    static void logElapsed(long startNanos) {
        handlerNanos += System.nanoTime() - startNanos;
        handlerCalls++;
    }

    static void reportElapsed(long startNanos) {
        logElapsed(startNanos);
    }

    static void reportSession(long startNanos) {
        state.lastSeen = System.currentTimeMillis();
        logElapsed(startNanos);
    }

    static void setMode(int mode) {
        state.mode = mode;
    }

    static void setState(int mode) {
        state.mode = mode;
        state.pending = true;
    }

    /** Tracking is turned back on while the user keeps using the phone. */
    static void checkUsageRequirements() {
        state.retryCount++;
        if (instance != null && !instance.tracking) {
            setTracking(instance, true);
        }
    }

    static boolean isCharging() {
        return deviceState.charging;
    }

    static boolean isInMotion() {
        return deviceState.mode == 1 || deviceState.mode == 2;
    }

    static void setTracking(MobilityService service, boolean on) {
        if (on) {
            service.startTracking();
        } else {
            service.stopTracking();
        }
    }

    /** Starts the GPS statistics afresh. */
    static void resetTracking() {
        sensorState.gpsStatusUpdates = 0;
        sensorState.hasFix = false;
        sensorState.satelliteCounts = "";
        satelliteSnrs.clear();
    }

    static void onPowerChanged(MobilityService service) {
        Intent battery = service.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        deviceState.charging = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    static void onHeadsetConnected(MobilityService service) {
        deviceState.headsetConnected = service.bluetoothHeadset != null;
    }

    static void handleActivated(MobilityService service) {
        serviceState.sleepTimeoutEnabled = true;
        service.sleepDetection.enabled = true;
    }

    static void handleDeactivated(MobilityService service) {
        serviceState.sleepTimeoutEnabled = false;
        service.sleepDetection.enabled = false;
    }

    static void handleReceivedIntent(MobilityService service, Intent intent) {
        service.lastAction = String.valueOf(intent.getAction());
    }

    static void handleReceivedBroadcast(MobilityService service, Intent intent) {
        service.lastAction = String.valueOf(intent.getAction());
    }
}
