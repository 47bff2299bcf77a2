/*
 * Handles two broadcast actions whose names are built from the static byte table. The first marks
 * the tracker and the shared service state active, may switch the mode and may run a usage check.
 * The second marks them inactive and may switch the mode. Whichever action arrives, the session is
 * reported exactly once with the time captured on entry.
 */
package fenronor.pd.service;

import fenronor.pd.internal.ActiveStateTracker;
import fenronor.pd.internal.ServiceLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reacts to two broadcast actions: updates the active state and reports the session.
 */
final class MobilityService$3 extends BroadcastReceiver {

    /**
     * Byte table read by decodeString; entries 8, 9 and 15 also feed the arguments computed in
     * onReceive.
     */
    private static final byte[] encodedStrings;

    static {
        byte[] table = new byte[96];
        table[0] = 115;
        table[1] = 83;
        table[2] = -81;
        table[3] = -85;
        table[4] = 18;
        table[5] = -5;
        table[6] = 19;
        table[7] = 2;
        table[8] = -1;
        table[9] = 0;
        table[10] = -49;
        table[11] = 64;
        table[12] = 10;
        table[13] = 11;
        table[14] = -10;
        table[15] = 14;
        table[16] = 11;
        table[17] = -65;
        table[18] = 56;
        table[19] = 7;
        table[20] = 22;
        table[21] = -6;
        table[22] = 11;
        table[23] = 4;
        table[24] = -59;
        table[25] = 42;
        table[26] = -11;
        table[27] = 20;
        table[28] = -8;
        table[29] = 5;
        table[30] = 14;
        table[31] = 22;
        table[32] = -11;
        table[33] = -4;
        table[34] = 5;
        table[35] = 7;
        table[36] = 22;
        table[37] = -6;
        table[38] = 11;
        table[39] = 4;
        table[40] = 22;
        table[41] = -7;
        table[42] = -11;
        table[43] = 20;
        table[44] = -8;
        table[45] = 5;
        table[46] = 14;
        table[47] = 22;
        table[48] = -11;
        table[49] = -4;
        table[50] = 5;
        table[51] = 18;
        table[52] = -5;
        table[53] = 19;
        table[54] = 2;
        table[55] = -1;
        table[56] = 0;
        table[57] = -49;
        table[58] = 64;
        table[59] = 10;
        table[60] = 11;
        table[61] = -10;
        table[62] = 14;
        table[63] = 11;
        table[64] = -65;
        table[65] = 56;
        table[66] = 7;
        table[67] = 22;
        table[68] = -6;
        table[69] = 11;
        table[70] = 4;
        table[71] = -59;
        table[72] = 42;
        table[73] = -11;
        table[74] = 20;
        table[75] = -8;
        table[76] = 5;
        table[77] = 14;
        table[78] = 22;
        table[79] = -11;
        table[80] = 4;
        table[81] = 7;
        table[82] = 22;
        table[83] = -6;
        table[84] = 11;
        table[85] = 4;
        table[86] = 22;
        table[87] = -7;
        table[88] = -11;
        table[89] = 20;
        table[90] = -8;
        table[91] = 5;
        table[92] = 14;
        table[93] = 22;
        table[94] = -11;
        table[95] = 4;
        encodedStrings = table;
    }

    /**
     * Stored by the constructor; onReceive works on static MobilityService members instead.
     */
    private MobilityService service;

    MobilityService$3(MobilityService service) {
        this.service = service;
    }

    // Decodes an obfuscated string from the encoded table
    private static String decodeString(byte lengthOffset, short seed, short startIndex) {
        // With lengthOffset 0 the result has 16 characters; the first action check passes
        // table[15] + 1 = 15, giving 31.
        int len = lengthOffset + 16;
        int index = startIndex + 4;
        // The first character is seed * 32 + 65; each later one is the previous value plus
        // source[index] - 5, reading upward from startIndex + 4.
        int value = (seed << 5) + 65;
        int position = -1;
        byte[] source = encodedStrings;
        byte[] decoded = new byte[len];
        int last = len - 1;
        while (true) {
            ++position;
            decoded[position] = (byte) value;
            if (position == last)
                return new String(decoded, 0);
            value = value + source[index] - 5;
            ++index;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Taken before the action checks and logging, so the reported time reflects when the
        // broadcast arrived.
        long nanoTime = System.nanoTime();
        byte[] table = encodedStrings;
        byte lengthArg = (byte) (table[15] + 1);
        byte seedArg = (byte) -table[8];
        // Here the seed is -table[8] = 1 and the start index is 1 | 0x2E = 47.
        if (intent.getAction().equals(decodeString(lengthArg, seedArg, (byte) (seedArg | 0x2E)).intern())) {
            ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                    decodeString(table[9], table[9], (byte) (table[9] | 0x4D)).intern());
            ActiveStateTracker.getInstance().setActive(true);
            // The tracker and the static state are updated together, so both hold the same active
            // flag.
            MobilityService.state.active = true;
            // Mode 1 is left unchanged; any other mode is set to 5.
            if (MobilityService.state.mode != 1) {
                MobilityService.setMode(5);
            }
            // The usage check runs only if lastSeen is less than 600000 ms (ten minutes) old and
            // fewer than 30 retries have been counted.
            if (System.currentTimeMillis() - MobilityService.state.lastSeen < 600000)
                if (MobilityService.state.retryCount < 30) {
                    MobilityService.checkUsageRequirements();
                }
        }
        // This is not an else branch: the second action is tested even after the first matched,
        // but the session is still reported only once.
        if (intent.getAction().equals(decodeString((byte) 16, (byte) -table[8], table[9]).intern())) {
            ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.GENERAL,
                    decodeString((byte) -table[8], table[9], (byte) (table[9] | 0x1F)).intern());
            ActiveStateTracker.getInstance().setActive(false);
            MobilityService.state.active = false;
            if (MobilityService.state.mode != 1) {
                MobilityService.setMode(5);
            }
            // Returning here skips the final reportSession call, keeping one report per broadcast.
            MobilityService.reportSession(nanoTime);
            return;
        }
        MobilityService.reportSession(nanoTime);
    }
}
