/*
 * Tracks air pressure from the pressure sensor and turns each accepted reading into an altitude
 * and a change in altitude. The latest pressure, altitude and delta live in static fields, so
 * every instance and reader shares them. The first command handled by handleCommand resets the
 * sample counter and asks the BarometerController to register this listener; the second resets the
 * state and the static altitude. Every pressure event also calls back into the controller. All
 * command strings, file paths, log text and the number format are decoded from encodedData.
 */
package fenronor.pd.service;

import fenronor.pd.internal.BarometerController;
import fenronor.pd.internal.ServiceLogger;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

public final class Barometer implements SensorEventListener {
    private static byte[] encodedData = null;
    private static int decodeSeed = 0;
    public static float pressure;
    private static double altitude;
    public static double altitudeDelta;
    private Sensor sensor = null;
    /**
     * This initializer runs only after class initialization has set decodeSeed to 32, so the seeds
     * here are 27 and 40.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(decode((byte) (decodeSeed - 5), (byte) 87, (byte) (decodeSeed | 8)));
    private File secondaryStorageFile;
    /**
     * The decoded text is appended to the external storage directory path to form the file path.
     */
    private File primaryStorageFile = new File(Environment.getExternalStorageDirectory() + decode(encodedData[114], encodedData[20], (byte) (decodeSeed + 4)));
    private BarometerController controller;
    private MobilityService service;
    private State state = State.STABLE;
    private int sampleCount = 0;
    private double lastAltitude = 0.0d;

    static {
        // Must run first: every decode call reads encodedData, which is null until this fills it.
        initEncodedData();
        // Until the first accepted reading arrives, getPressure reports this default of 1030.
        pressure = 1030.0f;
        altitude = 0.0d;
        altitudeDelta = 0.0d;
    }

    public Barometer(MobilityService mobilityService, BarometerController controller) {
        byte b;
        this.secondaryStorageFile = new File(Environment.getExternalStorageDirectory() + decode(encodedData[108], b = encodedData[76], (byte) (b & 36)));
        this.service = mobilityService;
        this.controller = controller;
    }

    public final void handleCommand(String str) {
        // With decodeSeed at 32, 32 | 7 is 39; the & -1 leaves it unchanged.
        byte b = (byte) ((decodeSeed | 7) & -1);
        if (str.equals(decode(b, (byte) (b | 64), encodedData[108]))) {
            this.sampleCount = 0;
            try {
                // The counter is reset before registering, so a failed registration still leaves
                // it at zero; the exception is only logged.
                this.controller.requestUpdates(this);
            } catch (Exception unused) {
                ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decode((byte) (-encodedData[117]), (byte) (decodeSeed | 75), encodedData[75]));
            }
        }
        byte b2 = (byte) ((decodeSeed | 7) & -1);
        // This is a separate check rather than an else-branch, so both commands are tested on
        // every call.
        if (str.equals(decode(b2, encodedData[116], encodedData[17]))) {
            this.state = State.STABLE;
            // Only the static altitude is cleared; lastAltitude is kept, so the next delta is
            // still measured from the last reading.
            altitude = 0.0d;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Type 6 is the platform's pressure sensor type; events from other sensors are ignored.
        if (sensorEvent.sensor.getType() == 6) {
            this.sampleCount++;
            // The counter is zeroed right after each increment, so this check passes on every
            // pressure event and onUpdate runs once per reading.
            if (this.sampleCount > 0) {
                this.sampleCount = 0;
                this.controller.onUpdate(this);
            }
            // Readings outside 400..1400 hPa are ignored
            if (!(((double) sensorEvent.values[0]) > 1400.0d)) {
                if (!(((double) sensorEvent.values[0]) < 400.0d)) {
                    pressure = sensorEvent.values[0];
                    // The altitude is computed against the standard sea-level pressure of 1013.25
                    // hPa, so it is relative and not corrected for weather.
                    altitude = (double) SensorManager.getAltitude(1013.25f, pressure);
                    // The first accepted reading seeds lastAltitude so that its delta is 0; a
                    // computed altitude of exactly 0.0 reseeds it the same way.
                    if (this.lastAltitude == 0.0d) {
                        this.lastAltitude = altitude;
                    }
                    // For example, a previous altitude of 120.0 and a new one of 121.5 give a
                    // delta of 1.5.
                    altitudeDelta = altitude - this.lastAltitude;
                    this.lastAltitude = altitude;
                }
            }
        }
    }

    /**
     * This matches getAltitude after each accepted reading, but not after the reset command, which
     * zeroes only the static value.
     */
    public final double getLastAltitude() {
        return this.lastAltitude;
    }

    public static double getAltitude() {
        return altitude;
    }

    public static double getPressure() {
        return (double) pressure;
    }

    // Rebuilds a string from the encoded table; each character is derived from the previous one.
    private static String decode(short lengthSeed, byte offset, short startSeed) {
        byte[] table = encodedData;
        // The length is 44 minus lengthSeed, so a lengthSeed of 44 or more fails on the first
        // write.
        byte[] result = new byte[(44 - lengthSeed)];
        int i = 0;
        int value = 83 - startSeed;
        int index = offset + 4;
        while (true) {
            int next = i + 1;
            result[i] = (byte) value;
            index++;
            if (next == result.length) {
                return new String(result, 0).intern();
            }
            // Each character is the previous one plus the table byte plus 1; the first delta is
            // read from offset + 5.
            value += table[index] + 1;
            i = next;
        }
    }

    private static void initEncodedData() {
        encodedData = new byte[]{(byte) 17, (byte) -81, (byte) 53, (byte) -89, (byte) 49, (byte) 12, (byte) -14, (byte) 5, (byte) 7, (byte) -9, (byte) -57, (byte) 67, (byte) -15, (byte) 12, (byte) 3, (byte) -14, (byte) -7, (byte) 1, (byte) -55, (byte) 17, (byte) 42, (byte) 7, (byte) -12, (byte) 3, (byte) -9, (byte) 14, (byte) -16, (byte) 12, (byte) -68, (byte) 18, (byte) 30, (byte) 16, (byte) -4, (byte) -3, (byte) -9, (byte) 14, (byte) -16, (byte) 12, (byte) -32, (byte) 32, (byte) -20, (byte) 18, (byte) -16, (byte) -56, (byte) 69, (byte) 3, (byte) -5, (byte) 49, (byte) 12, (byte) -14, (byte) 5, (byte) 7, (byte) -9, (byte) -57, (byte) 67, (byte) -15, (byte) 12, (byte) 3, (byte) -14, (byte) -7, (byte) 1, (byte) -55, (byte) 17, (byte) 42, (byte) 7, (byte) -12, (byte) 3, (byte) -9, (byte) 14, (byte) -16, (byte) 12, (byte) -68, (byte) 32, (byte) 33, (byte) -14, (byte) 13, (byte) -1, (byte) 1, (byte) -4, (byte) -14, (byte) -34, (byte) 28, (byte) 18, (byte) -20, (byte) -52, (byte) 69, (byte) 3, (byte) -5, (byte) -14, (byte) 13, (byte) -15, (byte) 14, (byte) -9, (byte) -1, (byte) -1, (byte) 12, (byte) -3, (byte) 1, (byte) -1, (byte) 10, (byte) -15, (byte) -11, (byte) -1, (byte) -1, (byte) 12, (byte) -3, (byte) 1, (byte) -1, (byte) 0, (byte) -20, (byte) 16, (byte) 1, (byte) 26, (byte) 7, (byte) 2, (byte) -77, (byte) 83, (byte) -6, (byte) -80, (byte) 81, (byte) -14, (byte) 1, (byte) 1, (byte) 9, (byte) 0, (byte) -16, (byte) 12, (byte) -83, (byte) 83, (byte) -6, (byte) -80, (byte) 33, (byte) 30, (byte) 16, (byte) -4, (byte) -3, (byte) -9, (byte) 14, (byte) -16, (byte) 12, (byte) -83, (byte) 75, (byte) -4, (byte) 9, (byte) 0, (byte) -16, (byte) 8, (byte) -10, (byte) 12};
        // decode calls made from instance initializers and methods use this value, not the initial
        // 0.
        decodeSeed = 32;
    }

    /** Whether the altitude is holding or moving. */
    private enum State {
        STABLE
    }
}
