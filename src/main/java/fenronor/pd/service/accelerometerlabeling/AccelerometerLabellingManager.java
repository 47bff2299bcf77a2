/*
 * Keeps the accelerometer labelling state for a mobility service: a fixed table of 2000 labelled
 * samples, the current label, a label count, and a mode-by-label activation matrix that it shares
 * with a LabelStore. reset clears and saves that matrix, drops the count and label, turns sensors
 * off and deletes a stored file. dumpLabels turns the sample table into text, and parseLabels
 * splits such text back into records and fields and builds a JSON object holding one array of
 * per-sample objects. Every key, separator, format and file name comes from decodeString, which
 * reads the shared byte table.
 */
package fenronor.pd.service.accelerometerlabeling;

import fenronor.pd.internal.BarometerCallback;
import fenronor.pd.internal.LabelStore;
import fenronor.pd.internal.LabelledSample;
import fenronor.pd.internal.Logger2;
import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings$LogType;

import android.content.Context;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccelerometerLabellingManager {
	public boolean mWasReset;
	public SensorsActivatorHelper mSensorsActivatorHelper;
	public int mLabelCount;
	public AccelerometerLabellingManager$Label mCurrentLabel;
	public AccelerometerLabellingManager$ActivationMode mActivationMode;
	/**
	 * The same array object as mLabelStore.activation (assigned in the constructor), so writes
	 * here change what the store holds; indexed as [activation mode ordinal][label ordinal].
	 */
	public boolean[][] mActivation;
	/**
	 * The constructor allocates 2000 slots but leaves them null; dumpLabels serializes every slot,
	 * so all must be filled before a dump.
	 */
	public LabelledSample[] mLabels;
	public BarometerCallback mBarometerCallback;
	/**
	 * Built from the same decodeString arguments as the key of the array that parseLabels returns.
	 */
	private final String mSamplesKey;
	public LabelStore mLabelStore;
	private MobilityService mMobilityService = null;
	public long mStartTime = 0L;

	public AccelerometerLabellingManager(MobilityService mobilityService, BarometerCallback barometerCallback, SensorsActivatorHelper sensorsActivatorHelper) {
		this.mCurrentLabel = AccelerometerLabellingManager$Label.UNKNOWN;
		this.mLabelCount = 0;
		// decodeString yields 47 - 40 = 7 characters, reading deltas from table index 347 - 60 =
		// 287 onward.
		this.mSamplesKey = decodeString((short) 40, (byte) seedValue, (short) 60);
		this.mLabels = new LabelledSample[2000];
		this.mMobilityService = mobilityService;
		this.mLabelCount = 0;
		this.mBarometerCallback = barometerCallback;
		this.mSensorsActivatorHelper = sensorsActivatorHelper;
		// The store must exist before the next line, which takes its activation array.
		this.mLabelStore = new LabelStore(mobilityService);
		this.mActivation = this.mLabelStore.activation;
	}

	/**
	 * Walks all 2000 slots no matter what mLabelCount is, and adds the one-character separator (47
	 * - 46 = 1) after each record, so the text ends with a separator.
	 */
	public final String dumpLabels() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 2000; i++) {
			// These counter updates feed nothing that is appended to the builder.
			int state = opCounter + 69;
			sequenceState = state % 128;
			byte seed = lookupBytes[35];
			builder.append(this.mLabels[i].serialize()).append(decodeString((short) 46, seed, (short) (seed | 343)));
			if (state % 2 != 0) {
				sequenceState = (opCounter + 103) % 128;
			}
		}
		// A substring over the full length gives back the whole text, trailing separator included.
		return builder.toString().substring(0, builder.toString().length());
	}

	/**
	 * Order: log, clear and save activation, reset count and label, stop sensors, then delete the
	 * stored file.
	 */
	public final void reset() {
		Logger2 logger = Logger2.getInstance();
		ServiceLoggingSettings$LogType type = ServiceLoggingSettings$LogType.GENERAL;
		byte seed = lookupBytes[35];
		logger.log(type, new Object[]{decodeString(seed, (byte) (seed | 0x59), (short) (seedValue | 0x106))});
		clearActivation();
		// With a count of zero, mCurrentLabel and mWasReset stay as they were.
		if (this.mLabelCount > 0) {
			this.mLabelCount = 0;
			this.mCurrentLabel = AccelerometerLabellingManager$Label.UNKNOWN;
			this.mWasReset = true;
		}
		this.mSensorsActivatorHelper.deactivateSensors();
		// Remove the persisted labelling file
		Context context = this.mLabelStore.context;
		byte first = (byte) -LabelStore.lookupBytes[63];
		byte second = LabelStore.lookupBytes[34];
		// Context.deleteFile returns false when no such file exists; that result is ignored here.
		context.deleteFile(LabelStore.decodeString(first, second, (byte) (second | 0x30)));
	}

	/**
	 * The loop bounds come from the enum sizes, so the matrix must be at least that large in both
	 * dimensions. The cleared matrix is saved through the store right away.
	 */
	private void clearActivation() {
		for (int mode = 0; mode < AccelerometerLabellingManager$ActivationMode.values().length; mode++) {
			for (int label = 0; label < AccelerometerLabellingManager$Label.values().length; label++) {
				this.mActivation[mode][label] = false;
			}
		}
		this.mLabelStore.saveActivation(this.mActivation);
	}

	public final AccelerometerLabellingManager$Label getCurrentLabel() {
		return this.mCurrentLabel;
	}

	public final AccelerometerLabellingManager$ActivationMode getActivationMode() {
		return this.mActivationMode;
	}

	public final long getStartTime() {
		return this.mStartTime;
	}

	public final int getLabelCount() {
		return this.mLabelCount;
	}

	// True when no label is activated for any activation mode
	public final boolean isActivationEmpty() {
		// Returns false at the first true cell it finds.
		for (int mode = 0; mode < AccelerometerLabellingManager$ActivationMode.values().length; mode++) {
			for (int label = 0; label < AccelerometerLabellingManager$Label.values().length; label++) {
				if (this.mActivation[mode][label]) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Splits on the same one-character record separator that dumpLabels writes, then on a
	 * one-character field separator. String.split takes it as a regex and drops trailing empty
	 * strings, so dumpLabels' final separator adds no record. Only JSONException is caught; a bad
	 * number throws NumberFormatException to the caller.
	 */
	public static JSONObject parseLabels(String data) {
		JSONObject result = new JSONObject();
		try {
			JSONArray samples = new JSONArray();
			byte seed = lookupBytes[35];
			String[] records = data.split(decodeString((short) 46, seed, (short) (seed | 343)));
			opCounter = (sequenceState + 47) % 128;
			for (int i = 0; i < records.length; i++) {
				sequenceState = (opCounter + 57) % 128;
				JSONObject sample = new JSONObject();
				String[] fields = records[i].split(decodeString((short) 46, lookupBytes[136], (short) 343));
				// Records without exactly 18 fields are skipped
				if (fields.length != 18) {
					sequenceState = (opCounter + 43) % 128;
					continue;
				}
				sample.put(decodeString(lookupBytes[156], lookupBytes[192], (short) 143), fields[0]);
				sample.put(decodeString(lookupBytes[91], (byte) (lookupBytes[192] + 1), (short) 54), fields[1]);
				// Fields 2–4, 7–8, 10–12 and 14–16 become floats and field 5 a long.
				sample.put(decodeString((short) 46, (byte) (seedValue + 5), (short) 289), Float.parseFloat(fields[2]));
				sample.put(decodeString((short) 46, (byte) (seedValue | 6), (short) 289), Float.parseFloat(fields[3]));
				sample.put(decodeString((short) 46, (byte) -lookupBytes[18], (short) 289), Float.parseFloat(fields[4]));
				sample.put(decodeString((short) 38, (byte) (seedValue + 1), (short) 343), Long.parseLong(fields[5]));

				byte keySeed = lookupBytes[136];
				String firstTimeKey = decodeString(keySeed, (byte) (keySeed | 0x15), (short) 182);
				byte formatSeed = (byte) -lookupBytes[90];
				// Fields 6, 9, 13 and 17 are divided by 1000 before formatting, e.g. "12345"
				// becomes 12.345. Locale.US makes the decimal mark '.' whatever the device locale
				// is.
				sample.put(firstTimeKey, String.format(Locale.US, decodeString(lookupBytes[91], formatSeed, (short) (formatSeed | 0x24)),
						Double.valueOf(Long.parseLong(fields[6]) / 1000.0)));

				sample.put(decodeString(lookupBytes[48], (byte) 56, (short) 170), Float.parseFloat(fields[7]));
				sample.put(decodeString(lookupBytes[48], (byte) 56, (short) 194), Float.parseFloat(fields[8]));

				String secondTimeKey = decodeString(lookupBytes[136], (byte) 56, (short) lookupBytes[35]);
				formatSeed = (byte) -lookupBytes[90];
				sample.put(secondTimeKey, String.format(Locale.US, decodeString(lookupBytes[91], formatSeed, (short) (formatSeed | 0x24)),
						Double.valueOf(Long.parseLong(fields[9]) / 1000.0)));

				sample.put(decodeString(lookupBytes[256], lookupBytes[192], (short) 184), Float.parseFloat(fields[10]));
				sample.put(decodeString(lookupBytes[91], lookupBytes[192], (short) 139), Float.parseFloat(fields[11]));
				sample.put(decodeString(lookupBytes[256], (byte) 55, (short) 289), Float.parseFloat(fields[12]));

				String thirdTimeKey = decodeString((byte) -lookupBytes[179], lookupBytes[192], (short) (lookupBytes[82] + 1));
				formatSeed = (byte) -lookupBytes[90];
				sample.put(thirdTimeKey, String.format(Locale.US, decodeString(lookupBytes[91], formatSeed, (short) (formatSeed | 0x24)),
						Double.valueOf(Long.parseLong(fields[13]) / 1000.0)));

				sample.put(decodeString((short) 39, (byte) 55, (short) (lookupBytes[16] + 1)), Float.parseFloat(fields[14]));
				sample.put(decodeString(lookupBytes[156], (byte) seedValue, (short) (lookupBytes[192] + 1)), Float.parseFloat(fields[15]));
				sample.put(decodeString((short) 40, (byte) 56, (short) 136), Float.parseFloat(fields[16]));

				byte lastKeySeed = lookupBytes[192];
				String fourthTimeKey = decodeString(lookupBytes[0], lastKeySeed, (short) (lastKeySeed | 0x91));
				formatSeed = (byte) -lookupBytes[90];
				sample.put(fourthTimeKey, String.format(Locale.US, decodeString(lookupBytes[91], formatSeed, (short) (formatSeed | 0x24)),
						Double.valueOf(Long.parseLong(fields[17]) / 1000.0)));

				samples.put(sample);
				int state = opCounter + 87;
				sequenceState = state % 128;
				if (state % 2 != 0) {
					sequenceState = (opCounter + 43) % 128;
				}
			}
			// Uses the same decodeString arguments as mSamplesKey, so both give the same interned
			// string.
			result.put(decodeString((short) 40, (byte) seedValue, (short) 60), samples);
		} catch (JSONException e) {
			// After a JSONException the result built so far is returned, possibly with no array in
			// it.
			e.printStackTrace();
		}
		return result;
	}

	public final boolean[][] getActivation() {
		return this.mActivation;
	}

	// Decodes a string from the delta-encoded lookup table
	public static String decodeString(short length, byte seed, short offset) {
		int size = 47 - length;
		byte[] table = lookupBytes;
		byte[] decoded = new byte[size];
		int current = seed + 10;
		int index = 347 - offset;
		int count = 0;
		while (true) {
			decoded[count] = (byte) current;
			if (++count == size) {
				// The hibyte-0 String constructor maps each byte to char (b & 0xff). intern makes
				// equal results the same instance.
				return new String(decoded, 0).intern();
			}
			current = current + table[index] + 1;
			index++;
			sequenceState = (opCounter + 109) % 128;
		}
	}

	/**
	 * Shared delta table. Every call reads a run of consecutive entries that starts at its own
	 * offset.
	 */
	public static final byte[] lookupBytes = new byte[]{29, 100, 103, -28, 20, 3, -9, -19, 32, -20, 11, 2, -3, 10, -1, -77, 83, -6, -80, 64, 1, -1, 1, 6, -8, 12, -4, -3, -9, 14, -16, 12, -83, 75, -12, 0, 2, 6, -4, 4, -8, -72, 81, -14, 13, -15, 14, -44, 36, -1, -10, 12, -47, 28, 18, -20, -58, 0, 33, -1, 33, -1, 1, 6, -8, 12, -4, -3, -9, 14, -16, 12, -83, 75, -12, 0, 2, 6, -4, 4, -8, -72, 50, 0, -20, 16, 1, -16, -2, -11, -27, 43, 20, 0, 2, 6, -77, 28, -30, 33, -1, 1, 6, -8, 12, -4, -3, -9, 14, -16, 12, -83, 75, -12, 0, 2, 6, -4, 4, -8, -72, 36, 8, -11, 0, -2, -11, -27, 43, 20, 0, 2, 6, -77, 28, -30, 34, -13, -3, 18, -12, 5, -2, -28, 13, 11, 2, -5, -8, -18, 20, 3, -9, 30, 16, -50, 42, 7, -12, 10, 0, -18, 0, 20, 18, 33, -1, -17, 13, 11, 2, -5, -8, -18, 20, 3, -9, 30, 16, -35, 33, -14, 13, -1, 1, -4, -14, 20, 0, 2, 6, -77, 66, 4, -8, 12, -8, -3, -2, -69, 69, 11, -4, -3, 20, 0, 2, 6, 34, -2, -8, 34, -5, 16, -10, 4, -8, 33, -1, 1, 6, -8, 12, -4, -3, -9, 14, -16, 12, -83, 75, -12, 0, 2, 6, -4, 4, -8, -72, 82, 0, -20, 18, 0, -3, -58, -27, 43, 20, 0, 2, 6, -77, 28, -30, -13, 44, 33, -12, 0, -70, 28, -30, 42, 7, -12, 10, 0, -18, 0, -13, 50, 13, 11, 2, -5, -8, -70, 28, -30, 28, -12, -1, -2, 8, 4, 50, 13, 11, 2, -5, -8, 13, 33, -12, 0, 34, -13, -3, 18, -12, 5, -2, -27, 20, 3, -9, -3, 10, -1, -77, 83, -6, -80, 64, 1, -1, 1, 6, -8, 12, -4, -3, -9, 14, -16, 12, -83, 75, -12, 0, 2, 6, -4, 4, -8, -72, 70, -3, 14, -49, 28, 18, -20, -58, 0, -6, 30, 16, -32, 13, 11, 2, -5, -8, -18, 20, 3, -9};
	/**
	 * Static fields, so all instances and the static parseLabels share them.
	 */
	public static int seedValue = 73;
	public static int opCounter = 0;
	public static int sequenceState = 1;
}
