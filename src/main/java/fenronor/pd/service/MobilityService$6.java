/*
 * Handles each accelerometer event for MobilityService and does three jobs in order. First, while
 * sensors are enabled and sampleRate is 1, it stores the sample under the current activity label
 * in labellingManager, rate-limited to one sample per 20 ms. When 2000 samples are held for a
 * label, it appends them to a file and marks that label and mode as done. Second, it times the
 * gaps between events and, every 20 events, turns the mean gap into state.sampleInterval. Third,
 * it logs raw values and, once state.sampleCount reaches that interval, feeds the sample to the
 * shared filter and classifier. All of this reads and writes the static MobilityService.state and
 * config, so events must be handled one at a time.
 */
package fenronor.pd.service;

import fenronor.pd.internal.AccelerometerReading;
import fenronor.pd.internal.ActivityClassifier;
import fenronor.pd.internal.ActivityRecognitionState;
import fenronor.pd.internal.BarometerReading;
import fenronor.pd.internal.ClassificationResult;
import fenronor.pd.internal.LabelledSample;
import fenronor.pd.internal.LabelStore;
import fenronor.pd.internal.LocationReading;
import fenronor.pd.internal.Logger2;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager$ActivationMode;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager$Label;
import fenronor.pd.service.accelerometerlabeling.SensorsActivatorHelper;
import fenronor.pd.service.accelerometerlabeling.SensorsActivatorHelper$ActivationResult;
import fenronor.pd.service.accelerometerlabeling.SensorsActivatorHelper$SensorActivationStatus;
import fenronor.pd.service.activityclassification.IActivityClassification$Activity;
import fenronor.pd.service.sensors.SensorType;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Registered as a SensorEventListener; only onSensorChanged does work. It reaches the owning
 * service through the field set in the constructor.
 */
final class MobilityService$6 implements SensorEventListener
{
    /**
     * Owning service; its sensorsEnabled, activityState, labellingManager, classifier and log
     * buffers are all read or changed per event.
     */
    private MobilityService service;
    /**
     * Table of signed byte steps read by decode, starting at the caller's offset plus 4; each call
     * reads length consecutive entries from there.
     */
    private static final byte[] encodedBytes;
    /**
     * Used only as a decode argument (masked with 0x1c0) in the low-power rate log.
     */
    private static int seedValue = 113;
    /**
     * Updated as (other counter + constant) % 128, so both stay in 0..127; parity tests on them
     * pick between branches that reach the same outcome below.
     */
    private static int callCounter;
    private static int callCounterNext;
    
    static {
        encodedBytes = new byte[] { 88, -109, -126, -89, -33, 19, -17, -2, 84, -67, -12, 3, 0, 7, 2, -17, 11, -5, 7, 71, -65, -2, 0, -2, -7, 7, -13, 3, 2, 8, -15, 15, -13, 82, -83, 18, -12, -3, 4, 7, -14, 69, -40, -50, 39, -27, -18, -1, 51, -34, 0, 20, -35, 9, 2, 27, -35, 8, 0, 2, -13, 44, -35, -3, 7, 16, -40, -50, -14, -12, -3, 4, 7, 19, -15, -19, 15, 36, -34, 0, -34, 0, 16, -14, -12, -3, 4, 7, 39, -27, -18, -1, 51, -34, 0, 23, -35, 8, 0, 2, -13, 44, -35, -3, 7, 55, -73, 5, 9, -11, 15, -33, 5, -1, 80, -67, -12, 3, 0, 7, 2, -17, 11, -5, 7, 71, -65, -2, 0, -2, -7, 7, -13, 3, 2, 8, -15, 15, -13, 82, -83, 18, -12, -3, 4, 7, -14, 69 };
        // The counters start at 0 and 1; no result computed in this class depends on these values.
        MobilityService$6.callCounter = 0;
        MobilityService$6.callCounterNext = 1;
    }
    
    /**
     * Keeps the back-reference used by every branch of onSensorChanged; no other set-up happens
     * here.
     */
    MobilityService$6(final MobilityService service) {
        this.service = service;
    }
    
    /**
     * Accuracy changes are ignored; readings are used whatever their reported accuracy.
     */
    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }
    
    /**
     * Runs three stages in fixed order: labelling (gated), interval timing, then raw logging,
     * decimated filtering and classification. The timing stage must run after labelling each time
     * so prevTime still refers to the previous event when the gap is measured.
     */
    @Override
    public final void onSensorChanged(final SensorEvent sensorEvent) {
        // Type 1 is Sensor.TYPE_ACCELEROMETER; events from any other sensor leave all state
        // untouched.
        if (sensorEvent.sensor.getType() != 1) {
            return;
        }
        // Every stage reads values[0..2]; shorter arrays are dropped here so none of them can
        // index past the end.
        if (sensorEvent.values.length < 3) {
            return;
        }
        // Taken before any work and passed to access$10600 as the last step, so the whole handler
        // lies between this reading and that call.
        final long nanoTime = System.nanoTime();
        // Labelling needs sensors enabled and config.sampleRate exactly 1; otherwise execution
        // skips straight to the timing stage.
        if (this.service.sensorsEnabled) {
            final int entryCounter = MobilityService$6.callCounter + 47;
            MobilityService$6.callCounterNext = entryCounter % 128;
            if (MobilityService.config.sampleRate == 1L) {
                // With no activityState there is no label source, so labelling is skipped but
                // timing and logging still run.
                if (this.service.activityState != null) {
                    final int stateCounter = MobilityService$6.callCounter + 95;
                    MobilityService$6.callCounterNext = stateCounter % 128;
                    AccelerometerLabellingManager$Label label = this.service.activityState.label;
                    // a label older than five minutes is no longer trusted
                    if (System.currentTimeMillis() - this.service.activityState.timestamp > 300000L) {
                        label = AccelerometerLabellingManager$Label.UNKNOWN;
                    }
                    final AccelerometerLabellingManager labellingManager = this.service.labellingManager;
                    // Raw x, y, z are copied now because the stored sample is built only after the
                    // acceptance checks further down.
                    final float x = sensorEvent.values[0];
                    final float y = sensorEvent.values[1];
                    final float z = sensorEvent.values[2];
                    // Event timestamps are nanoseconds; dividing by 1000000 gives ms, e.g.
                    // 1500000000 ns becomes 1500 ms.
                    final long sampleTime = sensorEvent.timestamp / 1000000L;
                    boolean accepted;
                    // An empty buffer always proceeds; otherwise the sample must be at least 20 ms
                    // after the last stored one. Example: last at 1000 ms, new at 1015 ms gives 15
                    // < 20, so it is rejected; at 1020 ms it proceeds.
                    if (!(labellingManager.mLabelCount == 0 || sampleTime - labellingManager.mLabels[labellingManager.mLabelCount - 1].timestamp >= 20L)) {
                        accepted = false;
                    }
                    else {
                        // Mode is chosen anew on each event: once PASSIVE collection for this
                        // label has been marked done, ACTIVE is used; before that it stays
                        // PASSIVE.
                        labellingManager.mActivationMode = (labellingManager.mActivation[AccelerometerLabellingManager$ActivationMode.PASSIVE.ordinal()][label.ordinal()] ? AccelerometerLabellingManager$ActivationMode.ACTIVE : AccelerometerLabellingManager$ActivationMode.PASSIVE);
                        final AccelerometerLabellingManager$ActivationMode mode = labellingManager.mActivationMode;
                        boolean labelUsable;
                        // Only a known label can be usable; an UNKNOWN label (including one
                        // replaced above for being older than five minutes) clears the buffer
                        // instead.
                        if (label != AccelerometerLabellingManager$Label.UNKNOWN) {
                            // A label already marked done for the chosen mode is not usable, so no
                            // more samples are gathered for that pair.
                            if (!labellingManager.mActivation[mode.ordinal()][label.ordinal()]) {
                                boolean labelChanged;
                                // Compares with the label of the samples already in the buffer, so
                                // samples of two labels are never mixed in one batch.
                                if (labellingManager.mCurrentLabel == label) {
                                    labelChanged = false;
                                    // This branch only leaves labelChanged false; the counter
                                    // update does not affect the flow.
                                    final int sameCounter = AccelerometerLabellingManager.opCounter + 1;
                                    AccelerometerLabellingManager.sequenceState = sameCounter % 128;
                                }
                                else {
                                    labelChanged = true;
                                    final int changedCounter = AccelerometerLabellingManager.sequenceState + 69;
                                    AccelerometerLabellingManager.opCounter = changedCounter % 128;
                                }
                                // On a switch away from a known label the partial batch is
                                // dropped, the activator helper is reset and the old and new label
                                // names are logged; a switch from UNKNOWN keeps the buffer as is.
                                if (labelChanged && labellingManager.mCurrentLabel != AccelerometerLabellingManager$Label.UNKNOWN) {
                                    final int resetCounter = AccelerometerLabellingManager.opCounter + 83;
                                    AccelerometerLabellingManager.sequenceState = resetCounter % 128;
                                    // mWasReset is raised only when samples were actually dropped;
                                    // the check after the acceptance stage consumes it.
                                    if (labellingManager.mLabelCount > 0) {
                                        labellingManager.mLabelCount = 0;
                                        labellingManager.mCurrentLabel = AccelerometerLabellingManager$Label.UNKNOWN;
                                        labellingManager.mWasReset = true;
                                    }
                                    labellingManager.mSensorsActivatorHelper.reset();
                                    Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, AccelerometerLabellingManager.decodeString(AccelerometerLabellingManager.lookupBytes[0], AccelerometerLabellingManager.lookupBytes[192], (short) 160), labellingManager.mCurrentLabel.name(), AccelerometerLabellingManager.decodeString((byte) (AccelerometerLabellingManager.lookupBytes[256] + 1), (byte) 106, (short) AccelerometerLabellingManager.lookupBytes[20]), label.name());
                                }
                                // Reached for any known, not-yet-done label, whether or not it
                                // just changed.
                                labelUsable = true;
                            }
                            else {
                                labelUsable = false;
                            }
                        }
                        else {
                            // Same clearing as a label switch: drop held samples, flag the reset,
                            // and reset the helper so a later ACTIVE label must activate sensors
                            // again.
                            if (labellingManager.mLabelCount > 0) {
                                labellingManager.mLabelCount = 0;
                                labellingManager.mCurrentLabel = AccelerometerLabellingManager$Label.UNKNOWN;
                                labellingManager.mWasReset = true;
                            }
                            labellingManager.mSensorsActivatorHelper.reset();
                            labelUsable = false;
                        }
                        // After this point labelUsable, mActivationMode and, for ACTIVE, the
                        // helper's state decide acceptance.
                        if (!labelUsable) {
                            accepted = false;
                        }
                        else if (labellingManager.mActivationMode == AccelerometerLabellingManager$ActivationMode.PASSIVE) {
                            // In PASSIVE mode a sample is accepted only when more than 30 minutes
                            // (1800000 ms) have passed since labellingManager.mStartTime.
                            accepted = System.currentTimeMillis() - labellingManager.mStartTime > 1800000L;
                        }
                        else if (labellingManager.mActivationMode == AccelerometerLabellingManager$ActivationMode.ACTIVE) {
                            // The helper tracks whether extra sensors are running (activated) and
                            // when they were last started (lastActivation).
                            final SensorsActivatorHelper helper = labellingManager.mSensorsActivatorHelper;
                            SensorsActivatorHelper$ActivationResult result;
                            // Once activated, no new activation is attempted; acceptance then
                            // depends only on isReady().
                            if (helper.activated) {
                                result = SensorsActivatorHelper$ActivationResult.AlreadyActivated;
                            }
                            else if (System.currentTimeMillis() - helper.lastActivation >= 180000L) {
                                // start the sensors needed for active labelling and record which of them deliver data
                                Label_barometerDone: {
                                    Label_barometerFailed: {
                                        // A failed accelerometer activation marks it Unavailable,
                                        // but the freshness check below can still set it to
                                        // Activated.
                                        if (!helper.sensors.activateAccelerometer(helper.accelerometerListener)) {
                                            helper.statuses.put(SensorType.Accelerometer, SensorsActivatorHelper$SensorActivationStatus.Unavailable);
                                            final int accelerometerCounter = SensorsActivatorHelper.callCounter + 125;
                                            SensorsActivatorHelper.callCounterNext = accelerometerCounter % 128;
                                            // Both parity branches try the barometer listener and
                                            // mark it Unavailable on failure, so the outcome is
                                            // the same either way.
                                            if (accelerometerCounter % 2 == 0) {
                                                if (helper.sensors.activate(helper.barometerListener)) {
                                                    break Label_barometerDone;
                                                }
                                                break Label_barometerFailed;
                                            }
                                        }
                                        // Success skips the Unavailable marking; failure falls
                                        // through to it.
                                        if (helper.sensors.activate(helper.barometerListener)) {
                                            break Label_barometerDone;
                                        }
                                        final int barometerCounter = SensorsActivatorHelper.callCounter + 73;
                                        SensorsActivatorHelper.callCounterNext = barometerCounter % 128;
                                    }
                                    // Reached only when activating the barometer listener failed.
                                    helper.statuses.put(SensorType.Barometer, SensorsActivatorHelper$SensorActivationStatus.Unavailable);
                                }
                                Label_accelerometerDone: {
                                    Label_accelerometerActive: {
                                        // A failed location activation is marked Unavailable, then
                                        // the accelerometer freshness check runs the same way as
                                        // on success.
                                        if (!helper.sensors.activate(helper.locationListener)) {
                                            final int locationCounter = SensorsActivatorHelper.callCounter + 103;
                                            SensorsActivatorHelper.callCounterNext = locationCounter % 128;
                                            helper.statuses.put(SensorType.Location, SensorsActivatorHelper$SensorActivationStatus.Unavailable);
                                            final int checkCounter = SensorsActivatorHelper.callCounterNext + 121;
                                            SensorsActivatorHelper.callCounter = checkCounter % 128;
                                            // Both parity branches run the same 10-second
                                            // accelerometer check, so the result does not depend
                                            // on the counter.
                                            if (checkCounter % 2 != 0) {
                                                if (System.currentTimeMillis() - ((AccelerometerReading) helper.sensors.sensorStore.readings.get(SensorType.Accelerometer)).lastUpdate >= 10000L) {
                                                    break Label_accelerometerDone;
                                                }
                                                break Label_accelerometerActive;
                                            }
                                        }
                                        // The accelerometer counts as Activated only if its stored
                                        // reading was updated less than 10000 ms ago, e.g. 4 s ago
                                        // qualifies, 12 s ago does not.
                                        if (System.currentTimeMillis() - ((AccelerometerReading) helper.sensors.sensorStore.readings.get(SensorType.Accelerometer)).lastUpdate >= 10000L) {
                                            break Label_accelerometerDone;
                                        }
                                        final int activeCounter = SensorsActivatorHelper.callCounter + 107;
                                        SensorsActivatorHelper.callCounterNext = activeCounter % 128;
                                    }
                                    helper.statuses.put(SensorType.Accelerometer, SensorsActivatorHelper$SensorActivationStatus.Activated);
                                    final int activatedCounter = SensorsActivatorHelper.callCounter + 21;
                                    SensorsActivatorHelper.callCounterNext = activatedCounter % 128;
                                }
                                // Barometer and location are likewise marked Activated only with a
                                // reading newer than 10 s; otherwise their status stays as set
                                // above or unset.
                                if (System.currentTimeMillis() - ((BarometerReading) helper.sensors.sensorStore.readings.get(SensorType.Barometer)).lastUpdate < 10000L) {
                                    final int barometerCounter = SensorsActivatorHelper.callCounterNext + 119;
                                    SensorsActivatorHelper.callCounter = barometerCounter % 128;
                                    helper.statuses.put(SensorType.Barometer, SensorsActivatorHelper$SensorActivationStatus.Activated);
                                }
                                if (System.currentTimeMillis() - ((LocationReading) helper.sensors.sensorStore.readings.get(SensorType.Location)).lastUpdate < 10000L) {
                                    final int locationCounter = SensorsActivatorHelper.callCounterNext + 43;
                                    SensorsActivatorHelper.callCounter = locationCounter % 128;
                                    helper.statuses.put(SensorType.Location, SensorsActivatorHelper$SensorActivationStatus.Activated);
                                }
                                // Setting activated and the time together starts the 180000 ms (3
                                // min) cooldown that the lastActivation check enforces.
                                helper.activated = true;
                                helper.lastActivation = System.currentTimeMillis();
                                final byte first = (byte) (SensorsActivatorHelper.encodedBytes[9] - 1);
                                final byte second = SensorsActivatorHelper.encodedBytes[9];
                                // Logs one fixed message on each successful activation.
                                Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, SensorsActivatorHelper.decode(first, second, (byte) (second - 1)).intern());
                                result = SensorsActivatorHelper$ActivationResult.Success;
                            }
                            else {
                                // Less than 3 min since the last activation: the attempt is
                                // refused as Cooldown.
                                final int cooldownCounter = SensorsActivatorHelper.callCounterNext + 43;
                                SensorsActivatorHelper.callCounter = cooldownCounter % 128;
                                result = SensorsActivatorHelper$ActivationResult.Cooldown;
                            }
                            // A fresh activation restarts mStartTime, so the 30-minute PASSIVE
                            // wait is measured from the last ACTIVE activation.
                            if (result == SensorsActivatorHelper$ActivationResult.Success) {
                                labellingManager.mStartTime = System.currentTimeMillis();
                                accepted = labellingManager.mSensorsActivatorHelper.isReady();
                            }
                            else if (result != SensorsActivatorHelper$ActivationResult.AlreadyActivated) {
                                labellingManager.mSensorsActivatorHelper.reset();
                                accepted = false;
                            }
                            else {
                                // With sensors already running, each sample is accepted only while
                                // isReady() reports true.
                                accepted = labellingManager.mSensorsActivatorHelper.isReady();
                            }
                        }
                        else {
                            accepted = true;
                        }
                    }
                    // Stores the sample, then handles the first-sample log, the every-100 progress
                    // log and the 2000-sample completion.
                    if (accepted) {
                        labellingManager.mCurrentLabel = label;
                        // mLabelCount is cleared on reaching 2000, so indices 0..1999 are used and
                        // mLabels must hold at least 2000 entries.
                        labellingManager.mLabels[labellingManager.mLabelCount] = new LabelledSample(x, y, z, sampleTime, label);
                        final LabelledSample sample = labellingManager.mLabels[labellingManager.mLabelCount];
                        // Attaches the latest barometer and location readings held by
                        // mBarometerCallback's store, with their update times, so readings can be
                        // matched to the sample later.
                        final BarometerReading barometer = (BarometerReading) labellingManager.mBarometerCallback.sensorStore.readings.get(SensorType.Barometer);
                        sample.pressure = barometer.pressure;
                        sample.altitude = barometer.altitude;
                        sample.barometerTime = barometer.lastUpdate;
                        final LabelledSample locationSample = labellingManager.mLabels[labellingManager.mLabelCount];
                        final LocationReading location = (LocationReading) labellingManager.mBarometerCallback.sensorStore.readings.get(SensorType.Location);
                        locationSample.location = location.location;
                        locationSample.locationTime = location.lastUpdate;
                        // The mode name is stored per sample so PASSIVE and ACTIVE samples stay
                        // distinguishable in the written output.
                        labellingManager.mLabels[labellingManager.mLabelCount].activationMode = labellingManager.mActivationMode.name();
                        ++labellingManager.mLabelCount;
                        // Count 1 means a new batch began; the label and mode are logged once.
                        if (labellingManager.mLabelCount == 1) {
                            final byte first = AccelerometerLabellingManager.lookupBytes[157];
                            Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, AccelerometerLabellingManager.decodeString(first, (byte) (first | 0x30), (short) 287) + labellingManager.mCurrentLabel + AccelerometerLabellingManager.decodeString((short) 38, AccelerometerLabellingManager.lookupBytes[136], (short) 92) + labellingManager.mActivationMode);
                            final int firstCounter = AccelerometerLabellingManager.opCounter + 125;
                            AccelerometerLabellingManager.sequenceState = firstCounter % 128;
                        }
                        // Progress is logged at 100, 200, ... 1900; at 2000 the completion log
                        // below is written instead.
                        if (labellingManager.mLabelCount % 100 == 0) {
                            Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, AccelerometerLabellingManager.decodeString(AccelerometerLabellingManager.lookupBytes[122], (byte) 55, (short) 130) + labellingManager.mCurrentLabel + AccelerometerLabellingManager.decodeString(AccelerometerLabellingManager.lookupBytes[48], AccelerometerLabellingManager.lookupBytes[136], (short) -AccelerometerLabellingManager.lookupBytes[15]) + labellingManager.mLabelCount + AccelerometerLabellingManager.decodeString((short) 38, AccelerometerLabellingManager.lookupBytes[136], (short) 92) + labellingManager.mActivationMode);
                            final int progressCounter = AccelerometerLabellingManager.opCounter + 37;
                            AccelerometerLabellingManager.sequenceState = progressCounter % 128;
                        }
                        // after 2000 samples the label is stored as done and the samples are written out
                        if (labellingManager.mLabelCount == 2000) {
                            final int doneCounter = AccelerometerLabellingManager.opCounter + 67;
                            AccelerometerLabellingManager.sequenceState = doneCounter % 128;
                            // If isActivationEmpty() reports true, the samples file is deleted
                            // first, so the write below starts a new file instead of appending to
                            // old content.
                            if (labellingManager.isActivationEmpty()) {
                                final Context context = labellingManager.mLabelStore.context;
                                final byte first = (byte) -LabelStore.lookupBytes[63];
                                final byte second = LabelStore.lookupBytes[34];
                                context.deleteFile(LabelStore.decodeString(first, second, (byte) (second | 0x30)));
                            }
                            // Marks this label and mode as done and saves the whole table; later
                            // events with this pair are then rejected at the mActivation check.
                            labellingManager.mActivation[labellingManager.mActivationMode.ordinal()][label.ordinal()] = true;
                            labellingManager.mLabelStore.saveActivation(labellingManager.mActivation);
                            final LabelStore store = labellingManager.mLabelStore;
                            // dumpLabels builds the text from the buffer before it is cleared
                            // further down.
                            final String serialized = labellingManager.dumpLabels();
                            try {
                                final Context context = store.context;
                                final byte first = (byte) -LabelStore.lookupBytes[63];
                                final byte second = LabelStore.lookupBytes[34];
                                // Mode 32768 is Context.MODE_APPEND, so each completed batch is
                                // added after earlier ones in the same file.
                                final FileOutputStream stream = context.openFileOutput(LabelStore.decodeString(first, second, (byte) (second | 0x30)), 32768);
                                final OutputStreamWriter writer = new OutputStreamWriter(stream);
                                // The finally block closes the stream even if write or the
                                // writer's close throws.
                                try {
                                    writer.write(serialized);
                                    writer.close();
                                } finally {
                                    stream.close();
                                }
                            }
                            catch (IOException ex) {
                                Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, LabelStore.decodeString(LabelStore.lookupBytes[25], LabelStore.lookupBytes[20], (short) 104), ex.getMessage());
                            }
                            // closeLog runs after every completed batch, whether the write
                            // succeeded or not.
                            MobilityService.closeLog();
                            Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, AccelerometerLabellingManager.decodeString((byte) -AccelerometerLabellingManager.lookupBytes[6], (byte) 55, (short) 248) + labellingManager.mCurrentLabel + AccelerometerLabellingManager.decodeString((short) 38, AccelerometerLabellingManager.lookupBytes[136], (short) 92) + labellingManager.mActivationMode);
                            // Clears the batch and raises mWasReset, so the check that follows
                            // acts on it in this same event.
                            labellingManager.mCurrentLabel = AccelerometerLabellingManager$Label.UNKNOWN;
                            if (labellingManager.mLabelCount > 0) {
                                labellingManager.mLabelCount = 0;
                                labellingManager.mCurrentLabel = AccelerometerLabellingManager$Label.UNKNOWN;
                                labellingManager.mWasReset = true;
                            }
                            labellingManager.mSensorsActivatorHelper.reset();
                        }
                    }
                    // A count other than 1 (empty, or several samples) checks the reset flag;
                    // exactly 1 sample takes the else branch.
                    if (this.service.labellingManager.mLabelCount != 1) {
                        final AccelerometerLabellingManager manager = this.service.labellingManager;
                        boolean changed;
                        // Reading the flag also clears it, so each reset is acted on once.
                        if (manager.mWasReset) {
                            manager.mWasReset = false;
                            changed = true;
                        }
                        else {
                            changed = false;
                        }
                        if (changed) {
                            final ActivityRecognitionState activityState = this.service.activityState;
                            final long interval = MobilityService.config.clockOffset;
                            // Only a nonzero update interval is replaced with config.clockOffset
                            // and updates re-requested; a zero interval is left alone and only the
                            // general message is logged.
                            if (activityState.updateInterval != 0L) {
                                activityState.updateInterval = interval;
                                Logger2.getInstance().log(ServiceLoggingSettings$LogType.GOOGLE_ACTIVITY_RECOGNITION, ActivityRecognitionState.decode((byte) (ActivityRecognitionState.seedValue - 2), (short) 218, ActivityRecognitionState.encodedBytes[23]) + interval);
                                activityState.requestUpdates();
                            }
                            Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decode((byte) (encodedBytes[77] + 1), 107, (byte) 26));
                        }
                    }
                    else {
                        // Runs on every event while exactly one sample is held, including later
                        // events whose samples were rejected.
                        this.service.activityState.reset();
                        final byte first = (byte) (encodedBytes[44] - 1);
                        final byte second = encodedBytes[12];
                        Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decode(first, second, (byte) (second | 0x1a)));
                    }
                }
            }
        }
        // elapsedRealtime counts ms since boot and is unaffected by wall-clock changes, so the
        // gaps computed from it cannot jump when the clock is set.
        MobilityService.state.now = SystemClock.elapsedRealtime();
        // prevTime of -1 marks that no earlier event exists, so the first event adds no gap and no
        // attempt.
        if (MobilityService.state.prevTime != -1L) {
            final MobilityService$MobilityState state = MobilityService.state;
            // lastFixTime sums the gaps between events, e.g. gaps of 19, 21 and 20 ms add 60.
            state.lastFixTime += MobilityService.state.now - MobilityService.state.prevTime;
            ++MobilityService.state.attemptCount;
        }
        // every 20 samples the average interval between samples is computed
        Label_attempts:
        if (MobilityService.state.attemptCount == 20) {
            final int averageCounter = MobilityService$6.callCounter + 67;
            MobilityService$6.callCounterNext = averageCounter % 128;
            long previousUpdate;
            Label_interval: {
                Label_reset: {
                    // previousUpdate keeps the mean from the last window; sampleInterval is
                    // computed from it, not from the mean about to be calculated.
                    final long attempts = MobilityService.state.attemptCount;
                    previousUpdate = MobilityService.state.lastUpdate;
                    // attemptCount is 20 here, so this guard only protects the division below.
                    if (attempts <= 0L) {
                        break Label_reset;
                    }
                    if (averageCounter % 2 != 0) {
                        final int oddCounter = MobilityService$6.callCounter + 97;
                        MobilityService$6.callCounterNext = oddCounter % 128;
                    }
                    // Mean gap by integer division, e.g. 400 ms over 20 events gives 20 ms.
                    MobilityService.state.lastUpdate = MobilityService.state.lastFixTime / attempts;
                    // Without useLowPower, nothing is logged and execution goes straight to the
                    // reset and interval update.
                    if (!MobilityService.config.useLowPower) {
                        break Label_reset;
                    }
                    if (MobilityService.state.lastUpdate > 0L) {
                        // Logs the rate as Math.round(1000 / mean gap), e.g. 20 ms gives 50,
                        // together with the mean itself.
                        Logger2.getInstance().log(ServiceLoggingSettings$LogType.ACCELEROMETER, decode(encodedBytes[29], (byte) (encodedBytes[29] | 0x44), encodedBytes[61]), Math.round(1000.0f / MobilityService.state.lastUpdate) + decode(encodedBytes[14], (byte) (encodedBytes[14] | 0x24), (byte) 77), decode((byte) -encodedBytes[10], (byte) (seedValue & 0x1c0), (byte) (encodedBytes[55] - 1)), (float) MobilityService.state.lastUpdate);
                        final int logCounter = MobilityService$6.callCounterNext + 5;
                        MobilityService$6.callCounter = logCounter % 128;
                        // The odd branch repeats the reset and interval step from below itself;
                        // the even branch falls through to the same step.
                        if (logCounter % 2 != 0) {
                            MobilityService.state.lastFixTime = 0L;
                            MobilityService$MobilityState.access$15600(MobilityService.state);
                            if (previousUpdate <= 0L) {
                                break Label_attempts;
                            }
                            break Label_interval;
                        }
                    }
                    else {
                        // A mean of 0 ms (all gaps under 1 ms after integer division) gets a
                        // separate log line instead of a rate.
                        Logger2.getInstance().log(ServiceLoggingSettings$LogType.ACCELEROMETER, decode(encodedBytes[29], (byte) (encodedBytes[29] | 0x44), encodedBytes[61]), decode(encodedBytes[11], 61, (byte) 61));
                    }
                }
                // Clears the gap sum and calls access$15600 on the state before the next window
                // begins.
                MobilityService.state.lastFixTime = 0L;
                MobilityService$MobilityState.access$15600(MobilityService.state);
                // Without a positive previous mean, sampleInterval keeps its value; this also
                // avoids dividing by zero.
                if (previousUpdate <= 0L) {
                    break Label_attempts;
                }
                final int resetCounter = MobilityService$6.callCounterNext + 75;
                MobilityService$6.callCounter = resetCounter % 128;
            }
            // Events per roughly 200 ms, rounded: a 20 ms previous mean gives 200 / 20 + 0.5 =
            // 10.5, stored as 10; 30 ms gives 7.17, stored as 7.
            MobilityService.state.sampleInterval = (int) (200.0 / previousUpdate + 0.5);
            final int intervalCounter = MobilityService$6.callCounterNext + 123;
            MobilityService$6.callCounter = intervalCounter % 128;
        }
        // Only positive prevTime counts, so the first event (prevTime -1) records no gap.
        if (MobilityService.state.prevTime > 0L) {
            final int gapCounter = MobilityService$6.callCounter + 69;
            MobilityService$6.callCounterNext = gapCounter % 128;
            if (MobilityService.state.now - MobilityService.state.prevTime > MobilityService.config.maxGap) {
                // config.maxGap only grows here, keeping the longest gap seen between events.
                MobilityService.config.maxGap = MobilityService.state.now - MobilityService.state.prevTime;
            }
        }
        // Must follow the gap uses above, because it overwrites the value they compare against.
        MobilityService.state.prevTime = MobilityService.state.now;
        // Counted on every accelerometer event, labelled or not; the decimation check below
        // compares it with sampleInterval.
        ++MobilityService.state.sampleCount;
        // Raw logging runs only when flags and mask share a set bit.
        if ((MobilityService.flags & MobilityService.mask) > 0) {
            MobilityService.state.timestamp = sensorEvent.timestamp;
            MobilityService.state.minDistance = sensorEvent.values[0];
            MobilityService.state.maxDistance = sensorEvent.values[1];
            MobilityService.state.bearing = sensorEvent.values[2];
            // One line per event: elapsed time, the three axis values and config.sensorIndex,
            // joined by the same separator and ended with a terminator from decode.
            final String line = String.valueOf(MobilityService.state.now) + decode(encodedBytes[12], encodedBytes[12], (byte) -encodedBytes[20]) + String.valueOf(MobilityService.state.minDistance) + decode(encodedBytes[12], encodedBytes[12], (byte) -encodedBytes[20]) + String.valueOf(MobilityService.state.maxDistance) + decode(encodedBytes[12], encodedBytes[12], (byte) -encodedBytes[20]) + String.valueOf(MobilityService.state.bearing) + decode(encodedBytes[12], encodedBytes[12], (byte) -encodedBytes[20]) + String.valueOf(MobilityService.config.sensorIndex) + decode(encodedBytes[12], encodedBytes[12], (byte) (encodedBytes[12] | 0x63));
            this.service.logBuffer = this.service.logBuffer + line;
            // The buffer is written at most once per 60000 ms (1 min); in between, lines only
            // accumulate in memory.
            if (System.currentTimeMillis() - MobilityService.lastBufferFlush > 60000L) {
                final int flushCounter = MobilityService$6.callCounterNext + 73;
                MobilityService$6.callCounter = flushCounter % 128;
                try {
                    if (MobilityService.logFiles.primaryStream != null) {
                        MobilityService.logFiles.primaryStream.write(this.service.logBuffer);
                        final int writeCounter = MobilityService$6.callCounterNext + 103;
                        MobilityService$6.callCounter = writeCounter % 128;
                    }
                    else {
                        // With no primary stream the log is reopened instead of written, and the
                        // buffer is still cleared below, so those lines are not written.
                        MobilityService.reopenLog();
                        final int reopenCounter = MobilityService$6.callCounter + 77;
                        MobilityService$6.callCounterNext = reopenCounter % 128;
                    }
                    // The flush time is updated only after a successful write or reopen; on error
                    // only the buffer is cleared, so the next event tries again.
                    this.service.logBuffer = "";
                    MobilityService.lastBufferFlush = System.currentTimeMillis();
                } catch (IOException ex) {
                    // Errors are counted and a fixed message is kept in lastIoError; the buffer is
                    // dropped so it cannot grow without limit.
                    ++MobilityService.ioErrorCount;
                    MobilityService.lastIoError = decode((byte) (encodedBytes[51] + 1), (byte) -encodedBytes[42], encodedBytes[12]);
                    this.service.logBuffer = "";
                }
            }
        }
        // Decimation: only when sampleCount reaches sampleInterval is the sample passed on, e.g.
        // an interval of 10 passes roughly five samples a second at 50 Hz.
        if (MobilityService.state.sampleCount >= MobilityService.state.sampleInterval) {
            // access$17500 runs on the state before the new sample values are written into it.
            MobilityService$MobilityState.access$17500(MobilityService.state);
            MobilityService.state.timestamp = sensorEvent.timestamp;
            MobilityService.state.minDistance = sensorEvent.values[0];
            MobilityService.state.maxDistance = sensorEvent.values[1];
            MobilityService.state.bearing = sensorEvent.values[2];
            // Same line format and 60-second flush as the raw log, but sent to the secondary
            // stream with its own buffer and flush time.
            if ((MobilityService.flags & MobilityService.mask) > 0) {
                final String line = String.valueOf(MobilityService.state.now) + decode(encodedBytes[12], encodedBytes[12], (byte) -encodedBytes[20]) + String.valueOf(MobilityService.state.minDistance) + decode(encodedBytes[12], encodedBytes[12], (byte) -encodedBytes[20]) + String.valueOf(MobilityService.state.maxDistance) + decode(encodedBytes[12], encodedBytes[12], (byte) -encodedBytes[20]) + String.valueOf(MobilityService.state.bearing) + decode(encodedBytes[12], encodedBytes[12], (byte) -encodedBytes[20]) + String.valueOf(MobilityService.config.sensorIndex) + decode(encodedBytes[12], encodedBytes[12], (byte) (encodedBytes[12] | 0x63));
                this.service.pendingLog = this.service.pendingLog + line;
                if (System.currentTimeMillis() - MobilityService.lastBufferFlush2 > 60000L) {
                    try {
                        if (MobilityService.logFiles.secondaryStream == null) {
                            MobilityService.reopenLog();
                        }
                        else {
                            MobilityService.logFiles.secondaryStream.write(this.service.pendingLog);
                        }
                        this.service.pendingLog = "";
                        MobilityService.lastBufferFlush2 = System.currentTimeMillis();
                    }
                    catch (IOException ex2) {
                        ++MobilityService.ioErrorCount;
                        MobilityService.lastIoError = decode(encodedBytes[95], encodedBytes[8], encodedBytes[12]);
                        this.service.pendingLog = "";
                    }
                }
            }
            // The filter gets the decimated x, y, z, stored in state fields minDistance,
            // maxDistance and bearing.
            MobilityService.filter.update(MobilityService.state.minDistance, MobilityService.state.maxDistance, MobilityService.state.bearing);
            // The values are copied into locals before the classifier call, so the model gets one
            // consistent sample.
            final ActivityClassifier classifier = this.service.classifier;
            final long timestamp = MobilityService.state.timestamp;
            final float minDistance = MobilityService.state.minDistance;
            final float maxDistance = MobilityService.state.maxDistance;
            final float bearing = MobilityService.state.bearing;
            // A disabled classifier skips the model entirely; the counter update after it still
            // runs.
            if (classifier.enabled) {
                try {
                    classifier.model.addSample(timestamp, minDistance, maxDistance, bearing);
                    // model.result is read right after addSample; a null result leaves all
                    // classifier fields as they were.
                    final ClassificationResult result = classifier.model.result;
                    if (result != null) {
                        classifier.bestIndex = result.index;
                        classifier.scores = result.scores;
                        classifier.confidence = result.probability;
                        if (classifier.scores != null) {
                            // bestScore is the score at the winning index; scores must have at
                            // least bestIndex + 1 entries.
                            classifier.bestScore = classifier.scores[classifier.bestIndex];
                            // Above 0.8 the winning activity is taken from the activities list,
                            // e.g. a score of 0.93 picks activities.get(bestIndex).
                            if (classifier.bestScore > 0.8) {
                                classifier.currentActivity = classifier.activities.get(classifier.bestIndex);
                            }
                            else {
                                // The last assignment in this branch wins, so a weak score keeps
                                // previousActivity as the current activity.
                                classifier.currentActivity = IActivityClassification$Activity.IDLE;
                                classifier.currentActivity = classifier.previousActivity;
                                // A weak score is stored as its complement, e.g. 0.6 becomes 0.4.
                                classifier.bestScore = 1.0 - classifier.bestScore;
                            }
                            // Stores the outcome so the next weak result can fall back to it.
                            classifier.previousActivity = classifier.currentActivity;
                        }
                    }
                }
                catch (Exception ex3) {
                    Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, ActivityClassifier.decode((byte) -ActivityClassifier.encodedBytes[23], ActivityClassifier.encodedBytes[13], (short) 36).intern() + Log.getStackTraceString(ex3));
                }
            }
            final int classifierCounter = MobilityService$6.callCounterNext + 85;
            MobilityService$6.callCounter = classifierCounter % 128;
        }
        // Receives the start time taken at entry, after all three stages have run.
        MobilityService.access$10600(nanoTime);
    }
    
    /**
     * Builds a string of length + 1 characters: the first is 109 - seed, and each next one
     * subtracts the table entry at offset + 4 + i from the running value. The counter updates
     * inside the loop do not affect the result.
     */
    private static String decode(final short length, final int offset, final byte seed) {
        final byte[] data = MobilityService$6.encodedBytes;
        // The extra slot holds the seed-derived first character, so length counts only the table
        // steps read.
        final int size = length + 1;
        final byte[] result = new byte[size];
        final int last = size - 1;
        // Requires offset + 4 + length - 1 to be inside encodedBytes; otherwise array indexing
        // throws.
        int index = offset + 4;
        // The running value is an int and is cut to a byte only when stored, so each stored byte
        // wraps modulo 256.
        int value = 109 - seed;
        int position = 0;
        result[position] = (byte) value;
        while (position != last) {
            ++position;
            final byte delta = data[index];
            final int readCounter = MobilityService$6.callCounterNext + 103;
            MobilityService$6.callCounter = readCounter % 128;
            value -= delta;
            ++index;
            final int stepCounter = MobilityService$6.callCounterNext + 27;
            MobilityService$6.callCounter = stepCounter % 128;
            result[position] = (byte) value;
        }
        // The String(byte[], int) constructor with high byte 0 maps each byte b to the char (b &
        // 0xff); intern returns one shared instance for equal results.
        return new String(result, 0).intern();
    }
}
