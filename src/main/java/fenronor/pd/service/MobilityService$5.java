package fenronor.pd.service;

import fenronor.pd.internal.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Receiver for a battery-style broadcast: it classifies the charging status, switches tracking on
 * or off on mode transitions, and keeps drain-rate statistics in MobilityService.state.
 */
final class MobilityService$5 extends BroadcastReceiver {
    private static final byte[] encodedData = {97, -60, 7, 0, -4, -24, -5, 10, -18, -12, -11, 7, -6, 14, -24, -6, -3, -17, 22, -10, -15, 11, -10, 2, -22, 6, -7, -10, 2, -36, -24, -5, 10, -18, -12, 40, -30, -22, 12, -12, -18, 5, -19, -2, 1, 0, 49, -64, -10, -11, 10, -14, -11, 65, -56, -7, -22, 6, -11, -4, 59, -25, -4, -24, -5, 10, -18, -12, -11, 23, -10, 2, -18, 2, -3, -4, -4, -24, -5, 10, -18, -12, -11, 7, -6, 14, -24, -6, -3, -17, 20, -20, 4, -5, -4, -24, -5, 10, -18, -12, -11, 7, -6, 14, -24, -6, -3, -17, 12, -6, -10, -16, 23, -10, 2, -22, 6, -7, -10, 2, -6, 14, -24, -6, -3, 2, -22, 12, -12, -6, -22, 8, 1, -7, 32, -60, 17, -23, 46, -53, -1, -14, 9, -5, -3, -4, 31, -52, -11, -4, -4, -24, -5, 10, -18, -12, -11, 7, -6, 14, -24, -6, -3, -17, 23, -10, 2, -22, 6, -7, -10, 2, -30, -22, 12, -12, -6, -22, 8, 1, -7, 32, -60, 17, -23, 46, -53, -1, -14, 9, -5, -3, -4, 31, -46, -10, 11, -3, -16, 2};
    private static int seed = 236;
    private static int rotation = 0;
    private static int stepCounter = 1;
    private MobilityService mobilityService;

    MobilityService$5(MobilityService mobilityService) {
        this.mobilityService = mobilityService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        long start = System.nanoTime();
        // Only the one matching action is handled; every other action falls through to the
        // elapsed-time report at the end. A null action would throw here.
        switch (intent.getAction().equals(decryptString(encodedData[134], (short) 156, encodedData[146])) ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    // The stepCounter and rotation updates never change behaviour; both branches
                    // of each parity test do the same thing.
                    int entryStep = stepCounter + 11;
                    rotation = entryStep % 128;
                    if (entryStep % 2 != 0) {}
                    // The mode from before this broadcast is kept here so that the tracking block
                    // below can compare old and new modes.
                    int mode = MobilityService.state.mode;
                    byte levelKey = encodedData[3];
                    int level = intent.getIntExtra(decryptString(levelKey, (short) (levelKey | 71), (byte) 42), 0);
                    byte scaleKey = encodedData[3];
                    // Scale defaults to 100 and level to 0, so a broadcast without these extras
                    // yields 0 percent rather than a division by zero.
                    int scale = intent.getIntExtra(decryptString(scaleKey, (short) scaleKey, encodedData[46]), 100);
                    // Motion is compared with state.active; only a change in either direction is
                    // logged and may force state 4.
                    boolean inMotion = MobilityService.isInMotion();
                    motionChange: {
                        switch (inMotion ? 1 : 0) {
                            case 0:
                                break;
                            default:
                                switch (!MobilityService.state.active ? 14 : 4) {
                                    case 4:
                                        break;
                                    default:
                                        {
                                            int step = stepCounter + 19;
                                            rotation = step % 128;
                                            if (step % 2 != 0) {}
                                            Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decryptString((byte) -encodedData[111], (short) encodedData[90], encodedData[23]));
                                            // State 4 is set only while the marker is not 1; with
                                            // marker 1 the transition is just logged.
                                            switch (MobilityService.state.marker != 1L ? 1 : 0) {
                                                case 0:
                                                    break;
                                                default:
                                                    {
                                                        int nextStep = stepCounter + 15;
                                                        rotation = nextStep % 128;
                                                        switch (nextStep % 2 != 0 ? 81 : 29) {
                                                            case 29:
                                                                MobilityService.setState(4);
                                                                break;
                                                            default:
                                                                MobilityService.setState(4);
                                                                break;
                                                        }
                                                        break;
                                                    }
                                            }
                                            // After a start-of-motion transition the
                                            // stopped-motion check is skipped, so at most one
                                            // transition is handled per broadcast.
                                            break motionChange;
                                        }
                                }
                                break;
                        }
                        switch (!inMotion ? 0 : 1) {
                            case 1:
                                break;
                            default:
                                switch (MobilityService.state.active ? 47 : 79) {
                                    case 79:
                                        break;
                                    default:
                                        {
                                            int step = stepCounter + 105;
                                            rotation = step % 128;
                                            if (step % 2 != 0) {}
                                            Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decryptString(encodedData[136], (short) 67, encodedData[23]));
                                            switch (MobilityService.state.marker != 1L ? 10 : 72) {
                                                case 72:
                                                    break;
                                                default:
                                                    MobilityService.setState(4);
                                                    break;
                                            }
                                            break;
                                        }
                                }
                                break;
                        }
                    }
                    // Written after both checks so that they see the previous value of active.
                    MobilityService.state.active = inMotion;
                    // The status extra defaults to 1, which matches none of the cases below, so
                    // mode becomes 4.
                    int type = intent.getIntExtra(decryptString(encodedData[44], (short) (seed & 351), encodedData[46]), 1);
                    // Status mapping: 2 gives mode 0 and sets pending, 3 gives mode 1, 4 gives
                    // mode 2, and 5 gives mode 3 with pending set. Any other value gives mode 4.
                    statusUpdate: switch (type == 2 ? 14 : 54) {
                        case 54:
                            switch (type == 3 ? 58 : 94) {
                                case 94:
                                    switch (type == 4 ? 61 : 7) {
                                        case 7:
                                            {
                                                switch (type == 5 ? 11 : 5) {
                                                    case 5:
                                                        break;
                                                    default:
                                                        {
                                                            int step = rotation + 55;
                                                            stepCounter = step % 128;
                                                            if (step % 2 == 0) {}
                                                            // Status 5 is acted on only when lastAction differs,
                                                            // so repeated broadcasts do not reset timestamp or
                                                            // pending. A repeat falls through to mode 4 instead.
                                                            switch (!this.mobilityService.lastAction.equalsIgnoreCase(decryptString(encodedData[13], (short) 120, encodedData[3])) ? 1 : 0) {
                                                                case 0:
                                                                    break;
                                                                default:
                                                                    {
                                                                        Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decryptString(encodedData[13], (short) 120, encodedData[3]));
                                                                        this.mobilityService.lastAction = decryptString(encodedData[13], (short) 120, encodedData[3]);
                                                                        MobilityService.state.mode = 3;
                                                                        MobilityService.state.pending = true;
                                                                        MobilityService.state.timestamp = System.currentTimeMillis();
                                                                        break statusUpdate;
                                                                    }
                                                            }
                                                            break;
                                                        }
                                                }
                                                // Reached for unknown statuses and for a repeated
                                                // status 5.
                                                MobilityService.state.mode = 4;
                                                break;
                                            }
                                        default:
                                            {
                                                int step = stepCounter + 29;
                                                rotation = step % 128;
                                                if (step % 2 != 0) {}
                                                Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decryptString(encodedData[18], (short) 102, encodedData[3]));
                                                this.mobilityService.lastAction = decryptString(encodedData[18], (short) 102, encodedData[3]);
                                                MobilityService.state.mode = 2;
                                                break;
                                            }
                                    }
                                    break;
                                default:
                                    {
                                        int step = stepCounter + 3;
                                        rotation = step % 128;
                                        if (step % 2 != 0) {}
                                        Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decryptString((byte) (encodedData[18] - 1), (short) (seed & 976), encodedData[3]));
                                        this.mobilityService.lastAction = decryptString((byte) (encodedData[18] - 1), (short) (seed & 976), encodedData[3]);
                                        MobilityService.state.mode = 1;
                                        break;
                                    }
                            }
                            break;
                        default:
                            {
                                Logger2.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decryptString((byte) -encodedData[8], (short) encodedData[138], encodedData[3]));
                                MobilityService.state.mode = 0;
                                MobilityService.state.pending = true;
                                this.mobilityService.lastAction = decryptString((byte) -encodedData[8], (short) encodedData[138], encodedData[3]);
                                break;
                            }
                    }
                    // Tracking starts when the mode enters 0 or 3 and stops when it leaves them
                    trackingUpdate: {
                        // Start path: the old mode was neither 0 nor 3, and the new mode is 0 or
                        // 3.
                        startCheck: switch (mode != 0 ? 0 : 1) {
                            case 1:
                                break;
                            default:
                                switch (mode != 3 ? 66 : 97) {
                                    case 97:
                                        break;
                                    default:
                                        newModeCheck: switch (MobilityService.state.mode != 0 ? 96 : 71) {
                                            case 71:
                                                break;
                                            default:
                                                {
                                                    int step = rotation + 63;
                                                    stepCounter = step % 128;
                                                    switch (step % 2 == 0 ? 1 : 0) {
                                                        case 0:
                                                            switch (MobilityService.state.mode == 3 ? 44 : 64) {
                                                                case 64:
                                                                    break startCheck;
                                                                default:
                                                                    {
                                                                        int nextStep = rotation + 111;
                                                                        stepCounter = nextStep % 128;
                                                                        if (nextStep % 2 == 0) {}
                                                                        break newModeCheck;
                                                                    }
                                                            }
                                                        default:
                                                            switch (MobilityService.state.mode == 3 ? 84 : 32) {
                                                                case 32:
                                                                    break startCheck;
                                                                default:
                                                                    break newModeCheck;
                                                            }
                                                    }
                                                }
                                        }
                                        // Entering mode 0 or 3 turns tracking on. If less than
                                        // 600000 ms (10 minutes) have passed since
                                        // state.startTime, tracking is also reset.
                                        MobilityService.setTracking(this.mobilityService, true);
                                        switch (System.currentTimeMillis() - MobilityService.state.startTime < 600000L ? 0 : 1) {
                                            case 1:
                                                break;
                                            default:
                                                {
                                                    int step = rotation + 47;
                                                    stepCounter = step % 128;
                                                    switch (step % 2 == 0 ? 76 : 19) {
                                                        case 19:
                                                            {
                                                                MobilityService.resetTracking();
                                                                break;
                                                            }
                                                        default:
                                                            {
                                                                MobilityService.resetTracking();
                                                                break;
                                                            }
                                                    }
                                                    break;
                                                }
                                        }
                                        break trackingUpdate;
                                }
                                break;
                        }
                        // Stop path: the old mode was 0 or 3, and the new mode is not 0. Only a
                        // new mode other than 3 then turns tracking off, so a 0 to 3 move leaves
                        // tracking as it is.
                        stopCheck: {
                            oldModeCheck: switch (mode != 0 ? 99 : 95) {
                                case 95:
                                    break;
                                default:
                                    switch (mode == 3 ? 31 : 59) {
                                        case 59:
                                            break trackingUpdate;
                                        default:
                                            {
                                                int step = stepCounter + 25;
                                                rotation = step % 128;
                                                switch (step % 2 != 0 ? 11 : 9) {
                                                    case 9:
                                                        break oldModeCheck;
                                                    default:
                                                        switch (MobilityService.state.mode != 0 ? 1 : 0) {
                                                            case 0:
                                                                break trackingUpdate;
                                                            default:
                                                                break stopCheck;
                                                        }
                                                }
                                            }
                                    }
                            }
                            switch (MobilityService.state.mode != 0 ? 87 : 27) {
                                case 27:
                                    break trackingUpdate;
                                default:
                                    break;
                            }
                        }
                        switch (MobilityService.state.mode != 3 ? 41 : 16) {
                            case 16:
                                break;
                            default:
                                {
                                    int step = stepCounter + 43;
                                    rotation = step % 128;
                                    if (step % 2 != 0) {}
                                    MobilityService.setTracking(this.mobilityService, false);
                                    int nextStep = rotation + 47;
                                    stepCounter = nextStep % 128;
                                    if (nextStep % 2 == 0) {}
                                    break;
                                }
                        }
                    }
                    // Battery level as a percentage, for example level 45 with scale 90 gives
                    // 50.0. A scale of 0 gives Infinity or NaN, and neither compares below lowest.
                    float fractionLeft = (level * 100.0f) / scale;
                    // The statistics are updated only when the level has fallen below the lowest
                    // value seen since the last reset.
                    levelDrop: switch (fractionLeft < MobilityService.state.lowest ? 1 : 0) {
                        case 0:
                            break;
                        default:
                            {
                                Logger2 logger2 = Logger2.getInstance();
                                ServiceLoggingSettings$LogType logType = ServiceLoggingSettings$LogType.GENERAL;
                                Object[] logArgs = new Object[3];
                                byte labelKey = encodedData[2];
                                logArgs[0] = decryptString(labelKey, (short) (labelKey | 160), encodedData[3]);
                                logArgs[1] = decryptString(encodedData[3], (short) -encodedData[5], encodedData[7]);
                                logArgs[2] = fractionLeft;
                                logger2.log(logType, logArgs);
                                rateUpdate: {
                                    pendingCheck: {
                                        // A pending state, set by modes 0 and 3 or by a rise in
                                        // level, reseeds every baseline to the current level and
                                        // timestamp instead of computing rates.
                                        switch (MobilityService.state.pending ? 1 : 0) {
                                            case 0:
                                                switch (fractionLeft < MobilityService.state.peak ? 14 : 17) {
                                                    case 17:
                                                        break;
                                                    default:
                                                        {
                                                            int step = rotation + 9;
                                                            stepCounter = step % 128;
                                                            if (step % 2 == 0) {}
                                                            // Rates are percent per hour: the drop times 3600000
                                                            // divided by the elapsed milliseconds. The +1 avoids
                                                            // division by zero, for example a 2% drop over
                                                            // 1800000 ms gives about 4.0.
                                                            float drainRate = ((MobilityService.state.peak - fractionLeft) * 3600000.0f) / ((SystemClock.elapsedRealtime() - MobilityService.state.lastSample) + 1L);
                                                            MobilityService.state.peakRate = drainRate;
                                                            int nextStep = rotation + 21;
                                                            stepCounter = nextStep % 128;
                                                            if (nextStep % 2 == 0) {}
                                                            break;
                                                        }
                                                }
                                                break;
                                            default:
                                                {
                                                    MobilityService.state.peak = fractionLeft;
                                                    MobilityService.state.lowest = fractionLeft;
                                                    MobilityService.state.previous = fractionLeft;
                                                    MobilityService.state.lastChange = SystemClock.elapsedRealtime();
                                                    MobilityService.state.lastUpdate = SystemClock.elapsedRealtime();
                                                    MobilityService.state.lastSample = SystemClock.elapsedRealtime();
                                                    int step = stepCounter + 97;
                                                    rotation = step % 128;
                                                    switch (step % 2 != 0 ? 1 : 0) {
                                                        case 0:
                                                            break;
                                                        default:
                                                            switch (!MobilityService.state.pending ? 1 : 0) {
                                                                case 0:
                                                                    break rateUpdate;
                                                                default:
                                                                    break pendingCheck;
                                                            }
                                                    }
                                                    break;
                                                }
                                        }
                                        int pendingCase = !MobilityService.state.pending ? 53 : 55;
                                        while (true) {
                                            switch (pendingCase) {
                                                case 53:
                                                    break;
                                                case 55:
                                                    break rateUpdate;
                                                default:
                                                    pendingCase = 53;
                                                    continue;
                                            }
                                            break;
                                        }
                                    }
                                    // Drain since lastChange. minRate takes it when it is smaller,
                                    // or when minRate is still negative, meaning unset.
                                    float changedAmount = ((MobilityService.state.lowest - fractionLeft) * 3600000.0f) / ((SystemClock.elapsedRealtime() - MobilityService.state.lastChange) + 1L);
                                    long sinceUpdate;
                                    rateWindow: {
                                        minRateDone: {
                                            minRateCheck: switch (!(MobilityService.state.minRate > changedAmount) ? 1 : 0) {
                                                case 0:
                                                    break;
                                                default:
                                                    switch (MobilityService.state.minRate < 0.0f ? 43 : 72) {
                                                        case 72:
                                                            break minRateDone;
                                                        default:
                                                            {
                                                                int step = rotation + 97;
                                                                stepCounter = step % 128;
                                                                switch (step % 2 == 0 ? 1 : 0) {
                                                                    case 0:
                                                                        break minRateCheck;
                                                                    default:
                                                                        {
                                                                            MobilityService.state.minRate = changedAmount;
                                                                            break minRateDone;
                                                                        }
                                                                }
                                                            }
                                                    }
                                            }
                                            MobilityService.state.minRate = changedAmount;
                                            int step = stepCounter + 73;
                                            rotation = step % 128;
                                            switch (step % 2 != 0 ? 1 : 0) {
                                                case 0:
                                                    break;
                                                default:
                                                    sinceUpdate = (SystemClock.elapsedRealtime() - MobilityService.state.lastUpdate) + 1L;
                                                    // maxRate is updated only when more than 720000 ms
                                                    // (12 minutes) have passed since lastUpdate, which
                                                    // limits how often the rate is sampled.
                                                    switch (sinceUpdate > 720000.0f ? 1 : 0) {
                                                        case 0:
                                                            break rateUpdate;
                                                        default:
                                                            break rateWindow;
                                                    }
                                            }
                                        }
                                        sinceUpdate = (SystemClock.elapsedRealtime() - MobilityService.state.lastUpdate) + 1L;
                                        switch (sinceUpdate > 720000.0f ? 62 : 47) {
                                            case 47:
                                                break rateUpdate;
                                            default:
                                                {
                                                    int step = rotation + 77;
                                                    stepCounter = step % 128;
                                                    if (step % 2 == 0) {}
                                                    break;
                                                }
                                        }
                                    }
                                    float rate = ((MobilityService.state.previous - fractionLeft) * 3600000.0f) / sinceUpdate;
                                    maxRateCheck: {
                                        // maxRate takes the new rate when it is larger, or when it
                                        // is still negative, meaning unset.
                                        switch (!(MobilityService.state.maxRate < rate) ? 48 : 44) {
                                            case 44:
                                                break;
                                            default:
                                                switch (MobilityService.state.maxRate < 0.0f ? 41 : 90) {
                                                    case 90:
                                                        break maxRateCheck;
                                                    default:
                                                        break;
                                                }
                                                break;
                                        }
                                        MobilityService.state.maxRate = rate;
                                    }
                                    MobilityService.state.lastUpdate = SystemClock.elapsedRealtime();
                                    MobilityService.state.previous = fractionLeft;
                                    int step = rotation + 1;
                                    stepCounter = step % 128;
                                    int resetCase = step % 2 == 0 ? 64 : 17;
                                    while (true) {
                                        switch (resetCase) {
                                            case 17:
                                                break;
                                            case 64:
                                                {
                                                    // Every path that leaves the drop handling clears
                                                    // pending and moves lowest and lastChange to the
                                                    // current reading.
                                                    MobilityService.state.pending = false;
                                                    MobilityService.state.lowest = fractionLeft;
                                                    MobilityService.state.lastChange = SystemClock.elapsedRealtime();
                                                    break levelDrop;
                                                }
                                            default:
                                                resetCase = 64;
                                                continue;
                                        }
                                        break;
                                    }
                                }
                                MobilityService.state.pending = false;
                                MobilityService.state.lowest = fractionLeft;
                                MobilityService.state.lastChange = SystemClock.elapsedRealtime();
                                break;
                            }
                    }
                    levelRise: {
                        // If the level is above lowest, which means charging or a rise, all
                        // baselines are reset to the current level and pending is set. A level
                        // equal to or below lowest just returns.
                        if (fractionLeft > MobilityService.state.lowest) {
                            switch (3) {
                                case 3:
                                    break levelRise;
                                case 70:
                                    MobilityService.reportElapsed(start);
                                    return;
                                default:
                                    break;
                            }
                        }
                        while (true) {
                            switch (70) {
                                case 3:
                                    break;
                                case 70:
                                    MobilityService.reportElapsed(start);
                                    return;
                                default:
                                    continue;
                            }
                            break;
                        }
                    }
                    MobilityService.state.lowest = fractionLeft;
                    MobilityService.state.previous = fractionLeft;
                    MobilityService.state.peak = fractionLeft;
                    MobilityService.state.lastChange = SystemClock.elapsedRealtime();
                    MobilityService.state.lastUpdate = SystemClock.elapsedRealtime();
                    MobilityService.state.lastSample = SystemClock.elapsedRealtime();
                    MobilityService.state.pending = true;
                    int exitStep = stepCounter + 15;
                    rotation = exitStep % 128;
                    int exitCase = exitStep % 2 != 0 ? 1 : 0;
                    while (true) {
                        switch (exitCase) {
                            case 0:
                                MobilityService.reportElapsed(start);
                                return;
                            case 1:
                                MobilityService.reportElapsed(start);
                                return;
                            default:
                                exitCase = 1;
                                continue;
                        }
                    }
                }
        }
        MobilityService.reportElapsed(start);
    }

    /**
     * Builds a string of resId+5 characters from a running difference over encodedData, starting
     * at op+66. The result is interned, so it can be compared with ==.
     */
    private static String decryptString(short resId, short xorKey, byte op) {
        int length = resId + 5;
        byte[] data = encodedData;
        byte[] out = new byte[length];
        int value = op + 66;
        int index = 195 - xorKey;
        int pos = 0;
        while (true) {
            int next = pos + 1;
            index++;
            out[pos] = (byte) value;
            if (next == length) {
                return new String(out, 0).intern();
            }
            // Each next character is the previous one minus the table entry minus 5.
            value = value - data[index] - 5;
            int step = stepCounter + 103;
            rotation = step % 128;
            if (step % 2 != 0) {
                pos = next;
                continue;
            }
            pos = next;
        }
    }
}
