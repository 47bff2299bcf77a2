/*
 * Turns the values set on an instance into request query strings and JSON bodies, and queues them
 * for sending on one of nine per-type channels. A caller fills fields through the setters and
 * calls sendReport. sendReport numbers the request under stateLock, picks the channel with
 * getChannel, builds the query through buildReport and then QueryEncoder or encodeQuery, adds a
 * JSON body for the four body-carrying types, and queues a PostRequest or GetRequest. sendPending
 * and startSending then run a SendTask thread for the channel, and a per-channel flag checked
 * under sendingLock keeps a second thread from starting while one is marked running. init has to
 * run first, because the reports append the package name and version it stores. The take methods
 * hand out each static pending value once and reset it.
 */
package fenronor.pd.service;

import fenronor.pd.internal.HttpHelper;
import fenronor.pd.internal.QueryEncoder;
import fenronor.pd.internal.ServiceLogger;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds the fields for the requests it builds, its own nine send queues and its own
 * sending flags; the static fields (request counter, pending server values, locks, package data)
 * are shared by every instance.
 */
public final class ParkingReporterTask {
    private static String appVersion;
    static MobilityService service;
    /**
     * Filled once by initDataTable in the static initializer; decodeString reads it to rebuild
     * every key, label and separator that the reports and JSON bodies use.
     */
    private static byte[] dataTable;
    /**
     * Set to 23 by initDataTable and mixed into several decodeString positions and size keys:
     * keyOffset | 0x708 gives 1823, which starts the walk at index 177, and a size key of 23
     * yields a 19-character string.
     */
    private static int keyOffset;
    private static String packageName;
    /**
     * pendingServerTime, pendingServerInterval, pendingMessage, pendingConfiguration and
     * pendingNotification are package-visible, and each is handed out once: its take method
     * returns the value and resets it while holding stateLock.
     */
    static long pendingServerTime;
    static long pendingServerInterval;
    static String pendingMessage;
    static String pendingConfiguration;
    /**
     * Request number kept within one hundred: sendReport moves it through 1 to 99 and back to 0
     * under stateLock, and init restores it from MobilityService.settings, with 0 when nothing is
     * stored.
     */
    private static int requestCounter;
    /**
     * Guards requestCounter and the pending server values; it is static, so it serialises these
     * across all instances at once.
     */
    static Object stateLock;
    /**
     * Guards the check-and-set of channelSendingFlags in startSending; one lock serves all
     * instances even though each instance has its own flag array.
     */
    static Object sendingLock;
    static String pendingNotification;
    // What ParkingReporterTask$SendTask keeps: the app context it posts with, its totals and the
    // answers it hands on, and each channel's extra post parameters.
    static Context appContext;
    static long totalBytesSent;
    static long totalSendTime;
    static String tripIdMessage;
    static String bodyMessage;
    static String someIdMessage;
    String[] postParams = new String[9];
    long sendStartTime;
    private String userId;
    long startTime;
    private String sessionId;
    private String requestType;
    int typeCode;
    private int mode;
    private String tripId;
    private long tripIdValue;
    int eventCount;
    private long sessionStartMillis;
    boolean active;
    private long maxIntervalMillis;
    private long minIntervalMillis;
    double distanceValue;
    int sampleCount;
    long durationMs;
    int stateValue;
    String statusDetails;
    private JSONArray jsonArrayPayload;
    long timeB;
    private JSONObject jsonObjectPayloadAlt;
    private JSONObject jsonObjectPayload;
    String statusDescription;
    long periodStart;
    private JSONArray jsonArrayPayloadAlt;
    long periodEnd;
    long periodLength;
    long timeA;
    int statusCode;
    float verticalAccuracy;
    boolean hasFix;
    long timeC;
    private String provider;
    private long locationTimeMillis;
    private float heading;
    float statusRatio;
    private int accuracy;
    float bearing;
    private final int httpTimeoutMs = 30000;
    /**
     * latitudeE6 and longitudeE6 hold degrees times one million, truncated toward zero, so
     * 48.1234567 becomes 48123456. setLocation and setSession both write them, so whichever runs
     * later decides the reported position.
     */
    private int latitudeE6;
    private int longitudeE6;
    double altitude;
    double speed;
    private double speedMps;
    private String encodedParams;
    private String detailText;
    private int modeValue;
    private long sessionStartValue;
    double gpsSpeed;
    private String headerText;
    String extraInfo;
    String osVersion;
    int reportType;
    /**
     * One flag per channel index 0 to 8; startSending sets a flag under sendingLock and will not
     * start a second SendTask for that channel while it stays set.
     */
    boolean[] channelSendingFlags;
    private Location lastLocation;
    private Location previousLocation;
    /**
     * Taken from SystemClock.elapsedRealtime, which counts from boot and does not jump when the
     * user or network changes the wall clock.
     */
    long lastSendElapsed;
    private String note;
    private String extraText;
    long firstCounter;
    long secondCounter;
    long thirdCounter;
    long fourthCounter;
    long fifthCounter;
    long sixthCounter;
    long seventhCounter;
    long eighthCounter;
    long ninthCounter;
    long tenthCounter;
    long eleventhCounter;
    String reportTitle;
    int firstIndex;
    int secondIndex;
    int thirdIndex;
    private String deviceInfo;
    private String appInfo;
    long firstTimestamp;
    long secondTimestamp;
    long thirdTimestamp;
    boolean enabled;
    private int eventLatitudeE6;
    private int eventLongitudeE6;
    private int eventAccuracy;
    private long eventLocalTime;
    private String eventLabel;
    private String eventSource;
    private long eventTime;
    private String eventDescription;
    private long eventValue;
    /**
     * Indexed by channel number; only slots 4, 6, 7 and 8 are filled, all with the same one-header
     * array, and these are exactly the channels getChannel gives to the four body-carrying request
     * types.
     */
    Header[][] requestHeaders;
    /**
     * Both lists are synchronized wrappers: each single add locks the list, and buildReport holds
     * the list's own monitor while it reads and clears it.
     */
    private List<ParkingEntry> parkingEntries;
    private List<LocationEntry> locationEntries;
    /**
     * Nine send queues, each created with the number of its slot; startSending reads channel.index
     * to pick the matching flag.
     */
    private ParkingReporterTask$SendQueue[] channels;

    static {
        // The table is filled before anything else in the class runs, because every decodeString
        // call reads it, including the ones the constructor makes for its header.
        initDataTable();

        pendingServerTime = 0L;
        pendingServerInterval = 0L;
        // Starts as an empty string, but takePendingMessage resets it to null, so after the first
        // take callers get null rather than an empty string until a new value is stored.
        pendingMessage = "";
        pendingConfiguration = "";
        requestCounter = 0;
        stateLock = new Object();
        sendingLock = new Object();
        pendingNotification = "";
    }

    /**
     * Gives every field its starting value, builds the shared header and creates the nine queues
     * from the current HttpHelper URLs; the public constructor delegates here.
     */
    private ParkingReporterTask(byte t) {
        latitudeE6 = 0;
        longitudeE6 = 0;
        altitude = 0.0;
        speed = 0.0;
        speedMps = 0.0;
        encodedParams = "";
        detailText = "";
        modeValue = 0;
        sessionStartValue = 0L;
        gpsSpeed = 0.0;
        headerText = "";
        extraInfo = "";
        osVersion = "";
        reportType = 0;
        channelSendingFlags = new boolean[9];
        lastLocation = null;
        previousLocation = null;
        lastSendElapsed = 0L;
        note = "";
        extraText = "";
        firstCounter = 0L;
        secondCounter = 0L;
        thirdCounter = 0L;
        fourthCounter = 0L;
        fifthCounter = 0L;
        sixthCounter = 0L;
        seventhCounter = 0L;
        eighthCounter = 0L;
        ninthCounter = 0L;
        tenthCounter = 0L;
        eleventhCounter = 0L;
        reportTitle = "";
        firstIndex = -1;
        secondIndex = -1;
        thirdIndex = -1;
        deviceInfo = "";
        appInfo = "";
        firstTimestamp = 0L;
        secondTimestamp = 0L;
        thirdTimestamp = 0L;
        enabled = false;
        eventLatitudeE6 = 0;
        eventLongitudeE6 = 0;
        eventAccuracy = 0;
        eventLocalTime = 0L;
        eventLabel = "";
        eventSource = "";
        eventTime = 0L;
        eventDescription = "";
        eventValue = 0L;
        requestHeaders = new Header[9][];
        // One header is created and the same array is stored for channels 7, 4, 8 and 6, so
        // changing the contents of one slot's array changes what all four see.
        Header[] headers = {new BasicHeader(decodeString(dataTable[123], (short) 820, dataTable[299]),
                decodeString(dataTable[163], (short) 210, dataTable[163]))};
        requestHeaders[7] = headers;
        requestHeaders[4] = headers;
        requestHeaders[8] = headers;
        requestHeaders[6] = headers;
        parkingEntries = Collections.synchronizedList(new ArrayList<ParkingEntry>());
        locationEntries = Collections.synchronizedList(new ArrayList<LocationEntry>());
        channels = new ParkingReporterTask$SendQueue[9];
        // Base URLs are copied from HttpHelper when the queue is created; updateChannelEndpoints
        // copies them again later.
        channels[0] = new ParkingReporterTask$SendQueue(this, HttpHelper.firstChannelUrl, 0, (byte) 0);
        channels[3] = new ParkingReporterTask$SendQueue(this, HttpHelper.fourthChannelUrl, 3, (byte) 0);
        channels[2] = new ParkingReporterTask$SendQueue(this, HttpHelper.thirdChannelUrl, 2, (byte) 0);
        channels[1] = new ParkingReporterTask$SendQueue(this, HttpHelper.secondChannelUrl, 1, (byte) 0);
        channels[4] = new ParkingReporterTask$SendQueue(this, HttpHelper.fifthChannelUrl, 4, (byte) 0);
        channels[5] = new ParkingReporterTask$SendQueue(this, HttpHelper.sixthChannelUrl, 5, (byte) 0);
        channels[6] = new ParkingReporterTask$SendQueue(this, HttpHelper.seventhChannelUrl, 6, (byte) 0);
        channels[7] = new ParkingReporterTask$SendQueue(this, HttpHelper.eighthChannelUrl, 7, (byte) 0);
        channels[8] = new ParkingReporterTask$SendQueue(this, HttpHelper.ninthChannelUrl, 8, (byte) 0);
    }

    /**
     * Must run before reports are built, because buildReport and the query builders append
     * packageName and appVersion, and string concatenation would otherwise write the text null.
     * The request counter resumes from the value stored in settings, or 0 when none is stored.
     */
    public static void init(String pkg, String version, MobilityService service1) {
        service = service1;
        appContext = service1.getApplicationContext();
        packageName = pkg;
        appVersion = version;
        requestCounter = MobilityService.settings.getInt(decodeString(dataTable[128], (short) 1997, dataTable[88]), 0);
    }

    public ParkingReporterTask() {
        this((byte) 0);
    }

    /**
     * Only the base URL of each queue changes; requests already queued stay in their queues. Call
     * this after HttpHelper's channel URLs change, because the queues keep their own copies from
     * construction.
     */
    public final void updateChannelEndpoints() {
        channels[0].baseUrl = HttpHelper.firstChannelUrl;
        channels[3].baseUrl = HttpHelper.fourthChannelUrl;
        channels[2].baseUrl = HttpHelper.thirdChannelUrl;
        channels[1].baseUrl = HttpHelper.secondChannelUrl;
        channels[4].baseUrl = HttpHelper.fifthChannelUrl;
        channels[5].baseUrl = HttpHelper.sixthChannelUrl;
        channels[6].baseUrl = HttpHelper.seventhChannelUrl;
        channels[7].baseUrl = HttpHelper.eighthChannelUrl;
        channels[8].baseUrl = HttpHelper.ninthChannelUrl;
    }

    /**
     * Stores the array for one of two body types, matched without regard to case; for any other
     * type only requestType changes and the payload is dropped. sendReport later reads the stored
     * array through buildArrayPayload or buildAltArrayPayload.
     */
    public final void setJsonArrayPayload(String type, JSONArray payload) {
        requestType = type;
        if (requestType.equalsIgnoreCase(decodeString(dataTable[62], (short) 132, dataTable[23]))) {
            jsonArrayPayload = payload;
        } else if (requestType.equalsIgnoreCase(decodeString(dataTable[422], (short) 726, dataTable[1506]))) {
            jsonArrayPayloadAlt = payload;
        }
    }

    /**
     * Stores the object for one of two body types, matched without regard to case; sendReport
     * sends jsonObjectPayload as it is, while jsonObjectPayloadAlt is extended by
     * buildObjectPayload first. Any other type only updates requestType.
     */
    public final void setJsonObjectPayload(String type, JSONObject payload) {
        requestType = type;
        if (requestType.equalsIgnoreCase(decodeString(dataTable[19], (short) 794, dataTable[299]))) {
            jsonObjectPayload = payload;
        } else if (requestType.equalsIgnoreCase(decodeString((byte) -dataTable[529], (short) 1041, dataTable[23]))) {
            jsonObjectPayloadAlt = payload;
        }
    }

    /**
     * Fills the fields that buildLocationQuery reads. Coordinates become truncated millionths of a
     * degree and accuracy is truncated to whole units, and the altitude is replaced by -9999.0
     * when the provider matches one fixed name. The speed argument is stored in heading, which
     * buildLocationQuery appends.
     */
    public final void setLocation(String type, Location location, double speed, String provider) {
        latitudeE6 = (int) (location.getLatitude() * 1E6);
        longitudeE6 = (int) (location.getLongitude() * 1E6);

        requestType = type;

        accuracy = (int) location.getAccuracy();
        if (!location.getProvider().equals(decodeString(dataTable[278], (short) -dataTable[657], dataTable[30])))
            altitude = location.getAltitude();
        else
            altitude = -9999.0;
        heading = (float) speed;
        this.provider = provider;
        // getOffset at the fix time includes daylight saving, so a fix at UTC millis t in a zone
        // two hours ahead is stored as t + 7,200,000.
        locationTimeMillis = location.getTime() + TimeZone.getDefault().getOffset(location.getTime());
    }

    /**
     * Sets the identity and position fields shared by most report kinds; latitude and longitude
     * arrive already in millionths and overwrite any values setLocation stored.
     */
    public final void setSession(String sId, String userId, String type, int mode, int latE6, int lngE6, long timeMillis, String tripId) {
        latitudeE6 = latE6;
        longitudeE6 = lngE6;
        sessionId = sId;
        this.userId = userId;
        this.mode = mode;
        requestType = type;
        sessionStartMillis = timeMillis;
        this.tripId = tripId;
    }

    /**
     * Either argument may be null; buildReport then leaves that location's fields out of the trip
     * report and the generic report that carries locations.
     */
    public final void setLocations(Location last, Location previous) {
        lastLocation = last;
        previousLocation = previous;
    }

    public final void setMode(int mode) {
        modeValue = mode;
    }

    public final void setSessionStart(long sessionStart) {
        sessionStartValue = sessionStart;
    }

    /**
     * timeA, timeB and timeC all go into the generic report, and timeA also appears in the status
     * report.
     */
    public final void setTimes(long a, long b, long c) {
        timeA = a;
        timeB = b;
        timeC = c;
    }

    public final void setMinInterval(long minInterval) {
        minIntervalMillis = minInterval;
    }

    public final void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public final void setMaxInterval(long maxInterval) {
        maxIntervalMillis = maxInterval;
    }

    /**
     * Separate from the string tripId set by setSession; the trip and generic reports carry both.
     */
    public final void setTripId(long tripIdLong) {
        tripIdValue = tripIdLong;
    }

    /**
     * Moves the caller's entries into this task and empties the caller's list, so the same entries
     * are not handed over twice. Each add takes the synchronized list's lock on its own, so a
     * report built at the same moment may include only part of the batch.
     */
    public final void addLocationEntries(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            ((List) locationEntries).add(list.get(i));
        }
        list.clear();
    }

    /**
     * Same hand-over as addLocationEntries; the entries stay queued until the parking report
     * consumes them.
     */
    public final void addParkingEntries(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            ((List) parkingEntries).add(list.get(i));
        }
        list.clear();
    }

    /**
     * Has no body, like release below, so calling either has no effect.
     */
    public static void initialize() {
    }

    public static void release() {
    }

    /**
     * The note is written into the generic report only.
     */
    public final void setNote(String note) {
        this.note = note;
    }

    /**
     * Builds the plain query for one request kind. Five kinds return straight from a dedicated
     * builder; the rest go through one of five concatenation branches and then get the current
     * time in seconds and the client id appended at the end. entryIndex is the request id from
     * sendReport.
     */
    private String buildReport(final String action, final int entryIndex) {
        // Timestamp.toString prints the default-zone date and time with fractional seconds; the
        // trip and generic reports use this text.
        final Timestamp now = new Timestamp(System.currentTimeMillis());

        // dayOfWeek runs from 1 for Sunday to 7 for Saturday and hour from 0 to 23, both in the
        // device's default zone.
        final Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        long currentMillis = System.currentTimeMillis();
        // Local wall-clock milliseconds: the zone offset, daylight saving included, is added to
        // UTC time. The reports print it as seconds through the shared format, so 5,250 ms is
        // passed as 5.25.
        long localTime = currentMillis + TimeZone.getDefault().getOffset(currentMillis);

        // Refreshed on every call because buildDeviceInfoQuery, one of the early returns below,
        // reads these fields directly.
        deviceInfo = MobilityService.getDeviceInfo();
        appInfo = MobilityService.getAppInfo();

        // These five kinds skip the trailing time and client id added at the end of the method;
        // each of their builders appends the client id itself.
        if (action.equals(decodeString(dataTable[422], (short) 726, dataTable[1506]))) {
            return buildFlagQuery();
        }
        if (action.equals(decodeString(dataTable[62], (short) 132, dataTable[23]))) {
            return buildBasicQuery();
        }
        if (action.equals(decodeString(dataTable[19], (short) 794, dataTable[299]))) {
            return buildVersionQuery();
        }
        if (action.equals(decodeString(dataTable[123], (short) 334, dataTable[163]))) {
            return buildLocationQuery(localTime);
        }
        if (action.equals(decodeString((byte) -dataTable[529], (short) 1041, dataTable[23]))) {
            return buildDeviceInfoQuery();
        }

        String report;
        // Status report: identity, position, status fields, selected counters, period data and the
        // MobilityService status texts. It uses neither list of entries and carries no entryIndex.
        if (action.equals(decodeString(dataTable[37], (short) 495, dataTable[61]))) {
            byte flagKeySeed = dataTable[793];
            byte indexKeySeed = dataTable[793];
            byte lastKeySeed = dataTable[793];
            // The same opening label, decoded from identical arguments, starts all five
            // concatenated branches, and because decodeString interns its result each label is one
            // shared String object.
            report = decodeString(dataTable[16], (short) 825, dataTable[62]) + sessionId
                    + decodeString(dataTable[793], (short) 519, dataTable[62]) + userId
                    + decodeString(dataTable[793], (short) 406, dataTable[12])
                    + decodeString(dataTable[793], (short) 390, dataTable[24]) + packageName
                    + decodeString(dataTable[793], (short) 1392, dataTable[61]) + appVersion
                    + decodeString(dataTable[793], (short) 1731, dataTable[30]) + String.valueOf(MobilityService.clientId)
                    + decodeString(dataTable[793], (short) 1702, dataTable[299])
                    + String.format(Locale.US, decodeString(dataTable[116], (short) 768, dataTable[19]), Double.valueOf(localTime / 1000.0))
                    + decodeString(dataTable[793], (short) 1583, dataTable[1462]) + latitudeE6
                    + decodeString(dataTable[793], (short) 592, dataTable[62]) + longitudeE6
                    + decodeString(dataTable[793], (short) 101, dataTable[166]) + mode
                    + decodeString(dataTable[793], (short) 616, dataTable[166]) + statusCode
                    + decodeString(dataTable[793], (short) 144, dataTable[299]) + statusRatio
                    + decodeString(dataTable[793], (short) 1159, dataTable[299]) + verticalAccuracy
                    + decodeString(dataTable[793], (short) 236, dataTable[299]) + bearing
                    + decodeString(dataTable[793], (short) 1978, dataTable[96]) + deviceInfo
                    + decodeString(dataTable[793], (short) 626, dataTable[23]) + appInfo
                    + decodeString(flagKeySeed, (short) (flagKeySeed | 0x2a8), dataTable[4]) + hasFix
                    + decodeString(dataTable[793], (short) 1031, dataTable[1506]) + typeCode
                    + decodeString(dataTable[793], (short) 1447, dataTable[193]) + reportTitle
                    + decodeString(dataTable[793], (short) 809, dataTable[24]) + distanceValue
                    + decodeString(dataTable[793], (short) 1579, dataTable[41]) + durationMs
                    + decodeString(dataTable[793], (short) 1691, dataTable[299]) + eventCount
                    + decodeString(dataTable[793], (short) 422, dataTable[299]) + sampleCount
                    + decodeString(dataTable[793], (short) (keyOffset | 0x708), dataTable[299]) + stateValue
                    + decodeString(dataTable[793], (short) 195, dataTable[96]) + active
                    + decodeString(dataTable[793], (short) 882, dataTable[51]) + startTime
                    + decodeString(dataTable[793], (short) 1466, dataTable[166]) + timeA
                    + decodeString(dataTable[793], (short) dataTable[780], dataTable[61]) + firstCounter
                    + decodeString(dataTable[793], (short) 860, dataTable[166]) + secondCounter
                    + decodeString(dataTable[793], (short) 783, dataTable[163]) + fourthCounter
                    + decodeString(dataTable[793], (short) 1812, dataTable[299]) + fifthCounter
                    + decodeString(dataTable[793], (short) 1135, dataTable[41]) + seventhCounter
                    + decodeString(dataTable[793], (short) keyOffset, dataTable[1506]) + eighthCounter
                    + decodeString(dataTable[793], (short) 305, dataTable[1506]) + eleventhCounter
                    + decodeString(dataTable[793], (short) 1557, dataTable[299]) + MobilityService.statusText
                    + decodeString(dataTable[793], (short) (keyOffset << 2), dataTable[299]) + MobilityService.statusDetailText
                    + decodeString(dataTable[793], (short) 587, dataTable[1506]) + periodStart
                    + decodeString(dataTable[793], (short) 225, dataTable[163]) + periodEnd
                    + decodeString(dataTable[793], (short) 942, dataTable[61]) + periodLength
                    + decodeString(dataTable[793], (short) 1839, dataTable[193]) + enabled
                    + decodeString(indexKeySeed, (short) (indexKeySeed | 0x680), (byte) keyOffset) + firstIndex
                    + decodeString(dataTable[793], (short) 1940, dataTable[25]) + secondIndex
                    + decodeString(dataTable[793], (short) 291, dataTable[163]) + firstTimestamp
                    + decodeString(dataTable[793], (short) 1906, dataTable[163]) + secondTimestamp
                    + decodeString(lastKeySeed, (short) (lastKeySeed | 0x38a), dataTable[88]) + thirdTimestamp
                    + decodeString(dataTable[793], (short) 427, dataTable[62]) + statusDescription
                    + decodeString(dataTable[793], (short) 1457, dataTable[23]) + statusDetails;
        } else if (action.equals(decodeString(dataTable[418], (short) 934, dataTable[96]))) {
            // Parking report: the base fields and the current time in seconds, then six columns
            // built from the queued parking entries, and finally the request id.
            String query = decodeString(dataTable[16], (short) 825, dataTable[62]) + sessionId
                    + decodeString(dataTable[793], (short) 519, dataTable[62]) + userId
                    + decodeString(dataTable[793], (short) 1562, dataTable[62]) + packageName
                    + decodeString(dataTable[793], (short) 1221, dataTable[61]) + appVersion
                    + decodeString(dataTable[793], (short) 1145, dataTable[23]) + tripId
                    + decodeString(dataTable[793], (short) 1592, dataTable[166])
                    + System.currentTimeMillis() / 1000L;
            synchronized (parkingEntries) {
            if (parkingEntries.size() > 0) {
                // Each column starts with entry 0 and puts the list separator before every later
                // entry, so n entries give n values and n - 1 separators; two entries with types 3
                // and 5 give 3, separator, 5.
                String types = "" + parkingEntries.get(0).type;
                String values = "" + parkingEntries.get(0).value;
                String statuses = "" + parkingEntries.get(0).status;
                String latitudes = "" + parkingEntries.get(0).latitude;
                String longitudes = "" + parkingEntries.get(0).longitude;
                String timestamps = parkingEntries.get(0).timestamp;
                for (int index = 1; index < parkingEntries.size(); index++) {
                    types = types + decodeString(dataTable[193], (short) 1940, dataTable[128]) + parkingEntries.get(index).type;
                    values = values + decodeString(dataTable[193], (short) 1940, dataTable[128]) + parkingEntries.get(index).value;
                    statuses = statuses + decodeString(dataTable[193], (short) 1940, dataTable[128]) + parkingEntries.get(index).status;
                    latitudes = latitudes + decodeString(dataTable[193], (short) 1940, dataTable[128])
                            + String.valueOf(parkingEntries.get(index).latitude);
                    longitudes = longitudes + decodeString(dataTable[193], (short) 1940, dataTable[128])
                            + String.valueOf(parkingEntries.get(index).longitude);
                    timestamps = timestamps + decodeString(dataTable[193], (short) 1940, dataTable[128]) + parkingEntries.get(index).timestamp;
                }
                query = query + decodeString(dataTable[793], (short) 1784, dataTable[166]) + types
                        + decodeString(dataTable[793], (short) 1845, dataTable[30]) + values
                        + decodeString(dataTable[793], (short) 1678, dataTable[61]) + statuses
                        + decodeString(dataTable[793], (short) 446, dataTable[1462]) + latitudes
                        + decodeString(dataTable[793], (short) 411, dataTable[62]) + longitudes
                        + decodeString(dataTable[793], (short) 122, dataTable[299]) + timestamps;
                // Parking entries are consumed once they are put into a report; the next report
                // starts empty. The list stays locked from the reads above to this clear, so no
                // entry added meanwhile is dropped.
                parkingEntries.clear();
            }
            }
            // With no queued entries the six columns are left out entirely and only the request id
            // follows the base fields.
            report = query + decodeString(dataTable[793], (short) 1484, dataTable[193]) + entryIndex;
        } else {
            // Trip report: base fields, the Timestamp text, position, session start, both trip ids
            // and modeValue, then day and hour and the two optional locations.
            byte keySeed = dataTable[44];
            if (action.equals(decodeString(keySeed, (short) (keySeed | 0x114), dataTable[1506]))) {
                byte tripKeySeed = dataTable[793];
                report = decodeString(dataTable[16], (short) 825, dataTable[62]) + sessionId
                        + decodeString(dataTable[793], (short) 519, dataTable[62]) + userId
                        + decodeString(dataTable[793], (short) 1562, dataTable[62]) + packageName
                        + decodeString(dataTable[793], (short) 1221, dataTable[61]) + appVersion
                        + decodeString(dataTable[793], (short) 1145, dataTable[23]) + tripId
                        + decodeString(dataTable[793], (short) 122, dataTable[299]) + now.toString()
                        + decodeString(dataTable[793], (short) 109, dataTable[61]) + latitudeE6
                        + decodeString(dataTable[793], (short) dataTable[100], dataTable[166]) + longitudeE6
                        + decodeString(dataTable[793], (short) 1957, dataTable[193]) + sessionStartMillis
                        + decodeString(tripKeySeed, (short) (tripKeySeed | 0x622), dataTable[12]) + tripIdValue
                        + decodeString(dataTable[793], (short) 563, dataTable[61]) + modeValue;
                report = report + decodeString(dataTable[793], (short) 240, dataTable[1462]) + dayOfWeek;
                report = report + decodeString(dataTable[793], (short) 1850, dataTable[62]) + hour;
                // Stored locations are converted the same way setLocation converts its fix:
                // truncated millionths of a degree and whole-unit accuracy.
                if (lastLocation != null) {
                    report = report + decodeString(dataTable[793], (short) 265, dataTable[41]) + (int) (lastLocation.getLatitude() * 1E6)
                            + decodeString(dataTable[793], (short) 1319, dataTable[41]) + (int) (lastLocation.getLongitude() * 1E6)
                            + decodeString(dataTable[793], (short) 1539, dataTable[4]) + (int) lastLocation.getAccuracy();
                }
                if (previousLocation != null) {
                    byte accuracyKeySeed = dataTable[793];
                    report = report + decodeString(dataTable[793], (short) 969, dataTable[41]) + (int) (previousLocation.getLatitude() * 1E6)
                            + decodeString(dataTable[793], (short) dataTable[95], dataTable[41]) + (int) (previousLocation.getLongitude() * 1E6)
                            + decodeString(accuracyKeySeed, (short) (accuracyKeySeed | 0x12a), dataTable[4]) + (int) previousLocation.getAccuracy();
                }
                report = report + decodeString(dataTable[793], (short) 1484, dataTable[193]) + entryIndex;
            } else if (action.equals(decodeString(dataTable[444], (short) 362, dataTable[23]))) {
                // Event report: it adds the action name itself, the current local time, the
                // event's day and hour, and the event location, times, source, value, description
                // and label.
                Calendar eventCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // eventTime already carries the zone offset from setEventTime; reading it in UTC
                // gives the local wall-clock fields for the calendar.
                eventCalendar.setTimeInMillis(eventTime);
                // All three times use the shared seconds format, so localTime, eventTime and
                // eventLocalTime are each divided by 1000.0 before formatting.
                report = decodeString(dataTable[16], (short) 825, dataTable[62]) + sessionId
                        + decodeString(dataTable[793], (short) 519, dataTable[62]) + userId
                        + decodeString(dataTable[793], (short) (keyOffset | 0x728), dataTable[62]) + action
                        + decodeString(dataTable[793], (short) 1562, dataTable[62]) + packageName
                        + decodeString(dataTable[793], (short) 1221, dataTable[61]) + appVersion
                        + decodeString(dataTable[793], (short) 122, dataTable[299])
                        + String.format(Locale.US, decodeString(dataTable[116], (short) 768, dataTable[19]), Double.valueOf(localTime / 1000.0))
                        + decodeString(dataTable[793], (short) 240, dataTable[1462]) + eventCalendar.get(Calendar.DAY_OF_WEEK)
                        + decodeString(dataTable[793], (short) 1850, dataTable[62]) + eventCalendar.get(Calendar.HOUR_OF_DAY)
                        + decodeString(dataTable[793], (short) 1416, dataTable[61]) + latitudeE6
                        + decodeString(dataTable[793], (short) 248, dataTable[61]) + longitudeE6
                        + decodeString(dataTable[793], (short) 573, dataTable[23]) + sessionStartMillis
                        + decodeString(dataTable[793], (short) dataTable[635], dataTable[166])
                        + String.format(Locale.US, decodeString(dataTable[116], (short) 768, dataTable[19]), Double.valueOf(eventTime / 1000.0))
                        + decodeString(dataTable[793], (short) 1670, dataTable[163]) + eventLatitudeE6
                        + decodeString(dataTable[793], (short) 680, dataTable[163]) + eventLongitudeE6
                        + decodeString(dataTable[793], (short) 1801, dataTable[41]) + eventAccuracy
                        + decodeString(dataTable[793], (short) 555, dataTable[12])
                        + String.format(Locale.US, decodeString(dataTable[116], (short) 768, dataTable[19]), Double.valueOf(eventLocalTime / 1000.0))
                        + decodeString(dataTable[793], (short) -dataTable[529], (byte) keyOffset) + eventSource
                        + decodeString(dataTable[793], (short) 700, dataTable[257]) + eventValue
                        + decodeString(dataTable[793], (short) 1071, dataTable[51]) + eventDescription
                        + decodeString(dataTable[793], (short) 1408, dataTable[96]) + eventLabel
                        + decodeString(dataTable[793], (short) 1978, dataTable[96]) + deviceInfo
                        + decodeString(dataTable[793], (short) 626, dataTable[23]) + appInfo;
            } else {
                // Generic report for every action not matched above: base fields, the intervals,
                // both trip ids, position, Timestamp text, request id, the three times, modeValue,
                // session start, note, and device and app info. Action-specific additions follow,
                // each ending with the same label and a digit.
                deviceInfo = MobilityService.getDeviceInfo();
                appInfo = MobilityService.getAppInfo();
                byte modeKeySeed = dataTable[793];
                byte tripKeySeed = dataTable[793];
                report = decodeString(dataTable[16], (short) 825, dataTable[62]) + sessionId
                        + decodeString(dataTable[793], (short) 519, dataTable[62]) + userId
                        + decodeString(dataTable[793], (short) 1562, dataTable[62]) + packageName
                        + decodeString(dataTable[793], (short) 1221, dataTable[61]) + appVersion
                        + decodeString(modeKeySeed, (short) (modeKeySeed | 0x60a), dataTable[30]) + mode
                        + decodeString(dataTable[793], (short) (keyOffset | 0x728), dataTable[62]) + requestType
                        + decodeString(dataTable[793], (short) 1546, dataTable[24]) + sessionStartMillis
                        + decodeString(dataTable[793], (short) 1145, dataTable[23]) + tripId
                        + decodeString(dataTable[793], (short) dataTable[6], dataTable[299]) + minIntervalMillis
                        + decodeString(dataTable[793], (short) 1762, dataTable[193]) + maxIntervalMillis
                        + decodeString(tripKeySeed, (short) (tripKeySeed | 0x622), dataTable[12]) + tripIdValue
                        + decodeString(dataTable[793], (short) 446, dataTable[1462]) + latitudeE6
                        + decodeString(dataTable[793], (short) 411, dataTable[62]) + longitudeE6
                        + decodeString(dataTable[793], (short) 122, dataTable[299]) + now.toString()
                        + decodeString(dataTable[793], (short) 1484, dataTable[193]) + entryIndex
                        + decodeString(dataTable[793], (short) 534, dataTable[62]) + timeA
                        + decodeString(dataTable[793], (short) 1615, dataTable[1506]) + timeB
                        + decodeString(dataTable[793], (short) 1518, dataTable[193]) + timeC
                        + decodeString(dataTable[793], (short) 1592, dataTable[166]) + System.currentTimeMillis() / 1000L
                        + decodeString(dataTable[793], (short) 563, dataTable[61]) + modeValue
                        + decodeString(dataTable[793], (short) 455, dataTable[166]) + sessionStartValue
                        + decodeString(dataTable[793], (short) 483, dataTable[163]) + note
                        + decodeString(dataTable[793], (short) 1978, dataTable[96]) + deviceInfo
                        + decodeString(dataTable[793], (short) 626, dataTable[23]) + appInfo;
                // This action also gets headerText, extraText, altitude and speedMps here, and
                // later both locations and the location entry columns.
                if (action.equals(decodeString((byte) -dataTable[1772], (short) 463, dataTable[62]))) {
                    byte extraKeySeed = dataTable[793];
                    report = report + headerText + decodeString(extraKeySeed, (short) (extraKeySeed | 0x20a), dataTable[163]) + extraText
                            + decodeString(dataTable[793], (short) (keyOffset | 0x5a8), dataTable[1462]) + altitude
                            + decodeString(dataTable[793], (short) 888, dataTable[30]) + speedMps
                            + decodeString(dataTable[793], (short) 802, dataTable[61]) + "0";
                }
                // These actions add nothing beyond the shared label and their digit: 1, 2, 4, 5
                // and 7.
                if (action.equals(decodeString((byte) -dataTable[529], (short) 276, dataTable[24])))
                    report = report + decodeString(dataTable[793], (short) 802, dataTable[61]) + "1";
                if (action.equals(decodeString((byte) -dataTable[529], (short) 1046, dataTable[62])))
                    report = report + decodeString(dataTable[793], (short) 802, dataTable[61]) + "2";
                if (action.equals(decodeString((byte) -dataTable[529], (short) 1964, dataTable[24])))
                    report = report + decodeString(dataTable[793], (short) 802, dataTable[61]) + "4";
                if (action.equals(decodeString((byte) -dataTable[529], (short) 437, dataTable[23])))
                    report = report + decodeString(dataTable[793], (short) 802, dataTable[61]) + "5";
                // This action adds detailText and altitude before its digit 6.
                if (action.equals(decodeString(dataTable[44], (short) 922, dataTable[62])))
                    report = report + decodeString(dataTable[793], (short) 1775, dataTable[193]) + detailText
                            + decodeString(dataTable[793], (short) (keyOffset | 0x5a8), dataTable[1462]) + altitude
                            + decodeString(dataTable[793], (short) 802, dataTable[61]) + "6";
                if (action.equals(decodeString((byte) -dataTable[529], (short) 1174, dataTable[163])))
                    report = report + decodeString(dataTable[793], (short) 802, dataTable[61]) + "7";
                // extraInfo and encodedParams are appended with no label of their own in front;
                // encodedParams already holds its labels from setEncodedParams.
                if (action.equals(decodeString(dataTable[872], (short) 744, (byte) keyOffset)))
                    report = report + extraInfo + encodedParams
                            + decodeString(dataTable[793], (short) (keyOffset | 0x5a8), dataTable[1462]) + altitude
                            + decodeString(dataTable[793], (short) 1639, dataTable[19]) + speed
                            + decodeString(dataTable[793], (short) 487, dataTable[1462]) + osVersion
                            + decodeString(dataTable[793], (short) 1017, dataTable[1462]) + reportType
                            + decodeString(dataTable[793], (short) 802, dataTable[61]) + "8";
                if (action.equals(decodeString(dataTable[422], (short) 1434, (byte) keyOffset)))
                    report = report + extraInfo + encodedParams
                            + decodeString(dataTable[793], (short) 487, dataTable[1462]) + osVersion
                            + decodeString(dataTable[793], (short) 1017, dataTable[1462]) + reportType
                            + decodeString(dataTable[793], (short) 802, dataTable[61]) + "9";
                // Day and hour come after the action-specific additions, so where they sit in the
                // query depends on the action.
                report = report + decodeString(dataTable[793], (short) 240, dataTable[1462]) + dayOfWeek;
                report = report + decodeString(dataTable[793], (short) 1850, dataTable[62]) + hour;
                // Only the action that added headerText above also gets both locations, the
                // altitude of lastLocation and the location entry columns.
                if (action.equals(decodeString((byte) -dataTable[1772], (short) 463, dataTable[62]))) {
                    if (lastLocation != null) {
                        byte altitudeKeySeed = dataTable[793];
                        report = report + decodeString(dataTable[793], (short) 265, dataTable[41]) + (int) (lastLocation.getLatitude() * 1E6)
                                + decodeString(dataTable[793], (short) 1319, dataTable[41]) + (int) (lastLocation.getLongitude() * 1E6)
                                + decodeString(dataTable[793], (short) 1539, dataTable[4]) + (int) lastLocation.getAccuracy()
                                + decodeString(altitudeKeySeed, (short) (altitudeKeySeed | 0x3a0), dataTable[51]) + lastLocation.getAltitude();
                    }
                    if (previousLocation != null) {
                        byte accuracyKeySeed = dataTable[793];
                        report = report + decodeString(dataTable[793], (short) 969, dataTable[41]) + (int) (previousLocation.getLatitude() * 1E6)
                                + decodeString(dataTable[793], (short) dataTable[95], dataTable[41]) + (int) (previousLocation.getLongitude() * 1E6)
                                + decodeString(accuracyKeySeed, (short) (accuracyKeySeed | 0x12a), dataTable[4]) + (int) previousLocation.getAccuracy();
                    }
                    // Every exception inside this block is caught, so a failure leaves the report
                    // without the columns and keeps any entries that were not yet cleared.
                    try {
                        synchronized (locationEntries) {
                        locationEntries.removeAll(Collections.singleton(null));
                        if (locationEntries.size() > 0) {
                            // The four columns are time, latitude, longitude and accuracy, each
                            // starting with entry 0; three entries give three values in every
                            // column.
                            String times = "" + locationEntries.get(0).time;
                            String latitudes = "" + locationEntries.get(0).latitude;
                            String longitudes = "" + locationEntries.get(0).longitude;
                            String accuracies = "" + locationEntries.get(0).accuracy;
                            for (int index = 1; index < locationEntries.size(); index++) {
                                // Null entries after the first are skipped in every column
                                // together, so the columns stay aligned. Nulls were removed above, so
                                // entry 0 is never null.
                                if (locationEntries.get(index) != null) {
                                    times = times + decodeString(dataTable[193], (short) 1940, dataTable[128])
                                            + String.valueOf(locationEntries.get(index).time);
                                    latitudes = latitudes + decodeString(dataTable[193], (short) 1940, dataTable[128])
                                            + String.valueOf(locationEntries.get(index).latitude);
                                    longitudes = longitudes + decodeString(dataTable[193], (short) 1940, dataTable[128])
                                            + locationEntries.get(index).longitude;
                                    accuracies = accuracies + decodeString(dataTable[193], (short) 1940, dataTable[128])
                                            + locationEntries.get(index).accuracy;
                                }
                            }
                            report = report + decodeString(dataTable[793], (short) 529, dataTable[23]) + times;
                            report = report + decodeString(dataTable[793], (short) 514, dataTable[299]) + latitudes;
                            report = report + decodeString(dataTable[793], (short) 1725, dataTable[163]) + longitudes;
                            report = report + decodeString(dataTable[793], (short) 1272, dataTable[299]) + accuracies;
                            locationEntries.clear();
                        }
                        }
                    } catch (Exception ignored) {
                    }
                    // For this action the request id follows the location data as well as
                    // appearing in the base fields.
                    report = report + decodeString(dataTable[793], (short) 1484, dataTable[193]) + entryIndex;
                }
            }
        }
        // Every branch that reaches this point gets the current time in whole seconds and the
        // client id, so 125,999 ms is written as 125.
        byte timeKeySeed = dataTable[793];
        report = report + decodeString(timeKeySeed, (short) (timeKeySeed | 0x728), dataTable[61])
                + System.currentTimeMillis() / 1000L;
        return report + decodeString(dataTable[793], (short) 1731, dataTable[30]) + MobilityService.clientId;
    }

    /**
     * Builds the location upload query from the fields setLocation filled, writing both the
     * current local time and the fix's local time in the shared seconds format.
     */
    private String buildLocationQuery(long localTime) {
        StringBuilder builder = new StringBuilder();
        byte keySeed = dataTable[19];
        // append returns the same builder, so tail is builder and the second chain below extends
        // the same text.
        StringBuilder tail = builder.append(decodeString(keySeed, (short) (keySeed | 0x788), dataTable[418])).append(packageName)
                .append(decodeString(dataTable[793], (short) 1680, dataTable[418])).append(appVersion)
                .append(decodeString(dataTable[793], (short) 1487, dataTable[19])).append(String.valueOf(MobilityService.clientId))
                .append(decodeString(dataTable[793], (short) 972, dataTable[19]))
                .append(String.format(Locale.US, decodeString(dataTable[116], (short) 768, dataTable[19]),
                        Double.valueOf(localTime / 1000.0)))
                .append(decodeString(dataTable[793], (short) 1583, dataTable[1462])).append(latitudeE6);
        byte longitudeKeySeed = dataTable[793];
        tail.append(decodeString(longitudeKeySeed, (short) (longitudeKeySeed | 0x1a2), dataTable[1462])).append(longitudeE6)
                .append(decodeString(dataTable[793], (short) 269, dataTable[1462])).append(altitude)
                .append(decodeString(dataTable[793], (short) 1396, dataTable[1462])).append(accuracy)
                .append(decodeString(dataTable[793], (short) 458, dataTable[19]))
                .append(String.format(Locale.US, decodeString(dataTable[116], (short) 768, dataTable[19]),
                        Double.valueOf(locationTimeMillis / 1000.0)))
                .append(decodeString(dataTable[793], (short) 1639, dataTable[19])).append(heading)
                .append(decodeString(dataTable[793], (short) 1148, dataTable[19])).append(provider);
        return builder.toString();
    }

    /**
     * Device query: package, version and client id, then the appInfo and deviceInfo that
     * buildReport refreshed just before calling here.
     */
    private String buildDeviceInfoQuery() {
        StringBuilder builder = new StringBuilder();
        byte keySeed = dataTable[19];
        builder.append(decodeString(keySeed, (short) (keySeed | 0x788), dataTable[418])).append(packageName)
                .append(decodeString(dataTable[793], (short) 1680, dataTable[418])).append(appVersion)
                .append(decodeString(dataTable[793], (short) 1487, dataTable[19])).append(String.valueOf(MobilityService.clientId))
                .append(decodeString(dataTable[793], (short) 1826, dataTable[19])).append(appInfo)
                .append(decodeString(dataTable[793], (short) 1049, dataTable[19])).append(deviceInfo);
        return builder.toString();
    }

    /**
     * Same opening as the basic query plus one more pair, whose value is always 1.
     */
    private static String buildFlagQuery() {
        StringBuilder builder = new StringBuilder();
        byte keySeed = dataTable[19];
        builder.append(decodeString(keySeed, (short) (keySeed | 0x788), dataTable[418])).append(packageName)
                .append(decodeString(dataTable[793], (short) 1680, dataTable[418])).append(appVersion)
                .append(decodeString(dataTable[793], (short) 1487, dataTable[19])).append(MobilityService.clientId)
                .append(decodeString(dataTable[793], (short) 829, dataTable[1462])).append(1);
        return builder.toString();
    }

    /**
     * Shortest query: package, version and client id under the opening label shared with the
     * location, device and flag queries.
     */
    private static String buildBasicQuery() {
        StringBuilder builder = new StringBuilder();
        byte keySeed = dataTable[19];
        builder.append(decodeString(keySeed, (short) (keySeed | 0x788), dataTable[418])).append(packageName)
                .append(decodeString(dataTable[793], (short) 1680, dataTable[418])).append(appVersion)
                .append(decodeString(dataTable[793], (short) 1487, dataTable[19])).append(String.valueOf(MobilityService.clientId));
        return builder.toString();
    }

    /**
     * Starts with its own label instead of the shared opening, and carries no package name.
     */
    private static String buildVersionQuery() {
        StringBuilder builder = new StringBuilder();
        builder.append(decodeString(dataTable[1462], (short) 1467, dataTable[95])).append(appVersion)
                .append(decodeString(dataTable[793], (short) 1487, dataTable[19])).append(String.valueOf(MobilityService.clientId));
        return builder.toString();
    }

    /**
     * Numbers the request, builds the query and, for body types, the JSON body, then queues a
     * PostRequest or GetRequest on the type's channel and starts sending it. requestType has to be
     * set first, because both the channel and the query depend on it.
     */
    public final void sendReport() {
        // Recorded even when the request is dropped further down for an empty body.
        lastSendElapsed = SystemClock.elapsedRealtime();
        int counter;
        synchronized (stateLock) {
            // The counter runs 1 to 99 and then wraps: at 99 the increment gives 100, which resets
            // it to 0. It advances before any later check, so a dropped request still uses up a
            // number.
            if (++requestCounter > 99) {
                requestCounter = 0;
            }
            counter = requestCounter;
        }
        ParkingReporterTask$SendQueue channel = getChannel(requestType);
        // The id combines HttpHelper.requestIdBase with the counter, so base 7 and counter 42 give
        // 7042. The third argument is true when the channel URL lacks one fixed prefix, and then
        // the query goes through QueryEncoder instead of encodeQuery.
        String request = buildRequestString(requestType, HttpHelper.requestIdBase * 1000 + counter,
                !channel.baseUrl.startsWith(decodeString(dataTable[51], (short) 704, dataTable[1462])));
        if (request != null) {
            String body = null;
            ParkingReporterTask$Request pendingRequest;
            // Only the four body types take this branch; each builds its body, and an empty body
            // drops the request before anything is queued.
            if (getRequestKind(requestType).equals(decodeString(dataTable[130], (short) 1909, dataTable[19]))) {
                if (requestType.equalsIgnoreCase(decodeString(dataTable[422], (short) 726, dataTable[1506]))) {
                    body = buildAltArrayPayload();
                    if (body == null || TextUtils.isEmpty(body)) {
                        return;
                    }
                } else if (requestType.equalsIgnoreCase(decodeString((byte) -dataTable[529], (short) 1041, dataTable[23]))) {
                    body = buildObjectPayload();
                    if (body == null || TextUtils.isEmpty(body)) {
                        return;
                    }
                } else if (requestType.equalsIgnoreCase(decodeString(dataTable[62], (short) 132, dataTable[23]))) {
                    body = buildArrayPayload();
                    if (body == null || TextUtils.isEmpty(body)) {
                        return;
                    }
                } else if (requestType.equalsIgnoreCase(decodeString(dataTable[19], (short) 794, dataTable[299]))) {
                    // jsonObjectPayload is sent as stored, without the added package and device
                    // keys, and must have been stored through setJsonObjectPayload for this type.
                    body = jsonObjectPayload.toString();
                    if (body == null || TextUtils.isEmpty(body)) {
                        return;
                    }
                }
                ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                        decodeString((byte) -dataTable[529], (short) 1213, dataTable[21]));
                pendingRequest = new ParkingReporterTask$PostRequest(this, body, requestType, request);
            } else {
                // getRequestKind returns only one of two strings, so any type that reaches here
                // gets a GetRequest.
                pendingRequest = getRequestKind(requestType).equals(decodeString(dataTable[4], (short) 146, dataTable[418]))
                        ? new ParkingReporterTask$GetRequest(this, requestType, request) : null;
            }
            // The request is queued before sendPending runs, so it is already in channel.requests
            // when the send starts.
            channel.requests.add(pendingRequest);
            sendPending(channel.index);
        }
    }

    /**
     * Adds the package, version, client id, app info and device info to each object of the stored
     * array and keeps the result as the new payload. When no array is stored it returns a fixed
     * decoded string instead of the empty one that buildAltArrayPayload returns.
     */
    private String buildArrayPayload() {
        if (jsonArrayPayload == null) {
            byte keySeed = dataTable[6];
            return decodeString(keySeed, (short) (keySeed | 0x85), dataTable[95]);
        }
        deviceInfo = MobilityService.getDeviceInfo();
        appInfo = MobilityService.getAppInfo();
        try {
            JSONArray array = new JSONArray();
            for (int index = 0; index < jsonArrayPayload.length(); index++) {
                // getJSONObject returns the element itself, so keys are added in place. If an
                // element is not an object, the JSONException ends the loop, the field keeps the
                // original array, and the elements before it already carry the new keys.
                JSONObject jsonObject = jsonArrayPayload.getJSONObject(index);
                jsonObject.put(decodeString(dataTable[19], (short) 468, dataTable[62]), packageName);
                jsonObject.put(decodeString(dataTable[1462], (short) 851, dataTable[30]), appVersion);
                jsonObject.put(decodeString(dataTable[1462], (short) 1636, dataTable[62]), MobilityService.clientId);
                jsonObject.put(decodeString(dataTable[1002], (short) 712, dataTable[61]), appInfo);
                jsonObject.put(decodeString((byte) -dataTable[1772], (short) 952, dataTable[23]), deviceInfo);
                array.put(jsonObject);
            }
            jsonArrayPayload = array;
        } catch (JSONException e) {
            ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                    decodeString(dataTable[123], (short) 1891, dataTable[70]));
        }
        return jsonArrayPayload.toString();
    }

    /**
     * Adds the same identity keys as buildAltArrayPayload, plus the current local time in seconds,
     * to the stored object in place. A failing put is logged, and the object is returned with
     * whatever keys were added before it.
     */
    private String buildObjectPayload() {
        if (jsonObjectPayloadAlt == null) {
            byte keySeed = dataTable[6];
            return decodeString(keySeed, (short) (keySeed | 0x85), dataTable[95]);
        }
        deviceInfo = MobilityService.getDeviceInfo();
        appInfo = MobilityService.getAppInfo();
        long currentMillis = System.currentTimeMillis();
        long localTime = currentMillis + TimeZone.getDefault().getOffset(currentMillis);
        try {
            jsonObjectPayloadAlt.put(decodeString(dataTable[19], (short) 442, dataTable[62]), packageName);
            byte keySeed = dataTable[1462];
            jsonObjectPayloadAlt.put(decodeString(keySeed, (short) (keySeed | 0x4a), dataTable[418]), appVersion);
            jsonObjectPayloadAlt.put(decodeString(dataTable[1462], (short) 1944, dataTable[1462]), MobilityService.clientId);
            jsonObjectPayloadAlt.put(decodeString(dataTable[1002], (short) 712, dataTable[61]), appInfo);
            jsonObjectPayloadAlt.put(decodeString((byte) -dataTable[1772], (short) 952, dataTable[23]), deviceInfo);
            jsonObjectPayloadAlt.put(decodeString(dataTable[123], (short) 1601, dataTable[166]),
                    String.format(Locale.US, decodeString(dataTable[116], (short) 768, dataTable[19]),
                            Double.valueOf(localTime / 1000.0)));
        } catch (JSONException e) {
            ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                    decodeString(dataTable[123], (short) 1261, dataTable[14]));
        }
        return jsonObjectPayloadAlt.toString();
    }

    // Request types carrying a JSON body get the first kind, all others the second.
    private static String getRequestKind(String type) {
        // Matching ignores case, as in getChannel, and these four types are exactly the ones
        // routed to channels 4, 6, 7 and 8.
        if (!type.equalsIgnoreCase(decodeString(dataTable[422], (short) 726, dataTable[1506]))
                && !type.equalsIgnoreCase(decodeString((byte) -dataTable[529], (short) 1041, dataTable[23]))
                && !type.equalsIgnoreCase(decodeString(dataTable[62], (short) 132, dataTable[23]))
                && !type.equalsIgnoreCase(decodeString(dataTable[19], (short) 794, dataTable[299]))) {
            return decodeString(dataTable[4], (short) 146, dataTable[418]);
        }
        return decodeString(dataTable[130], (short) 1909, dataTable[19]);
    }

    /**
     * Maps a request type to its queue, ignoring case. The checks run in order, and any type
     * matching none of them falls back to channel 2.
     */
    private ParkingReporterTask$SendQueue getChannel(String type) {
        if (type.equalsIgnoreCase(decodeString(dataTable[37], (short) 495, dataTable[61]))) {
            return channels[0];
        }
        // This test reads the requestType field rather than the argument; sendReport passes
        // requestType, so the two agree for that call.
        if (type.equalsIgnoreCase(decodeString(dataTable[872], (short) 744, (byte) keyOffset))
                || requestType.equalsIgnoreCase(decodeString(dataTable[422], (short) 1434, (byte) keyOffset))) {
            return channels[3];
        }
        if (type.equalsIgnoreCase(decodeString(dataTable[418], (short) 934, dataTable[96]))) {
            return channels[1];
        }
        if (type.equalsIgnoreCase(decodeString(dataTable[422], (short) 726, dataTable[1506]))) {
            return channels[4];
        }
        if (type.equalsIgnoreCase(decodeString(dataTable[123], (short) 334, dataTable[163]))) {
            return channels[5];
        }
        if (type.equalsIgnoreCase(decodeString((byte) -dataTable[529], (short) 1041, dataTable[23]))) {
            return channels[6];
        }
        if (type.equalsIgnoreCase(decodeString(dataTable[62], (short) 132, dataTable[23]))) {
            return channels[7];
        }
        if (type.equalsIgnoreCase(decodeString(dataTable[19], (short) 794, dataTable[299]))) {
            return channels[8];
        }
        return channels[2];
    }

    /**
     * When no array is stored it logs and returns an empty string, which makes sendReport drop the
     * request. Otherwise it adds the five identity keys to each object in place, as
     * buildArrayPayload does, but with the key names buildObjectPayload uses.
     */
    private String buildAltArrayPayload() {
        if (jsonArrayPayloadAlt == null) {
            byte keySeed = dataTable[422];
            ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                    decodeString(keySeed, (short) (keySeed | 0x510), dataTable[552]));
            return "";
        }
        deviceInfo = MobilityService.getDeviceInfo();
        appInfo = MobilityService.getAppInfo();
        try {
            JSONArray array = new JSONArray();
            for (int index = 0; index < jsonArrayPayloadAlt.length(); index++) {
                JSONObject jsonObject = jsonArrayPayloadAlt.getJSONObject(index);
                jsonObject.put(decodeString(dataTable[19], (short) 442, dataTable[62]), packageName);
                byte keySeed = dataTable[1462];
                jsonObject.put(decodeString(keySeed, (short) (keySeed | 0x4a), dataTable[418]), appVersion);
                jsonObject.put(decodeString(dataTable[1462], (short) 1944, dataTable[1462]), MobilityService.clientId);
                jsonObject.put(decodeString(dataTable[1002], (short) 712, dataTable[61]), appInfo);
                jsonObject.put(decodeString((byte) -dataTable[1772], (short) 952, dataTable[23]), deviceInfo);
                array.put(jsonObject);
            }
            jsonArrayPayloadAlt = array;
        } catch (JSONException e) {
            ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                    decodeString(dataTable[123], (short) 1891, dataTable[70]));
        }
        return jsonArrayPayloadAlt.toString();
    }

    /**
     * Builds the query through buildReport using the requestType field, logs the prefix with the
     * plain query, and returns the prefix followed by the encoded query. The type argument serves
     * only as the log label.
     */
    private String buildRequestString(String type, int requestId, boolean encrypt) {
        String query = buildReport(requestType, requestId);
        String prefix;
        if (encrypt) {
            prefix = decodeString(dataTable[130], (short) 1302, dataTable[130]);
        } else {
            prefix = decodeString(dataTable[2], (short) 1957, dataTable[128]);
        }
        // The log receives the query before encoding, so it shows the plain values.
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.SERVER_MESSAGES, type, prefix + query);
        String encoded;
        if (encrypt) {
            encoded = QueryEncoder.encode(query);
        } else {
            encoded = encodeQuery(query);
        }
        return prefix + encoded;
    }

    // URL-encodes the value of every key/value pair; marked parts are passed on without their marker.
    private static String encodeQuery(String query) {
        if (query == null) {
            return null;
        }
        String[] parts = query.split(decodeString(dataTable[793], (short) 1966, dataTable[128]));
        List list = new ArrayList<>();
        for (int index = 0; index < parts.length; index++) {
            String part = parts[index];
            if (part.startsWith(decodeString((byte) 90, (short) 1966, dataTable[128]))) {
                list.add(part.substring(1));
            } else {
                String[] pair = part.split(decodeString(dataTable[472], (short) 1957, dataTable[128]));
                if (pair.length != 2) {
                    list.add(part);
                } else {
                    String key = pair[0];
                    String value = pair[1];
                    try {
                        // If the charset name is not supported the exception is swallowed and the
                        // value goes out unencoded.
                        value = URLEncoder.encode(value, decodeString(dataTable[19], (short) 499, dataTable[1462]));
                    } catch (UnsupportedEncodingException e) {
                    }
                    list.add(TextUtils.join(decodeString(dataTable[472], (short) 1957, dataTable[128]),
                            new String[]{key, value}));
                }
            }
        }
        // TextUtils.join uses the separator literally, while split above treated it as a pattern.
        return TextUtils.join(decodeString(dataTable[793], (short) 1966, dataTable[128]), list);
    }

    // Index 9 retries every channel whose exponential back-off has elapsed.
    public final void sendPending(int channelIndex) {
        byte keySeed = dataTable[33];
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                decodeString(keySeed, (short) (keySeed | 0x291), dataTable[21]), channelIndex);
        long nowMinutes = System.currentTimeMillis() / 60000L;
        if (channelIndex != 9) {
            startSending(channels[channelIndex], true);
        } else {
            for (ParkingReporterTask$SendQueue channel : channels) {
                // A channel is retried once 2^retryCount minutes have passed since lastSendMinute:
                // with retryCount 3 and lastSendMinute 1000 the check first passes at minute 1009,
                // because 1008 is not less than 1008.
                if (Math.pow(2.0, channel.retryCount) + channel.lastSendMinute < nowMinutes) {
                    // Empty queues are skipped, so no thread is started when there is nothing to
                    // send.
                    if (channel.requests.size() > 0) {
                        startSending(channel, false);
                    }
                }
            }
        }
    }

    /**
     * Logs whether the send is immediate or a retry, then starts a SendTask thread unless this
     * channel's flag already marks one as running.
     */
    private void startSending(ParkingReporterTask$SendQueue channel, boolean immediate) {
        byte keySeed = dataTable[33];
        String trigger;
        if (immediate) {
            trigger = decodeString(dataTable[278], (short) 1625, dataTable[23]);
        } else {
            byte triggerKeySeed = dataTable[10];
            trigger = decodeString(triggerKeySeed, (short) (triggerKeySeed | 0x6a0), dataTable[61]);
        }
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                decodeString(keySeed, (short) (keySeed | 0x560), dataTable[6]),
                trigger,
                decodeString(dataTable[444], (short) 352, (byte) keyOffset) + channel.requests.size(),
                decodeString(dataTable[175], (short) 539, dataTable[62]) + channel.index);
        // The check and the set happen under one lock, so two callers cannot both see the flag
        // clear and start two threads for one channel. While the flag stays set, further calls
        // return here and the requests wait in the queue.
        synchronized (sendingLock) {
            if (channelSendingFlags[channel.index]) {
                return;
            }
            channelSendingFlags[channel.index] = true;
        }
        // sendStartTime is per instance, not per channel, so a channel started later overwrites
        // the value.
        sendStartTime = SystemClock.elapsedRealtime();
        // Each send runs on a new plain thread, so sendReport and sendPending return without
        // waiting for the network.
        new Thread(new ParkingReporterTask$SendTask(this, channel, immediate)).start();
    }

    /**
     * Returns the pending message once; later calls return null until a new value is stored.
     */
    public static String takePendingMessage() {
        String message;
        synchronized (stateLock) {
            message = pendingMessage;
            pendingMessage = null;
        }
        return message;
    }

    /**
     * Logs the value before taking the lock, then returns it and leaves an empty string behind
     * rather than null.
     */
    public static String takePendingNotification() {
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                decodeString((byte) -dataTable[188], (short) 917, dataTable[5]),
                decodeString(dataTable[10], (short) 1091, dataTable[257]), pendingNotification);
        String notification;
        synchronized (stateLock) {
            notification = pendingNotification;
            pendingNotification = "";
        }
        return notification;
    }

    /**
     * Returns the pending configuration once; later calls return null until a new value is stored.
     */
    public static String takePendingConfiguration() {
        byte keySeed = (byte) -dataTable[188];
        byte labelKeySeed = dataTable[10];
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                decodeString(keySeed, (short) (keySeed | 0x82), dataTable[7]),
                decodeString(labelKeySeed, (short) (labelKeySeed | 0x450), dataTable[10]),
                pendingConfiguration);
        String configuration;
        synchronized (stateLock) {
            configuration = pendingConfiguration;
            pendingConfiguration = null;
        }
        return configuration;
    }

    /**
     * After a take the next call returns 0 until the field is set again; the long is boxed into a
     * Long on return.
     */
    public static Long takePendingServerTime() {
        Long value;
        synchronized (stateLock) {
            value = pendingServerTime;
            pendingServerTime = 0L;
        }
        return value;
    }

    public static Long takePendingServerInterval() {
        Long value;
        synchronized (stateLock) {
            value = pendingServerInterval;
            pendingServerInterval = 0L;
        }
        return value;
    }

    /**
     * Truncates to millionths of a degree like setLocation; accuracy is stored exactly as given.
     */
    public final void setEventLocation(double latitude, double longitude, int accuracy) {
        eventLatitudeE6 = (int) (latitude * 1E6);
        eventLongitudeE6 = (int) (longitude * 1E6);
        eventAccuracy = accuracy;
    }

    /**
     * Adds the default zone's offset at that instant, so the event report prints local wall-clock
     * seconds.
     */
    public final void setEventLocalTime(long timeMillis) {
        eventLocalTime = TimeZone.getDefault().getOffset(timeMillis) + timeMillis;
    }

    public final void setEventLabel(String label) {
        eventLabel = label;
    }

    public final void setEventSource(String source) {
        eventSource = source;
    }

    /**
     * A zone one hour ahead turns UTC millis t into t + 3,600,000, including any daylight saving
     * in effect at t.
     */
    public final void setEventTime(long timeMillis) {
        eventTime = TimeZone.getDefault().getOffset(timeMillis) + timeMillis;
    }

    public final void setEventDescription(String description) {
        eventDescription = description;
    }

    public final void setEventValue(long value) {
        eventValue = value;
    }

    public final void setExtraText(String text) {
        extraText = text;
    }

    public final void setDetailText(String text) {
        detailText = text;
    }

    /**
     * Resets the field first, so input that does not split into exactly two parts, or an
     * unsupported charset, leaves it empty. Only the first part is URL-encoded; the second is
     * appended as given after its own label.
     */
    public final void setEncodedParams(String params) {
        encodedParams = "";
        String[] parts = params.split(decodeString((byte) -dataTable[56], (short) 1957, dataTable[128]));
        if (parts.length == 2) {
            try {
                encodedParams = decodeString(dataTable[793], (short) 1505, (byte) keyOffset)
                        + URLEncoder.encode(parts[0], decodeString(dataTable[19], (short) 499, dataTable[1462]))
                        + decodeString(dataTable[793], (short) 845, dataTable[12]) + parts[1];
            } catch (UnsupportedEncodingException e) {
            }
        }
    }

    /**
     * Overwrites any altitude setLocation stored, including its -9999.0 replacement.
     */
    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * Stored in speedMps, which the generic report's headerText variant appends; the separate
     * speed field is what the extraInfo variant writes.
     */
    public final void setSpeed(double speed) {
        speedMps = speed;
    }

    /**
     * Fills the table that decodeString walks and sets keyOffset; it runs from the static
     * initializer before any other static code in the class.
     */
    private static void initDataTable() {
        dataTable = new byte[]{52, -49, 60, 82, 20, 12, 0, 4, 3, -14, 14, -36, 25, 15, 1, -17, 7, -1, -27, 38, -9, 2, 20, 31,
                34, 18, -12, -5, 3, -23, 35, -10, 2, 8, -46, -11, -11, 48, 1, 3, -35, 24, -3, 18, 43, 18, 18, -6, -41,
                35, 1, 19, -2, -16, 3, 23, -59, 16, 14, -35, 34, 33, 36, -2, 10, -28, 20, 15, -13, 14, 5, -16, 0, -30,
                50, -16, 10, 7, -48, 45, 7, -6, 7, -54, 48, 0, -16, 18, 22, 5, -7, -39, 0, 5, 2, 40, 29, 6, -32, 25, 9,
                3, 4, 8, -35, 31, -17, 7, -1, -39, 31, 14, 1, 2, 6, -83, 86, -4, -11, -2, 20, -14, -68, 56, 19, -2, 4,
                -72, 41, 34, 11, 2, -4, 4, 8, -88, 43, 10, -3, 0, -45, 34, 50, 1, -16, 25, 79, 6, -8, -10, -39, 67, 8,
                7, -2, -52, 78, -2, -10, 1, 0, -38, 35, 26, 19, -48, 32, 18, -2, -1, -7, 16, -14, 14, -52, 42, 5, -21,
                41, 40, -7, -29, 24, -21, 18, 18, -6, 9, -53, 34, 10, 4, 3, 28, -11, -2, 20, -14, 15, -53, 72, -11, 25,
                -22, 4, -20, 18, 18, -6, -5, 0, -34, 35, 1, 19, -2, -52, 60, 3, 1, 19, -2, -16, 3, 23, -59, 43, 18, 18,
                -6, -5, 0, -17, 20, -3, 19, -3, 0, -48, 75, -14, 18, -6, -1, 6, -6, -22, 25, 8, 0, -8, -39, 33, 36, -2,
                10, -33, 21, 24, -50, 50, -16, 10, 7, -48, 45, 7, -6, 7, -54, 49, 16, 14, -35, 34, -49, 78, -17, 13, 4,
                -3, -6, -35, 35, 1, 19, -2, -16, 3, 23, -59, -11, 9, 6, -77, 77, 4, 1, 2, 30, 42, -2, -3, 10, 7, -31,
                22, 5, -7, -39, 34, 10, 4, -13, 42, -12, 2, 11, -6, 0, -38, 49, -24, 61, 4, -3, 18, -8, 6, -6, -41, 72,
                -11, 25, -22, 4, -20, 18, 18, -6, -5, 0, -23, 22, 20, -54, 75, -14, 18, -6, -1, 6, -6, -34, 50, -2, -16,
                20, -10, 7, 0, -48, 49, -17, -6, 16, 14, -35, 40, -7, 60, 3, 1, 19, -2, -52, -8, 19, -86, 78, -7, 15, 1,
                -17, 7, -1, 78, 2, -10, 4, 1, -34, 38, 7, -14, 14, 5, -20, 12, -46, 42, -2, -3, 10, 7, -31, 22, 5, -7,
                80, -6, -4, 16, -35, 22, 5, -7, -39, 39, 22, 20, -54, 47, 22, 5, -7, -17, 23, 6, -10, 3, -27, 38, 6, 2,
                -18, 12, 1, -46, 80, -1, -13, 14, -52, 46, 23, 5, -41, 45, 7, -6, 7, -1, 8, -59, 77, -16, 4, 6, 13, -1,
                -53, 31, 38, 11, 2, -18, 14, -10, 3, -51, 0, 62, -3, 6, -44, 35, 1, 16, -16, 3, 23, -59, 72, 3, 8, -16,
                -27, 38, 7, -14, 14, 5, -20, 12, -46, -4, 83, -13, 8, -6, -1, 18, -14, 0, -16, 30, 0, 6, -37, 20, 13,
                -7, -39, 49, -7, -16, 72, -7, 15, 1, -17, 7, -1, -27, 38, -9, 2, 20, -58, 60, 12, 9, -54, -24, 50, 25,
                4, -6, -29, 35, -10, 2, -39, 28, 46, -12, 12, 14, -4, -10, -5, 17, -53, 32, 47, 2, -48, 31, 18, -47, 51,
                -37, 20, 13, -7, -39, 26, -3, 22, -16, -13, 19, -2, 4, -21, 34, -18, 20, -10, 7, 0, -12, 18, 8, 35, -6,
                12, -5, 7, 22, 20, -54, 82, -13, -2, 4, -26, 24, -3, 18, -46, 31, 18, -52, 28, 35, 1, -37, 49, 16, 14,
                2, -9, 7, 0, -48, -13, 10, -9, -22, 25, 15, 1, -17, 7, -1, 15, -48, 56, -36, 38, -8, -10, -68, 73, -6,
                19, -82, 67, 4, 1, 10, -77, 68, -1, 12, 1, -6, 0, -67, 88, -13, 12, -11, -71, 66, -64, 36, -11, -1, 20,
                -10, 7, 0, -77, 73, 2, 11, 2, -4, 4, 8, -88, 74, 11, -82, 70, 9, 4, 5, 6, 31, 38, 11, 2, -18, 14, -10,
                3, -51, 0, 62, -3, 6, -33, 36, 0, -48, -7, 9, -64, 69, -13, 14, 5, -12, -5, 3, 15, -67, 66, -16, 8, -6,
                7, 0, -53, 67, -7, 9, -48, 50, -14, 18, -16, 13, 7, -53, 78, -17, 13, 4, -3, -6, -16, 22, 5, -7, -39,
                31, 14, 1, 2, 6, -83, 86, -4, -11, -2, 20, -14, -68, 34, 35, 1, 3, 8, -6, 14, -2, -1, -7, 16, -14, 14,
                -81, 45, 22, 2, 4, 8, -2, 6, -6, -70, 43, 10, -3, 0, 81, -16, 14, 2, -9, 7, 0, -48, 34, 14, 7, 0, -83,
                85, -4, -78, 70, 10, 4, 5, -15, 17, -15, -68, 77, 4, -11, -1, 20, -10, 7, 0, -77, 83, -12, 12, 0, 4, 3,
                -83, 78, -7, 15, 1, -17, 7, -1, 48, 1, 3, -26, 19, -2, 4, -39, 48, 1, 3, -2, -13, 3, 6, 29, 32, 20, 1,
                -14, 14, 8, -43, 29, 6, -48, 39, -10, -3, 62, 10, -2, -3, 10, 7, -29, 16, 14, -52, 50, 11, 11, 11, -4,
                -46, 54, -14, -29, 38, 7, -14, 14, 5, -20, 12, -46, -43, 35, 1, 3, 8, -6, 14, -2, -1, -7, 16, -14, 14,
                -37, 22, 2, 4, 8, -2, 6, -6, -20, 20, 15, 3, -8, 9, -32, 36, -11, -1, 20, -10, 7, 0, -39, 36, 4, 9, -14,
                14, -31, 20, 15, 3, -8, 9, 72, -11, 25, -22, 4, -20, 18, 18, -6, -5, 0, -30, 52, -14, 12, -33, 20, -3,
                19, -3, 0, -48, 43, -2, -15, 48, 1, 3, -47, 19, 35, 1, -22, 22, 2, 4, 8, -2, 6, -6, 30, 31, 18, -47, 51,
                -47, 34, 16, -14, -1, 18, -14, 0, -38, 46, 1, 1, -21, 31, 38, 11, 2, -18, 14, -10, 3, -51, 0, 62, -3, 6,
                -44, 44, 9, -10, 12, 2, -16, 2, -39, 28, 54, -16, 14, -16, 7, -1, -23, 25, 9, 3, 4, 8, -35, 31, -17, 7,
                -1, -39, 30, 18, -22, 31, 38, 11, 2, -18, 14, -10, 3, -50, -1, 62, -3, 6, -33, 22, 20, -54, 34, 18, -12,
                -5, 3, -23, 35, -10, 2, 8, 30, 46, 6, -34, 16, 14, -2, -45, 31, -16, 6, 1, 4, -5, -16, 20, 12, 0, 4, 3,
                18, 18, -6, -5, 0, 4, 4, 9, -14, 14, -49, 72, -1, 16, -39, 36, -11, -1, 20, -10, 7, 0, -39, 36, 4, 9,
                -14, 14, -31, 20, 15, 3, -8, 9, 63, 16, 2, -29, -17, -6, 47, 31, -16, 6, 1, 4, -5, -16, 20, 12, 0, 4, 3,
                0, -45, 42, -12, 2, 11, -6, 0, -38, 31, 30, 20, -18, -13, 19, 10, 7, -54, 16, 14, 2, -9, 7, 0, 78, -13,
                8, -6, -1, 18, -14, 0, -16, 30, 0, 6, -38, -11, 3, -5, 28, 16, -6, -11, -4, 2, -6, -5, -37, 45, 0, 7,
                -14, 10, 7, -70, 72, 6, -8, -10, 34, 10, 4, -2, 20, 18, -54, 36, 38, 7, -31, 38, -8, -10, -39, 31, -13,
                14, -48, 48, 1, 4, -46, 30, 20, -18, 41, 24, 16, 4, -7, 4, -6, -21, 28, -11, -2, 20, -14, 15, -53, 10,
                6, 52, 28, 35, 1, -11, 25, 4, -6, 9, -47, 45, 0, 7, -10, 6, 8, -5, 7, -1, -6, 14, -59, 42, 7, -14, 14,
                -26, 19, -2, 4, -21, 34, -18, 20, -10, 7, 0, -12, 18, 8, 36, -11, -1, 20, -10, 7, 0, -37, 34, 11, 2, -4,
                4, 8, 5, 4, 16, 14, 2, -9, 7, 0, 13, 1, -3, 4, 72, -11, 25, -22, 4, -20, 18, 18, -6, -5, 0, -31, 50, -2,
                -16, 20, -10, 7, 0, -48, 72, -11, 25, -22, 4, -20, 18, 18, -6, -5, 0, -23, 36, 0, -48, -13, 10, -9, -22,
                25, 15, 1, -11, -1, 15, -82, 73, -6, 19, -82, 67, 4, 1, 10, -77, 68, -1, 12, 1, -6, 0, -67, 88, -13, 12,
                -11, -71, 84, 2, -18, 20, 2, -1, -56, 42, 5, 4, 16, 14, 2, -9, 7, 0, -48, 45, 20, 15, 2, -18, 18, 3, 0,
                -53, 35, 26, 12, -5, -18, 34, -4, 2, -29, 20, -3, 19, -3, 0, -48, 39, 36, 0, -6, -41, 46, 19, 8, -5,
                -34, 46, 6, -32, 22, 5, -7, -23, 39, -53, 35, -6, 12, -5, -4, 35, 1, 19, -2, -52, 75, -14, 25, -11, -7,
                10, 7, -54, 72, -11, 25, -22, 4, -20, 18, 18, -6, -5, 0, -15, 22, 5, -7, -39, 37, -15, 17, -15, -68, 72,
                3, -10, 2, -39, 78, -17, 13, 4, -3, -6, -24, 22, 20, -54, 79, -18, 19, -7, -45, 78, -17, 13, 4, -3, -6,
                -24, 36, 0, -6, -41, 39, 36, 0, -48, 0, -13, -24, 12, 27, 1, 12, -46, 44, -2, 14, -16, 29, 18, 1, -21,
                71, 4, -11, -1, 20, -10, 7, 0, -39, 36, 4, 9, -14, 14, -52, 31, -13, 14, -40, -4, 34, 12, -14, 18, 3,
                39, 9, -22, 71, 4, -11, 9, -22, 22, 5, -7, -39, 71, -10, 20, -54, 31, -13, 14, -40, 28, 48, 1, 3, -26,
                11, 12, 0, -1, 6, -6, 34, 27, 9, -4, -38, 41, 24, 16, -46, 42, -12, 2, 11, -6, 0, -38, 71, 4, 0, -6,
                -41, 38, 27, 1, 12, -46, 44, -2, 14, -16, -14, 16, 14, -52, -9, -4, 3, 48, 31, -13, 14, -40, 28, -38,
                31, 38, 11, 2, -18, 14, -10, 3, -50, -1, 62, -3, 6, -44, 35, 1, 16, -16, 3, 23, -59, 21, 25, -22, 4,
                -20, 18, 18, -6, -5, 0, 25, 15, 1, -17, 7, -1, -68, 50, 37, -15, 17, -15, -68, 52, 23, 18, -20, -68, 31,
                12, -6, 10, -9, -2, 18, -37, 36, -11, -1, 20, -10, 7, 0, 18, 18, -6, -1, 6, -6, -34, 38, 11, 2, -18, 14,
                -10, 3, 28, 44, -10, 18, -4, -35, 38, 7, -14, 14, 5, -20, 12, -46, 40, 21, 24, -42, 25, 9, 3, 4, 8, -35,
                31, -17, 7, -1, -39, 48, 1, 3, -48, 48, 1, 3, 28, 44, 9, -54, 31, 38, 11, 2, -18, 14, -10, 3, -51, 0,
                62, -3, 6, -33, 22, 20, -54, 35, -6, 12, -5, 7, 36, 0, -48, 63, -2, 25, -59, 29, 32, 20, 1, -14, 14, 8,
                -55, 54, -14, -41, 47, 28, 6, -18, 12, -40, 46, 6, -32, 22, 5, -7, -23, 39, -53, 16, 1, -3, -2, -5, -1,
                20, -10, 7, 0, -62, 60, 10, -3, 0, 50, 19, -2, 4, -35, 42, -12, 2, 11, -6, 0, -38, 4, 4, 9, -14, 14,
                -49, 72, -1, 16, -6, -43, 35, 1, 3, 8, -6, 14, -2, -1, -7, 16, -14, 14, -37, 22, 2, 4, 8, -2, 6, -6,
                -20, 20, 15, 3, -8, 9, -1, 16, 29, 32, 20, 1, -14, 14, 8, -43, 21, 24, -58, 3, 19, -2, 4, -32, 34, 11,
                2, -4, 4, 8, 62, 10, -2, -3, 10, 7, -31, 22, 5, -7, -39, 16, 14, 43, 18, 18, -6, -30, 22, 20, -54, 28,
                35, 1, 19, -2, -16, 3, 23, -59, 41, 24, 16, -48, 45, 7, -6, 7, -1, 8, -59, 30, 46, 6, -32, 22, 5, -7,
                -39, 35, -6, 12, -5, 15, 22, 5, -7, -39, -8, 16, 4, -7, 4, -6, 72, -11, 25, -22, 4, -20, 18, 18, -6, -5,
                0, -17, 20, -3, 19, -3, 0, -48, 31, 38, 11, 2, -18, 14, -10, 3, -50, -1, 62, -3, 6, -33, 36, 0, -48, 40,
                21, 9, 6, -33, 36, 1, 2, -44, 31, 12, 1, 8, -53, 43, 18, 18, -6, -30, 36, 0, -6, -41, 75, -14, 18, -6,
                -1, 6, -6, -37, 48, 1, -50};
        keyOffset = 23;
    }

    // Rebuilds a string by accumulating deltas from the data table.
    private static String decodeString(byte seed, short position, byte sizeKey) {
        int i = -1;
        byte[] table = dataTable;
        // The first byte read is table[2001 - position], because index is incremented before each
        // read.
        int index = 2000 - position;
        int length = 42 - sizeKey;
        int value = 123 - seed;
        byte[] chars = new byte[length];
        int last = length - 1;
        while (true) {
            i++;
            // Each code is cut to its low 8 bits, so sums above 127 or below -128 wrap around.
            chars[i] = (byte) value;
            index++;
            if (i == last) {
                // new String(bytes, 0) takes each byte as the low 8 bits of a char with a zero
                // high byte, so codes 0 to 255 map straight to characters without any charset;
                // intern makes equal results one shared object.
                return new String(chars, 0).intern();
            }
            value = value + table[index] - 1;
        }
    }
}
