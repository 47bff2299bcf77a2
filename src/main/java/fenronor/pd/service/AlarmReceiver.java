/*
 * Reacts to alarm broadcasts by sorting them on an integer extra and then rescheduling the alarm,
 * starting the service with or without an action, or doing nothing. Each extra key, the system
 * service name, the log texts and the actions come from decodeString over the shared table. The
 * chosen branch either reuses one Bundle built up front, which holds a flag and the incoming
 * number as text, or drops it. Scheduling goes through AlarmScheduler, service starts through
 * ServiceStarter, and log entries through the ServiceLogger singleton.
 */
package fenronor.pd.service;

import fenronor.pd.internal.AlarmScheduler;
import fenronor.pd.internal.ServiceLogger;
import fenronor.pd.internal.ServiceStarter;
import fenronor.pd.service.util.StartServiceSource;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmReceiver extends BroadcastReceiver {
    private static final byte[] ENCODED = new byte[]{(byte) 101, (byte) 48, (byte) -50, (byte) 85, (byte) 40, (byte) -14, (byte) 14, (byte) -8, (byte) -39, (byte) -8, (byte) 10, (byte) -16, (byte) 3, (byte) 5, (byte) -11, (byte) -60, (byte) 63, (byte) -15, (byte) -57, (byte) 66, (byte) -17, (byte) 10, (byte) 1, (byte) -16, (byte) -9, (byte) -1, (byte) -58, (byte) 28, (byte) 31, (byte) -16, (byte) 4, (byte) 0, (byte) -6, (byte) 8, (byte) 2, (byte) -41, (byte) 15, (byte) 10, (byte) 1, (byte) -16, (byte) -9, (byte) -1, (byte) -58, (byte) 55, (byte) -10, (byte) 8, (byte) -9, (byte) 7, (byte) 7, (byte) -9, (byte) -72, (byte) 82, (byte) -8, (byte) -83, (byte) 62, (byte) 8, (byte) -14, (byte) 14, (byte) -8, (byte) -80, (byte) 84, (byte) -17, (byte) 8, (byte) -15, (byte) -75, (byte) 64, (byte) 15, (byte) -5, (byte) -2, (byte) -8, (byte) -5, (byte) -80, (byte) 70, (byte) 2, (byte) 3, (byte) -18, (byte) 6, (byte) 3, (byte) 20, (byte) 16, (byte) -7, (byte) -36, (byte) 15, (byte) 10, (byte) 1, (byte) -16, (byte) -9, (byte) -1, (byte) -17, (byte) 7, (byte) 7, (byte) -9, (byte) -19, (byte) 24, (byte) -42, (byte) 34, (byte) 3, (byte) -18, (byte) 10, (byte) 1, (byte) -24, (byte) 8, (byte) 13, (byte) -1, (byte) 6, (byte) -16, (byte) 14, (byte) -12, (byte) 3, (byte) 7, (byte) -53, (byte) 40, (byte) -14, (byte) 14, (byte) -8, (byte) 7, (byte) 7, (byte) -9, (byte) -72, (byte) 82, (byte) -8, (byte) -83, (byte) 62, (byte) 8, (byte) -14, (byte) 14, (byte) -8, (byte) -80, (byte) 84, (byte) -17, (byte) 8, (byte) -15, (byte) -75, (byte) 52, (byte) 7, (byte) 16, (byte) -20, (byte) 2, (byte) -62, (byte) 52, (byte) 8, (byte) -11, (byte) -74, (byte) 70, (byte) 2, (byte) 3, (byte) -18, (byte) 6, (byte) 3, (byte) 8, (byte) -14, (byte) 14, (byte) -8, (byte) 10, (byte) -16, (byte) 3, (byte) 5, (byte) -11, (byte) -60, (byte) 63, (byte) -15, (byte) -57, (byte) 66, (byte) -17, (byte) 10, (byte) 1, (byte) -16, (byte) -9, (byte) -1, (byte) -58, (byte) 56, (byte) 2, (byte) 3, (byte) -18, (byte) 6, (byte) 3, (byte) -73, (byte) 18, (byte) -5, (byte) 8, (byte) -10, (byte) 6, (byte) -13, (byte) -6, (byte) 14, (byte) 10, (byte) -33, (byte) 8, (byte) -14, (byte) 14, (byte) -8, (byte) 27, (byte) 8, (byte) -10, (byte) 6, (byte) -13, (byte) -6, (byte) 14, (byte) -52, (byte) 32, (byte) -3, (byte) 11, (byte) -16, (byte) 11, (byte) -3, (byte) 7, (byte) 7, (byte) -9, (byte) -72, (byte) 82, (byte) -8, (byte) -83, (byte) 62, (byte) 8, (byte) -14, (byte) 14, (byte) -8, (byte) -80, (byte) 84, (byte) -17, (byte) 8, (byte) -15, (byte) -75, (byte) 37, (byte) -10, (byte) 8, (byte) -9, (byte) -41, (byte) 70, (byte) 2, (byte) 3, (byte) -18, (byte) 6, (byte) 3};
    private static int maskSeed = 212;
    private static int cycleState = 0;
    private static int cycleStep = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 1234567, so an alarm with no number takes the same branch as an
        // explicit 1234567.
        int intExtra = intent.getIntExtra(decodeString(ENCODED[4], (short) ENCODED[25], ENCODED[199]), 1234567);
        // Falls back to 60 when absent; the value is only passed on to
        // AlarmScheduler.scheduleAlarm.
        int intExtra2 = intent.getIntExtra(decodeString(ENCODED[191], (short) (-ENCODED[176]), ENCODED[6]), 60);
        // With maskSeed at its initial 212, 212 & 952 gives 144 as the offset argument.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(decodeString(ENCODED[33], (short) (maskSeed & 952), ENCODED[95]));
        Bundle bundle = new Bundle();
        bundle.putBoolean(decodeString(ENCODED[31], (short) (ENCODED[31] | 104), ENCODED[199]), true);
        // This uses the same decode arguments as the read above, so the service gets the incoming
        // number, as text, under the key it arrived with.
        bundle.putString(decodeString(ENCODED[4], (short) ENCODED[25], ENCODED[199]), String.valueOf(intExtra));
        // Each ternary picks a case label, and a value with no matching label goes to default: 44
        // has no case here, so 1234567 runs the default branch, and every other value reaches case
        // 6.
        switch (intExtra == 1234567 ? 44 : 6) {
            case 6:
                // 1234569 maps to 23, which has no case, so it reaches default (log, then a
                // conditional reschedule); other values continue in case 16.
                switch (intExtra == 1234569 ? 23 : 16) {
                    case 16:
                        // 1234568 maps to 15 and takes the default branch; all other values go to
                        // case 1.
                        switch (intExtra == 1234568 ? 15 : 1) {
                            case 1:
                                // Values below 2000000 land in case 23, which does nothing, so no
                                // service starts and the bundle is discarded.
                                switch (intExtra >= 2000000 ? 27 : 23) {
                                    case 23:
                                        break;
                                    default:
                                        // The upper bound is exclusive, so only 2000000 to 2000099
                                        // start the service here; 2000100 and above do nothing.
                                        switch (intExtra < 2000100 ? 0 : 1) {
                                            case 1:
                                                break;
                                            default:
                                                cycleState = (cycleStep + 69) % 128;
                                                // The same key is used to read the string and to put
                                                // it into the bundle.
                                                String stringExtra2 = intent.getStringExtra(decodeString((byte) (ENCODED[223] + 1), (short) 186, ENCODED[93]));
                                                switch (stringExtra2 != null ? 57 : 78) {
                                                    case 78:
                                                        break;
                                                    default:
                                                        // The string is copied only when present; a missing
                                                        // extra leaves the key out of the bundle.
                                                        bundle.putString(decodeString((byte) (ENCODED[223] + 1), (short) 186, ENCODED[93]), stringExtra2);
                                                        break;
                                                }
                                                // Unlike the 1234567 branch, this start passes a
                                                // decoded action; with maskSeed at 212, 212 & 959
                                                // gives 148.
                                                ServiceStarter.startWithAction(context, decodeString(ENCODED[33], (short) (maskSeed & 959), ENCODED[31]), StartServiceSource.AlarmReceiver, bundle);
                                                break;
                                        }
                                        break;
                                }
                                break;
                            default:
                                ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decodeString(ENCODED[177], (short) 200, (byte) (-ENCODED[24])));
                                // This branch reads a different string extra from the range
                                // branch.
                                String stringExtra2 = intent.getStringExtra(decodeString((byte) 22, (short) 97, ENCODED[28]));
                                switch (stringExtra2 != null ? 1 : 0) {
                                    case 1:
                                        break;
                                    default:
                                        cycleStep = (cycleState + 71) % 128;
                                        // A missing string becomes empty text, so for 1234568 the
                                        // bundle always carries this key.
                                        stringExtra2 = "";
                                        cycleStep = (cycleState + 33) % 128;
                                        break;
                                }
                                bundle.putString(decodeString((byte) 22, (short) 97, ENCODED[28]), stringExtra2);
                                // The action argument is decoded with different seeds from those
                                // in the range branch.
                                ServiceStarter.startWithAction(context, decodeString(ENCODED[33], (short) ENCODED[13], ENCODED[22]), StartServiceSource.AlarmReceiver, bundle);
                                break;
                        }
                        break;
                    default:
                        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decodeString(ENCODED[177], (short) 110, ENCODED[30]));
                        // Only reschedules when no matching alarm broadcast is pending (FLAG_NO_CREATE)
                        switch (PendingIntent.getBroadcast(context, 1234567, new Intent(context, AlarmReceiver.class), 536870912) != null ? 1 : 0) {
                            case 1:
                                break;
                            default:
                                // Reached only when the probe returned null, i.e. nothing was
                                // pending.
                                AlarmScheduler.scheduleAlarm(context, intExtra2, alarmManager);
                                break;
                        }
                }
                break;
            default:
                // The alarm is rescheduled before the service starts, using the interval extra or
                // its default of 60.
                AlarmScheduler.scheduleAlarm(context, intExtra2, alarmManager);
                ServiceStarter.start(context, StartServiceSource.AlarmReceiver, bundle);
                ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL, decodeString(ENCODED[177], (short) (-ENCODED[94]), ENCODED[47]));
                break;
        }
    }

    // Rebuilds a string from the encoded table; each character is derived from the previous one.
    private static String decodeString(byte startSeed, short offset, byte lengthSeed) {
        byte[] table = ENCODED;
        // For example, a lengthSeed of 9 gives a 30-character result; a lengthSeed of 39 or more
        // gives a zero or negative size, and the first write fails.
        byte[] result = new byte[(39 - lengthSeed)];
        int i = -1;
        // The index is incremented before each read, so the first delta comes from offset + 5.
        int index = offset + 4;
        int value = 105 - startSeed;
        while (true) {
            int pos = i + 1;
            index++;
            result[pos] = (byte) value;
            if (pos == result.length - 1) {
                return new String(result, 0).intern();
            }
            byte delta = table[index];
            cycleStep = (cycleState + 17) % 128;
            // Each character is the previous one plus the table byte plus 3; the sum is truncated
            // to a byte when stored.
            value = (value + delta) + 3;
            i = pos;
        }
    }
}
